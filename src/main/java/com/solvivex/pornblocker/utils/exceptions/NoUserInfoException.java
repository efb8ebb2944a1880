/*
 * Checked exception that adds nothing to Exception and carries no message or cause.
 */
package com.solvivex.pornblocker.utils.exceptions;

public class NoUserInfoException extends Exception {
}

/*
 * Timber tree whose log method discards every message it receives.
 */
package com.solvivex.pornblocker.utils;

import timber.log.Timber;

public class CrashReportingTree extends Timber.Tree {
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
    }
}

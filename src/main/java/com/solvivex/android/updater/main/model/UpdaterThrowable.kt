/*
 * Open base Throwable for updater errors, built without message or cause.
 */
package com.solvivex.android.updater.main.model

open class UpdaterThrowable : Throwable()

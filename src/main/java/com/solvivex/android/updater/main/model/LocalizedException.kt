/*
 * Error carrying a string resource id, built with no text message.
 */
package com.solvivex.android.updater.main.model

open class LocalizedException(
    val messageRes: Int,
) : UpdaterThrowable()

/*
 * Holds the text and the two click callbacks that UpdateFailureDialog shows and runs.
 */
package com.solvivex.android.updater.main.dialog

data class UpdateFailureParams(
    val message: String,
    val onRetryClicked : () -> Unit,
    val onLaterClicked : () -> Unit
)

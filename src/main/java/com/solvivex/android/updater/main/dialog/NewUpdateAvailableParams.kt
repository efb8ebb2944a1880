/*
 * Groups version, download size and changelog strings with a no-argument callback; data-class
 * equality compares the lambda by reference.
 */
package com.solvivex.android.updater.main.dialog

data class NewUpdateAvailableParams(
    val version: String,
    val downloadSize: String,
    val changelog: String,
    val onUpdateNowClicked: () -> Unit,
)

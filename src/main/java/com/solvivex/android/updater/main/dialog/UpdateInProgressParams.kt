/*
 * Holds the three callbacks the update progress dialog invokes: cancel, failure and download
 * completion.
 */
package com.solvivex.android.updater.main.dialog

import com.solvivex.android.updater.main.model.LocalizedException

data class UpdateInProgressParams(
  val onCancelClicked: () -> Unit,
  val onError: (LocalizedException) -> Unit,
  val onDownloaded: () -> Unit
)

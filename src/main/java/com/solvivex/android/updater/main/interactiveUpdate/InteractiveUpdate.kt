/*
 * Runs the interactive update flow: it checks for an update, shows dialogs or a toast, and
 * downloads the APK through WorkManager. Accepting the new-update dialog enqueues the download
 * worker and opens the progress dialog. That dialog's callbacks cancel the work, show the failure
 * dialog or install the downloaded file. Start and cancel share one unique work name.
 */
package com.solvivex.android.updater.main.interactiveUpdate

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.solvivex.android.updater.R
import com.solvivex.android.updater.main.UpdateManager
import com.solvivex.android.updater.main.dialog.NewUpdateAvailableDialog
import com.solvivex.android.updater.main.dialog.NewUpdateAvailableParams
import com.solvivex.android.updater.main.dialog.UpdateFailureDialog
import com.solvivex.android.updater.main.dialog.UpdateFailureParams
import com.solvivex.android.updater.main.dialog.UpdateInProgressDialog
import com.solvivex.android.updater.main.dialog.UpdateInProgressParams
import com.solvivex.android.updater.main.model.CheckForUpdateStatus
import com.solvivex.android.updater.main.model.UpdateModel
import com.solvivex.android.updater.main.service.DownloadApkWorker
import com.solvivex.android.updater.utils.ApkUtils
import com.solvivex.android.updater.utils.AppUtils
import com.solvivex.android.updater.utils.dialogAlreadyShown
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal object InteractiveUpdate {
  fun checkForUpdateInteractive(activity: FragmentActivity) {
    // The first flowOn runs the update check on IO. The later flowOn(Main) moves the onEach
    // handling, which touches the UI, onto the main thread.
    UpdateManager.checkForUpdates().flowOn(Dispatchers.IO).onEach {
      // Any other status is ignored.
      when (it) {
        is CheckForUpdateStatus.UpdateAvailable -> showNewUpdateAvailableDialog(
          activity,
          it.updateModel
        )
        is CheckForUpdateStatus.FetchingError -> showUpdateFailureDialog(
          activity,
          activity.getString(it.e.messageRes)
        )
        is CheckForUpdateStatus.NoUpdates -> Toast.makeText(
          activity, R.string.dialog_already_new_version_title,
          Toast.LENGTH_SHORT
        ).show()
        else -> {}
      }
    }.flowOn(Dispatchers.Main).launchIn(activity.lifecycleScope) // ends with the activity
  }

  private fun showNewUpdateAvailableDialog(
    activity: FragmentActivity,
    updateModel: UpdateModel
  ) {
    // Returns early when a dialog with this tag is already present, so repeated emissions or
    // retries don't stack copies.
    if (activity.dialogAlreadyShown("NewUpdateAvailableDialog")) return

    // The changelog uses the entry in newMessages for the device language and falls back to the
    // plain message when that language has no entry.
    val params = NewUpdateAvailableParams(
      version = updateModel.versionCode.toString(),
      downloadSize =
      AppUtils.getHumanReadableSize(updateModel.size),
      changelog =
      updateModel.newMessages[AppUtils.getLanguageCode(activity.applicationContext)]
        ?: updateModel.message
    ) {
      // Enqueues the download before the progress dialog opens.
      startDownload(updateModel.url)
      showUpdateInProgressDialog(activity)
    }

    NewUpdateAvailableDialog(params).show(
      activity.supportFragmentManager,
      "NewUpdateAvailableDialog"
    )
  }

  private fun showUpdateInProgressDialog(
    activity: FragmentActivity
  ) {
    // The download has already been enqueued, so a skipped dialog does not stop the work.
    if (activity.dialogAlreadyShown("UpdateInProgressDialog")) return

    UpdateInProgressDialog(
      UpdateInProgressParams(
        onCancelClicked = {
          cancelDownload()
        },
        onError = {
          showUpdateFailureDialog(activity, activity.getString(it.messageRes))
        },
        onDownloaded = {
          ApkUtils.installApk(UpdateManager.getApplication(), UpdateManager.destinationFile)
        }
      )
    ).show(
      activity.supportFragmentManager,
      "UpdateInProgressDialog"
    )
  }

  private fun showUpdateFailureDialog(
    activity: FragmentActivity,
    message: String?
  ) {
    // A null message falls back to the generic unknown-error text.
    val errorMessage =
      message ?: activity
        .getString(R.string.error_fetch_update_unknown)

    if (activity.dialogAlreadyShown("UpdateFailureDialog")) return

    // Retry repeats the whole update check, not just the download. Later cancels any pending
    // download.
    UpdateFailureDialog(
      UpdateFailureParams(
        message = errorMessage,
        onRetryClicked = {
          checkForUpdateInteractive(activity)
        },
        onLaterClicked = {
          cancelDownload()
        }
      )
    ).show(
      activity.supportFragmentManager,
      "UpdateFailureDialog"
    )
  }

  private fun startDownload(url: String) {
    val request =
      OneTimeWorkRequestBuilder<DownloadApkWorker>()
        .setInputData(workDataOf(DownloadApkWorker.PARAM_URL to url))
        .build()

    // REPLACE cancels any download already queued under WORK_TAG, so only the newest request runs.
    WorkManager.getInstance(UpdateManager.getApplication())
      .enqueueUniqueWork(DownloadApkWorker.WORK_TAG, ExistingWorkPolicy.REPLACE, request)
  }

  private fun cancelDownload() {
    // Cancels by the same unique name startDownload used, which stops whichever request is
    // current.
    WorkManager
      .getInstance(UpdateManager.getApplication())
      .cancelUniqueWork(DownloadApkWorker.WORK_TAG)
  }
}

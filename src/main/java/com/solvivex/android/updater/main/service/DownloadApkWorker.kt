/*
 * Runs a WorkManager job on the IO dispatcher that downloads the APK at the input URL into
 * UpdateManager.destinationFile. If UpdateManager reports that the file on disk already matches
 * the expected hash, the download is skipped. Otherwise the worker collects the repository's
 * download flow, publishes progress under PROGRESS_ARG, and checks the hash again when the
 * download finishes. Each failure that carries output data holds a string resource id under
 * ERROR_LOCALIZED_MSG.
 */
package com.solvivex.android.updater.main.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.solvivex.android.updater.R
import com.solvivex.android.updater.main.UpdateManager
import com.solvivex.android.updater.main.repository.UpdateRepository
import com.solvivex.android.updater.network.config.RetrofitNetwork
import com.solvivex.android.updater.network.repository.UpdateRepositoryImpl
import com.solvivex.android.updater.network.utils.DownloadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext

internal class DownloadApkWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    /**
     * Built lazily on first use inside doWork, with a Retrofit instance from
     * provideNoLoggingRetrofit.
     */
    private val updateRepository: UpdateRepository by lazy { UpdateRepositoryImpl(RetrofitNetwork.provideNoLoggingRetrofit()) }

    companion object {
        const val PROGRESS_ARG = "PROGRESS"
        const val PARAM_URL = "URL"
        const val PARAM_MD5 = "MD5"
        const val ERROR_LOCALIZED_MSG = "ERROR_LOCALIZED_MSG"
        const val WORK_TAG = "DOWNLOAD_APK_WORKER"
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // A missing URL fails at once with no output data, so no error message is attached.
        val validUrl = inputData.getString(PARAM_URL) ?: return@withContext Result.failure()
        val destinationFile = UpdateManager.destinationFile
        // Stays a failure unless the skip branch or a collected state replaces it, and the last
        // such state seen in the flow decides the outcome.
        var result: Result = Result.failure()

        try {
            // Skip the download when the file on disk already has the expected hash
            if (UpdateManager.hashMatches().not()) {
                updateRepository.downloadUpdate(validUrl, destinationFile)
                    .onStart {
                        setProgress(workDataOf(PROGRESS_ARG to 0f))
                    }
                    .collect { download ->
                        when (download) {
                            is DownloadState.Downloading -> {
                                setProgress(workDataOf(PROGRESS_ARG to download.progress))
                            }

                            is DownloadState.Finished -> {
                                // Hashing the written file again means a download that finishes
                                // but is corrupted still ends as a failure with the mismatch
                                // message.
                                result = if (UpdateManager.hashMatches())
                                    Result.success()
                                else
                                    Result.failure(
                                        workDataOf(
                                            ERROR_LOCALIZED_MSG to R.string.error_download_hash_mismatch
                                        )
                                    )
                            }

                            is DownloadState.Failed -> result = Result.failure(
                                workDataOf(ERROR_LOCALIZED_MSG to R.string.error_download_network_problem)
                            )
                        }
                    }
            } else {
                // Reports progress 1f so observers still see completion when nothing had to be
                // downloaded.
                setProgress(workDataOf(PROGRESS_ARG to 1f))
                result = Result.success()
            }
        } catch (e: Exception) {
            // Any exception from the hash check, the flow or setProgress ends here and maps to the
            // generic unknown-error message.
            result = Result.failure(
                workDataOf(ERROR_LOCALIZED_MSG to R.string.error_fetch_update_unknown)
            )
            e.printStackTrace()
        }

        result
    }
}

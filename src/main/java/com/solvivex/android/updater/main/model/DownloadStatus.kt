/*
 * Sealed set of download states; only DownloadError carries data, namely the failure's throwable.
 */
package com.solvivex.android.updater.main.model

sealed interface DownloadStatus {
    data class DownloadError(val throwable: Throwable) : DownloadStatus
    object DownloadingUpdate : DownloadStatus
    object UpdateDownloaded : DownloadStatus
    object NoDownloadExist : DownloadStatus
}

/*
 * Callback invoked like a function with any download status value.
 */
package com.solvivex.android.updater.main.interfaces

import com.solvivex.android.updater.main.model.DownloadStatus

interface IGetDownloadStatus {
    operator fun invoke(downloadStatus: DownloadStatus)
}

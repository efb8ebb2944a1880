/*
 * Holds a listener and one download status, and runs as a suspend function taking a coroutine
 * scope.
 */
package com.solvivex.android.updater.main

import com.solvivex.android.updater.main.interfaces.IGetDownloadStatus
import com.solvivex.android.updater.main.model.DownloadStatus
import kotlinx.coroutines.CoroutineScope

internal class UpdateManagerDownloadStatusDelivery(
    private val iGetDownloadStatus: IGetDownloadStatus,
    private val status: DownloadStatus
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope goes unused; the stored status is delivered unchanged on each call.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        iGetDownloadStatus.invoke(status)
    }
}

/*
 * Runs as a suspend function taking a coroutine scope and tells the listener that no download
 * exists.
 */
package com.solvivex.android.updater.main

import com.solvivex.android.updater.main.interfaces.IGetDownloadStatus
import com.solvivex.android.updater.main.model.DownloadStatus
import kotlinx.coroutines.CoroutineScope

internal class UpdateManagerNoDownloadDelivery(
    private val iGetDownloadStatus: IGetDownloadStatus
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope goes unused; every call reports the same NoDownloadExist status.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        iGetDownloadStatus.invoke(DownloadStatus.NoDownloadExist)
    }
}

/*
 * Watches one DownloadManager download, the one with id StorageUtils.downloadId, as a suspend
 * function that a coroutine scope runs. Each pass queries the download and turns its row into a
 * DownloadStatus through UpdateManager.fetchDownloadStatus. It then hands that status to
 * iGetDownloadStatus on the main dispatcher through UpdateManagerDownloadStatusDelivery. A missing
 * row goes to UpdateManagerNoDownloadDelivery instead and ends the loop.
 */
package com.solvivex.android.updater.main

import android.app.DownloadManager
import android.database.Cursor
import android.util.Log

import com.solvivex.android.updater.main.interfaces.IGetDownloadStatus
import com.solvivex.android.updater.main.model.DownloadStatus
import com.solvivex.android.updater.utils.StorageUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class UpdateManagerDownloadStatusPolling(
    private val iGetDownloadStatus: IGetDownloadStatus
) : suspend (CoroutineScope) -> Unit {

    // Polls the download every second until it is finished, failed or no longer known
    override suspend fun invoke(scope: CoroutineScope) {
        while (true){
            val query = DownloadManager.Query().setFilterById(StorageUtils.downloadId)
            val cursor: Cursor? = UpdateManager.downloadManager.query(query)

            // A null cursor, or one with no row for that id, takes the else branch.
            if (cursor?.moveToFirst() == true){
                // The `!!` cannot fail here, because moveToFirst returned true only on a non-null
                // cursor.
                val model = UpdateManager.fetchDownloadStatus(cursor!!)
                cursor.close()
                Log.d("Main","Status: $model")
                // withContext suspends until delivery returns, so the listener gets statuses in
                // order and never two at once.
                withContext(Dispatchers.Main, UpdateManagerDownloadStatusDelivery(iGetDownloadStatus, model))
                // Any other status keeps the loop going.
                if(model is DownloadStatus.UpdateDownloaded || model is DownloadStatus.DownloadError){
                    break
                }
            }else{
                cursor?.close()
                withContext(Dispatchers.Main, UpdateManagerNoDownloadDelivery(iGetDownloadStatus))
                break
            }
            // delay is cancellable, so cancelling the calling coroutine ends polling here.
            delay(1000)
        }
    }
}

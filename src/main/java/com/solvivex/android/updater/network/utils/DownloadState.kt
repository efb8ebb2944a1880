/*
 * Progress, completion or failure states reported by a file download flow.
 */
package com.solvivex.android.updater.network.utils

sealed interface DownloadState{
    data object Finished:DownloadState
    data class Downloading(val progress:Float):DownloadState
    data class Failed(val error:Throwable?=null):DownloadState
}

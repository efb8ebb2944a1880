/*
 * Contract for fetching an update manifest wrapped in Either, and for streaming a file download's
 * progress as a Flow of DownloadState values.
 */
package com.solvivex.android.updater.main.repository

import com.solvivex.android.updater.main.model.UpdateModel
import com.solvivex.android.updater.network.dto.Either
import com.solvivex.android.updater.network.utils.DownloadState
import java.io.File
import kotlinx.coroutines.flow.Flow

internal interface UpdateRepository {

    suspend fun getUpdateManifest(url: String): Either<UpdateModel>
    fun downloadUpdate(url: String, destination: File): Flow<DownloadState>
}

/*
 * Fetches an update manifest and downloads an update file through the Retrofit service, turning
 * network results into domain types. The manifest call returns an Either and maps any exception to
 * one localized generic error. The download is passed on as a flow of DownloadState values, which
 * saveFile produces from the streamed response body.
 */
package com.solvivex.android.updater.network.repository

import com.solvivex.android.updater.R
import com.solvivex.android.updater.main.model.LocalizedException
import com.solvivex.android.updater.main.model.UpdateModel
import com.solvivex.android.updater.main.repository.UpdateRepository
import com.solvivex.android.updater.network.dto.Either
import com.solvivex.android.updater.network.dto.toDomain
import com.solvivex.android.updater.network.service.UpdateRetrofitService
import com.solvivex.android.updater.network.utils.DownloadState
import com.solvivex.android.updater.network.utils.saveFile
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UpdateRepositoryImpl(
    private val retrofitService: UpdateRetrofitService,
) : UpdateRepository {

    override suspend fun getUpdateManifest(url: String): Either<UpdateModel> {
        return try {
            val result = retrofitService.getManifest(url)
            val model = result.toDomain()
            Either.Success(model)
        } catch (e: Exception) {
            Either.Error(
                LocalizedException(
                    R.string.error_fetch_update_generic
                )
            )

        }

    }

    override fun downloadUpdate(
        url: String,
        destination: File
    ): Flow<DownloadState> {
        return flow {

            retrofitService.downloadFile(url).saveFile(destination).collect {
                emit(it)
            }
        }
    }
}

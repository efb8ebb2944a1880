/*
 * Retrofit calls that take the full request URL at call time.
 */
package com.solvivex.android.updater.network.service

import com.solvivex.android.updater.network.dto.UpdateDto
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface UpdateRetrofitService {
    @GET
    suspend fun getManifest(@Url url: String): UpdateDto

    /**
     * Streaming leaves the body unbuffered, so saveFile reads it in chunks.
     */
    @GET
    @Streaming
    suspend fun downloadFile(@Url url: String
    ):ResponseBody
}

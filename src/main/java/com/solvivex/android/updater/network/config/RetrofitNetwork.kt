package com.solvivex.android.updater.network.config

import com.solvivex.android.updater.network.service.UpdateRetrofitService
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitNetwork {
    // Every call passes a full @Url, so the base URL is only a placeholder
    private fun create(client: OkHttpClient): UpdateRetrofitService = Retrofit.Builder()
        .baseUrl("http://localhost/")
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(UpdateRetrofitService::class.java)

    fun provideRetrofit(): UpdateRetrofitService = create(
        OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
            .build()
    )

    fun provideNoLoggingRetrofit(): UpdateRetrofitService = create(OkHttpClient())
}

package com.solvivex.android.updater.main

import com.solvivex.android.updater.network.config.RetrofitNetwork
import com.solvivex.android.updater.network.repository.UpdateRepositoryImpl

/**
 * Creates an UpdateRepositoryImpl backed by the Retrofit instance
 */

internal object UpdateManagerUpdateRepositoryClosure2 : () -> UpdateRepositoryImpl{
    override fun invoke() =
        UpdateRepositoryImpl(RetrofitNetwork.provideRetrofit())
}

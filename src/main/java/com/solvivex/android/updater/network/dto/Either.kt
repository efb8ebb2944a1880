package com.solvivex.android.updater.network.dto

import com.solvivex.android.updater.main.model.LocalizedException

sealed class Either<out T> {
    data class Success<out T>(val value: T) : Either<T>()
    data class Error(val cause: LocalizedException?) : Either<Nothing>()
}

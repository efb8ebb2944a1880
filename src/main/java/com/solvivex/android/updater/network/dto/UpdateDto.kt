package com.solvivex.android.updater.network.dto

import com.solvivex.android.updater.main.model.UpdateModel

// The JSON manifest; url, hash and versionCode are required
data class UpdateDto(
    val url: String?,
    val hash: String?,
    val size: Long?,
    val versionCode: Int?,
    val message: String?,
    val newMessages: Map<String, String>?,
    val notificationTitle: String?,
    val newNotificationTitle: Map<String, String>?,
    val notificationDesc: String?,
    val newNotificationDesc: Map<String, String>?,
)

fun UpdateDto.toDomain(): UpdateModel = UpdateModel(
    url = url!!,
    hash = hash!!,
    size = size ?: 0L,
    versionCode = versionCode!!,
    message = message ?: "",
    newMessages = newMessages ?: emptyMap(),
    notificationTitle = notificationTitle ?: "",
    newNotificationTitle = newNotificationTitle ?: emptyMap(),
    notificationDesc = notificationDesc ?: "",
    newNotificationDesc = newNotificationDesc ?: emptyMap(),
)

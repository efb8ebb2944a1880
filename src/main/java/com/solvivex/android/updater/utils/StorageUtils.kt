package com.solvivex.android.updater.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.solvivex.android.updater.main.UpdateManager
import com.solvivex.android.updater.main.model.UpdateModel

object StorageUtils {
    private val prefs: SharedPreferences
        get() = UpdateManager.getApplication().getSharedPreferences("updater_prefs", Context.MODE_PRIVATE)

    fun getCacheUpdateModel(): UpdateModel? =
        prefs.getString("CACHE_UPDATE_MODEL", null)?.let { Gson().fromJson(it, UpdateModel::class.java) }

    fun setCacheUpdateModel(updateModel: UpdateModel?) =
        prefs.edit().putString("CACHE_UPDATE_MODEL", updateModel?.let { Gson().toJson(it) }).apply()

    fun getDownloadId(): Long = prefs.getLong("DOWNLOAD_ID", -1L)

    fun setDownloadId(downloadId: Long) = prefs.edit().putLong("DOWNLOAD_ID", downloadId).apply()

    fun getAutoCheckUpdates(): Boolean = prefs.getBoolean("AUTO_CHECK_UPDATES", true)

    fun setAutoCheckUpdates(value: Boolean) = prefs.edit().putBoolean("AUTO_CHECK_UPDATES", value).apply()

    fun getAutoDownload(): Boolean = prefs.getBoolean("AUTO_DOWNLOAD", false)

    fun setAutoDownload(value: Boolean) = prefs.edit().putBoolean("AUTO_DOWNLOAD", value).apply()

    fun getAutoDownloadOverNetWork(): Boolean = prefs.getBoolean("AUTO_DOWNLOAD_OVER_NETWORK", false)

    fun setAutoDownloadOverNetWork(value: Boolean) = prefs.edit().putBoolean("AUTO_DOWNLOAD_OVER_NETWORK", value).apply()

    var shouldCheckForUpdateInteractively: Boolean
        get() = prefs.getBoolean("SHOULD_CHECK_FOR_UPDATE_INTERACTIVELY", false)
        set(value) = prefs.edit().putBoolean("SHOULD_CHECK_FOR_UPDATE_INTERACTIVELY", value).apply()
}

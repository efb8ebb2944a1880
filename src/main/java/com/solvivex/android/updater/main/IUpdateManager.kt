/*
 * Declares the operations of an app updater: setup with an application, manifest URL, current
 * version code, notification intent and theme, then checking for, downloading and installing
 * updates, with results for checking, download status and installing delivered through callback
 * interfaces.
 */
package com.solvivex.android.updater.main

import android.app.Application
import android.content.Intent

import com.solvivex.android.updater.main.dialog.ThemeConfig
import com.solvivex.android.updater.main.interfaces.ICheckForUpdates
import com.solvivex.android.updater.main.interfaces.IGetDownloadStatus
import com.solvivex.android.updater.main.interfaces.IInstallUpdate

interface IUpdateManager {
    fun getApplication(): Application
    fun init(application: Application,manifestUrl:String,appVersionCode:Int,notiActivityIntent:Intent,themeConfig:ThemeConfig)
    fun initialized():Boolean
    fun checkForUpdates(callback: ICheckForUpdates)
    /**
     * Takes the URL directly and returns nothing, so its progress can only be read afterwards
     * through getDownloadStatus.
     */
    fun downloadUpdate(url:String)
    fun getDownloadStatus(callback:IGetDownloadStatus)
    fun installUpdate(callback: IInstallUpdate)
}

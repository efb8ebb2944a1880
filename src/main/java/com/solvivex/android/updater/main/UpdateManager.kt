/*
 * Checks a remote manifest for a newer build, downloads its APK through the system
 * DownloadManager, polls download progress and installs the file only when its SHA-256 equals the
 * hash from the cached manifest. init must run first, because most members reach the Application
 * through getApplication, which throws until then. Callers get results through callback
 * interfaces, invoked from coroutines on a process-wide scope. The steps share state in
 * StorageUtils: the cached UpdateModel and the stored download id link checkForUpdates,
 * downloadUpdate, getDownloadStatus and installUpdate.
 */
package com.solvivex.android.updater.main

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.util.Log
import androidx.work.WorkManager
import com.solvivex.android.updater.R
import com.solvivex.android.updater.main.dialog.ThemeConfig
import com.solvivex.android.updater.main.interfaces.ICheckForUpdates
import com.solvivex.android.updater.main.interfaces.IFetchingError
import com.solvivex.android.updater.main.interfaces.IGetDownloadStatus
import com.solvivex.android.updater.main.interfaces.IInstallUpdate
import com.solvivex.android.updater.main.interfaces.INoUpdates
import com.solvivex.android.updater.main.interfaces.IUpdateAvailable
import com.solvivex.android.updater.main.model.CheckForUpdateStatus
import com.solvivex.android.updater.main.model.DownloadStatus
import com.solvivex.android.updater.main.model.UnknownLocalizedException
import com.solvivex.android.updater.main.model.UpdateModel
import com.solvivex.android.updater.main.model.UpdateStatus
import com.solvivex.android.updater.main.service.DownloadApkWorker
import com.solvivex.android.updater.network.config.RetrofitNetwork
import com.solvivex.android.updater.network.dto.Either
import com.solvivex.android.updater.network.repository.UpdateRepositoryImpl
import com.solvivex.android.updater.utils.ApkUtils
import com.solvivex.android.updater.utils.CryptographyUtils
import com.solvivex.android.updater.utils.StorageUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

object UpdateManager:IUpdateManager {
    /**
     * Work launched here is not tied to any screen's lifecycle, and launches that don't name a
     * dispatcher run on the main thread.
     */
    val scope = GlobalScope + Dispatchers.Main
    private var manifestUrl: String = ""
    private var appVersionCode: Int = 0
    private var notificationIntent: Intent? = null
    private var applicationRef: Application? = null
    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    lateinit var themeConfig: ThemeConfig

    private val updateRepository by lazy { UpdateRepositoryImpl(RetrofitNetwork.provideRetrofit()) }
    /**
     * Resolved on first use through getApplication, so touching it before init throws.
     */
    private val downloadManager by lazy {
        getApplication().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }
    /**
     * Every download is written to this one fixed path in the app's external Downloads directory,
     * and hashMatches and installUpdate read the same file.
     */
    val destinationFile by lazy {
        File(
            getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
            "update.apk"
        )
    }

    /**
     * All four fields must be set. A version code of 0 counts as not initialized, and themeConfig
     * is not checked.
     */
    override fun initialized(): Boolean =
        manifestUrl.isNotEmpty() && applicationRef != null && appVersionCode != 0 && notificationIntent != null


    override fun init(
        application: Application,
        manifestUrl: String,
        appVersionCode: Int,
        notiActivityIntent: Intent,
        themeConfig:ThemeConfig
    ) {
        this.manifestUrl = manifestUrl
        this.applicationRef = application
        this.appVersionCode = appVersionCode
        this.notificationIntent = notiActivityIntent
        this.themeConfig = themeConfig

        // Cancels any unique work left under this name, so a fresh init does not race an earlier
        // background download.
        WorkManager.getInstance(application)
                .cancelUniqueWork(DownloadApkWorker.WORK_TAG)


    }


    /**
     * Holds the manifest from the last check that found a newer version, and null after a check
     * that found none.
     */
    fun getCachedUpdateModel(): UpdateModel?{
        return StorageUtils.getCacheUpdateModel()
    }

    /**
     * This flag and the next two are not kept in memory: each get and set goes straight to
     * StorageUtils, so values survive restarts.
     */
    var autoCheckUpdates: Boolean
        get() = StorageUtils.getAutoCheckUpdates()
        set(value) = StorageUtils.setAutoCheckUpdates(value)

    var autoDownload: Boolean
        get() = StorageUtils.getAutoDownload()
        set(value) = StorageUtils.setAutoDownload(value)

    var autoDownloadOverNetWork: Boolean
        get() = StorageUtils.getAutoDownloadOverNetWork()
        set(value) = StorageUtils.setAutoDownloadOverNetWork(value)

    override fun getApplication(): Application =
        applicationRef ?: throw IllegalStateException("UpdateManager is not initialized")

    fun getNotificationActivityIntent(): Intent =
        notificationIntent ?: throw IllegalStateException("UpdateManager is not initialized")


    /**
     * Sends each result to the matching callback on the main scope. The FetchingUpdates status
     * falls into the else branch and is dropped. checkForUpdates only launches a collector and
     * returns at once, so the IO context covers just that launch.
     */
    fun checkForUpdatesInteractive(
        iUpdateAvailable: IUpdateAvailable,
        iFetchingError: IFetchingError,
        iNoUpdates: INoUpdates
    ) {
        scope.launch {
            withContext(Dispatchers.IO) {
                checkForUpdates(object : ICheckForUpdates {
                    override fun invoke(checkForUpdateStatus: CheckForUpdateStatus) {
                        // Callbacks are delivered on the caller's scope, not on the IO context
                        when (checkForUpdateStatus) {
                            is CheckForUpdateStatus.UpdateAvailable -> scope.launch { iUpdateAvailable(checkForUpdateStatus) }
                            is CheckForUpdateStatus.FetchingError -> scope.launch { iFetchingError(checkForUpdateStatus) }
                            is CheckForUpdateStatus.NoUpdates -> scope.launch { iNoUpdates(checkForUpdateStatus) }
                            else -> {}
                        }
                    }
                })
            }
        }
    }

    /**
     * Every call starts a new collection, so the callback always gets FetchingUpdates first and
     * then exactly one result status. flowOn(IO) moves the fetch and the mapping off the main
     * thread, while onStart and onEach run in the main scope.
     */
    override fun checkForUpdates(iCheckForUpdates: ICheckForUpdates) {
         checkForUpdates()
            .flowOn(Dispatchers.IO)
            .onStart { iCheckForUpdates(CheckForUpdateStatus.FetchingUpdates) }
            .onEach {
                iCheckForUpdates(it)
            }
            .flowOn(Dispatchers.Main)
            .launchIn(scope)
    }

    /**
     * Cold flow: each collection does one manifest request. For example, manifest versionCode 12
     * with appVersionCode 11 caches the model and gives UpdateAvailable, while 11 or lower clears
     * the cache and gives NoUpdates. An error without a cause becomes UnknownLocalizedException.
     */
    fun checkForUpdates(): Flow<CheckForUpdateStatus> {
        return flow { emit(updateRepository.getUpdateManifest(manifestUrl)) }
            .map {
                when (it){
                    is Either.Error -> { CheckForUpdateStatus.FetchingError(it.cause?: UnknownLocalizedException()) }
                    is Either.Success -> {
                        if (it.value.versionCode > appVersionCode) {
                            StorageUtils.setCacheUpdateModel(updateModel = it.value)
                            CheckForUpdateStatus.UpdateAvailable(it.value)
                        } else {
                            // Clearing the cache keeps install validation from using a hash from
                            // an older manifest.
                            StorageUtils.setCacheUpdateModel(null)
                            CheckForUpdateStatus.NoUpdates
                        }
                    }
                }
            }
    }

    override fun downloadUpdate(url: String) {

        // If the file already on disk matches the cached hash, no new download is queued.
        if (hashMatches()) return

        var downloadId: Long = StorageUtils.getDownloadId()

        // Drops the previously recorded request, so only one download is tracked and the new one
        // can write to the same destination.
        downloadManager.remove(downloadId)

        val uri = Uri.parse(url)
        val request= DownloadManager.Request(uri)
        request.setDestinationUri(Uri.fromFile(destinationFile))
        Log.d("Main", "file: ${destinationFile.absolutePath}")
        request.setTitle(getApplication().getString(R.string.notification_downloading_title))
        request.setDescription(getApplication().getString(R.string.notification_downloading_content))
        downloadId = downloadManager.enqueue(request)
        // The id is persisted so getDownloadStatus can find this download later, even after a
        // restart.
        StorageUtils.setDownloadId(downloadId)

    }

    // Compares the cached update's hash with the SHA-256 of the downloaded file.
    fun hashMatches(): Boolean {
        return StorageUtils.getCacheUpdateModel()?.hash ==
            CryptographyUtils.getSha256(destinationFile.absolutePath)
    }

    /**
     * Polls every 500 ms on IO and reports each status on Main. It keeps looping while the
     * download is pending, running or paused. It stops after the first terminal status, or at once
     * with NoDownloadExist when the stored id has no row.
     */
    override fun getDownloadStatus(iGetDownloadStatus: IGetDownloadStatus) {
        GlobalScope.launch(Dispatchers.IO) {
            val downloadId = StorageUtils.getDownloadId()
            do {
                val q = DownloadManager.Query().setFilterById(downloadId)
                val cursor = downloadManager.query(q)
                if (!cursor.moveToFirst()) {
                    // The cursor is closed before the break, because the close after the status
                    // report is skipped on this path.
                    cursor.close()
                    withContext(Dispatchers.Main) { iGetDownloadStatus(DownloadStatus.NoDownloadExist) }
                    break
                }
                val downloadStatus = fetchDownloadStatus(cursor)
                withContext(Dispatchers.Main) { iGetDownloadStatus(downloadStatus) }
                cursor.close()
                delay(500L)
            } while (downloadStatus is DownloadStatus.DownloadingUpdate)
        }
    }

    /**
     * Reads the status column of the current cursor row. Paused, pending and running all map to
     * DownloadingUpdate, so polling continues through pauses.
     */
    private fun fetchDownloadStatus(cursor: Cursor): DownloadStatus {
        return when (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
            DownloadManager.STATUS_FAILED -> {
                // A failed download is reported with the name of the DownloadManager reason
                // constant as the exception message. Reasons not listed here get the localized
                // unknown-error text.
                val msg = when (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))) {
                    DownloadManager.ERROR_FILE_ERROR -> "ERROR_FILE_ERROR"
                    DownloadManager.ERROR_HTTP_DATA_ERROR -> "ERROR_HTTP_DATA_ERROR"
                    DownloadManager.ERROR_TOO_MANY_REDIRECTS -> "ERROR_TOO_MANY_REDIRECTS"
                    DownloadManager.ERROR_INSUFFICIENT_SPACE -> "ERROR_INSUFFICIENT_SPACE"
                    DownloadManager.ERROR_DEVICE_NOT_FOUND -> "ERROR_DEVICE_NOT_FOUND"
                    DownloadManager.ERROR_CANNOT_RESUME -> "ERROR_CANNOT_RESUME"
                    DownloadManager.ERROR_FILE_ALREADY_EXISTS -> "ERROR_FILE_ALREADY_EXISTS"
                    DownloadManager.ERROR_UNKNOWN -> "ERROR_UNKNOWN"
                    DownloadManager.ERROR_UNHANDLED_HTTP_CODE -> "ERROR_UNHANDLED_HTTP_CODE"
                    else -> getApplication().getText(R.string.error_unknown).toString()
                }
                DownloadStatus.DownloadError(Exception(msg))
            }
            DownloadManager.STATUS_PAUSED,
            DownloadManager.STATUS_PENDING,
            DownloadManager.STATUS_RUNNING -> DownloadStatus.DownloadingUpdate

            DownloadManager.STATUS_SUCCESSFUL -> DownloadStatus.UpdateDownloaded

            else -> DownloadStatus
                    .DownloadError(Exception(getApplication().getText(R.string.error_unknown).toString()))
        }
    }

    /**
     * Runs on the calling thread, including SHA-256 hashing of the whole file. It always reports
     * ValidatingUpdate first, then either InstallingUpdate before handing the file to the
     * installer, or ValidateError with the localized signature-mismatch message.
     */
    override fun installUpdate(iInstallUpdate: IInstallUpdate) {
        iInstallUpdate(UpdateStatus.ValidatingUpdate)

        if (hashMatches()) {
            iInstallUpdate(UpdateStatus.InstallingUpdate)
            ApkUtils.installApk(getApplication(), destinationFile)
        } else {
            iInstallUpdate(
                UpdateStatus.ValidateError(
                    getApplication().getString(R.string.error_signature_mismatch)
                )
            )

        }
    }
}

package com.solvivex.android.updater.main

import com.solvivex.android.updater.main.interfaces.ICheckForUpdates
import com.solvivex.android.updater.main.interfaces.IFetchingError
import com.solvivex.android.updater.main.interfaces.INoUpdates
import com.solvivex.android.updater.main.interfaces.IUpdateAvailable
import com.solvivex.android.updater.main.model.CheckForUpdateStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class UpdateManagerCheckForUpdatesInteractiveClosure(
    private val scope: CoroutineScope,
    private val iUpdateAvailable: IUpdateAvailable,
    private val iFetchingError: IFetchingError,
    private val iNoUpdates: INoUpdates
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            UpdateManager.checkForUpdates(object : ICheckForUpdates {
                override fun invoke(checkForUpdateStatus: CheckForUpdateStatus) {
                    // Callbacks are delivered on the caller's scope, not on the IO context
                    when (checkForUpdateStatus) {
                        is CheckForUpdateStatus.UpdateAvailable -> scope.launch {
                            iUpdateAvailable.invoke(checkForUpdateStatus)
                        }
                        is CheckForUpdateStatus.FetchingError -> scope.launch {
                            iFetchingError.invoke(checkForUpdateStatus)
                        }
                        is CheckForUpdateStatus.NoUpdates -> scope.launch {
                            iNoUpdates.invoke(checkForUpdateStatus)
                        }
                    }
                }
            })
        }
    }
}

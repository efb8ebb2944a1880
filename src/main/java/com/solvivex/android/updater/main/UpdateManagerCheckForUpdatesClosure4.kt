package com.solvivex.android.updater.main

import com.solvivex.android.updater.main.interfaces.ICheckForUpdates
import com.solvivex.android.updater.main.model.CheckForUpdateStatus

internal class UpdateManagerCheckForUpdatesClosure4(
    private val iCheckForUpdates: ICheckForUpdates
) : suspend (CheckForUpdateStatus) -> Unit {
    override suspend fun invoke(checkForUpdateStatus: CheckForUpdateStatus) {
        iCheckForUpdates.invoke(checkForUpdateStatus)
    }
}

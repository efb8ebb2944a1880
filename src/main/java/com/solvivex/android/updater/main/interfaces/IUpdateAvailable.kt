/*
 * Callback taking only the UpdateAvailable case, which carries the found UpdateModel.
 */
package com.solvivex.android.updater.main.interfaces

import com.solvivex.android.updater.main.model.CheckForUpdateStatus

interface IUpdateAvailable {
    operator fun invoke(updateAvailableStatus: CheckForUpdateStatus.UpdateAvailable)
}

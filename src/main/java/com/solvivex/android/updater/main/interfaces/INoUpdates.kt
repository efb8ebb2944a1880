/*
 * Callback taking only the NoUpdates case, which holds no data.
 */
package com.solvivex.android.updater.main.interfaces

import com.solvivex.android.updater.main.model.CheckForUpdateStatus

interface INoUpdates {
    operator fun invoke(noUpdatesStatus: CheckForUpdateStatus.NoUpdates)
}

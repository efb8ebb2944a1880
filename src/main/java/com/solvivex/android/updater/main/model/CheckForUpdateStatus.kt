/*
 * States of update check; being sealed, a when over it can cover every case without else.
 */
package com.solvivex.android.updater.main.model

sealed interface CheckForUpdateStatus {
    object FetchingUpdates : CheckForUpdateStatus
    object NoUpdates : CheckForUpdateStatus
    data class FetchingError(val e: LocalizedException) : CheckForUpdateStatus
    data class UpdateAvailable(val updateModel: UpdateModel) : CheckForUpdateStatus
}

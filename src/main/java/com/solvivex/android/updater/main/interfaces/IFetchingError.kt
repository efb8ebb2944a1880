/*
 * Callback taking just the FetchingError case, which carries a localized exception.
 */
package com.solvivex.android.updater.main.interfaces

import com.solvivex.android.updater.main.model.CheckForUpdateStatus

interface IFetchingError {
    operator fun invoke(fetchingErrorStatus : CheckForUpdateStatus.FetchingError)
}

/*
 * Sealed install-phase states; ValidateError carries a plain message rather than a throwable.
 */
package com.solvivex.android.updater.main.model

sealed interface UpdateStatus {
    object ValidatingUpdate : UpdateStatus
    object InstallingUpdate : UpdateStatus
    data class ValidateError(val message: String) : UpdateStatus
}

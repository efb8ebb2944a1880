/*
 * Callback invoked like a function with validation or installation status.
 */
package com.solvivex.android.updater.main.interfaces

import com.solvivex.android.updater.main.model.UpdateStatus

interface IInstallUpdate{
     operator fun invoke(updateStatus : UpdateStatus)
}

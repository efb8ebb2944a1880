/*
 * Builds the library's Material alert dialogs from string resources: an update offer, an error
 * message, a download-in-progress notice and an already-up-to-date notice. Each method returns the
 * created AlertDialog without showing it, so the caller chooses when to show it. Every button
 * dismisses its dialog before anything else runs.
 */
package com.solvivex.android.updater.main.dialog

import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.solvivex.android.updater.R
import com.solvivex.android.updater.main.interfaces.IVoidListener
import com.solvivex.android.updater.main.model.UpdateModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder

object LibDialogs {

    fun createUpdateAvailableDialog(context: Context, downloadListener : IVoidListener, laterListener : IVoidListener, updateModel: UpdateModel): AlertDialog{
        // The description's placeholders are filled in order: version code, size divided by
        // 1,000,000 (so a whole-number size of 25,400,000 shows as 25), then the model's message.
        return MaterialAlertDialogBuilder(context).setTitle(context.getString(R.string.dialog_update_available_title))
            .setMessage(context.getString(R.string.dialog_update_available_desc,updateModel.versionCode.toString(),(updateModel.size/1000000).toString(),updateModel.message))
            .setPositiveButton(context.getString(R.string.dialog_download)) { dialogInterface, i ->
                dialogInterface.dismiss()
                // The dialog is already dismissed when the listener runs, so the listener works
                // with the offer closed.
                downloadListener.onClicked()
            }
            .setNegativeButton(context.getString(R.string.dialog_later)){ dialogInterface, i ->
                dialogInterface.dismiss()
                // The later choice closes the dialog the same way and leaves any follow-up to
                // laterListener.
                laterListener.onClicked()
            }.create()
    }

    /**
     * The error text is shown as given, not looked up as a resource, so callers must pass readable
     * text.
     */
    fun createErrorDialog(context: Context,error: String): AlertDialog{
        return MaterialAlertDialogBuilder(context).setTitle(context.getString(R.string.dialog_error_title))
            .setMessage(error).setPositiveButton(context.getString(R.string.dialog_ok)){ dialog, i ->
                dialog.dismiss()
            }.create()
    }

    /**
     * It has only an OK button with no listener, so it informs and triggers nothing.
     */
    fun createDownloadingNotificationDialog(context: Context): AlertDialog{
        return MaterialAlertDialogBuilder(context).setTitle(context.getString(R.string.dialog_downloading_title))
            .setMessage(context.getString(R.string.dialog_downloading_desc))
            .setPositiveButton(context.getString(R.string.dialog_ok)){ dialog, i ->
                dialog.dismiss()
            }.create()
    }

    /**
     * No message is set, so the title alone carries the notice.
     */
    fun createAlreadyInNewVersion(context: Context): AlertDialog{
        return MaterialAlertDialogBuilder(context).setTitle(context.getString(R.string.dialog_already_new_version_title))
            .setPositiveButton(context.getString(R.string.dialog_ok)){ dialog, i ->
                dialog.dismiss()
            }.create()
    }
}

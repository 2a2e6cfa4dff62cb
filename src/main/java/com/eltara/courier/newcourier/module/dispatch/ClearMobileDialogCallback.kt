/*
 * Dialog callback that clears the fragment's mobile entry, restarts mobile input through
 * onMobileStart, then dismisses the dialog.
 */
package com.eltara.courier.newcourier.module.dispatch

import androidx.fragment.app.DialogFragment

class ClearMobileDialogCallback(private val fragment: PackageInputFragment) :
    (DialogFragment?) -> Unit {
    override fun invoke(dialog: DialogFragment?) {
        fragment.clearMobile()
        fragment.onMobileStart()
        dialog?.dismiss()
    }
}

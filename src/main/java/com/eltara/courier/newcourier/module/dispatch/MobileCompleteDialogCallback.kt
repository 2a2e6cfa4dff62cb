/*
 * Dialog callback that passes the mobile number captured at construction to the fragment's
 * onMobileComplete, then dismisses the dialog.
 */
package com.eltara.courier.newcourier.module.dispatch

import androidx.fragment.app.DialogFragment

class MobileCompleteDialogCallback(
    private val fragment: PackageInputFragment,
    private val mobile: String
) : (DialogFragment?) -> Unit {
    override fun invoke(dialog: DialogFragment?) {
        fragment.onMobileComplete(mobile)
        dialog?.dismiss()
    }

}

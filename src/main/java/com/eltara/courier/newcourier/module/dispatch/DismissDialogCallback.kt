/*
 * Stateless dialog callback that only dismisses the dialog it receives, ignoring null.
 */
package com.eltara.courier.newcourier.module.dispatch

import androidx.fragment.app.DialogFragment

object DismissDialogCallback : (DialogFragment?) -> Unit {
    override fun invoke(dialog: DialogFragment?) {
        dialog?.dismiss()
    }
}

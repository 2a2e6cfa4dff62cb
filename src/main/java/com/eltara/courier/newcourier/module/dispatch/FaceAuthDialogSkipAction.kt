/*
 * A stateless singleton with the same function type as the confirm action, so either one can be
 * passed as the dialog action.
 */
package com.eltara.courier.newcourier.module.dispatch

import androidx.fragment.app.DialogFragment

/**
 * Only closes the dialog; a null dialog makes this do nothing.
 */
internal object FaceAuthDialogSkipAction : (DialogFragment?) -> Unit {
    override fun invoke(dialog: DialogFragment?) {
        dialog?.dismiss()
    }
}

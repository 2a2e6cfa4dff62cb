/*
 * Dialog button that ends the batch: it runs the interrupt callback, then dismisses the dialog if
 * present.
 */
package com.eltara.courier.order_detail.helper

import androidx.fragment.app.DialogFragment

class BatchGetOrderNumberInterruptDialogListener(private val interruptListener: (() -> Unit)?) : (DialogFragment?) -> Unit {
    override fun invoke(dialog: DialogFragment?) {
        interruptListener?.invoke()
        dialog?.dismiss()
    }
}

/*
 * Dialog button that skips the failed order: it restarts the batch at currentIndex + 1, so a
 * failure at index 2 of five ids resumes at index 3, then dismisses the dialog. The same listeners
 * are passed on unchanged.
 */
package com.eltara.courier.order_detail.helper

import androidx.fragment.app.DialogFragment
import kotlin.jvm.internal.Ref

class BatchGetOrderNumberRetryDialogListener(private val helper: NormalOrderHelper, private val expIds: List<String>,
                                             private val currentIndex: Ref.IntRef, private val successListener: (() -> Unit)?,
                                             private val interruptListener: (() -> Unit)?,
                                             private val currentSuccessListener: ((expId: String?, index: Int) -> Unit)?) : (DialogFragment?) -> Unit {
    override fun invoke(dialog: DialogFragment?) {
        helper.batchGetOrderNumber(this.expIds, currentIndex.element + 1, successListener, interruptListener, currentSuccessListener)
        dialog?.dismiss()
    }
}

/*
 * Shows a centered dialog at 92% width with a batch's customer count, order count and total in
 * orange, and pushes the batch number to CollectionService when the push button is tapped. Callers
 * set the data and listeners through the chaining setters before showing it, because renderData
 * reads batchData once in onViewCreated. The push runs only if VipHelper reports the MERGE_PAY
 * ability; otherwise a VipMemberDialog opens as a child dialog. The request runs in a main-thread
 * scope that is cancelled in onDestroy, with a progress indicator shown while it runs.
 */
package com.eltara.order.collection.dialog

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.getStringValue
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.DialogPushPayConfirmBinding
import com.eltara.mine.vip.dialog.VipMemberDialog
import com.eltara.mine.vip.helper.VipHelper
import com.eltara.order.collection.api.CollectionService
import com.eltara.order.collection.model.PushPayBatchData
import com.eltara.util.SpannableUtil

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PushPayConfirmDialog : BaseVBDialogFragment<DialogPushPayConfirmBinding>() {

    private var batchData: PushPayBatchData? = null
    private var onPushClick: ((batchData: PushPayBatchData) -> Unit)? = null
    private var onPushSuccess: ((dialog: PushPayConfirmDialog) -> Unit)? = null

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogPushPayConfirmBinding.inflate(inflater, container, false)

    override val widthRatio: Float get() = 0.92f

    override val gravity: Int get() = Gravity.CENTER

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBind.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        viewBind.btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

        viewBind.btnPush.setOnClickListener {
            // The same MERGE_PAY key goes to VipMemberDialog through setFeatureKey, so the prompt
            // names the feature that was blocked.
            if (VipHelper.INSTANCE.hasAbility("MERGE_PAY")) {
                requestPush()
            } else {
                VipMemberDialog().setAbilityTip("使用合并收款功能")
                    .setFeatureKey("MERGE_PAY")
                    .show(childFragmentManager, null)
            }
        }
        renderData()
    }

    /**
     * Null batch data renders as 0 customers, 0 orders and a total of "0" instead of failing.
     */
    private fun renderData() {
        val custNum = batchData?.custNum ?: 0
        val orderNum = batchData?.orderNum ?: 0
        val totalPrice = batchData?.totalPrice.getStringValue("0")

        viewBind.tvCustomerNum.text = "下单客户　　" + custNum + " 个"
        viewBind.tvOrderNum.text = "订单数　　　${orderNum} 笔"
        viewBind.tvTotalPrice.text = SpannableStringBuilder()
            .append("总计　　　　")
            .append(
                SpannableUtil.color(
                    color(R.color.orange_ff7f02),
                    totalPrice,
                )
            )
            .append(" 元")
    }

    fun requestPush() {
        val batchNo = batchData?.batchNo.orEmpty().trim()
        // The batch number is trimmed first, so a value of only spaces counts as blank and stops
        // with a toast before any network call.
        if (batchData == null || batchNo.isBlank()) {
            toast("无可推送订单")
            return
        }

        // The handler hides the progress indicator because the hide at the end of the block is
        // skipped when sendBatchNo throws.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            progressHelper.hide()

            throwable.defaultHandle()
        }) {
            progressHelper.show("正在推送中...")

            CollectionService.sendBatchNo(batchNo)

            toast("推送成功")
            // The callback gets this dialog so the caller can dismiss it, since the dialog does
            // not dismiss itself after success.
            onPushSuccess?.invoke(this@PushPayConfirmDialog)
            progressHelper.hide()
        }
    }

    /**
     * Call this before the view is created, because renderData reads batchData only once.
     */
    fun setBatchData(data: PushPayBatchData?) = apply {
        this.batchData = data
    }

    fun setOnPushClickListener(listener: ((batchData: PushPayBatchData) -> Unit)?) = apply {
        this.onPushClick = listener
    }

    fun setOnPushSuccessListener(listener: ((dialog: PushPayConfirmDialog) -> Unit)?) = apply {
        this.onPushSuccess = listener
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a push in flight so its toast and callback do not run after the
        // fragment is destroyed.
        uiScope.cancel()
    }

    /**
     * SupervisorJob keeps the scope usable after one launch fails, so the user can tap push again.
     */
    private val uiScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main) }
    private val progressHelper by lazy { ProgressHelper(this) }
}

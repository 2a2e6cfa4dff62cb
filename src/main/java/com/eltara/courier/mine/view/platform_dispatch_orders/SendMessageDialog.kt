/*
 * A bottom dialog that asks the repository to send an SMS for a single order. A caller creates it
 * with newInstance(), then chains order() and repo() before showing it. order() copies the order's
 * expid and sent count, and repo() supplies the repository used when Send is tapped. onViewCreated
 * fills the tips from HTML string resources and shows how many messages were already sent. Each
 * send runs in a main-thread coroutine scope that onDestroy cancels.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.string
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.PdoSendMessageDialogBinding
import com.eltara.courier.pdo.list.model.PlatOrderListRepo
import com.eltara.courier.pdo.list.model.vo.PlatOrderItem
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * description: 发送短信弹窗
 */
class SendMessageDialog : BottomVBDialogFragment<PdoSendMessageDialogBinding>() {
    /**
     * SupervisorJob keeps one failed send from cancelling the scope, so a later tap can still
     * launch.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * -1 means no order has been set yet.
     */
    private var expId = -1L
    private var smsSentCount = -1
    private var repo: PlatOrderListRepo? = null

    /**
     * The helper is created on first send, after the fragment is attached to an activity.
     */
    private val progress: ProgressHelper by lazy { ProgressHelper(activity) }


    /**
     * This must be called before the view is created, because onViewCreated reads smsSentCount
     * only once.
     */
    fun order(order: PlatOrderItem): SendMessageDialog {
        this.expId = order.expid
        this.smsSentCount = order.smsSentCount
        return this
    }

    fun repo(repo: PlatOrderListRepo): SendMessageDialog {
        this.repo = repo
        return this
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PdoSendMessageDialogBinding =
        PdoSendMessageDialogBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBind.btnSend.setOnClickListener {
            sendMessage()
        }

        viewBind.ivClose.setOnClickListener {
            dismiss()
        }

        viewBind.tvTip.text = Html.fromHtml(string(R.string.pdo_send_message_1))
        viewBind.tvTip2.text = Html.fromHtml(string(R.string.pdo_send_message_2))
        viewBind.tvTip3.text = Html.fromHtml(string(R.string.pdo_send_message_3))

        // For example, a count of 3 shows the sent-3-times text, while 0 or the default -1 shows
        // the not-sent text.
        if (smsSentCount > 0) {
            viewBind.tvSendCount.visible()
            viewBind.tvSendCount.text = "（已发送${smsSentCount}次短信）"
        } else {
            viewBind.tvSendCount.visible()
            viewBind.tvSendCount.text = "（未发送短信）"
        }
    }

    private fun sendMessage() {
        // Without a repository nothing is launched, so the tap does nothing.
        if (repo == null) return
        // The handler hides the progress and passes the error to defaultHandle, so a failed send
        // leaves the dialog open.
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            progress.hide()
            defaultHandle(e)
        }) {
            progress.show("正在发送...")
            // This suspends until the request ends, and the toast and dismiss run only if it
            // returns without throwing.
            repo?.sendSms(expId)
            progress.hide()
            toast("短信已发送")
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    companion object {
        /**
         * The arguments Bundle is empty, so the order and repository still have to be chained onto
         * the new instance.
         */
        fun newInstance() = SendMessageDialog().apply {
            arguments = android.os.Bundle()
        }
    }
}

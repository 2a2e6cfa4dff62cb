/*
 * Bottom-sheet dialog that asks the user to confirm sending an SMS for one platform order. The
 * caller creates it with newInstance, then chains order(...) and repo(...) before showing it.
 * Those setters fill fields that onViewCreated reads to build the count label and that sendMessage
 * passes to the repository. The send runs in a main-thread coroutine scope that onDestroy cancels.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.string
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.dialog.BottomDialogFragment
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.pdo.list.model.PlatOrderListRepo
import com.eltara.courier.pdo.list.model.vo.PlatOrderItem

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * @DESC : 发送短信确认弹窗
 */
class SendMessageDialog : BottomDialogFragment() {


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.pdo_send_message_dialog, container, false)
    }

    /**
     * Order id handed to sendSms; it stays -1 unless order(...) is called before the user taps
     * send.
     */
    private var expId = -1L

    /**
     * Read once in onViewCreated, so order(...) must be called before the view is created for the
     * label to match the order.
     */
    private var smsSentCount = -1

    fun order(order: PlatOrderItem): SendMessageDialog {
        expId = order.expid
        smsSentCount = order.smsSentCount
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.btnSend).setOnClickListener {
            sendMessage()
        }
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tvTip).text =
            Html.fromHtml(string(R.string.pdo_send_message_1))


        requireView().findViewById<TextView>(R.id.tvTip2).text =
            Html.fromHtml(string(R.string.pdo_send_message_2))

        requireView().findViewById<TextView>(R.id.tvTip3).text =
            Html.fromHtml(string(R.string.pdo_send_message_3))

        // A count of 3 shows the sent-three-times text; 0, and the default -1 when order(...) was
        // never called, both fall to the not-sent text.
        if (smsSentCount > 0) {
            requireView().findViewById<TextView>(R.id.tvSendCount).visible()
            requireView().findViewById<TextView>(R.id.tvSendCount).text = "（已发送${smsSentCount}次短信）"
        } else {
            requireView().findViewById<TextView>(R.id.tvSendCount).visible()
            requireView().findViewById<TextView>(R.id.tvSendCount).text = "（未发送短信）"
        }

    }

    private var repo: PlatOrderListRepo? = null
    fun repo(repo: PlatOrderListRepo): SendMessageDialog {
        this.repo = repo
        return this
    }


    /**
     * SupervisorJob keeps one failed send from cancelling the whole scope, so a later tap on send
     * can still launch.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private fun sendMessage() {
        // Without a repository the tap does nothing and the dialog stays open.
        if (repo == null) return
        // On any thrown error the spinner is hidden and the error goes to defaultHandle; the
        // dialog is not dismissed, so the user can retry.
        val handler = CoroutineExceptionHandler { _, e ->
            progress.hide()
            e.defaultHandle()
        }
        uiScope.launch(handler) {
            progress.show("正在发送...")
            repo?.sendSms(expId)
            progress.hide()
            toast("短信已发送")
            // Reached only when sendSms returns without throwing.
            dismiss()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancels the scope, so a send still in progress is cancelled along with the fragment.
        uiScope.cancel()
    }

    companion object {
        fun newInstance(): SendMessageDialog {
            val args = Bundle()
            val dialog = SendMessageDialog()
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Built from the hosting activity on first use, which is when a send starts.
     */
    val progress: ProgressHelper by lazy { ProgressHelper(activity) }

}

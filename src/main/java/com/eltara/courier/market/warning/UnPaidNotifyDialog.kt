/*
 * Shows a dialog that sends payment reminders to all unpaid customers at once. On view creation it
 * loads a two-element count array from WarningService into LiveData. The LiveData observer and the
 * checkbox listener both redraw the count text from that array. The checkbox picks which element
 * is shown and is also passed to the send call. Both network calls run in a main-thread scope that
 * onDestroy cancels, and a send failure with server code "503" becomes a low-SMS-balance alert
 * that offers a top-up screen.
 */
package com.eltara.courier.market.warning

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.R
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastCenter
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.databinding.PreWarningUnpaidNotifyDialogBinding
import com.eltara.courier.market.warning.model.WarningService
import com.eltara.courier.sms.ActivityMessageContainer
import com.eltara.util.SpannableUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class UnPaidNotifyDialog : BaseVBDialogFragment<PreWarningUnpaidNotifyDialogBinding>() {

    private var confirmListener: ((String) -> Unit)? = null
    /**
     * SupervisorJob stops one failed launch from cancelling the scope, so the user can retry a
     * failed send by tapping again.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Returns the same dialog so the setter can be chained before the dialog is shown.
     */
    fun onConfirm(success: (String) -> Unit): UnPaidNotifyDialog {
        confirmListener = success
        return this
    }

    /**
     * Holds two counts: index 0 is used when the checkbox is checked and index 1 when it is not.
     * It stays null until the fetch succeeds.
     */
    private val dunningCount = MutableLiveData<IntArray>()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): PreWarningUnpaidNotifyDialogBinding {
        return PreWarningUnpaidNotifyDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBind.ivClose.setOnClickListener {
            dismiss()
        }
        // The box is checked by default, so index 0 is shown first.
        viewBind.cbSendIfAlready.isChecked = true
        viewBind.btnConfirm.setOnClickListener {
            // Before the counts load, getCustomerCount is null, which is not 0, so the send still
            // goes ahead.
            if (getCustomerCount() == 0) {
                "暂无需要催款的用户".toast()
            } else {
                sendAllDunningMsg(isNotifyAlready())
            }
        }
        viewBind.tvPromptContent.text = SpannableStringBuilder()
            .append("系统会给每位未支付的客户")
            .append(
                SpannableUtil.color(
                    color(R.color.font_color_orange),
                    "发送一条短信、微信服务消息"
                )
            )
            .append(",提醒客户完成支持。")
        // Redraws once the fetch completes. The observer is tied to the view lifecycle, so no
        // update reaches a destroyed view.
        dunningCount.observe(viewLifecycleOwner) {
            showCustomerCount()
        }
        fetchDunningCount()
        viewBind.cbSendIfAlready.setOnCheckedChangeListener { button, isChecked ->
            showCustomerCount()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }


    private fun isNotifyAlready() = viewBind.cbSendIfAlready.isChecked
    /**
     * Example: counts [5, 3] give 5 with the box checked and 3 with it unchecked.
     */
    private fun getCustomerCount(): Int? = dunningCount.value?.let {
        if (isNotifyAlready()) {
            it[0]
        } else {
            it[1]
        }
    }

    private fun showCustomerCount() {
        // Nothing is drawn until the counts arrive.
        val count = dunningCount.value ?: return
        viewBind.tvCustomerCount.text = SpannableStringBuilder()
            .append("共计")
            .append(
                SpannableUtil.color(
                    color(R.color.font_color_orange),
                    if (isNotifyAlready()) {
                        count[0]
                    } else {
                        count[1]
                    }.toString()
                )
            )
            .append("位客户")
    }

    private fun fetchDunningCount() {
        // A failure is only printed, and the count text then stays empty.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) {
            dunningCount.value = WarningService.dunningPersonCount()
        }
    }


    internal fun showSmsNotEnough(count: String) {
        context?.run {
            showAlert(
                title = "短信余额不足,仅剩${count}条",
                content = "",
                positiveText = "立即充值",
                onPositive = {
                    this@UnPaidNotifyDialog.startActivity(ActivityMessageContainer.newIntent(requireActivity()))
                }
            )
        }
    }


    private fun sendAllDunningMsg(isNotifyAlready: Boolean) {
        val handler = CoroutineExceptionHandler { _, throwable ->
            hideProgress()
            when {
                throwable is ServerCodeError && throwable.code == "503" -> {
                    // The detail's data becomes the remaining-balance text. If detail is not an
                    // ApiDataResult, this yields "null".
                    showSmsNotEnough((throwable.detail as? ApiDataResult<*>)?.data.toString())
                }
                else -> {
                    defaultHandle(throwable)
                }
            }
        }
        // On success, the progress indicator is hidden, a toast confirms the send and the dialog
        // closes. Any exception skips these steps and goes to handler instead.
        uiScope.launch(handler) {
            showProgress("发送中...")
            WarningService.sendAllDunningMsg(isNotifyAlready)
            hideProgress()
            "短信发送已提交".toastCenter()
            dismiss()
        }
    }
}

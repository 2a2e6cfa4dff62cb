/*
 * Shows a dialog that asks CallViewModel for a virtual number and lets the user start a call with
 * it. Callers set it up with the chained setters before showing it, because onCreate reads expId
 * and onViewCreated reads title and userMsg. Once the view exists it requests the number, and the
 * virNumberResult observer switches between loading, number and error views; tapping the error
 * text retries. The call button passes the displayed number to callClickListener. virCallResult
 * updates show a checking overlay and, once finished, close the dialog and then open a
 * phone-binding screen or pass the CallStateInfo to callStateInfoListener.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.inVisible
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.base.util.DeviceUtil
import com.eltara.courier.databinding.PdoOrderCallDialogBinding
import com.eltara.courier.mine.view.platform_dispatch_orders.bean.CallStateInfo
import com.eltara.courier.mine.view.platform_dispatch_orders.fragment.EnsureChangePhoneFragment
import com.eltara.util.SpannableUtil

class CallSenderDialog : BaseVBDialogFragment<PdoOrderCallDialogBinding>() {

    private var mobile: String? = null
    private var title: String? = null
    private var userMsg: String? = null
    private lateinit var viewModel: CallViewModel
    private var callClickListener: ((String, CallSenderDialog) -> Unit)? = null
    private var callStateInfoListener: ((CallStateInfo?, CallSenderDialog) -> Unit)? = null
    /**
     * A value of -1 means no id was given, and onCreate then skips viewModel.init, so expId must
     * be called before the dialog is created.
     */
    private var expId: Long = -1L

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = PdoOrderCallDialogBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(CallViewModel::class.java)
        if (expId != -1L) viewModel.init(expId)
        // Both observers are tied to the fragment's lifecycle and registered once per instance.
        // LiveData delivers only once the owner is started, which happens after onViewCreated has
        // bound viewBind.
        viewModel.virNumberResult.observe(this, NoNullObserver { r ->
            when (r.status) {
                Status.RUNNING -> showLoading()
                // A FAILED result is expected to carry an error; the !! throws if it does not.
                Status.FAILED -> showError(r.error!!)
                // Null data becomes an empty string, so the call button later rejects it with its
                // toast, as though no number had been generated.
                Status.SUCCESS -> showSuccess(r.data ?: "")
                else -> {

                }
            }
        })
        viewModel.virCallResult.observe(this, NoNullObserver { r ->
            when (r.status) {
                Status.RUNNING -> showVirCallLoading()    // 隐私保护拨打中
                Status.FAILED -> showVirCallError(r.error!!)
                Status.SUCCESS -> showVirCallSuccess(r.data)
                else -> {

                }
            }
        })
    }

    /**
     * The listener receives the number being dialled and this dialog, so the caller decides
     * whether to dismiss it.
     */
    fun callClickListener(listener: (String, CallSenderDialog) -> Unit): CallSenderDialog {
        callClickListener = listener
        return this
    }

    fun callStateInfoListener(listener: (CallStateInfo?, CallSenderDialog) -> Unit): CallSenderDialog {
        callStateInfoListener = listener
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!TextUtils.isEmpty(title)) {
            viewBind.tvTitle.text = title
        }
        viewBind.tvMobile.text = mobile.orEmpty()
        viewBind.ivClose.setOnClickListener {
            dismiss()
        }
        viewBind.btnCall.setOnClickListener {
            // 先判断手机号是否已获取到
            val callMobile = viewBind.tvMobile.text.toString()
            // The check reads the TextView, not a field, because it holds mobile at first and the
            // virtual number after success; empty means there is nothing to dial.
            if (callMobile.isEmpty()) {
                toast("请先生成隐号,再拨打号码")
                return@setOnClickListener
            }
            // 再判断SIM卡可用性
            if (!DeviceUtil.hasSimCard(context)) {
                toast("检测不到电话卡")
                return@setOnClickListener
            }

            // The caller dials through its listener.
            callClickListener?.invoke(callMobile, this)
        }
        viewBind.tvError.setOnClickListener {
            fetchVirtualNumber()
        }
        viewBind.tvTipTop.text = SpannableStringBuilder().append(
            SpannableUtil.color(color(R.color.font_color_black), "若您使用")
        ).append(
            SpannableUtil.color(color(R.color.font_color_orange), "「无接触寄件」,")
        ).append("请告知客户包裹的投放位置,并将取件码写在包裹上。")
        // Without a message, tvTipBottom keeps its layout text and gravity.
        if (!userMsg.isNullOrEmpty()) {
            viewBind.tvTipBottom.gravity = Gravity.START
            viewBind.tvTipBottom.text = SpannableStringBuilder()
                .append(SpannableUtil.color(color(R.color.font_color_gray), "客户留言: "))
                .append(userMsg)
        }
        // The number is requested every time the view is created, so a recreated view fetches it
        // again.
        fetchVirtualNumber()
    }

    private fun fetchVirtualNumber() {
        viewModel.fetchVirtualNumber()
    }

    private fun showError(error: Throwable) {
        error.defaultHandle()
        viewBind.layoutLoading.visibility = View.GONE
        viewBind.tvMobile.visibility = View.GONE
        viewBind.tvError.visibility = View.VISIBLE
    }

    private fun showSuccess(virNumber: String) {
        viewBind.layoutLoading.visibility = View.GONE
        viewBind.tvMobile.visibility = View.VISIBLE
        viewBind.tvError.visibility = View.GONE
        viewBind.tvMobile.text = virNumber
    }

    /**
     * Each of the three state methods leaves exactly one of loading, number and error visible.
     */
    private fun showLoading() {
        viewBind.layoutLoading.visibility = View.VISIBLE
        viewBind.tvMobile.visibility = View.GONE
        viewBind.tvError.visibility = View.GONE
    }

    /**
     * Content is made invisible rather than gone, so the layout keeps its size, and the button is
     * disabled so a second call cannot start while one is pending.
     */
    private fun showVirCallLoading() {
        viewBind.layoutCallChecking.root.visible()
        viewBind.layoutContent.inVisible()
        viewBind.btnCall.isEnabled = false
    }

    private fun showVirCallError(error: Throwable) {
        // The dialog closes first, and then the error goes to the shared default handling.
        dismiss()
        error.defaultHandle()
    }

    private fun showVirCallSuccess(callResult: CallStateInfo?) {
        dismiss()
        // When binding is needed, a result with a local mobile opens EnsureChangePhoneFragment on
        // the parent manager, since this dialog has already been dismissed. Without one, the user
        // sees a retry toast. A null result takes the else branch and reaches the listener as
        // null.
        if (callResult?.shouldBindMobile() == true) {
            if (callResult.localMobile.isNullOrEmpty()) {
                toast("拨打失败,请重试")
            } else {
                val fragment = EnsureChangePhoneFragment()
                fragment.setInfo(callResult)
                fragment.show(parentFragmentManager, null)
            }
        } else {
            callStateInfoListener?.invoke(callResult, this)
        }
    }

    fun expId(expId: Long): CallSenderDialog {
        this.expId = expId
        return this
    }

    /**
     * Both title and userMsg are read only in onViewCreated, so setting them after the view exists
     * changes nothing on screen.
     */
    fun title(title: String): CallSenderDialog {
        this.title = title
        return this
    }

    fun userMsg(userMsg: String?): CallSenderDialog {
        this.userMsg = userMsg
        return this
    }

    override fun enableCancelOutside() = false
}

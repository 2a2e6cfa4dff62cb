/*
 * A dialog that fetches a privacy-protected virtual number through CallViewModel and shows it in
 * place of the mobile number, then hands the shown number to the caller's click listener for
 * dialing. Options are set through chained builder methods before the dialog is shown, since
 * onCreate and onViewCreated read them once. Two LiveData streams drive the UI: virNumberResult
 * switches between loading, number and error views, while virCallResult covers a later call-state
 * check that always dismisses the dialog. It then either opens EnsureChangePhoneFragment or passes
 * the CallStateInfo to callStateInfoListener.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.inVisible
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.dialog.BaseDialogFragment
import com.eltara.courier.base.util.DeviceUtil
import com.eltara.courier.base.util.SpannableUtil
import com.eltara.martin.mine.view.platform_dispatch_orders.bean.CallStateInfo
import com.eltara.martin.mine.view.platform_dispatch_orders.fragment.EnsureChangePhoneFragment

class CallSenderDialog : BaseDialogFragment() {

    private lateinit var viewModel: CallViewModel

    private var expId: Long = -1L  // 请求接口所需参数,为-1时不初始化viewModel

    private var title: String? = null
    private var mobile: String? = null
    private var userMsg: String? = null
    /**
     * Receives the number currently shown in tv_mobile and this dialog, so the caller can dial and
     * dismiss it.
     */
    private var callClickListener: ((String, CallSenderDialog) -> Unit)? = null
    /**
     * Called with the call-state result only when no mobile binding is required; the result may be
     * null.
     */
    private var callStateInfoListener: ((CallStateInfo?, CallSenderDialog) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this dialog, so the ViewModel lives as long as the fragment.
        viewModel = ViewModelProviders.of(this).get(CallViewModel::class.java)

        // expId must be set through expId() before the dialog is created; left at -1, init is
        // skipped while fetchVirtualNumber is still called from onViewCreated.
        if (expId != -1L) viewModel.init(expId)

        // Observed with the fragment as lifecycle owner, so updates stop once the dialog is
        // destroyed.
        viewModel.virNumberResult.observe(
            this,
            NoNullObserver { result: Result<String> ->
                when (result.status) {
                    Status.RUNNING -> showLoading()
                    // A null number becomes an empty string, which makes the call button show a
                    // toast instead of calling the listener.
                    Status.SUCCESS -> showSuccess(result.data ?: "")
                    // FAILED results are expected to carry an error; a null error would throw
                    // here.
                    Status.FAILED -> showError(result.error!!)
                }
            }
        )

        // Both terminal states of this stream dismiss the dialog, so its views are not restored
        // afterwards.
        viewModel.virCallResult.observe(
            this,
            NoNullObserver { result: Result<CallStateInfo> ->
                when (result.status) {
                    Status.RUNNING -> showVirCallLoading()
                    Status.SUCCESS -> showVirCallSuccess(result.data)
                    Status.FAILED -> showVirCallError(result.error!!)
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.pdo_order_call_dialog, container, false)
    }

    /**
     * Returns this so the options can be chained, for example
     * dialog.expId(id).title(t).callClickListener { … }.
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
        // An empty or null title keeps whatever text the layout defines.
        if (!title.isNullOrEmpty()) requireView().findViewById<TextView>(R.id.tv_title).text = title
        requireView().findViewById<TextView>(R.id.tv_mobile).text = mobile ?: ""

        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<Button>(R.id.btn_call).setOnClickListener {
            // Passes on whatever tv_mobile shows: at first the mobile value, then the virtual number
            // once fetching succeeds.
            val callNumber = requireView().findViewById<TextView>(R.id.tv_mobile).text.toString()
            if (callNumber.isEmpty()) {
                toast("请先生成隐号,再拨打号码")
                return@setOnClickListener
            }

            // Without a SIM card the listener is not called; only a toast is shown.
            if (!DeviceUtil.hasSimCard(context)) {
                toast("检测不到电话卡")
                return@setOnClickListener
            }

            // The caller dials through its listener.
            callClickListener?.invoke(callNumber, this)
        }

        // Tapping the error text retries the fetch, which emits RUNNING again and shows the
        // loading view.
        requireView().findViewById<TextView>(R.id.tv_error).setOnClickListener { fetchVirtualNumber() }

        requireView().findViewById<TextView>(R.id.tv_tip_top).text = SpannableStringBuilder()     //提示文字
            .append(
                SpannableUtil.color(
                    color(R.color.font_color_black),
                    "若您使用"
                )
            )
            .append(
                SpannableUtil.color(
                    color(R.color.font_color_orange),
                    "「无接触寄件」,"
                )
            )
            .append("请告知客户包裹的投放位置,并将取件码写在包裹上。")

        if (!userMsg.isNullOrEmpty()) {  //底部留言不为空时,才显示
            requireView().findViewById<TextView>(R.id.tv_tip_bottom).gravity = Gravity.START
            requireView().findViewById<TextView>(R.id.tv_tip_bottom).text = SpannableStringBuilder()
                .append(SpannableUtil.color(color(R.color.font_color_gray), "客户留言: "))
                .append(userMsg)
        }

        // Runs on every view creation, so recreating the view requests a new number.
        fetchVirtualNumber()
    }

    /**
     * require 隐私保护号
     */
    private fun fetchVirtualNumber() {
        viewModel.fetchVirtualNumber()
    }

    /**
     * 隐私保护号码获取失败
     */
    private fun showError(error: Throwable) {
        // The shared error handler runs before the views switch to the retryable error state.
        defaultHandle(error)
        requireView().findViewById<LinearLayout>(R.id.layout_loading).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_mobile).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_error).visibility = View.VISIBLE
    }

    /**
     * 隐私保护号码获取成功
     */
    private fun showSuccess(virNumber: String) {
        // showLoading, showSuccess and showError set the same three views, leaving exactly one of
        // loading, number or error visible.
        requireView().findViewById<LinearLayout>(R.id.layout_loading).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_mobile).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_error).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_mobile).text = virNumber
    }

    /**
     * 隐私保护号码获取中
     */
    private fun showLoading() {
        requireView().findViewById<LinearLayout>(R.id.layout_loading).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_mobile).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_error).visibility = View.GONE
    }

    /**
     * 检测虚拟号码加载
     */
    private fun showVirCallLoading() {
        // The button is disabled so the check cannot be started twice; it is not re-enabled here
        // because both outcomes dismiss the dialog.
        requireView().findViewById<View>(R.id.layout_call_checking).visible()
        requireView().findViewById<LinearLayout>(R.id.layout_content).inVisible()
        requireView().findViewById<Button>(R.id.btn_call).isEnabled = false
    }

    /**
     * 检测虚拟号码失败
     */
    private fun showVirCallError(error: Throwable) {
        // Dismissed before handling the error, so the error handling happens after the dialog is
        // closed.
        dismiss()
        defaultHandle(error)
    }

    /**
     * 检测虚拟号码成功,需要绑定手机号时跳转到修改手机号界面,否则回调监听
     */
    private fun showVirCallSuccess(callResult: CallStateInfo?) {
        // The dialog is dismissed first; parentFragmentManager is then used to show the next
        // screen in its place.
        dismiss()
        if (callResult?.shouldBindMobile() == true) { //需要绑定手机号.跳转到修改手机号界面
            val phoneNumber = callResult.getLocalMobile()
            // With binding required but no local mobile, neither the fragment nor
            // callStateInfoListener is reached, only a toast.
            if (phoneNumber.isNullOrEmpty()) {
                toast("拨打失败,请重试")
                return
            }
            EnsureChangePhoneFragment().apply { setInfo(callResult) }.show(parentFragmentManager, null)
        } else {
            callStateInfoListener?.invoke(callResult, this)
        }
    }

    /**
     * Returns false to the base dialog's cancel-outside setting.
     */
    override fun enableCancelOutside(): Boolean {
        return false
    }

    /**
     * Must be called before the dialog is shown, because onCreate reads expId only once.
     */
    fun expId(expId: Long): CallSenderDialog {
        this.expId = expId
        return this
    }

    fun title(title: String): CallSenderDialog {
        this.title = title
        return this
    }

    /**
     * Null or empty leaves tv_tip_bottom with its layout text and gravity.
     */
    fun userMsg(userMsg: String?): CallSenderDialog {
        this.userMsg = userMsg
        return this
    }
}

/*
 * Runs the consent flow for the user agreement and privacy protocol on one activity, and builds
 * clickable agreement text. The constructor registers the helper as a lifecycle observer, and
 * onCreate connects four LiveData events to navigation and dialogs. checkEverAgreeProtocol and
 * checkAgreement decide whether to post a dialog event; spans in the built text fetch protocol
 * URLs and post navigation events. The dialogs report the outcome through the agreed and
 * not-agreed listeners, which should be set before either check runs. Coroutine work runs in a
 * main-thread scope that is cancelled when the activity is destroyed.
 */
package com.eltara.courier.user.privacy

import android.app.Dialog
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.eltara.constants.WebHelper
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.base.ext.string
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.user.R
import com.eltara.module_login_api.api.LoginService
import com.eltara.module_login_api.model.Agreement
import com.eltara.module_login_api.model.Protocol
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 协议、隐私相关助手
 */
class ProtocolHelper(activity: FragmentActivity?) : DefaultLifecycleObserver {

    companion object {
        const val USER_PROTOCOL_LABEL = "快递100用户协议"
        const val SECRET_PROTOCOL_LABEL = "隐私协议"
        const val VIP_USER_AGREEMENT = "《会员服务协议》"
        const val VIP_RENEW_AGREEMENT = "《自动续费服务协议》"

        //已同意隐私协议
        const val KEY_EVER_AGREE_PROTOCOL = "ever_agree_protocol"

        /**
         * Returns false until the positive button of the first-time dialog stores true;
         * agreeProtocol never writes this flag.
         */
        fun isAgreedPrivacy(): Boolean =
            AppPref.getBoolean(KEY_EVER_AGREE_PROTOCOL, false)
    }


    /**
     * A weak reference lets the activity be collected while the helper is still held elsewhere, so
     * every use goes through the nullable activity getter.
     */
    private val actvityRef = WeakReference(activity)

    // 点击用户协议跳转内部网页
    private val eventUserProtocol = MutableLiveData<Event<String>>()

    // 点击隐私协议跳转内部网页
    private val eventSecretProtocol = MutableLiveData<Event<String>>()

    // 首次进入app时弹出描述隐私协议框
    private val eventShowProtocolFirstTime = MutableLiveData<Event<Unit>>()

    // 有新的协议需要签署时弹框
    private val eventShowAgreement = MutableLiveData<Event<Agreement>>()

    internal val activity: FragmentActivity?
        get() = actvityRef.get()

    /**
     * Built on first use from whatever activity is reachable at that moment, which can be null.
     */
    private val progress by lazy { ProgressHelper(activity) }
    private fun showProgress(msg: String) = progress.show(msg)
    internal fun hideProgress() = progress.hide()

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later ones; the Main
     * dispatcher makes the direct LiveData value writes below legal.
     */
    private val uiScope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    private var onAgreedListener: (() -> Unit)? = null
    internal var onNotAgreedListener: (() -> Unit)? = null

    //缓存用户协议跟隐私协议地址
    private var cachedProtocol: Protocol? = null

    /**
     * Observing is skipped when no activity is given, so no event here is ever observed and no
     * dialog or navigation happens.
     */
    init {
        activity?.lifecycle?.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // LiveData keeps its last value, so an event posted before these observers attach is still
        // delivered once observing starts.
        val activity = activity ?: return
        eventUserProtocol.observe(
            activity,
            EventObserver {
                ARouter.getInstance()
                    .build("/app/old/webview")
                    .withString("url", it)
                    .navigation()
            }
        )
        eventSecretProtocol.observe(
            activity,
            EventObserver {
                ARouter.getInstance()
                    .build("/app/old/webview")
                    .withString("url", it)
                    .navigation()
            }
        )
        eventShowProtocolFirstTime.observe(
            activity,
            EventObserver {
                showProtocolDialog()
            }
        )
        eventShowAgreement.observe(
            activity,
            EventObserver {
                showAgreementDialog(it)
            }
        )
    }


    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // After cancel, later launches in this scope never run their bodies.
        uiScope.cancel()
    }


    /**
     * 显示签署协议弹框
     */
    private fun showAgreementDialog(agreement: Agreement) {
        // autoDismiss(false) keeps the dialog open until agreeProtocol succeeds, so a failed
        // request leaves it up for another try.
        activity?.showAlert(
            "协议更新提示", makeProtocolText(agreement.prefix.orEmpty()),
            "不同意", { dialog ->
                dialog?.dismiss()
                // The tip's OK button finishes the activity first and then calls the not-agreed
                // listener, the reverse of the order in showProtocolDialog.
                showProtocolTip {
                    activity?.finish()
                    onNotAgreedListener?.invoke()
                }
            },
            "同意并接受", { dialog ->
                agreeProtocol(dialog)
            },
            { config ->
                config.negativeColorRes(R.color.font_color_black)
                config.positiveColorRes(R.color.font_color_blue)
                config.cancelable(false)
                config.autoDismiss(false)
            }
        )
    }

    private fun agreeProtocol(dialog: Dialog?) {
        // On failure, the handler hides the progress and leaves the dialog open; on success, the
        // dialog closes only after the request returns.
        uiScope.launch(CoroutineExceptionHandler { _, t ->
            hideProgress()
            defaultHandle(t)
        }) {
            showProgress("请稍等...")
            LoginService.agreeProtocol()
            hideProgress()
            toast("签署成功")
            dialog?.dismiss()
            onAgreedListener?.invoke()
        }
    }

    /**
     * 检查协议是否已签署
     */
    fun checkEverAgreeProtocol(): Boolean {
        // When false, the first-time dialog is shown through the onCreate observer, so the caller
        // should wait for a listener instead of going on.
        val ever = isAgreedPrivacy()
        if (!ever) {
            eventShowProtocolFirstTime.value = Event(Unit)
        }
        return ever
    }

    /**
     * 描述用户协议跟隐私协议的文字
     * 用户协议与隐私协议可点击
     */
    @Suppress("HardCodeStringLiteral")
    @JvmOverloads
    fun makeProtocolText(originText: String = "我已理解并同意《快递100用户协议》《隐私协议》"): CharSequence {
        // Only the first occurrence of each label gets a span. For the default text, the user
        // label is found at index 7 and spans 7 to 18, and the privacy label spans 18 to 24. A
        // label that is absent leaves its text plain.
        val result = SpannableStringBuilder(originText)

        "《$USER_PROTOCOL_LABEL》".let {
            originText.indexOf(it).takeIf { it != -1 }?.also { begin ->
                result.setSpan(
                    TextClickSpan { onUserProtocolClick() },
                    begin, begin + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        "《$SECRET_PROTOCOL_LABEL》".let {
            originText.indexOf(it).takeIf { it != -1 }?.also { begin ->
                result.setSpan(TextClickSpan { onSecretProtocolClick() }, begin, begin + it.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return result

    }

    @JvmOverloads
    fun makeVipProtocolText(originText: String = "我已阅读并同意《会员服务协议》及《自动续费服务协议》"): CharSequence {
        // These labels already include their brackets. In the default text the member label spans
        // 7 to 15, and the renewal label starts at 16 after the joining character and ends at 26.
        val result = SpannableStringBuilder(originText)
        VIP_USER_AGREEMENT.also {
            val begin = originText.indexOf(it)
            if (begin != -1) {
                // The function reference is converted into a View.OnClickListener. The color is
                // resolved once, when the span is created.
                result.setSpan(TextClickColorSpan(::makeVipProtocolTextOpenVipAgreement, color(R.color.orange_ff7f02)),
                    begin, begin + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        VIP_RENEW_AGREEMENT.also {
            val begin = originText.indexOf(it)
            if (begin != -1) {
                result.setSpan(TextClickColorSpan(::makeVipProtocolTextOpenRenewAgreement, color(R.color.orange_ff7f02)),
                    begin, begin + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return result

    }

    /**
     * Both handlers open a fixed page that differs only in its query values, passing an activity
     * that may already be null.
     */
    private fun makeVipProtocolTextOpenVipAgreement(originView: View){
        val url = "https://m.parcel-courier.example/activity/snth5/setcompacts.html?termId=200038001&termType=20"
        WebHelper.openWeb(activity, url)
    }

    private fun makeVipProtocolTextOpenRenewAgreement(originView: View){
        val url = "https://m.parcel-courier.example/activity/snth5/setcompacts.html?termId=200039001&termType=20"
        WebHelper.openWeb(activity, url)
    }

    private class TextClickColorSpan(
        val onClickListener: View.OnClickListener,
        val color: Int
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            onClickListener.onClick(widget)
        }

        /**
         * The superclass applies the link color and underline, and both are then overridden here.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = color
            ds.isUnderlineText = false
        }
    }

    /**
     * 描述用户协议跟隐私协议的文字
     * 可点击
     */
    private class TextClickSpan(val onClickListener: View.OnClickListener) : ClickableSpan() {
        override fun onClick(widget: View) {
            onClickListener.onClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Unlike TextClickColorSpan, this looks up the color again on each draw.
            ds.color = color(R.color.font_color_blue)
            ds.isUnderlineText = false
        }
    }

    /**
     * 取协议url并处理
     */
    private fun fetchProtocolAndDo(action: (Protocol) -> Unit) {
        // A cached hit runs the action at once, with no progress and no request. The cache is also
        // filled by checkAgreement.
        val cached = cachedProtocol
        if (cached != null) {
            action(cached)
            return
        }

        uiScope.launch(CoroutineExceptionHandler { _, t ->
            hideProgress()
            defaultHandle(t)
        }) {
            showProgress("请稍候...")
            val protocol = LoginService.getProtocol()
            cachedProtocol = protocol
            // The action runs before hideProgress, so if it throws, the handler is what hides the
            // progress.
            action(protocol)
            hideProgress()
        }
    }

    private fun onUserProtocolClick() = fetchProtocolAndDo {
        // A null URL becomes an empty string, and navigation still happens with it.
        eventUserProtocol.value = Event(it.userUrl.orEmpty())
    }

    private fun onSecretProtocolClick() = fetchProtocolAndDo {
        eventSecretProtocol.value = Event(it.secretUrl.orEmpty())
    }

    /**
     * 同意协议或隐私之后调用
     */
    fun setAgreedListener(listener: () -> Unit): ProtocolHelper {
        // Returns this so both listeners can be set in one chain.
        onAgreedListener = listener
        return this
    }

    /**
     * 不同意协议或隐私之后调用
     */
    fun setNotAgreedListener(listener: () -> Unit): ProtocolHelper {
        onNotAgreedListener = listener
        return this
    }

    // 首次进入app时弹框显示隐私协议描述
    private fun showProtocolDialog() {
        // Choosing agree stores the persistent flag and then calls the agreed listener. Choosing
        // disagree shows the tip, whose OK button calls the not-agreed listener and then finishes
        // the activity.
        activity?.showAlert("温馨提示", makeProtocolText(string(R.string.protocol_agree_alert)),
            "不同意", { dialog ->
                showProtocolTip {
                    onNotAgreedListener?.invoke()
                    activity?.finish()
                }
            }, // 不同意并退出app
            "同意并接受", { dialog ->
                AppPref.putBoolean(KEY_EVER_AGREE_PROTOCOL, true)
                onAgreedListener?.invoke()
            }, // 同意协议后继续业务
            { config ->
                config.negativeColorRes(R.color.font_color_black)
                config.positiveColorRes(R.color.font_color_blue)
                config.cancelable(false)
            })
    }

    // 取消签署提醒
    private fun showProtocolTip(onListener: () -> Unit) {
        // The follow-up is passed only as the OK listener of the tip.
        activity?.showTip("提示", string(R.string.protocol_agree_alert2), okListener = { onListener() })
    }


    fun checkAgreement() {
        // 获取协议签署状态，未签署时弹出签署协议弹框
        uiScope.launch(CoroutineExceptionHandler { _, t ->
            defaultHandle(t)
        }) {
            // No progress is shown here; a failure goes only to defaultHandle.
            val agreement = LoginService.getAgreement()
            // userUrl and url are passed to Protocol by position, which fills the cache so later
            // span clicks skip the fetch.
            cachedProtocol = Protocol(agreement.userUrl, agreement.url)
            // Only agree == 0 posts the agreement dialog; any other value does nothing.
            if (agreement.agree == 0) {
                eventShowAgreement.value = Event(agreement)
            }
        }
    }

}

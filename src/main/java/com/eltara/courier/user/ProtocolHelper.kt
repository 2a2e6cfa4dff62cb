/*
 * Tracks whether the user accepted the user and privacy protocols, for the activity it observes.
 * The public checks post values to LiveData, and the observers registered in onCreate turn them
 * into dialogs or web pages, so nothing is shown before the activity reaches ON_CREATE.
 * makeProtocolText builds text whose bracketed labels are clickable. A click loads the protocol
 * URLs once and keeps them in cachedProtocol, which checkAgreement also fills. The chainable
 * setters register listeners that learn whether the user agreed or refused, and every request runs
 * in a main-thread scope that is cancelled at ON_DESTROY.
 */
package com.eltara.courier.user

import android.app.Dialog
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.eltara.constants.WebHelper
import com.eltara.courier.R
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
import com.eltara.courier.mktcourier.worker.model.Agreement
import com.eltara.courier.mktcourier.worker.model.Protocol
import com.eltara.courier.mktcourier.worker.model.WorkerService
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ProtocolHelper(activity: FragmentActivity?) : LifecycleObserver {

    /**
     * Held weakly so this helper does not keep a finished activity alive; every use goes through
     * the activity getter and does nothing once it is null.
     */
    private val actvityRef = WeakReference<FragmentActivity?>(activity)
    /**
     * These four LiveData fields are the only path from the triggering methods to the UI; they are
     * observed in onCreate with the activity as lifecycle owner.
     */
    private val eventUserProtocol = MutableLiveData<Event<String>>()
    private val eventSecretProtocol = MutableLiveData<Event<String>>()
    private val eventShowProtocolFirstTime = MutableLiveData<Event<Unit>>()
    private val eventShowAgreement = MutableLiveData<Event<Agreement>>()
    private val progress by lazy { ProgressHelper(activity) }
    /**
     * SupervisorJob keeps one failed request from cancelling the scope, so later launches still
     * run; the Main dispatcher lets coroutines set LiveData values and show dialogs directly.
     */
    private val uiScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main) }

    private var onAgreedListener: (() -> Unit)? = null
    private var onNotAgreedListener: (() -> Unit)? = null

    init {
        // This registration is what makes onCreate and onDestroy run; with a null activity no
        // event is ever observed and the scope is never cancelled.
        activity?.lifecycle?.addObserver(this)
    }

    /**
     * Never cleared, so once set by a click or by checkAgreement, later clicks open pages without
     * a network call.
     */
    private var cachedProtocol: Protocol? = null

    private val activity
        get() = actvityRef.get()

    private fun showProgress(msg: String) = progress.show(msg)
    private fun hideProgress() = progress.hide()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        activity?.let {
            eventUserProtocol.observe(it, EventObserver { url ->
                WebHelper.openWeb(it, url, USER_PROTOCOL_LABEL)
            })

            eventSecretProtocol.observe(it, EventObserver { url ->
                WebHelper.openWeb(it, url, SECRET_PROTOCOL_LABEL)
            })

            eventShowProtocolFirstTime.observe(it, EventObserver { showProtocolDialog() })

            eventShowAgreement.observe(it, EventObserver { showAgreementDialog(it) })
        }
    }

    /**
     * Cannot be cancelled and does not close on a button press, so it stays open until
     * agreeProtocol succeeds or the user refuses, which dismisses it, shows the tip, then finishes
     * the activity.
     */
    private fun showAgreementDialog(agreement: Agreement) {
        activity?.let {
            it.showAlert(
                    title = "协议更新提示",
                    message = makeProtocolText(agreement.prefix ?: ""),
                    negativeButtonText = "不同意",
                    onNegativeListener = { dialog ->
                        dialog?.dismiss()
                        showProtocolTip {
                            activity?.finish()
                            onNotAgreedListener?.invoke()
                        }
                    },
                    positiveButtonText = "同意并接受",
                    onPositiveListener = { dialog -> agreeProtocol(dialog) },
                    builderStyler = { builder ->
                        builder.negativeColorRes(R.color.font_color_black)
                        builder.positiveColorRes(R.color.font_color_blue)

                        builder.cancelable(false)
                        builder.autoDismiss(false)
                    }
            )
        }

    }

    private fun agreeProtocol(dialog: Dialog?) {
        // On failure only the progress is hidden; the dialog stays open and the user can press
        // agree again.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            hideProgress()
            defaultHandle(throwable)
        }
        uiScope.launch(exceptionHandler) {
            showProgress("请稍等...")
            WorkerService.agreeProtocol()
            hideProgress()
            toast("签署成功")
            dialog?.dismiss()
            onAgreedListener?.invoke()
        }
    }

    private fun hadEverShowProtocol(): Boolean {
        return AppPref.getBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, false)
    }

    /**
     * 返回：是否已经显示过登录协议提示，未显示过时会触发显示
     */
    fun checkEverAgreeProtocol(): Boolean {
        val hadEverShowProtocol = hadEverShowProtocol()
        if (!hadEverShowProtocol) {
            eventShowProtocolFirstTime.value = Event(Unit)
        }
        return hadEverShowProtocol
    }

    fun makeProtocolText() =
            makeProtocolText("我已理解并同意《${ProtocolHelper.USER_PROTOCOL_LABEL}》《${ProtocolHelper.SECRET_PROTOCOL_LABEL}》")

    /**
     * Only the first occurrence of each bracketed label becomes clickable, and a missing label is
     * skipped. For the default text, the user label span starts right after the leading phrase and
     * covers the label plus both brackets, and the privacy span follows directly after it.
     */
    fun makeProtocolText(originText: String): CharSequence {
        val sb = SpannableStringBuilder(originText)
        originText.indexOf("《${ProtocolHelper.USER_PROTOCOL_LABEL}》").run {
            if (this != -1) {
                val userLabelSpan = TextClickSpan(View.OnClickListener { onUserProtocolClick() })
                sb.setSpan(userLabelSpan, this, this + "《${ProtocolHelper.USER_PROTOCOL_LABEL}》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        originText.indexOf("《${ProtocolHelper.SECRET_PROTOCOL_LABEL}》").run {
            if (this != -1) {
                val secretLabelSpan = TextClickSpan(View.OnClickListener { onSecretProtocolClick() })
                sb.setSpan(secretLabelSpan, this, this + "《${ProtocolHelper.SECRET_PROTOCOL_LABEL}》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return sb
    }

    /**
     * Draws linked labels in blue without the default underline.
     */
    private class TextClickSpan(val onClickListener: View.OnClickListener) : ClickableSpan() {
        override fun onClick(widget: View) {
            onClickListener.onClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = color(R.color.font_color_blue)
            ds.isUnderlineText = false
        }
    }

    /**
     * With a cached protocol the action runs at once with no progress shown. Otherwise it loads,
     * caches, acts and then hides the progress. A failure leaves the cache null, so the next click
     * tries again.
     */
    private fun fetchProtocolAndDo(action: (Protocol) -> Unit) {
        cachedProtocol?.let {
            action(it)
            return
        }

        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            hideProgress()
            defaultHandle(throwable)
        }

        uiScope.launch(exceptionHandler) {
            showProgress("请稍候...")
            val protocol = WorkerService.getProtocol()
            cachedProtocol = protocol
            action(protocol)
            hideProgress()
        }
    }

    private fun onUserProtocolClick() {
        // A missing URL is sent as an empty string rather than dropping the click.
        fetchProtocolAndDo { eventUserProtocol.value = Event(it.userUrl ?: "") }
    }

    private fun onSecretProtocolClick() {
        fetchProtocolAndDo { eventSecretProtocol.value = Event(it.secretUrl ?: "") }
    }

    companion object {
        /**
         * Preference flag written only by the positive button of the first-run dialog.
         */
        const val KEY_EVER_AGREE_PROTOCOL = "ever_agree_protocol"
        const val SECRET_PROTOCOL_LABEL = "隐私协议"
        const val USER_PROTOCOL_LABEL = "快递100用户协议"
    }

    fun setAgreedListener(listener: () -> Unit): ProtocolHelper {
        onAgreedListener = listener
        return this
    }

    fun setNotAgreedListener(listener: () -> Unit): ProtocolHelper {
        onNotAgreedListener = listener
        return this
    }

    /**
     * First-run consent dialog; only pressing agree saves the flag, so refusing brings it back on
     * the next check.
     */
    private fun showProtocolDialog() {
        activity?.let {
            it.showAlert(
                    title = "温馨提示",
                    message = makeProtocolText(string(R.string.protocol_agree_alert)),
                    negativeButtonText = "不同意",
                    onNegativeListener = {
                        showProtocolTip {
                            // The listener is told before the activity finishes here, the reverse
                            // of the order in showAgreementDialog.
                            onNotAgreedListener?.invoke()
                            activity?.finish()
                        }
                    },
                    positiveButtonText = "同意并接受",
                    onPositiveListener = {
                        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
                        onAgreedListener?.invoke()
                    },
                    builderStyler = { builder ->
                        builder.negativeColorRes(R.color.font_color_black)
                        builder.positiveColorRes(R.color.font_color_blue)

                        builder.cancelable(false)
                    }
            )
        }
    }

    /**
     * The follow-up notice after a refusal; the given action runs only when its OK button is
     * pressed.
     */
    private fun showProtocolTip(onListener: () -> Unit) {
        activity?.let {
            it.showTip(
                    title = "提示",
                    message = string(R.string.protocol_agree_alert2),
                    onOkListener = { onListener() }
            )
        }
    }

    fun checkAgreement() {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
        }) {
            WorkerService.getAgreement().apply {
                // The agreement response also carries both URLs, so the click cache is refreshed
                // from it.
                cachedProtocol = Protocol(userUrl, url)
                // Only agree == 0 asks the user again; any other value does nothing.
                if (agree == 0) {
                    eventShowAgreement.value = Event(this)
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Cancelling stops pending requests so their callbacks do not touch a destroyed activity;
        // any launch after this is cancelled at once.
        uiScope.cancel()
    }
}

/*
 * Runs the resend-activation-SMS flow for a monthly customer on behalf of a FragmentActivity. bind
 * must be called first, because the captcha dialog and the lazily built progress dialog both use
 * the stored activity. After the user enters an image captcha, resendActivationSms calls the
 * service inside a main-thread coroutine and shows progress, then a toast. When the activity is
 * destroyed, uiScope is cancelled, which stops any request still running.
 */
package com.eltara.martin.mine.view.month

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.dornemex.mylibrary.data.LoginData
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.market.customer.model.CustomerService
import com.eltara.courier.user.widget.ImageCaptchaDialog

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MonthPeopleHelper : LifecycleObserver {


    private lateinit var activity: FragmentActivity
    /**
     * SupervisorJob keeps one failed resend from cancelling the scope, so later resends can still
     * launch.
     */
    val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Built on first use, so activity must already be set by bind.
     */
    internal val progressHelper: ProgressHelper by lazy {
        ProgressHelper(activity).cancelable(false)
            .canceledOnTouchOutside(false)
    }

    fun bind(activity: FragmentActivity): MonthPeopleHelper {
        activity.lifecycle.addObserver(this)
        this.activity = activity
        return this
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        uiScope.cancel()
    }

    fun showImageCaptchaDialog(monthPeopleId: String? = "") {
        ImageCaptchaDialog()
            .setCurrentMobile(LoginData.getInstance().loginData.phone)
            .setCurrentCodeType("bill")
            .setOnConfirmClickedListener { data, dialog ->
                resendActivationSms(data , monthPeopleId)
                // The dialog closes right after the request is launched, without waiting for its
                // result.
                dialog.dismiss()
            }.show(activity.supportFragmentManager, null)
    }

    private fun resendActivationSms(imageCaptcha: String , monthPeopleId: String? = "") {
        // On failure, the hide call at the end of the coroutine is never reached, so the handler
        // hides the progress dialog itself after the default error handling.
        val handler: CoroutineExceptionHandler =
            object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    defaultHandle(exception)
                    progressHelper.hide()
                }
            }
        uiScope.launch(handler) {
            progressHelper.show("正在重发激活短信...")
            // A null id is sent as an empty string.
            CustomerService.resendActivationSms(imageCaptcha, monthPeopleId ?: "")
            toast("发送成功")

            progressHelper.hide()
        }
    }
}

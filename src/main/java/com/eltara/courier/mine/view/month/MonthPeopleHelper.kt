/*
 * Shows an image-captcha dialog for the logged-in user's phone and, once a captcha is confirmed,
 * resends an activation SMS for a monthly person id while a blocking progress dialog is shown.
 * bind must run first, because it stores the activity that the fragment manager, the lazy progress
 * helper and the lifecycle observer all rely on. The resend runs in a main-thread scope that is
 * cancelled when the bound activity is destroyed.
 */
package com.eltara.courier.mine.view.month

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.market.customer.model.CustomerService
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.widget.ImageCaptchaDialog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MonthPeopleHelper : DefaultLifecycleObserver {
    /**
     * SupervisorJob keeps one failed resend from cancelling the whole scope, so later resends can
     * still launch.
     */
    val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun bind(activity: FragmentActivity) : MonthPeopleHelper {
        activity.lifecycle.addObserver(this)
        this.activity = activity
        return this;
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        uiScope.cancel()
    }

    private lateinit var activity: FragmentActivity

    /**
     * Built on first use, so activity must already be set by bind; the dialog cannot be dismissed
     * with back or by touching outside it.
     */
    private val progressHelper by lazy {
        ProgressHelper(activity).cancelable(false).canceledOnTouchOutside(false)
    }

    fun showImageCaptchaDialog(monthPeopleId: String = "") {
        val manager = activity.supportFragmentManager
        ImageCaptchaDialog().setCurrentMobile(LoginData.getInstance().getLoginData().phone)
            .setCurrentCodeType("bill").setOnConfirmClickedListener { imageCaptcha: String, dialog: ImageCaptchaDialog ->
                resendActivationSms(imageCaptcha, monthPeopleId)
                dialog.dismiss()
            }.show(manager, null)
    }

    private fun resendActivationSms(imageCaptcha: String, monthPeopleId: String? = "") {
        // On failure the error goes to defaultHandle and the progress dialog is hidden here, since
        // the hide at the end of the block is skipped.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            progressHelper.hide()
        }) {
            progressHelper.show("正在重发激活短信...")
            // A null id is sent as an empty string.
            CustomerService.resendActivationSms(imageCaptcha, monthPeopleId ?: "")
            toast("发送成功")
            progressHelper.hide()
        }
    }
}

/*
 * Runs the courier-side gate checks around online cash collection: whether online pay is opened,
 * real-name auth, WeChat binding and unbinding, each as a coroutine on uiScope that shows a
 * blocking progress dialog around a MineService call and reports through an optional callback.
 * bind must run first, because progressHelper lazily reads the lateinit activity. Each check
 * launches independently, and all of them stop when the bound activity is destroyed.
 */
package com.eltara.courier.mine.view.getcash

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.mine.model.MineService
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.setting.auth.IdAndFaceCheckGuide
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 绑定一些业务流程的拦截处理
 */
class CollectionProtocolHelper : DefaultLifecycleObserver {

    /**
     * SupervisorJob keeps one failed launch from cancelling sibling checks. Dispatchers.Main means
     * callbacks run on the UI thread.
     */
    val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Built on the first show or hide, so calling any check before bind throws on the
     * uninitialized activity.
     */
    val progressHelper by lazy {
        ProgressHelper(activity)
            .cancelable(false).canceledOnTouchOutside(false)
    }

    lateinit var activity: FragmentActivity

    /**
     * Registers for lifecycle events and stores the activity, returning this for chaining, for
     * example CollectionProtocolHelper().bind(activity).checkHasAuth { }.
     */
    fun bind(activity: FragmentActivity): CollectionProtocolHelper {
        activity.lifecycle.addObserver(this)
        this.activity = activity
        return this
    }


    /**
     * Cancelling the scope drops in-flight requests without invoking their callbacks. Later
     * launches on this helper will not run.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        uiScope.cancel()
    }

    /**
     * 检测线上收款开启状态
     */
    fun checkHasOpenOnlinePay(
        listener: ((Boolean, String) -> Unit)? = null
    ) {
        // 只有加盟商才需要开通网上收款
        if (!LoginData.isOutside()) return

        // The hide after the call is skipped when the request throws, so the handler hides the
        // dialog before the default error handling.
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            progressHelper.hide()
            defaultHandle(exception)
        }
        uiScope.launch(exceptionHandler) {
            progressHelper.show("正在检查线上收款开启状态...")
            val checkRes = MineService.checkHasOpenOnlinePay()
            // A null response counts as not opened, with an empty nickname.
            listener?.invoke(checkRes?.openStatus == true, checkRes?.nickName ?: "")
            progressHelper.hide()
        }
    }

    /**
     * 开启线上收款
     */
    fun requestOpenOnlinePay(openedListener: (() -> Unit)? = null) {
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            progressHelper.hide()
            defaultHandle(exception)
        }
        uiScope.launch(exceptionHandler) {
            progressHelper.show("正在开启线上收款...")
            MineService.requestOpenOnlinePay()
            openedListener?.invoke()
            progressHelper.hide()
        }
    }

    /**
     * Only managers, or accounts whose commissionType is not "UNCOMMISSION", are checked. Other
     * accounts get no callback at all.
     */
    fun checkAuthAndBindWX(
        unAuthListener: (() -> Unit) = {
            activity.startActivity(Intent(activity, IdAndFaceCheckGuide::class.java))
        },
        checkBindWXResult: ((Boolean, String) -> Unit)? = null
    ) {
        // 只有加盟商才需要校验实名信息和绑定微信
        if (!LoginData.isOutside()) return
        if (LoginData.isManager() || LoginData.getInstance().loginData.commissionType != "UNCOMMISSION") {
            val exceptionHandler = CoroutineExceptionHandler { _, exception ->
                progressHelper.hide()
                defaultHandle(exception)
            }
            uiScope.launch(exceptionHandler) {
                progressHelper.show("正在检查是否绑定身份证...")
                // 检查是否完成实名认证
                val hasAuth = MineService.checkIsAuth()
                // An unauthenticated account triggers unAuthListener, which by default opens
                // IdAndFaceCheckGuide, and stops before the WeChat check.
                if (!hasAuth) {
                    unAuthListener.invoke()
                    progressHelper.hide()
                    return@launch
                }

                // Reuses the visible dialog with a new message for the second request.
                progressHelper.show("正在检查是否绑定微信号...")
                val bindData = MineService.checkIsCashAuth()
                checkBindWXResult?.invoke(bindData.first, bindData.second.orEmpty())
                progressHelper.hide()
            }
        }
    }

    fun checkHasAuth(
        listener: ((Boolean) -> Unit)? = null
    ) {
        // 只有加盟商才需要校验实名信息
        if (!LoginData.isOutside()) return
        if (LoginData.isManager() || LoginData.getInstance().loginData.commissionType != "UNCOMMISSION") {
            val exceptionHandler = CoroutineExceptionHandler { _, exception ->
                progressHelper.hide()
                defaultHandle(exception)
            }
            uiScope.launch(exceptionHandler) {
                progressHelper.show("正在检查是否绑定身份证...")
                // The listener runs before hide, so an exception thrown inside it reaches
                // exceptionHandler, which still hides the dialog.
                listener?.invoke(MineService.checkIsAuth())
                progressHelper.hide()
            }
        }
    }

    fun checkHasBindWeiXin(
        showLoading: Boolean = false,
        checkBindWXResult: ((Boolean, String) -> Unit)? = null
    ) {
        // 只有加盟商才需要校验实名信息和绑定微信
        if (!LoginData.isOutside()) return
        // Same account filter as checkAuthAndBindWX, but this skips the auth step.
        if (LoginData.isManager() || LoginData.getInstance().loginData.commissionType != "UNCOMMISSION") {
            // The hide is gated on showLoading, matching whether the dialog was ever shown.
            val exceptionHandler = CoroutineExceptionHandler { _, exception ->
                if (showLoading) progressHelper.hide()
                defaultHandle(exception)
            }
            uiScope.launch(exceptionHandler) {
                if (showLoading) progressHelper.show("正在检查是否绑定微信号...")
                val bindData = MineService.checkIsCashAuth()
                checkBindWXResult?.invoke(bindData.first, bindData.second.orEmpty())
                if (showLoading) progressHelper.hide()
            }
        }
    }

    /**
     * The code string is passed unchanged to requestUnBindWX. afterUnBind runs only when the
     * request succeeds.
     */
    fun unBindWeiXin(code: String, afterUnBind: (() -> Unit)? = null) {
        if (!LoginData.isOutside()) return
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            progressHelper.hide()
            defaultHandle(exception)
        }
        uiScope.launch(exceptionHandler) {
            progressHelper.show("正在解绑微信号...")
            MineService.requestUnBindWX(code)
            afterUnBind?.invoke()
            progressHelper.hide()
        }
    }

    /**
     * Unlike the other checks, this one has no isOutside filter.
     */
    fun checkUnbindEnable(result : ((String)-> Unit)? = null){
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            defaultHandle(exception)
            progressHelper.hide()
            // Only a ServerCodeError reports its code to result. Other failures get default
            // handling but no callback.
            if (exception is ServerCodeError) {
                result?.invoke(exception.code)
            }
        }
        uiScope.launch(exceptionHandler) {
            progressHelper.show("正在检查是否满足解绑条件...")
            MineService.checkUnbindEnable()
            // "200" signals success, so callers can branch on one code string for both paths.
            result?.invoke("200")
            progressHelper.hide()
        }

    }
}

/*
 * Wraps the online collection and WeChat binding server calls in coroutines tied to an activity's
 * lifecycle, showing a non-cancelable progress dialog while each request runs. Call bind first,
 * because the lazy dialog and the default unauthenticated action both read the lateinit activity.
 * Each method launches on uiScope. Its handler hides the dialog and passes the error to
 * defaultHandle. Four of the six methods do nothing unless LoginData.isOutside() is true. The
 * scope is cancelled on ON_DESTROY.
 */
package com.eltara.martin.mine.view.getcash

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.dornemex.mylibrary.data.LoginData
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.martin.mine.model.MineService
import com.eltara.martin.mine.view.IdAndFaceCheckGuide
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class CollectionProtocolHelper : LifecycleObserver {

    /**
     * SupervisorJob keeps one failed request from cancelling the scope or its other requests. The
     * main dispatcher runs listeners and dialog calls on the UI thread.
     */
    val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private lateinit var activity: FragmentActivity

    /**
     * Built on first show, so bind must have set activity by then or the lateinit access throws.
     * It is not cancelable, so the user cannot dismiss it while a request is running.
     */
    private val progressHelper: ProgressHelper by lazy {
        ProgressHelper(activity)
                .cancelable(false)
                .canceledOnTouchOutside(false)
    }

    /**
     * Returns this for chaining, as in
     * CollectionProtocolHelper().bind(activity).checkHasBindWeiXin().
     */
    fun bind(activity: FragmentActivity): CollectionProtocolHelper {

        activity.lifecycle.addObserver(this)
        this.activity = activity

        return this
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Cancels requests still running, so their listeners do not run after the activity is
        // destroyed.
        uiScope.cancel()
    }


    /**
     * 检查是否已开通线上收款
     */
    fun checkHasOpenOnlinePay(listener: ((openStatus: Boolean, nickName: String) -> Unit)? = null) {
        // Other logins return silently, and the listener is never called.
        if (!LoginData.isOutside()) {
            return
        }
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            progressHelper.hide()
            defaultHandle(throwable)
        }) {
            progressHelper.show("正在检查线上收款开启状态...")
            val status = MineService.checkHasOpenOnlinePay()
            // A null status is reported as not opened with an empty nickname.
            listener?.invoke(status?.openStatus ?: false, status?.nickName ?: "")

            progressHelper.hide()

        }

    }

    /**
    申请开通线上收款
     */
    fun requestOpenOnlinePay(openedListener: (() -> Unit)? = null) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            progressHelper.hide()
            defaultHandle(throwable)
        }) {
            progressHelper.show("正在开启线上收款...")
            MineService.requestOpenOnlinePay()

            // Runs only if the request returned without throwing. A throw skips it and goes to the
            // handler.
            openedListener?.invoke()
            progressHelper.hide()

        }
    }


    /**
     * By default an unauthenticated user is sent to the ID and face check guide. Passing null
     * means nothing happens in that case.
     */
    fun checkAuthAndBindWX(unAuthListener: (() -> Unit)? = {
        activity.startActivity(Intent(activity, IdAndFaceCheckGuide::class.java))
    }, checkBindWXResult: ((Boolean, String) -> Unit)? = null) {
        if (!LoginData.isOutside()) {
            return
        }
        // A non-manager whose commission type is "UNCOMMISSION" is skipped, and neither callback
        // fires.
        if (!LoginData.isManager() && LoginData.getInstance().getLoginData().getCommissionType().equals("UNCOMMISSION")) {
            return
        }


        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            progressHelper.hide()
            defaultHandle(throwable)
        }) {
            progressHelper.show("正在检查是否绑定身份证...")
            // The cash-auth check runs only after identity auth passes. The same dialog is reused
            // with new text.
            if (!MineService.checkIsAuth()) {
                unAuthListener?.invoke()
                progressHelper.hide()
                return@launch
            }
            progressHelper.show("正在检查是否绑定微信号...")
            val authData = MineService.checkIsCashAuth()

            // Both parts of the returned pair are passed to the callback unchanged.
            checkBindWXResult?.invoke(authData.first, authData.second)



            progressHelper.hide()

        }
    }

    fun checkHasBindWeiXin(showLoading: Boolean = false, checkBindWXResult: ((Boolean, String) -> Unit)? = null) {
        if (!LoginData.isOutside()) {
            return
        }

        if (!LoginData.isManager() && LoginData.getInstance().getLoginData().getCommissionType().equals("UNCOMMISSION")) {
            return
        }

        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            if (showLoading) {
                progressHelper.hide()
            }

            defaultHandle(throwable)
        }) {

            if (showLoading) {
                progressHelper.show("正在检查是否绑定微信号...")
            }

            val authData = MineService.checkIsCashAuth()

            checkBindWXResult?.invoke(authData.first, authData.second)

            if (showLoading) {
                progressHelper.hide()
            }
        }

    }

    fun unBindWeiXin(code: String, afterUnBind: (() -> Unit)? = null) {
        if (!LoginData.isOutside()) {
            return
        }
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            progressHelper.hide()
            defaultHandle(throwable)
        }) {
            progressHelper.show("正在解绑微信号...")
            MineService.requestUnBindWX(code)

            afterUnBind?.invoke()
            progressHelper.hide()

        }

    }

    fun checkUnbindEnable(result: ((code: String) -> Unit)? = null) {

        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            progressHelper.hide()

            // A server error code goes to result. Success sends "200", so the caller can tell the
            // two outcomes apart by the code.
            if (throwable is ServerCodeError) {
                // 将服务端返回的错误码交给调用方
                result?.invoke(throwable.code)


            }
        }) {
            progressHelper.show("正在检查是否满足解绑条件...")
            MineService.checkUnbindEnable()

            result?.invoke("200")

            progressHelper.hide()
        }
    }

}

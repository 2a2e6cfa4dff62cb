/*
 * Checks a user's ID and face-authentication state and runs a face-verification session through
 * the WbCloudFaceVerifySdk, all on the main thread. Callers must call bind first: it registers the
 * helper as a lifecycle observer and supplies the activity that the lazily built progress dialog
 * and the SDK calls need. Each check method launches a coroutine that may show the dialog, awaits
 * a MineService call, hands the result to the optional listener and hides the dialog. An exception
 * handler forwards any error to defaultHandle and hides the dialog if it was shown.
 * openCloudFaceService builds a Bundle, signs in to the SDK, starts verification and, on success
 * or a comparison-server error, confirms the result through checkFaceAuthResult.
 */
package com.eltara.courier.mine.view.setting

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.mine.bean.FaceIdRequestData
import com.eltara.courier.mine.model.MineService
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber

class UserAuthHelper : DefaultLifecycleObserver{

    /**
     * Reading progressHelper or calling openCloudFaceService before bind throws, because this
     * property is not yet initialised.
     */
    private lateinit var activity: FragmentActivity
    /**
     * SupervisorJob keeps one failed check from cancelling the other checks running in this scope,
     * and Dispatchers.Main runs listeners and dialog calls on the UI thread.
     */
    val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Built on first use from whatever activity is bound at that moment, so binding again later
     * still uses the first activity's dialog.
     */
    internal val progressHelper: ProgressHelper by lazy {
        ProgressHelper(activity).cancelable(false).canceledOnTouchOutside(false)
    }

    /**
     * Returns the helper itself so construction and binding can be chained in one expression.
     */
    fun bind(activity: FragmentActivity): UserAuthHelper {
        activity.lifecycle.addObserver(this)
        this.activity = activity
        return this
    }

    /**
     * A cancelled scope cannot launch again, so once the bound activity is destroyed every later
     * check silently does nothing.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        uiScope.cancel()
    }

    fun checkHasIDAuth(
        showLoading: Boolean,
        listener: ((Boolean) -> Unit)? = null
    ) {
        uiScope.launch(CoroutineExceptionHandler { coroutineContext, throwable ->
            defaultHandle(throwable)
            if (showLoading){
                progressHelper?.hide()
            }
        }) {
            if (showLoading){
                progressHelper?.show("正在检查认证状态...")
            }
            val authInfo =
                MineService.getAuthInfo()
            // Only the first element of the pair from getAuthInfo reaches the listener. If the
            // listener throws, the handler still hides the dialog.
            listener?.invoke(authInfo.first)
            if (showLoading){
                progressHelper.hide()
            }
        }
    }

    fun checkHasFaceAuth(showLoading: Boolean,
                         listener: ((Boolean) -> Unit)? = null) {
        uiScope.launch(CoroutineExceptionHandler { coroutineContext, throwable ->
            defaultHandle(throwable)
            if (showLoading) {
                progressHelper.hide()
            }
        }) {
            if (showLoading) {
                progressHelper.show("正在检查认证状态...")
            }
            val checkHasFaceAuth =
                MineService.checkHasFaceAuth()
            listener?.invoke(checkHasFaceAuth)
            if (showLoading) {
                progressHelper.hide()
            }
        }
    }

    fun checkIsShowFaceAuthTip(showLoading: Boolean,
                         listener: ((Boolean) -> Unit)? = null) {
        uiScope.launch(CoroutineExceptionHandler { coroutineContext, throwable ->
            defaultHandle(throwable)
            if (showLoading) {
                progressHelper.hide()
            }
        }) {
            if (showLoading) {
                progressHelper.show("正在检查认证状态...")
            }
            val isShowFaceAuthTip =
                MineService.checkIsShowFaceAuthTip()
            listener?.invoke(isShowFaceAuthTip)
            if (showLoading) {
                progressHelper.hide()
            }
        }
    }

    /**
     * Unlike the check methods, this one always shows the dialog, and the listener gets the full
     * request data used by openCloudFaceService.
     */
    fun getFaceAuthId(
        listener: ((FaceIdRequestData) -> Unit)? = null
    ) {
        uiScope.launch(CoroutineExceptionHandler { coroutineContext, throwable ->
            progressHelper.hide()
            defaultHandle(throwable)
        }) {
            progressHelper.show("正在检查认证状态...")
            val faceAuthId = MineService.getFaceAuthId()
            listener?.invoke(faceAuthId)
            progressHelper.hide()
        }
    }

    private fun checkFaceAuthResult(
        requestData: FaceIdRequestData,
        listener: (()-> Unit)? = null
    ) {
        uiScope.launch(CoroutineExceptionHandler { coroutineContext, throwable ->
            progressHelper.hide()
            defaultHandle(throwable)
        }) {
            progressHelper.show("正在检查认证状态...")
            // Null ticket, orderNo or nonce values are sent as empty strings, and the listener
            // runs only if this call returns without throwing.
            MineService.checkFaceAuthResult(
                requestData.ticket.orEmpty(),
                requestData.orderNo.orEmpty(),
                requestData.nonce.orEmpty(),
            )
            listener?.invoke()
            progressHelper.hide()
        }
    }

    fun openCloudFaceService(
        requestData: FaceIdRequestData,
        listener: (()-> Unit)? = null
    ) {
        progressHelper.show("正在启动认证系统...")
        val data = Bundle()
        // The arguments are positional, so their order must match the InputData constructor;
        // requestData fields are passed through unchanged.
        data.putSerializable("inputData", WbCloudFaceVerifySdk.InputData(
            requestData.faceId,
            requestData.orderNo,
            requestData.appId,
            requestData.version,
            requestData.nonce,
            requestData.userId,
            requestData.sign,
            FaceVerifyStatus.Mode.GRADE,
            requestData.licence
        ))
        data.putString("WBFaceVerifyLanguage", "WBFaceVerifyLanguage_zh_cn");
        data.putString("colorMode", "white");
        data.putBoolean("videoUpload", true);
        data.putBoolean("playVoice", false);
        data.putBoolean("isLandscape", false);
        data.putBoolean("isFollowSystem", false);

        WbCloudFaceVerifySdk.getInstance().initSdk(activity, data, object : WbCloudFaceVerifyLoginListener {
            // The dialog is hidden in both login callbacks before any further UI appears.
            override fun onLoginSuccess() {
                progressHelper.hide()
                WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(activity) { result ->
                    if (result != null) {
                        if (result.isSuccess) {
                            Timber.d("刷脸成功! Sign=" + result.sign + "; liveRate=" + result.liveRate + "; similarity=" + result.similarity + "userImageString=" + result.userImageString)
                            checkFaceAuthResult(
                                requestData,
                                listener
                            )
                        } else {
                            // Errors in any domain other than the comparison server are only
                            // logged, and the listener is not called for them.
                            val error = result.error
                            if (error != null) {
                                Timber.d("刷脸失败！domain=" + error.domain + " ;code= " + error.code + " ;desc=" + error.desc + ";reason=" + error.reason)
                                // A comparison-server error still gets its result checked on the backend
                                if (error.domain == "WBFaceErrorDomainCompareServer") {
                                    checkFaceAuthResult(
                                        requestData,
                                        listener
                                    )
                                }
                            } else {
                                Timber.e("sdk返回error为空！")
                            }
                        }
                    } else {
                        Timber.e("sdk返回结果为空！")
                    }
                    // Runs on every result branch, including a null result. It may run right after
                    // checkFaceAuthResult is launched, because that call continues in its own
                    // coroutine.
                    WbCloudFaceVerifySdk.getInstance().release ()
                }
            }

            override fun onLoginFailed(error: WbFaceError?) {
                progressHelper.hide()
                Timber.i("onLoginFailed!")
                if (error != null) {
                    Timber.d("登录失败！domain=" + error.domain + " ;code= " + error.code + " ;desc=" + error.desc + ";reason=" + error.reason)
                    // Bad-parameter errors get their own toast text, and every other login error
                    // falls through to the generic message.
                    if (error.domain == "WBFaceErrorDomainParams") {
                        toast("传入参数有误！" + error.desc)
                    } else {
                        toast("登录刷脸sdk失败！" + error.desc)
                    }
                } else {
                    Timber.e("sdk返回error为空！")
                }
                // The SDK is released on login failure too, so both callbacks end by freeing it.
                WbCloudFaceVerifySdk.getInstance().release ()
            }
        })
    }

}

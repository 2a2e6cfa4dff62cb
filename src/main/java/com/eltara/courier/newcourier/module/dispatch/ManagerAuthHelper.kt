/*
 * Checks whether the current courier account has passed real-name authentication and routes the
 * user to the matching prompt. For manager accounts, startCheck answers at once from the login
 * data. For other accounts it launches a main-thread coroutine that asks DispatchRepository,
 * either every time or, with cache status on, only when the shared ManagerAuthStatus value is
 * false or stale. The companion chooses by account role between an alert leading to ID-card
 * authentication and a tip dialog, and the scene constants pick the alert text.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.eltara.courier.AppRouter
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.newcourier.module.dispatch.dialog.AuthTipDialog
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository
import com.eltara.courier.pojo.login.LoginData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ManagerAuthHelper {

    private var uiScope: CoroutineScope? = null

    /**
     * Per-instance timestamp of the last cached fetch; starting at 0 makes the first cached check
     * always hit the network.
     */
    private var lastTime = 0L
    private var isCacheStatus = false

    /**
     * Returns this so it can be chained after construction; set it before startCheck, since the
     * flag is read inside the launched coroutine.
     */
    fun setCacheStatus(cache: Boolean): ManagerAuthHelper {
        this.isCacheStatus = cache
        return this
    }

    /**
     * 刷新权限状态，网络获取权限
     */
    fun refreshAuthStatus() {
        // All callbacks are empty, so the result is kept only where startCheck stores it: for
        // manager accounts or when cache status is on.
        startCheck({}, {}, {})
    }

    /**
     * 获取权限状态，若有网络缓存，则优先取缓存
     */
    private fun getAuthStatus(): Boolean = ManagerAuthStatus.value ?: false

    fun startCheck(
        onStart: () -> Unit,
        onSuccess: (isAuth: Boolean) -> Unit,
        onFail: (e: Throwable) -> Unit
    ) {
        // Manager accounts skip the network: the login flag is stored and reported synchronously,
        // and onStart is not called.
        if (LoginData.isManager()) {
            LoginData.getInstance().isCardNumAuth.also {
                setAuthStatus(it)
                onSuccess(it)
            }
            return
        }
        // Created lazily so a startCheck after cancel() gets a fresh scope; SupervisorJob keeps
        // one failed check from cancelling the others.
        if (uiScope == null) {
            uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        }
        // Exceptions from checkManagerAuth reach onFail through this handler, and onSuccess is
        // then skipped.
        uiScope?.launch(CoroutineExceptionHandler { _, throwable ->
            onFail(throwable)
        }) {
            // Uncached path: the fetched result goes only to onSuccess and is not written to the
            // shared status.
            if (!isCacheStatus) {
                onStart()
                val result = DispatchRepository.checkManagerAuth()
                onSuccess(result)
            } else {
                // Only a true status is reused: fetched true at minute 0, a check at minute 4
                // skips the network and one at minute 6 refetches, while false always refetches.
                // onStart is not called here.
                if (getAuthStatus().not() ||
                    System.currentTimeMillis() - lastTime > EXPIRED_TIME
                ) {
                    val result = DispatchRepository.checkManagerAuth()
                    setAuthStatus(result)
                    lastTime = System.currentTimeMillis()
                }
                onSuccess(getAuthStatus())
            }
        }
    }

    fun cancel() {
        // Cancelling drops in-flight checks, so their callbacks never run.
        uiScope?.cancel()
        uiScope = null
    }

    companion object {

        /**
         * 5 × 60 × 1000 = 300000 ms.
         */
        private const val EXPIRED_TIME = 5 * 60 * 1000 // 5分钟缓存过期

        fun showAuthTipToStaff(activity: FragmentActivity?) {
            activity ?: return
            AuthTipDialog().show(activity.supportFragmentManager, null)
        }

        private fun showAuthTipToStaff(fragment: Fragment?) {
            fragment ?: return
            AuthTipDialog().show(fragment.childFragmentManager, null)
        }

        private fun showAuthTipToManager(
            activity: FragmentActivity?, content: String?, requestCode: Int = -1
        ) {
            activity ?: return
            showManagerAlert(activity, content) {
                AppRouter.navToIdCardAuth(activity, requestCode)
            }
        }

        private fun showAuthTipToManager(
            fragment: Fragment?, content: String?, requestCode: Int = -1
        ) {
            fragment ?: return
            showManagerAlert(fragment.context, content) {
                AppRouter.navToIdCardAuth(fragment, requestCode)
            }
        }

        /**
         * A null context shows nothing; only the positive button runs the action.
         */
        private fun showManagerAlert(context: Context?, content: String?, action: () -> Unit) {
            context ?: return
            context.showAlert(
                title = "温馨提示",
                content = content ?: "",
                negativeText = "稍后认证",
                positiveText = "现在去认证",
                onPositive = {
                    action()
                })
        }

        /**
         * For managers the scene must be one of the SCENE constants, or getSceneContent throws;
         * for other accounts the scene is ignored.
         */
        fun showAuthTip(fragment: Fragment, scene: Int, requestCode: Int = -1) {
            if (LoginData.isManager()) {
                showAuthTipToManager(fragment, getSceneContent(scene), requestCode)
            } else {
                showAuthTipToStaff(fragment)
            }
        }

        private fun getSceneContent(scene: Int) = when (scene) {
            SCENE_DISPATCH_INPUT -> "使用出入库、短信等功能，需先完成实名认证"
            SCENE_DISPATCH_SMS -> "使用派件短信功能，需先完成实名认证"
            SCENE_TEMPLATE_EDIT -> "自定义短信模板，需先完成实名认证"
            else -> throw IllegalStateException()
        }

        fun showAuthTip(activity: FragmentActivity?, scene: Int, requestCode: Int = -1) {
            if (LoginData.isManager()) {
                showAuthTipToManager(activity, getSceneContent(scene), requestCode)
            } else {
                showAuthTipToStaff(activity)
            }
        }

        /**
         * Real-person (face) authentication. No face-verification service is available here, so the
         * courier is taken to the ID-card authentication instead.
         */
        fun startFaceAuth(fragment: Fragment) = navToIdCardAuth(fragment)

        /**
         * Non-manager accounts see the tip dialog instead of being routed.
         */
        fun navToIdCardAuth(fragment: Fragment, requestCode: Int = -1) {
            if (LoginData.isManager()) {
                AppRouter.navToIdCardAuth(fragment, requestCode)
            } else {
                showAuthTipToStaff(fragment)
            }
        }

        fun navToIdCardAuth(activity: FragmentActivity, requestCode: Int = -1) {
            if (LoginData.isManager()) {
                AppRouter.navToIdCardAuth(activity, requestCode)
            } else {
                showAuthTipToStaff(activity)
            }
        }

        const val SCENE_DISPATCH_INPUT = 0
        const val SCENE_DISPATCH_SMS = 1
        const val SCENE_TEMPLATE_EDIT = 2

        fun setAuthStatus(auth: Boolean) {
            // LiveData's value setter must run on the main thread; the coroutine path does, while
            // the manager path runs on the caller's thread.
            ManagerAuthStatus.value = auth
        }
    }
}

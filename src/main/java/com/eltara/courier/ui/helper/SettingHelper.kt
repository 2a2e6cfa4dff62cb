/*
 * Ties a FragmentActivity's lifecycle to a main-thread coroutine scope that calls SettingService
 * to toggle the new-order alert behind a non-cancelable progress dialog. Call bind before
 * updateNotifyFlag, because the lazy dialog reads the activity. Destroying the activity cancels
 * pending requests.
 */
package com.eltara.courier.ui.helper

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.user.setting.model.SettingService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SettingHelper : DefaultLifecycleObserver {

    /**
     * SupervisorJob stops one failed launch from cancelling the scope for later calls.
     */
    val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private lateinit var activity: FragmentActivity

    private val progressHelper by lazy {
        ProgressHelper(activity).cancelable(false).canceledOnTouchOutside(false)
    }

    fun bind(activity: FragmentActivity): SettingHelper {
        activity.lifecycle.addObserver(this)
        this.activity = activity
        return this
    }


    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Once cancelled, later launches on this scope never run their body.
        uiScope.cancel()
    }

    //更新来单提醒开关
    fun updateNotifyFlag(open: Boolean = false, listener: ((Boolean) -> Unit)? = null) {
        // On failure this handler hides the dialog, and the listener and success toast are
        // skipped.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            progressHelper.hide()
        }
        uiScope.launch(exceptionHandler) {
            progressHelper.show("正在${if (open) "开启" else "关闭"}来单提醒...")
            // true sends 1 and false sends 0.
            SettingService.updateVoiceNoticeFlag(if (open) 1 else 0)
            listener?.invoke(open)
            toast("${if (open) "开启" else "关闭"}成功")
            progressHelper.hide()

        }
    }

}

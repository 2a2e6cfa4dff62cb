/*
 * Polls a print-task status endpoint on a timer and publishes the result through LiveData, gated
 * by a persisted enable flag. startLoadTaskStatus posts a Handler message whose handling calls
 * syncPrintTaskStatus and then re-posts itself every 3000 ms. The fetch coroutine ends that loop
 * by clearing the handler when no runnable task is left or the request fails. Toggling the flag
 * notifies observers and either restarts polling on the shared INSTANCE or releases it and hides
 * the floating window.
 */
package com.eltara.courier.print.task

import android.os.Message
import android.text.SpannableStringBuilder
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.ext.toastLong
import com.eltara.courier.base.util.SnackBarUtil
import com.eltara.courier.common.WeakHandler
import com.eltara.courier.print.api.CloudPrintApi
import com.eltara.courier.print.api.PrintTaskApi
import com.eltara.courier.print.data.BatchPrintTaskStatus
import com.eltara.courier.print.ui.dialog.PrintTaskCenterDialog
import com.eltara.widget.floating.FloatingX
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *    desc 批量打印的任务管理器
 */
class BatchPrintTaskManager {

    companion object {
        private const val UPDATE_PRINT_TASK_STATUS = 100

        private val _taskCenterEnabledLiveData = MutableLiveData<Boolean>()

        @JvmStatic
        fun getTaskCenterEnabledLiveData(): LiveData<Boolean> {
            return _taskCenterEnabledLiveData
        }

        private const val SP_KEY_CLOUD_PRINT_TASK_CENTER_ENABLED = "CLOUD_PRINT_TASK_CENTER_ENABLED"

        // 是否允许查询接口并且显示任务中心
        @JvmStatic
        fun isTaskCenterEnabled() = UserPref.getBoolean(SP_KEY_CLOUD_PRINT_TASK_CENTER_ENABLED, true)

        @JvmStatic
        fun setTaskCenterEnabled(isEnabled: Boolean) {
            // Returning on an unchanged value avoids a duplicate LiveData emission and a needless
            // restart or release.
            if (isTaskCenterEnabled() == isEnabled) {
                return
            }
            UserPref.putBoolean(SP_KEY_CLOUD_PRINT_TASK_CENTER_ENABLED, isEnabled)
            // LiveData's value setter must be called on the main thread, so callers of this method
            // must be too.
            _taskCenterEnabledLiveData.value = isEnabled

            if (isEnabled) {
                INSTANCE.startLoadTaskStatus(200)
            } else {
                INSTANCE.release()
                // 隐藏悬浮窗时可能抛出异常，忽略
                try {
                    FloatingX.control().hide()
                } catch (e: Exception) {
                }
            }
        }

        /**
         * Every companion method and the handler loop act on this one shared instance.
         */
        val INSTANCE: BatchPrintTaskManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BatchPrintTaskManager()
        }
    }

    val printTaskStatus: MutableLiveData<BatchPrintTaskStatus> by lazy { MutableLiveData() }

    val printTaskStatusData: BatchPrintTaskStatus?
        get() = printTaskStatus.value

    /**
     * 同步请求队列中批量打印任务状态，周期性请求后台
     */
    private var getStatusJob: Job? = null
    private fun syncPrintTaskStatus() {
        if (!isTaskCenterEnabled()) return
        // At most one request is in flight; a tick arriving while one is still running skips the
        // fetch, but the handler still schedules the next tick.
        if (getStatusJob?.isActive == true ) {
            return
        }

        // Clearing messages on failure ends polling instead of retrying on the next tick.
        getStatusJob = GlobalScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            mHandler.removeCallbacksAndMessages(null)
        }) {
            val data = withContext(Dispatchers.IO) {
                PrintTaskApi.getPrintTaskStatus()
            }
            // handleMessage has already queued the next tick before this response arrives, so
            // clearing here cancels it: a tick at 0 ms queues one for 3000 ms, and an idle
            // response removes it.
            if (data == null || !data.hasRunnableTask()) {
                mHandler.removeCallbacksAndMessages(null)
            }
            // A null result is published too, so observers see the empty state.
            printTaskStatus.value = data
        }
    }

    fun startLoadTaskStatus(delay: Long = 200) {
        if (!isTaskCenterEnabled()) return
        delayUpdateTaskStatus(delay)
    }

    fun showTaskStartTip(activity: FragmentActivity) {
        // 当前设置的打印方式是远程打印时，任务中心功能不可用
        if (CloudPrintApi.getSavedCloudPrint(-1)?.isRemotePrinter == true) {
            "打印完成".toastLong()
            return
        }
        val contentView = activity.window?.decorView?.findViewById<ViewGroup>(android.R.id.content)
        SnackBarUtil.showBottomSnackBar(
            activity,
            contentView?.getChildAt(0),
            SpannableStringBuilder()
                .append("已提交打印任务")
                .append("  |  ")
                .append("查看 >"),
            2000
        ) {
            PrintTaskCenterDialog().show(activity.supportFragmentManager, null)
        }
    }

    internal val mHandler: MyHandler by lazy {
        MyHandler(this)
    }

    /**
     * The manager is held weakly, so once get() returns null, ticks do nothing and the loop stops.
     */
    internal class MyHandler(obj: BatchPrintTaskManager) : WeakHandler<BatchPrintTaskManager>(obj) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                UPDATE_PRINT_TASK_STATUS -> {
                    get()?.syncPrintTaskStatus()
                    get()?.delayUpdateTaskStatus()
                }
            }
        }
    }

    /**
     * 延时轮询查询打印任务
     */
    private fun delayUpdateTaskStatus(delay: Long = 3000) {
        if (!isTaskCenterEnabled()) return
        // Removing the pending tick first keeps at most one queued, so repeated start calls reset
        // the timer instead of stacking polls.
        mHandler.removeMessages(UPDATE_PRINT_TASK_STATUS)
        mHandler.sendEmptyMessageDelayed(UPDATE_PRINT_TASK_STATUS, delay)
    }

    fun release() {
        //释放资源，初始化数据
        mHandler.removeCallbacksAndMessages(null)
        // Messages are cleared before cancelling, so no queued tick can relaunch a job after
        // release. Resetting the value clears observers.
        getStatusJob?.cancel()
        getStatusJob = null
        printTaskStatus.value = null
    }
}

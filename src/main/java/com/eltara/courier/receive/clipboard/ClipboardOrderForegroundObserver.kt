/*
 * Watches for the app coming back to the foreground and then offers an order dialog built from
 * clipboard text or, failing that, from the latest screenshot. The process lifecycle start raises
 * a pending flag and schedules a delayed check. Each activity resume records the top activity and,
 * while the flag is up, pushes the check back. The check runs on the main thread and hands a found
 * result to HomeDialogPriorityScheduler, or reports a skip with a reason. init must run once with
 * the Application before any of this happens.
 */
package com.eltara.courier.receive.clipboard

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.eltara.courier.home.dialog.HomeDialogPriorityScheduler
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.receive.order.BatchPlaceOrderActivity
import com.eltara.courier.receive.order.model.vo.RecognizeResultInfo
import com.eltara.util.ClipBoardManagerUtil

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

import timber.log.Timber

object ClipboardOrderForegroundObserver :
    DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Guards init so that a second call cannot register the lifecycle callbacks twice, which would
     * fire every check twice.
     */
    @Volatile
    private var initialized = false

    /**
     * Posts to the main looper, so checkRunnable reads activity state on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Held weakly so the singleton never keeps an activity alive, and cleared on pause so it only
     * points at a resumed activity.
     */
    private var topActivityRef: WeakReference<Activity>? = null

    /**
     * Stays true from process start until the check runs, so resumes during that window reschedule
     * the check.
     */
    private var pendingForegroundCheck = false

    private val checkRunnable = Runnable {
        // Cleared before checking, so later resumes in the same foreground session start no new
        // check.
        pendingForegroundCheck = false
        checkClipboard()
    }

    private const val CHECK_DELAY_MS = 500L

    fun init(app: Application) {
        if (initialized) return
        initialized = true
        app.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        // onStart fires when the whole process returns to the foreground, not on every activity
        // start.
        pendingForegroundCheck = true
        scheduleCheck()
    }

    override fun onStop(owner: LifecycleOwner) {
        // Cancels a queued check, so nothing runs once the app is in the background.
        pendingForegroundCheck = false
        handler.removeCallbacks(checkRunnable)
    }

    private fun scheduleCheck() {
        // Remove-then-post debounces the check: onStart at 0 ms and a resume at 300 ms give one
        // check at 800 ms.
        handler.removeCallbacks(checkRunnable)
        handler.postDelayed(checkRunnable, CHECK_DELAY_MS)
    }

    override fun onActivityResumed(activity: Activity) {
        topActivityRef = WeakReference(activity)
        if (pendingForegroundCheck) {
            scheduleCheck()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Clears only when the paused activity is the recorded one, so a late pause from another
        // activity keeps the newer top.
        if (topActivityRef?.get() === activity) {
            topActivityRef?.clear()
            topActivityRef = null
        }
    }

    private fun checkClipboard() {
        val ctx = topActivityRef?.get() ?: run {
            HomeDialogPriorityScheduler.reportSkip(
                HomeDialogPriorityScheduler.DialogType.CLIPBOARD,
                "无栈顶Activity"
            )
            return
        }
        if (ctx.isFinishing || ctx.isDestroyed) {
            HomeDialogPriorityScheduler.reportSkip(
                HomeDialogPriorityScheduler.DialogType.CLIPBOARD,
                "页面已销毁"
            )
            return
        }
        if (ctx is BatchPlaceOrderActivity) {
            HomeDialogPriorityScheduler.reportSkip(
                HomeDialogPriorityScheduler.DialogType.CLIPBOARD,
                "批量下单页自处理"
            )
            return
        }
        if (ctx !is FragmentActivity) {
            HomeDialogPriorityScheduler.reportSkip(
                HomeDialogPriorityScheduler.DialogType.CLIPBOARD,
                "非FragmentActivity"
            )
            return
        }
        // Unlike the guards above, a logged-out user returns here without a skip report.
        if (!LoginData.getInstance().isLoginIn) return

        // Turns a failure in either recognition step into a logged skip instead of an uncaught
        // coroutine exception.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Timber.w(throwable, "粘贴板/截图识别失败")
            HomeDialogPriorityScheduler.reportSkip(
                HomeDialogPriorityScheduler.DialogType.CLIPBOARD,
                "识别异常"
            )
        }

        // lifecycleScope cancels this work if the activity is destroyed. The screenshot is tried
        // only when the clipboard gives no result.
        ctx.lifecycleScope.launch(exceptionHandler) {
            // 优先级1：粘贴板
            val clipInfo = recognizeClipboardTextIfAllowed(ctx)
            if (clipInfo != null) {
                reportReadyAndShow(clipInfo, 0)
                return@launch
            }
            // 优先级2：截图
            val screenshotInfo = ScreenshotOrderDetector.recognizeLatestScreenshotIfNew(ctx)
            if (screenshotInfo != null) {
                reportReadyAndShow(screenshotInfo, 1)
                return@launch
            }
            // 均不满足：不打扰用户
            HomeDialogPriorityScheduler.reportSkip(
                HomeDialogPriorityScheduler.DialogType.CLIPBOARD,
                "文字与截图均未命中或内容重复"
            )
        }
    }

    /**
     * Returns null when detection is off, the clipboard is null or empty, or the detector returns
     * an empty list. Otherwise only the first result is used.
     */
    internal suspend fun recognizeClipboardTextIfAllowed(ctx: Context): RecognizeResultInfo? {
        if (!ClipboardOrderDetector.isDetectEnabled) return null
        val content = ClipBoardManagerUtil.getClipboard(ctx)
        if (content.isNullOrEmpty()) return null
        return ClipboardOrderDetector.recognizeIfNew(content).firstOrNull()
    }

    /**
     * 全局调度：上报“弹窗已构造就绪”，由调度器决定是否立即展示。
     * @param identifySource 0 为粘贴板，1 为截图
     */
    internal fun reportReadyAndShow(info: RecognizeResultInfo, identifySource: Int) {
        // The dialog is built lazily, so the top activity is read again when the scheduler runs
        // the block.
        HomeDialogPriorityScheduler.reportReady(HomeDialogPriorityScheduler.DialogType.CLIPBOARD) {
            showOrderDialogOnTop(info, identifySource)
        }
    }

    /**
     * Repeats the checks from checkClipboard against the current top activity, but throws instead
     * of reporting a skip.
     */
    private fun showOrderDialogOnTop(info: RecognizeResultInfo, identifySource: Int) {
        val ctx = topActivityRef?.get()
        if (ctx == null || ctx.isFinishing || ctx.isDestroyed) {
            throw IllegalStateException("识别下单弹框：栈顶 Activity 不可用")
        }
        if (ctx is BatchPlaceOrderActivity) {
            throw IllegalStateException("识别下单弹框：栈顶为批量下单页")
        }
        if (ctx !is FragmentActivity) {
            throw IllegalStateException("识别下单弹框：栈顶非 FragmentActivity")
        }
        showOrderDialog(ctx, info, identifySource)
    }

    private fun showOrderDialog(ctx: FragmentActivity, info: RecognizeResultInfo, identifySource: Int) {
        ClipboardOrderDialog.show(
            ctx,
            info,
            identifySource,
            { type, addressBook ->
                val intent =
                    BatchPlaceOrderActivity.getBatchPlaceOrderIntent(ctx)
                // Type 1 puts the address under SEND_ADDRESS and any other value under
                // REC_ADDRESS. The cast throws if addressBook is not Parcelable.
                if (type == 1) {
                    intent.putExtra(
                        "SEND_ADDRESS",
                        addressBook as Parcelable
                    )
                } else {
                    intent.putExtra(
                        "REC_ADDRESS",
                        addressBook as Parcelable
                    )
                }
                ctx.startActivity(intent)
            }
        )
    }

    /**
     * Only resume and pause matter for tracking the top activity, so the remaining callbacks do
     * nothing.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

/*
 * Reflects the shared batch print task status in a floating window for one activity. bind
 * registers the helper as a lifecycle observer and stores the activity. onStop clears the visible
 * flag and onDestroy drops the activity reference. observePrintTaskStatus must come after bind,
 * because it observes with the activity as lifecycle owner and asserts it is non-null.
 */
package com.eltara.courier.print

import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.eltara.courier.R
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.util.SnackBarUtil
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.print.data.BatchPrintTaskStatus
import com.eltara.courier.print.task.BatchPrintTaskManager
import com.eltara.widget.floating.FloatingX

class BatchPrintTaskHelper : DefaultLifecycleObserver {
    var activity: FragmentActivity? = null

    /**
     * Cleared in onStop; while it is false, status updates are dropped without touching the
     * floating window.
     */
    private var currentActIsShow = false

    /**
     * Returns this so that binding can be chained straight into observePrintTaskStatus.
     */
    fun bind(activity: FragmentActivity): BatchPrintTaskHelper {
        activity.lifecycle.addObserver(this)
        this.activity = activity
        return this
    }

    override fun onStart(owner: LifecycleOwner) {
        currentActIsShow = true
        super.onResume(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        currentActIsShow = false
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        activity = null
        super.onDestroy(owner)
    }

    /**
     * @param otherShowCondition 根据具体使用场景，控制浮窗是否显示
     */
    fun observePrintTaskStatus(otherShowCondition: (() -> Boolean)? = { true }) {
        BatchPrintTaskManager.INSTANCE.printTaskStatus.observe(activity!!, NoNullObserver<BatchPrintTaskStatus> { status ->
            if (!currentActIsShow) {
                return@NoNullObserver
            }
            // The window is hidden when the task center is disabled, the caller's condition is
            // null or false, the status is null, or the task has finished.
            if (!BatchPrintTaskManager.isTaskCenterEnabled() || otherShowCondition?.invoke() != true || status == null || status.isTaskFinished()) {
                // A finished task whose window was still showing also gets a two-second "print
                // complete" snackbar whose action opens the task center list.
                if (FloatingX.control().isShow() && status?.isTaskFinished() == true) {
                    SnackBarUtil.showBottomSnackBar(
                        activity,
                        FloatingX.control().bindActivity?.window?.decorView?.findViewById<View>(android.R.id.content)?.run {
                            // The snackbar anchors on the first child of the bound activity's
                            // content view, or on null when that view is not a ViewGroup.
                            if (this is ViewGroup) getChildAt(0) else null
                        },
                        SpannableStringBuilder().append("打印完成  |  查看 >"),
                        duration = 2000
                    ) {
                        ARouter.getInstance().build("/print/task_center/list").navigation(activity)
                    }
                }
                //如果==null，处理下浮窗关闭
                FloatingX.control().hide()
                return@NoNullObserver
            }
            // The show event is counted only when the window goes from hidden to shown, not on
            // every status update.
            if (!FloatingX.control().isShow()) {
                JAnalyticsUtil.countEvent("LevitationBall_Show")
            }
            FloatingX.control().show(activity!!)
            // Each update rewrites the task count, the card background colour and the icon from
            // the current status.
            FloatingX.control().updateViewContent {
                it.setText(R.id.floating_tv_subscript, status.getTaskCountShow())
                it.getView<CardView>(R.id.floating_cv_content).setCardBackgroundColor(status.getStatusBgColor())
                it.getView<ImageView>(R.id.floating_iv_icon).setImageResource(status.getStatusIcon())
            }
        })
    }
}

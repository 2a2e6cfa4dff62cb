/*
 * Shows one bar row for each problem that blocks order pushing for the personal and business
 * types, and cycles through the rows when there is more than one. showErrorType clears the old
 * rows and builds new ones from the two type codes. When a code is 1, it reads the dispatch status
 * from WorkerStatus to pick the row. It then restarts a self-rescheduling timer that calls
 * showNext every five seconds. Action buttons are shown only to managers, and the click listeners
 * are read when each row is built, so they must be set before showErrorType is called.
 */
package com.eltara.courier.pdo.list.view

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewSwitcher
import com.eltara.courier.R
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.pdo.model.entity.ApplyType
import com.eltara.courier.pojo.login.LoginData
import com.eltara.data.live.WorkerStatus

/**
 * 顶部错误提示栏
 */
class ErrorTypeTopBar : ViewSwitcher {

    var onSignInClick: OnClickListener? = null
    var onOpenClick: OnClickListener? = null
    var onPauseReasonClick: OnClickListener? = null
    var onBadServiceReasonClick: OnClickListener? = null

    fun init() {
        // Both animations are set to 500 ms, whatever the anim resources say; the slide-in plays
        // on the incoming row and the slide-out on the leaving one.
        inAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_slide_bottom_in).also { it.duration = 500 }
        outAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_slide_top_out).also { it.duration = 500 }
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    /**
     * A null title shows empty text. A null or empty actionText hides the button, so that row's
     * listener is never attached. Each row fills the width and wraps its height.
     */
    private fun addItem(title: String?, actionText: String? = null, action: OnClickListener? = null) {
        val view = inflate(context, R.layout.pdo_plat_order_pending_status_float_bar, null)
        val tvReason = view.findViewById<TextView>(R.id.tv_reason)!!
        val btnAction = view.findViewById<Button>(R.id.btn_action)!!

        tvReason.text = if (title == null) "" else title
        if (actionText.isNullOrEmpty()) {
            btnAction.gone()
        } else {
            btnAction.visible()
            btnAction.text = actionText
            btnAction.setOnClickListener(action)
        }
        addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
    }

    private fun isManager(): Boolean {
        return LoginData.isManager()
    }

    /**
     * Only dispatch statuses 2, 3 and 5 produce a row; any other status adds nothing for that
     * type.
     */
    private fun checkDispatchStatusAndAddItem(applyType: ApplyType, dispatchStatus: Int) {
        when (dispatchStatus) {
            2 -> addItem(
                title = "您的平台推单已暂停,期间将收不到订单",
                actionText = if (isManager()) "立即开启" else null,
                action = onOpenClick
            )
            3 -> addItem(
                title = "因资料不全，${getApplyTypeDesc(applyType)}推单被暂停。",
                actionText = if (isManager()) "查看原因" else null,
                action = onPauseReasonClick
            )
            5 -> addItem(
                title = "您因服务质量不达标,平台推单被${getForbiddenDays()}",
                actionText = if (isManager()) "查看原因" else null,
                action = onBadServiceReasonClick
            )
        }
    }

    private fun getBadServiceReason(): String {
        return WorkerStatus.value?.badServiceReason ?: "服务质量未达标"
    }

    private fun getApplyTypeDesc(applyType: ApplyType) = when (applyType) {
        ApplyType.PERSONAL -> "个人件"
        ApplyType.BUSINESS -> "商家件"
    }

    /**
     * Each tick advances one row and posts itself again, so the cycle keeps going until
     * removeCallbacks is called. showNext wraps from the last row back to the first.
     */
    private val autoScrollRunnable: Runnable = Runnable {
        showNext()
        startAutoScroll()
    }

    fun showErrorType(personalType: Int, businessType: Int) {
        removeAllViews()
        // When both codes are 3, only one push-hours row is added instead of two identical ones.
        // For example, (3,3) gives a single row that does not scroll, while (3,1) with business
        // status 2 gives two rows that scroll.
        if (personalType == businessType && personalType == 3) {
            addItem(getNotInPushTimeDesc())
        } else {
            when (personalType) {
                2 -> addItem(
                    title = "今天还未签到哦，签到后才能收到新订单",
                    actionText = if (isManager()) "立即签到" else null,
                    action = onSignInClick
                )
                1 -> checkDispatchStatusAndAddItem(ApplyType.PERSONAL, WorkerStatus.getPersonalStatus())
                3 -> addItem(getNotInPushTimeDesc())
            }
            when (businessType) {
                1 -> checkDispatchStatusAndAddItem(ApplyType.BUSINESS, WorkerStatus.getBusinessStatus())
                3 -> addItem(getNotInPushTimeDesc())
            }
        }
        // Cancelling first stops repeated calls from stacking several timers. With zero or one row
        // nothing is posted, so a single row stays still.
        removeCallbacks(autoScrollRunnable)
        if (childCount > 1) {
            postDelayed(autoScrollRunnable, SCROLL_TIME_INTERVAL)
        }
    }

    private fun startAutoScroll() {
        removeCallbacks(autoScrollRunnable)
        postDelayed(autoScrollRunnable, SCROLL_TIME_INTERVAL)
    }

    private fun getForbiddenDays(): String {
        // A null WorkerStatus value or an unknown close type falls back to the generic paused text
        // with no duration.
        return when (WorkerStatus.value?.badServiceCloseType) {
            1 -> "暂停1天"
            2 -> "暂停7天"
            3 -> "长期暂停"
            else -> "暂停"
        }
    }

    private fun getNotInPushTimeDesc(): String {
        return "系统每天在 09:00-21:00 期间推送订单"
    }

    companion object {

        /**
         * 切换滚动间隔
         */
        private const val SCROLL_TIME_INTERVAL = 5000L
    }

}

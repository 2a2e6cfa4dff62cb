/*
 * Shows either an open panel or a pause panel for a push-dispatch status code. setStatus picks the
 * branch from the code: the open branch chooses an image by apply type, and every other code shows
 * the pause panel with one of the companion messages. Views come from a layout inflated in init,
 * which each constructor calls, so the lateinit fields are set before setStatus can run.
 */
package com.eltara.courier.pdo.apply.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.pdo.model.entity.ApplyType

class DispatchStatusView : FrameLayout {
    companion object {
        /**
         * Pause messages written into tvPauseDesc, one per pause branch of setStatus, the last
         * covering any unlisted code.
         */
        private const val TEXT_PAUSE_BY_SELF = "推单已暂停，请前往工作台开启"
        private const val TEXT_PAUSE_BY_SYSTEM_BECAUSE_BAD = "因服务质量未达标，推单被暂停1天"
        private const val TEXT_PAUSE_BY_SYSTEM_BECAUSE_INFO_LOSE = "请先完善资料后，前往工作台开启"
        private const val TEXT_PAUSE_BY_SYSTEM_BECAUSE_UNKNOWN = "当前账号状态异常，请联系客服"
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    private lateinit var statusPauseView: View
    private lateinit var statusOpenView: View
    private lateinit var tvPauseDesc: TextView
    private lateinit var ivOpened: ImageView

    /**
     * 当前的状态
     */
    private var status = -1
    /**
     * Read by showOpen, so setStatus stores it before dispatching.
     */
    private var applyType = ApplyType.PERSONAL

    private fun init() {
        View.inflate(context, R.layout.pdo_setting_status_view, this)
        statusOpenView = findViewById(R.id.status_open_view)
        statusPauseView = findViewById(R.id.status_pause_view)
        tvPauseDesc = findViewById(R.id.tv_pause_desc)
        ivOpened = findViewById(R.id.iv_opened)
    }

    fun setStatus(applyType: ApplyType, status: Int) {
        this.status = status
        this.applyType = applyType
        // 推单状态（1 开启推单，2 自行暂停，3 信息缺失，5 服务质量未达标，其他为异常）
        when (status) {
            1 -> {
                showOpen()
            }
            2 -> {
                showPause(TEXT_PAUSE_BY_SELF)
            }
            3 -> {
                showPause(TEXT_PAUSE_BY_SYSTEM_BECAUSE_INFO_LOSE)
            }
            5 -> {
                showPause(TEXT_PAUSE_BY_SYSTEM_BECAUSE_BAD)
            }
            else -> {
                // Codes such as 0, 4 or negative values land here.
                showPause(TEXT_PAUSE_BY_SYSTEM_BECAUSE_UNKNOWN)
            }
        }
    }

    private fun showOpen() {
        statusOpenView.visibility = View.VISIBLE
        statusPauseView.visibility = View.GONE
        // Apply types other than these two leave ivOpened with whatever image it already had.
        when (applyType) {
            ApplyType.PERSONAL -> {
                ivOpened.setImageResource(R.drawable.pdo_bg_open_personal)
            }
            ApplyType.BUSINESS -> {
                ivOpened.setImageResource(R.drawable.pdo_bg_open_bizz)
            }
            else -> {
            }
        }
    }

    /**
     * Each call overwrites the previous message, and ivOpened is left unchanged.
     */
    private fun showPause(pauseText: String) {
        statusPauseView.visibility = View.VISIBLE
        tvPauseDesc.text = pauseText
        statusOpenView.visibility = View.GONE
    }

}

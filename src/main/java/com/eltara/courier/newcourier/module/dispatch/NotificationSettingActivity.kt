/*
 * Lets the user choose how notifications are sent, whether to send any, and an optional send time,
 * all stored in a shared config LiveData. Callers launch it through the companion factories, which
 * write two extras. The type extra selects both the option list and which config object (courier
 * or station) is read and updated. onCreate wires the views and listeners first, then observes the
 * config. Each emission refreshes the checkboxes, the timing row and the list, and user actions
 * write only through updateNoSend and updateTiming.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.format
import com.eltara.courier.base.ext.showTimePicker
import com.eltara.courier.base.ext.toast
import com.eltara.courier.databinding.ActivityNotificationSettingBinding
import com.eltara.courier.newcourier.module.dispatch.adapter.NotificationTypeAdapter
import com.eltara.courier.newcourier.module.dispatch.config.CourierConfigLiveData
import com.eltara.courier.newcourier.module.dispatch.config.NotificationConfigLiveData
import com.eltara.courier.newcourier.module.dispatch.config.NotificationTypeInfo
import com.eltara.courier.newcourier.module.dispatch.config.PkgInputNotificationConfig
import com.eltara.courier.newcourier.module.dispatch.config.StationConfigLiveData
import java.util.Date

/**
 * 通知方式设置
 */
class NotificationSettingActivity : BaseViewBindingActivity<ActivityNotificationSettingBinding>() {

    /**
     * A missing extra gives the station type 0. A null intent gives null, which falls into the
     * else branches of typeList and notificationParams, so it behaves like the station type.
     */
    private val notificationType by lazy { intent?.getIntExtra("extra_data2", NOTIFICATION_TYPE_EXPRESS_STATION) }
    private val typeList by lazy {
        when (notificationType) {
            NOTIFICATION_TYPE_EXPRESS_STATION ->
                listOf(
                    NotificationTypeInfo(1, "短信")
                )
            // Courier offers codes 1 to 5, and only codes 2 and 3 carry an extra help title and
            // text.
            NOTIFICATION_TYPE_COURIER -> listOf(
                NotificationTypeInfo(1, "短信"),
                NotificationTypeInfo(
                    2, "云呼", "什么是云呼",
                    "云呼：是指系统将“模板内容”通过语音电话的方式通知到客户。批量发送时" +
                            "每个客户都会收到一个电话播报您的“模板内容”。"
                ),
                NotificationTypeInfo(3, "短信+云呼",
                    "什么是云呼","云呼：是指系统将“模板内容”通过语音电话的方式通知到客户。批量发送时" +
                            "每个客户都会收到一个电话播报您的“模板内容”。"),
                NotificationTypeInfo(4, "先发短信，失败后发云呼"),
                NotificationTypeInfo(5, "先发云呼，失败后发短信")
            )
            else -> listOf(NotificationTypeInfo(1, "短信"))
        }
    }
    /**
     * The adapter gets the same config object this screen observes, so list and screen share one
     * source.
     */
    private val mAdapter by lazy { NotificationTypeAdapter(notificationParams) }
    /**
     * Only the courier type uses CourierConfigLiveData, and every other value, null included, uses
     * the station config.
     */
    private val notificationParams: NotificationConfigLiveData by lazy {
        when (notificationType) {
            NOTIFICATION_TYPE_COURIER -> CourierConfigLiveData
            else -> StationConfigLiveData
        }
    }

    companion object {
        private const val NOTIFICATION_TYPE_EXPRESS_STATION = 0

        private const val NOTIFICATION_TYPE_COURIER = 1

        fun newIntentForStation(context: Context, showNoSendSwitch: Boolean = true): Intent {
            return newIntent(context, showNoSendSwitch, NOTIFICATION_TYPE_EXPRESS_STATION)
        }

        /**
         * The courier screen always hides the no-send row.
         */
        fun newIntentForCourier(context: Context): Intent {
            return newIntent(context, false, NOTIFICATION_TYPE_COURIER)
        }

        fun newIntent(
            context: Context,
            showNoSendSwitch: Boolean,
            notificationType: Int = NOTIFICATION_TYPE_EXPRESS_STATION
        ): Intent {
            return Intent(context, NotificationSettingActivity::class.java)
                .putExtra("extra_data", showNoSendSwitch)
                .putExtra("extra_data2", notificationType)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        registerObservers()
    }

    override fun createViewBinding(): ActivityNotificationSettingBinding {
        return ActivityNotificationSettingBinding.inflate(layoutInflater)
    }

    private fun registerObservers() {
        notificationParams.observe(this, NoNullObserver<PkgInputNotificationConfig> { params ->
            viewBind.notificationCbNoSend.isChecked = params.noNotification
            viewBind.notificationCbTimingSwitch.isChecked = params.timingOpen
            // A time of -1L means none is chosen. The row shows only when timing is on and a real
            // time is stored.
            if (params.sendTimeStamp != -1L && params.timingOpen) {
                viewBind.notificationLlTiming.visibility = View.VISIBLE
                viewBind.notificationTvTiming.text =
                    params.sendTimeStamp.format("yyyy.MM.dd HH:mm") + "  >"
            } else {
                viewBind.notificationTvTiming.text = ""
                viewBind.notificationLlTiming.visibility = View.GONE
            }
            // The list is redrawn on every emission so it matches the latest config.
            mAdapter.notifyDataSetChanged()
        })
    }

    private fun initView() {
        viewBind.topBar.setTitle("设置通知方式")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        // The no-send row is visible by default when the extra is absent.
        viewBind.notificationRlNoSend.isVisible = intent.getBooleanExtra("extra_data", true)
        viewBind.notificationCbNoSend.setOnCheckedChangeListener { _, isChecked ->
            notificationParams.updateNoSend(isChecked)
            // Content hides only when the no-send row is enabled and checked. This listener also
            // runs when the observer sets isChecked to a different value, so the content area
            // follows the stored config too.
            viewBind.notificationLlParamsContent.isVisible =
                !(intent.getBooleanExtra("extra_data", true) && isChecked)
        }
        viewBind.notificationRvType.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        viewBind.notificationRvType.adapter = mAdapter
        mAdapter.replaceData(typeList)
        mAdapter.notifyDataSetChanged()
        // Consuming ACTION_UP stops the switch from toggling itself, so its checked state changes
        // only when the config emits. Other events return false, so press handling still runs.
        viewBind.notificationCbTimingSwitch.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (viewBind.notificationCbTimingSwitch.isChecked) {
                    // Switching timing off also clears the stored time back to -1L.
                    notificationParams.updateTiming(false, -1L)
                } else {
                    // Switching on only opens the picker. If no valid time is confirmed, the
                    // config is unchanged and the switch stays off.
                    showTimingSelectedDialog()
                }
                return@setOnTouchListener true
            }
            return@setOnTouchListener false
        }
        // Timing is offered only for the station type.
        viewBind.notificationRlTimingSwitch.isVisible = notificationType != NOTIFICATION_TYPE_COURIER
        viewBind.notificationLlTiming.setOnClickListener { showTimingSelectedDialog() }
    }

    private fun showTimingSelectedDialog() {
        showTimePicker({ date: Date, _ ->
            if (date.before(Date())) {
                toast("发送时间不能早于当前时间")
            } else {
                notificationParams.updateTiming(true, date.time)
            }
        }, 60 * 60 * 1000)
    }
}

/*
 * Collects a pickup time window through two chained wheel dialogs. Confirming the start picker
 * stores the start hour and minute and opens the end picker. Confirming the end picker checks that
 * the end is later than the start and hands "HH:mm-HH:mm" to the registered listener. Each dialog
 * is built on first use and reused after that. The helper observes the activity lifecycle, and on
 * destroy it dismisses and drops both dialogs; callers enter through show(), because the end check
 * reads the start values.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.eltara.courier.R
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.toast

class WishSentTimeSettingHelper(private var activity: FragmentActivity) : DefaultLifecycleObserver {

    companion object {
        private const val START_HOUR = 9
        private const val END_HOUR = 22
        private const val END_HOUR_DEFAULT = 17

        /**
         * Zero-padded hours "09" to "22", 14 entries, so list index 8 is "17".
         */
        val HOURS = (START_HOUR..END_HOUR).map { String.format("%02d", it) }
        /**
         * The picker's second-column position indexes straight into this list; for the last hour
         * that column holds only "00", so position 0 still maps correctly.
         */
        val MINUTES = mutableListOf("00", "30")
    }

    private var startHours: String? = null
    private var startMinutes: String? = null
    private var endHours: String? = null
    private var endMinutes: String? = null

    private var startTimePicker: OptionsPickerView<String>? = null
    private var endTimePicker: OptionsPickerView<String>? = null

    private var serviceTime: String? = null
    interface OnTimeSettingListener {
        fun onResult(time: String)
    }
    private var successListener: OnTimeSettingListener? = null

    /**
     * Removing before adding guarantees a single registration of this observer.
     */
    init {
        activity.lifecycle.removeObserver(this)
        activity.lifecycle.addObserver(this)
    }

    private fun createTimePicker(
        listener: OnOptionsSelectListener,
        submit: String = "确定",
        opt1Index: Int = 0,
        opt2Index: Int = 0
    ): OptionsPickerView<String> {
        val optionsPickerView = OptionsPickerBuilder(activity, listener)
            .setContentTextSize(20)
            .setSubmitText(submit)
            .build<String>()

        val contentContainer =
            (optionsPickerView.findViewById(R.id.optionspicker) as LinearLayout)
                .apply {
                    // 拦截列表区域的触摸事件
                    setOnTouchListener { _, _ -> true }
                }

        contentContainer.apply {
            // option picker的布局为LinearLayout，通过getChildAt获取列表，设置左右间隔
            if (childCount >= 2) {
                getChildAt(0).also {
                    it.layoutParams = (it.layoutParams as LinearLayout.LayoutParams).apply {
                        setMargins(0, 0, 10f.dip2px(), 0)
                    }
                }
                getChildAt(1).also {
                    it.layoutParams = (it.layoutParams as LinearLayout.LayoutParams).apply {
                        setMargins(10f.dip2px(), 0, 0, 0)
                    }
                }
            }
        }
        contentContainer.setPadding(50f.dip2px(), 0, 50f.dip2px(), 0)

        val hoursAdapter = HOURS

        val minuteOptions1 = MINUTES

        val minuteOptions2 = arrayListOf("00")

        // One minute list per hour: 14 hours give 14 lists, and index 13 ("22") gets only "00", so
        // 22:30 can never be chosen.
        val minutesAdapter = mutableListOf<List<String>>().apply {
            for (i in hoursAdapter.indices) {
                if (i == hoursAdapter.lastIndex) {
                    add(minuteOptions2)
                } else {
                    add(minuteOptions1)
                }
            }
        }
        optionsPickerView.setPicker(hoursAdapter, minutesAdapter)
        optionsPickerView.setSelectOptions(opt1Index, opt2Index)
        return optionsPickerView
    }

    fun show() {
        showStartPicker()
    }

    private fun hide() {
        startTimePicker?.dismiss()
        endTimePicker?.dismiss()
    }


    private fun showStartPicker() {
        if (startTimePicker == null) {
            startTimePicker = createTimePicker(
                { pos1, pos2, _, _ ->
                    startHours = HOURS[pos1]
                    // Start values are assigned before the end picker opens, so the end picker's
                    // non-null assertions always find them.
                    startMinutes = MINUTES[pos2]
                    showEndPicker()
                },
                "下一步"
            ).apply {
                setTitleText("设置上门取件开始时间")
            }
        }
        startTimePicker?.apply {
            if (!isShowing) {
                show()
            }
        }
    }

    private fun showEndPicker() {
        if (endTimePicker == null) {
            endTimePicker = createTimePicker(
                { pos1, pos2, _, _ ->
                    val hours = HOURS[pos1]
                    val minutes = MINUTES[pos2]

                    // 验证结束时间必须大于起始时间
                    val isFailed = Integer.parseInt(hours) <= Integer.parseInt(startHours!!)
                    // Worked example with start 10:30: end 10:00 or 10:30 has equal hours and
                    // minutes not greater, so it is rejected; end 09:30 has an earlier hour and is
                    // rejected; end 11:00 has a later hour, so isFailed is false and it is
                    // accepted.
                    if (isFailed && (Integer.parseInt(hours) != Integer.parseInt(startHours!!)
                        || Integer.parseInt(minutes) <= Integer.parseInt(startMinutes!!))) {
                        toast("结束时间必须大于起始时间")
                    } else {
                        endHours = HOURS[pos1]
                        endMinutes = MINUTES[pos2]
                        submitTimeSetting()
                    }
                },
                "确定",
                // 默认选中17:00
                opt1Index = 8
            ).apply {
                setTitleText("设置上门取件结束时间")
            }
        }
        endTimePicker?.apply {
            if (!isShowing) {
                // 每次弹出结束时间时重置为17:00
                setSelectOptions(8 ,0)
                show()
            }
        }
    }

    fun setOnTimeSettingListener(listener: OnTimeSettingListener) {
        successListener = listener
    }

    private fun submitTimeSetting() {
        // For example, start 09:30 and end 17:00 give "09:30-17:00".
        serviceTime = "%s:%s-%s:%s".format(
            startHours,
            startMinutes,
            endHours,
            endMinutes,
        )
        successListener?.onResult(serviceTime!!)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // 关闭弹窗
        hide()
        // 释放Dialog对象
        startTimePicker = null
        endTimePicker = null
    }

}

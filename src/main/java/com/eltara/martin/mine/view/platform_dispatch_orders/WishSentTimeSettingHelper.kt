/*
 * Walks the user through two option pickers to set a pickup time window and hands the result out
 * as one formatted string. show opens the start picker, and confirming it stores the start hour
 * and minute and opens the end picker. The end picker's confirm rejects any end that is not later
 * than the start; otherwise it builds HH:mm-HH:mm for the registered listener. Both pickers are
 * built lazily once and reused, and their callbacks share the start and end fields. The helper
 * observes the activity lifecycle and on destroy dismisses and drops both pickers.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.eltara.courier.R
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.toast

/**
 * 期望上门时间段选取工具类
 */
class WishSentTimeSettingHelper(private val activity: FragmentActivity) : LifecycleObserver {

    companion object {
        private const val START_HOUR = 9
        private const val END_HOUR = 22
        private const val END_HOUR_DEFAULT = 17
        /**
         * Hours 09 through 22 give fourteen entries, and a picker index equals the hour minus
         * START_HOUR.
         */
        val HOURS = (START_HOUR..END_HOUR).map { String.format("%02d", it) }
        val MINUTES = mutableListOf("00", "30")
    }

    private var startHours: String? = null
    private var startMinutes: String? = null
    private var endHours: String? = null
    private var endMinutes: String? = null
    private var serviceTime: String? = null

    private var successListener: OnTimeSettingListener? = null

    private var startTimePicker: OptionsPickerView<String>? = null
    private var endTimePicker: OptionsPickerView<String>? = null

    /**
     * Removing before adding keeps the helper registered only once on the activity lifecycle.
     */
    init {
        activity.lifecycle.also {
            it.removeObserver(this)
            it.addObserver(this)
        }
    }

    private fun createTimePicker(
            listener: OnOptionsSelectListener,
            submitText: String = "确定",
            selectOption1: Int = 0,
            selectOption2: Int = 0
    ): OptionsPickerView<String> = OptionsPickerBuilder(activity, listener)
            .setContentTextSize(20)
            .setSubmitText(submitText)
            .build<String>().apply {
                (findViewById(R.id.optionspicker) as LinearLayout).apply {

                    // 拦截落在线性布局本身上的触摸事件
                    setOnTouchListener { _, _ -> true }

                    // 调整间隔
                    if (childCount >= 2) {
                        // Gives the hour and minute wheels 10dp each on their facing sides, 20dp
                        // apart in total. This is skipped when the layout has fewer than two
                        // children.
                        val padding = 10f
                        getChildAt(0).apply {
                            layoutParams = (layoutParams as LinearLayout.LayoutParams).apply { setMargins(0, 0, dip2px(padding), 0) }
                        }
                        getChildAt(1).apply {
                            layoutParams = (layoutParams as LinearLayout.LayoutParams).apply { setMargins(dip2px(padding), 0, 0, 0) }
                        }
                    }
                    setPadding(dip2px(50f), 0, dip2px(50f), 0)
                }

                // 构造数据
                setPicker(HOURS, ArrayList<MutableList<String>>().also { list ->
                    HOURS.forEachIndexed { index, _ ->
                        if (index == HOURS.lastIndex) {
                            // The last hour, 22, offers only 00, so the latest possible time is
                            // 22:00. Every other hour uses MINUTES, with both 00 and 30.
                            list.add(arrayListOf("00"))
                        } else {
                            list.add(MINUTES)
                        }
                    }
                })

                setSelectOptions(selectOption1, selectOption2)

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
            // The third and fourth wheel indices are ignored. o2 indexes MINUTES, and for the last
            // hour's single entry index 0 still gives 00.
            startTimePicker = createTimePicker(OnOptionsSelectListener { o1, o2, _, _ ->
                startHours = HOURS[o1]
                startMinutes = MINUTES[o2]
                showEndPicker()
            }, submitText = "下一步").apply { setTitleText("设置上门取件开始时间") }
        }

        startTimePicker!!.apply {
            // Reusing the picker and checking isShowing avoids opening a second dialog when show
            // is called while it is already open.
            if (!isShowing) show()
        }
    }

    private fun showEndPicker() {

        if (endTimePicker == null) {
            endTimePicker = createTimePicker(
                    OnOptionsSelectListener { option1, option2, _, _ ->
                        val hours = HOURS[option1]
                        val minutes = MINUTES[option2]
                        // Rejects an earlier hour, or the same hour with equal or earlier minutes.
                        // With a start of 10:30, ends of 10:00 and 10:30 are refused and 11:00 is
                        // accepted. startHours is already set here because only the start picker's
                        // confirm opens this picker.
                        if (hours.toInt() <= startHours!!.toInt() && (hours.toInt() != startHours!!.toInt() || minutes.toInt() <= startMinutes!!.toInt())) {
                            toast("结束时间必须大于起始时间")
                        } else {
                            endHours = HOURS[option1]
                            endMinutes = MINUTES[option2]
                            submitTimeSetting()
                        }
                    },
                    selectOption1 = END_HOUR_DEFAULT - START_HOUR
            ).apply { setTitleText("设置上门取件结束时间") }
        }
        with(endTimePicker!!) {
            if (!isShowing) {
                // Resets the picker to 17:00 on every opening, so an earlier end choice is not
                // kept.
                setSelectOptions(END_HOUR_DEFAULT - START_HOUR, 0)
                show()
            }
        }
    }

    fun setOnTimeSettingListener(listener: OnTimeSettingListener) {
        successListener = listener
    }

    private fun submitTimeSetting() {
        // For example, a start of 10:30 and an end of 17:00 give 10:30-17:00. The listener is
        // called only after the end check passes.
        serviceTime = String.format("%s:%s-%s:%s", startHours, startMinutes, endHours, endMinutes)
        successListener?.onResult(serviceTime!!)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal fun onDestroy() {
        hide()
        // Dropping the references means any later show builds new pickers instead of reusing the
        // dismissed ones.
        startTimePicker = null
        endTimePicker = null
    }

    interface OnTimeSettingListener {
        fun onResult(time: String)
    }
}

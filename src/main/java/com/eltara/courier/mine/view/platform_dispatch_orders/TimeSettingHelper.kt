/*
 * Runs a two-step hour and minute picker for a pickup time window and saves the result. show opens
 * the start picker, and confirming it stores the start hour and minute and opens the end picker.
 * The end picker rejects an end that is not later than the start; otherwise it stores the end and
 * submits "HH:mm-HH:mm" through ApplyRepository on a main-thread coroutine scope. The save uses
 * the id and type from setApplyId, so that call should come first or applyId stays -1 and
 * applyType null. The helper observes the activity's lifecycle from construction, and onDestroy
 * dismisses the pickers and cancels the scope.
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
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.pdo.model.entity.ApplyType
import com.eltara.data.repo.ApplyRepository

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class TimeSettingHelper(private val activity: FragmentActivity) : DefaultLifecycleObserver {


    /**
     * SupervisorJob keeps one failed submit from cancelling the scope, so a later submit can still
     * launch.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val progress by lazy { ProgressHelper(activity) }

    /**
     * Each picker is built on first use and reused, and both are cleared in onDestroy.
     */
    private var startTimePicker: OptionsPickerView<String>? = null
    private var endTimePicker: OptionsPickerView<String>? = null

    private var successListener: OnTimeSettingSuccess? = null

    private var applyId: Long = -1

    private var applyType: ApplyType? = null

    /**
     * Hold entries of HOURS and MINUTES; the start values are always set before the end picker
     * opens, which its callback relies on.
     */
    private var startHours: String? = null
    private var startMinutes: String? = null
    private var endHours: String? = null
    private var endMinutes: String? = null

    fun setApplyId(id: Long, applyType: ApplyType) {
        applyId = id
        this.applyType = applyType
    }

    /**
     * Selection arguments are indices into HOURS and the per-hour minute list, not clock values.
     */
    private fun createTimePicker(
        listener: OnOptionsSelectListener?,
        submitText: String = "确定",
        selectOption1: Int = 0,
        selectOption2: Int = 0
    ): OptionsPickerView<String> {
        val timePicker = OptionsPickerBuilder(activity, listener)
            .setContentTextSize(20)
            .setSubmitText(submitText)
            .build<String>()
        val optionsPicker = timePicker.findViewById(R.id.optionspicker) as LinearLayout
        optionsPicker.setOnTouchListener { _, _ -> true }
        val childCount = optionsPicker.childCount
        // The 10dp margins on each side are applied only when the row holds at least two wheel
        // columns.
        if (childCount >= 2) {
            val hoursPicker = optionsPicker.getChildAt(0)
            val hoursParams = hoursPicker.layoutParams as LinearLayout.LayoutParams
            hoursParams.setMargins(0, 0, dip2px(10f), 0)
            hoursPicker.layoutParams = hoursParams

            val minutesPicker = optionsPicker.getChildAt(1)
            val minutesParams = minutesPicker.layoutParams as LinearLayout.LayoutParams
            minutesParams.setMargins(dip2px(10f), 0, 0, 0)
            minutesPicker.layoutParams = minutesParams
        }
        optionsPicker.setPadding(dip2px(50f), 0, dip2px(50f), 0)

        // For the 14 hours "09" to "22", only index 13 ("22") gets ["00"], so 22:00 is the latest
        // selectable time.
        val options1 = HOURS
        val options2 = mutableListOf<List<String>>()
        options1.forEachIndexed { index, s ->
            if (index == HOURS.lastIndex) {
                options2.add(arrayListOf("00"))
            } else {
                options2.add(MINUTES)
            }
        }

        timePicker.setPicker(options1, options2)
        // 默认选中项
        timePicker.setSelectOptions(selectOption1, selectOption2)
        return timePicker
    }

    fun show() {
        showStartPicker()
    }

    private fun hide() {
        startTimePicker?.run {
            dismiss()
        }
        endTimePicker?.run {
            dismiss()
        }
    }

    /**
     * 弹出开始时间选择器
     */
    private fun showStartPicker() {
        if (startTimePicker == null) {
            startTimePicker = createTimePicker({ options1, options2, _, _ ->
                this.startHours = HOURS[options1]
                // Index 0 in the single-entry list for "22" maps to MINUTES[0] = "00", so the
                // lookup matches.
                this.startMinutes = MINUTES[options2]
                showEndPicker()
            }, "下一步").apply {
                setTitleText("设置上门取件开始时间")
            }
        }
        // The isShowing check stops the picker from being shown a second time while it is already
        // open.
        if (!startTimePicker!!.isShowing) {
            startTimePicker?.show()
        }
    }

    /**
     * 弹出结束时间选择器
     */
    private fun showEndPicker() {
        if (endTimePicker == null) {
            endTimePicker = createTimePicker({ options1, options2, _, _ ->
                val hours = HOURS[options1]
                val minutes = MINUTES[options2]

                // Trace with a start of 17:30. An end of 16:xx fails on the hour, 17:00 or 17:30
                // fails on the minute, and 18:00 skips this block.
                if (hours.toInt() <= startHours!!.toInt()) {
                    if (hours.toInt() != startHours!!.toInt() ||
                        minutes.toInt() <= startMinutes!!.toInt()
                    ) {
                        toast("结束时间必须大于起始时间")
                        // Returns only from the callback, so the end values stay unchanged and
                        // nothing is submitted.
                        return@createTimePicker
                    }
                }

                this.endHours = HOURS[options1]
                this.endMinutes = MINUTES[options2]

                submitTimeSetting()
            }, selectOption1 = END_HOUR_DEFAULT - START_HOUR).apply {
                setTitleText("设置上门取件结束时间")
            }
        }
        if (!endTimePicker!!.isShowing) {
            // Resets to 17:00 on each showing, so the previous choice is not kept.
            endTimePicker?.setSelectOptions(END_HOUR_DEFAULT - START_HOUR, 0)
            endTimePicker?.show()
        }
    }

    fun setOnTimeSettingListener(listener: OnTimeSettingSuccess) {
        this.successListener = listener
    }

    private fun submitTimeSetting() {
        // For example, "09:00-17:30".
        val content =
            String.format("%s:%s-%s:%s", startHours, startMinutes, endHours, endMinutes)
        // The handler hides the progress dialog and passes the error to defaultHandle; the
        // listener runs only if the save returns without throwing.
        uiScope.launch(object :
            AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                progress.hide()
                defaultHandle(exception)
            }
        }) {
            progress.show("正在提交收件时间...")
            ApplyRepository.saveApplyServiceTime(applyId, applyType, content)
            successListener?.onSuccess(content)
            progress.hide()
        }
    }

    /**
     * The pickers are dismissed before their references are dropped, and cancelling the scope
     * stops any pending submit coroutine.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        hide()
        startTimePicker = null
        endTimePicker = null
        uiScope.cancel()
    }

    interface OnTimeSettingSuccess {
        fun onSuccess(time: String)
    }


    companion object {
        private const val START_HOUR = 9
        private const val END_HOUR = 22
        private const val END_HOUR_DEFAULT = 17

        /**
         * Zero-padded hours "09" through "22".
         */
        val HOURS = (START_HOUR..END_HOUR).map { "%02d".format(it) }
        /**
         * Only half-hour steps can be selected.
         */
        val MINUTES = mutableListOf("00", "30")
    }


    init {
        // removeObserver does nothing for an observer that is not registered; addObserver then
        // ties onDestroy to the activity.
        activity.lifecycle.removeObserver(this)
        activity.lifecycle.addObserver(this)
    }
}

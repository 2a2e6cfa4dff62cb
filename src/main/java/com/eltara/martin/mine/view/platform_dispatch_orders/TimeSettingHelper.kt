/*
 * Lets a user pick a pickup start time and then an end time on two wheel pickers, checks that the
 * end comes after the start, and submits the range as an "HH:mm-HH:mm" string. show opens the
 * start picker, and confirming it stores the hour and minute and opens the end picker. A valid end
 * choice calls submitTimeSetting, which saves through ApplyRepository on a main-thread coroutine
 * and passes the string to the success listener. setApplyId should run before the end choice is
 * confirmed, otherwise -1 and a null type are sent. The helper observes the activity lifecycle
 * and, on destroy, dismisses the pickers and cancels its scope.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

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

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class TimeSettingHelper(private var activity: FragmentActivity) : LifecycleObserver {

    private var startTimePicker: OptionsPickerView<String>? = null
    private var endTimePicker: OptionsPickerView<String>? = null


    //选择的起始小时
    private var startHours: String? = null
    //选择的起始分钟
    private var startMinutes: String? = null
    //选择的结束小时
    private var endHours: String? = null
    //选择的结束分钟
    private var endMinutes: String? = null
    private var successListener: OnTimeSettingSuccess? = null
    private var applyId: Long = -1
    private var applyType: ApplyType? = null

    private val progress by lazy {
        ProgressHelper(activity)
    }

    /**
     * SupervisorJob keeps one failed submission from cancelling the scope, so later submissions
     * can still launch until onDestroy cancels it.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun setApplyId(applyId: Long, applyType: ApplyType) {
        this.applyId = applyId
        this.applyType = applyType
    }

    /**
     * Builds a two-wheel picker, with HOURS on the first wheel and the minutes for the chosen hour
     * on the second, and preselects the given indices.
     */
    private fun createTimePicker(
        listener: OnOptionsSelectListener, submitText: String = "确定",
        selectOption1: Int = 0, selectOption2: Int = 0
    ): OptionsPickerView<String> {
        val view = OptionsPickerBuilder(activity, listener)
            .setContentTextSize(20)
            .setSubmitText(submitText)
            .build<String>()
        val llOpts: LinearLayout =
            view.findViewById(R.id.optionspicker) as LinearLayout
        // Returning true marks touches that reach the options container itself as consumed.
        llOpts.setOnTouchListener { v, event ->
            return@setOnTouchListener true
        }
        // When there are at least two wheels, each gets a 10dp margin on the side facing the
        // other, which makes a 20dp gap between them.
        if (llOpts.childCount >= 2) {
            //重新调整间隔边距
            val item0: View = llOpts.getChildAt(0)
            val layoutParam0 = item0.layoutParams as LinearLayout.LayoutParams
            layoutParam0.setMargins(0, 0, dip2px(10f), 0)
            item0.layoutParams = layoutParam0
            val item1: View = llOpts.getChildAt(1)
            val layoutParam1 = item1.layoutParams as LinearLayout.LayoutParams
            layoutParam1.setMargins(dip2px(10f), 0, 0, 0)
            item1.layoutParams = layoutParam1
        }
        llOpts.setPadding(dip2px(50f), 0, dip2px(50f), 0)
        // There is one entry per hour, 14 in all. Every hour offers both minute options except the
        // last one, 22, which only offers 00, so 22:00 is the latest time that can be picked.
        val options2List = ArrayList<List<String>>()
        HOURS.forEachIndexed { index, it ->
            if (index == HOURS.lastIndex) {
                options2List.add(arrayListOf("00"))
            } else {
                options2List.add(MINUTES)
            }
        }
        view.setPicker(HOURS, options2List)
        view.setSelectOptions(selectOption1, selectOption2)
        return view

    }

    /**
     * Removing the observer before adding it keeps it registered only once.
     */
    init {
        activity.lifecycle.removeObserver(this)
        activity.lifecycle.addObserver(this)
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
            startTimePicker = createTimePicker(object : OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                    startHours = HOURS[options1]
                    startMinutes = MINUTES[options2]
                    showEndPicker()
                }
            }, submitText = "下一步")
            startTimePicker!!.setTitleText("设置上门取件开始时间")
        }
        // The picker is created once and reused, and show is skipped while it is already visible.
        if (!startTimePicker!!.isShowing) {
            startTimePicker!!.show()
        }
    }

    private fun showEndPicker() {
        if (endTimePicker == null) {
            endTimePicker = createTimePicker(object : OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                    val hour = HOURS[options1] //结束的小时
                    val minute = MINUTES[options2]//结束的分钟
                    // The end must be strictly later than the start, compared as integers. With a
                    // start of 10:30, an end of 10:30 or 10:00 gets a toast and nothing is saved.
                    if (hour.toInt() < startHours!!.toInt()
                        || (hour.toInt() == startHours!!.toInt() && minute.toInt() <= startMinutes!!.toInt())
                    ) {
                        toast("结束时间必须大于起始时间")
                        return
                    }
                    endHours = HOURS[options1]
                    endMinutes = MINUTES[options2]
                    //提交时间设置
                    submitTimeSetting()
                }
            }, selectOption1 = 8)
            endTimePicker!!.setTitleText("设置上门取件结束时间")
        }
        if (!endTimePicker!!.isShowing) {
            // Each time it opens, the end picker is reset to index 8, which is "17" in HOURS, with
            // minute "00".
            endTimePicker!!.setSelectOptions(8, 0)
            endTimePicker!!.show()
        }
    }

    fun setOnTimeSettingListener(listener: OnTimeSettingSuccess) {
        successListener = listener
    }

    /**
     * For example, a start of 09:30 and an end of 17:00 give "09:30-17:00".
     */
    private fun submitTimeSetting() {
        val timeStr = String.format(
            "%s:%s-%s:%s",
            startHours, startMinutes, endHours, endMinutes
        )
        // On any failure the handler hides the progress dialog and passes the error to
        // defaultHandle, and the success listener is not called.
        uiScope.launch(CoroutineExceptionHandler { _, t ->
            progress.hide()
            defaultHandle(t)
        }) {
            progress.show("正在提交收件时间...")
            ApplyRepository.saveApplyServiceTime(applyId, applyType, timeStr)
            successListener?.onSuccess(timeStr)
            progress.hide()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal fun onDestroy() {
        hide()
        endTimePicker = null
        startTimePicker = null
        // Cancelling also stops a submission still in flight, so its listener is not called.
        uiScope.cancel()
    }

    companion object {
        //可选择的小时范围
        private const val START_HOUR = 9
        private const val END_HOUR = 22
        private const val END_HOUR_DEFAULT = 17
        //可选择的小时列表
        val HOURS: List<String> = (START_HOUR..END_HOUR).map {
            // The hours are zero-padded to two digits, from "09" through "22".
            return@map String.format("%02d", it)
        }
        //可选择的分钟列表
        val MINUTES = mutableListOf("00", "30")
    }

    interface OnTimeSettingSuccess {
        fun onSuccess(time: String)
    }
}

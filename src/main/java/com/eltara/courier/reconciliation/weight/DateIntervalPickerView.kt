/*
 * Hosts a year/month/day wheel picker from the pickerview library inside this layout rather than
 * as a dialog, with a custom title bar holding previous, title and next labels. Callers set title
 * texts and listeners through the chainable setters, then call createPickerView, which discards
 * any earlier picker and builds a new one, then showPicker. The title texts are copied into the
 * title bar only while building, so setTitleBarText must come first, while listeners are read at
 * click time. Tapping next makes the library report the wheel's date, which is passed on to the
 * next listener.
 */
package com.eltara.courier.reconciliation.weight

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.eltara.courier.R
import java.util.Calendar
import java.util.Date

/**
 * @description 日期区间选择pickerview
 */
class DateIntervalPickerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private lateinit var pickerContent: FrameLayout
    /**
     * Null until createPickerView runs and again after clearPickerView, in which case showPicker
     * does nothing.
     */
    private var timePicker: TimePickerView? = null

    private var titleBarPrevious: String = ""
    private var titleBarTitle: String = ""
    private var titleBarNext: String = ""

    private var mOnPreviousClickedListener: (() -> Unit)? = null
    private var mOnNextClickedListener: ((Date) -> Unit)? = null

    init {
        init()
    }

    private fun init() {
        inflate(context, R.layout.view_date_interval_picker, this)
        pickerContent = findViewById(R.id.view_picker_content)
    }

    fun setTitleBarText(previous: String, title: String, next: String): DateIntervalPickerView {
        titleBarPrevious = previous
        titleBarTitle = title
        titleBarNext = next
        return this
    }

    fun createPickerView(startDate: Calendar, endDate: Calendar, selectedDate: Calendar) {
        clearPickerView()
        initPickerView(startDate, endDate, selectedDate)
    }

    fun clearPickerView() {
        pickerContent.removeAllViews()
        timePicker = null
    }

    private fun initPickerView(startDate: Calendar, endDate: Calendar, selectedDate: Calendar) {
        // The library calls this select callback when returnData is invoked from the next label,
        // handing over the date currently on the wheels.
        timePicker = TimePickerBuilder(context) { date, v -> mOnNextClickedListener?.invoke(date!!) }
            .setLayoutRes(R.layout.view_date_picker_titlebar) {
                val tvPrevious = it.findViewById<TextView>(R.id.view_picker_tv_previous)
                val tvTitle = it.findViewById<TextView>(R.id.view_picker_tv_title)
                val tvNext = it.findViewById<TextView>(R.id.view_picker_tv_next)
                tvPrevious.text = titleBarPrevious
                tvTitle.text = titleBarTitle
                tvNext.text = titleBarNext
                tvPrevious.setOnClickListener { mOnPreviousClickedListener?.invoke() }
                tvNext.setOnClickListener { timePicker?.returnData() }
            }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("年", "月", "日", "", "", "")
            .isCenterLabel(false)// 是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setDividerColor(Color.WHITE)
            .setContentTextSize(20)
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setDecorView(pickerContent)
            .setOutSideColor(Color.TRANSPARENT)
            .setOutSideCancelable(false)// 点击外部不消失
            .setLineSpacingMultiplier(1.8f)// 设置两横线之间的间隔倍数
            .setTextXOffset(88, 0, -88, 0, 0, 0)
            .isDialog(false)// 是否显示为对话框样式
            .build()
        // The back key does not dismiss the embedded picker.
        timePicker?.setKeyBackCancelable(false)
    }

    fun showPicker() {
        timePicker?.show(null, false)
    }

    fun setOnPreviousClickedListener(listener: (() -> Unit)): DateIntervalPickerView {
        mOnPreviousClickedListener = listener
        return this
    }

    fun setOnNextClickedListener(listener: ((Date) -> Unit)): DateIntervalPickerView {
        mOnNextClickedListener = listener
        return this
    }
}

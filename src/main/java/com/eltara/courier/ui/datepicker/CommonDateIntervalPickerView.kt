/*
 * Embeds a year-month-day wheel picker from the bigkoo pickerview library inside this layout's
 * content container, topped by a custom title bar with previous, title and next labels. Title
 * texts must be set through setTitleBarText before createPickerView, because they are copied into
 * the labels only while the picker is built. Listeners are read at tap time, so they can be set at
 * any point. Tapping next makes the picker report its current date, which is passed to the next
 * listener; showPicker then displays the built picker.
 */
package com.eltara.courier.ui.datepicker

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
 * 日期选择器，支持选择年月日。
 *
 * 选择器嵌入在 R.layout.view_date_interval_picker 的 pickerContent 容器中，
 * 顶部 titleBar 使用 R.layout.view_date_picker_titlebar，
 * 其文字可通过 setTitleBarText 方法设置。
 * @see setOnPreviousClickedListener 设置上一步点击事件监听
 * @see setOnNextClickedListener 设置下一步点击事件监听
 */
class CommonDateIntervalPickerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * These three strings stay unused until the title bar layout callback runs during
     * createPickerView, so later changes need another createPickerView call.
     */
    private var titleBarPrevious: String = ""
    private var titleBarTitle: String = ""
    private var titleBarNext: String = ""

    private lateinit var pickerContent: FrameLayout

    private var timePicker: TimePickerView? = null

    private var onPreviousClickedListener: (() -> Unit)? = null
    private var onNextClickedListener: ((Date) -> Unit)? = null

    init {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.view_date_interval_picker, this)
        // The container serves as the picker's decor view, so the wheels are drawn inside this
        // view and not in a separate window.
        pickerContent = findViewById<FrameLayout>(R.id.view_picker_content)!!
    }

    fun setTitleBarText(
        previous: String,
        title: String,
        next: String,
    ): CommonDateIntervalPickerView {
        this.titleBarPrevious = previous
        this.titleBarTitle = title
        this.titleBarNext = next
        return this
    }

    /**
     * The selected date should fall within startDate and endDate, since setRangDate limits the
     * wheels to that range.
     */
    fun createPickerView(startDate: Calendar, endDate: Calendar, selectedDate: Calendar) {
        // Clearing first removes the old picker's views from the container, so repeated calls
        // leave only one picker.
        clearPickerView()
        initPickerView(startDate, endDate, selectedDate)
    }

    fun clearPickerView() {
        pickerContent.removeAllViews()
        // While this is null, showPicker and the next label do nothing.
        timePicker = null
    }

    /**
     * 时间选择器
     */
    private fun initPickerView(startDate: Calendar, endDate: Calendar, selectedDate: Calendar) {
        // This select callback runs only when returnData is called from the next label, and it
        // hands the chosen date to whichever listener is set at that moment.
        timePicker = TimePickerBuilder(context) { date, _ ->
            onNextClickedListener?.invoke(date)
        }.setLayoutRes(R.layout.view_date_picker_titlebar) { view ->
            val tvPrevious = view.findViewById<TextView>(R.id.view_picker_tv_previous)
            val tvTitle = view.findViewById<TextView>(R.id.view_picker_tv_title)
            val tvNext = view.findViewById<TextView>(R.id.view_picker_tv_next)
            tvPrevious!!.text = titleBarPrevious
            tvTitle!!.text = titleBarTitle
            tvNext!!.text = titleBarNext
            tvPrevious!!.setOnClickListener {
                onPreviousClickedListener?.invoke()
            }
            tvNext!!.setOnClickListener {
                timePicker?.returnData()
            }
        }.setType(
            booleanArrayOf(
                true, // 年
                true, // 月
                true, // 日
                false, // 时
                false, // 分
                false // 秒
            )
        ).setLabel(
            "年",
            "月",
            "日",
            "",
            "",
            "",
        ).isCenterLabel(
            false
        ).setDividerColor(
            Color.WHITE
        ).setContentTextSize(20).setDate(
            selectedDate
        ).setRangDate(
            startDate,
            endDate
        ).setDecorView(pickerContent).setOutSideColor(0).setOutSideCancelable(
            false
        ).setLineSpacingMultiplier(
            1.8f
        ).setTextXOffset(
            88, 0, -88, 0, 0, 0
        ).isDialog(
            false
        ).build()

        // Along with setOutSideCancelable(false), this keeps the embedded picker from being
        // dismissed by the back key or by outside taps.
        timePicker?.setKeyBackCancelable(false)
    }

    fun showPicker() {
        timePicker?.show(null, false)
    }

    /**
     * 设置上一步点击事件
     */
    fun setOnPreviousClickedListener(listener: () -> Unit): CommonDateIntervalPickerView {
        this.onPreviousClickedListener = listener
        return this
    }

    /**
     * 设置下一步点击事件
     */
    fun setOnNextClickedListener(listener: (Date) -> Unit): CommonDateIntervalPickerView {
        this.onNextClickedListener = listener
        return this
    }

}

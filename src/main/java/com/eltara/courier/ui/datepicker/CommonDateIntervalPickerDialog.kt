/*
 * A two-page bottom dialog for picking a date range: the first pager page picks a start date, and
 * the second picks an end date bounded below by that start. The chained setters set bounds, limits
 * and messages. `onViewCreated` calls `initData`, which builds both picker views and the pager.
 * Confirming on the second page checks date order, the current time and the maximum span, then
 * passes both dates to the listener and dismisses.
 */
package com.eltara.courier.ui.datepicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.databinding.DialogDateIntervalPickerBinding
import java.util.Calendar
import java.util.Date

class CommonDateIntervalPickerDialog :
    BottomVBDialogFragment<DialogDateIntervalPickerBinding>() {

    /**
     * `initData` creates these two views afresh each time it runs, and `pickerViews` holds them in
     * pager order: index 0 for the start, index 1 for the end.
     */
    private var firstStep: CommonDateIntervalPickerView? = null
    private var secondStep: CommonDateIntervalPickerView? = null
    private var onConfirmClickedListener: ((Date, Date) -> Unit)? = null

    /**
     * Set by `dealNextStepData`. While it is null, `dealFinishStep` returns without doing
     * anything.
     */
    private var currentStartDate: Date? = null
    private var currentEndDate: Date? = null

    private val pickerViews = ArrayList<CommonDateIntervalPickerView>()
    private var pickerCurrentSelectedDate: Calendar? = null
    private var pickerStartDate: Calendar? = null
    private var pickerEndDate: Calendar? = null
    /**
     * The month argument is zero-based, so 0 means January. The time of day stays at the moment of
     * creation.
     */
    private val pickerDefaultStartDate: Calendar by lazy {
        Calendar.getInstance().apply {
            set(1970, 0, 1)
        }
    }
    /**
     * Because it is lazy, this holds the instant of first access and is reused afterwards; it is
     * not refreshed on later steps.
     */
    private val pickerDefaultEndDate: Calendar by lazy { Calendar.getInstance() }

    /**
     * Read only when the end date is confirmed, so it can be changed until then.
     */
    private var maxSpanMonths: Int = DEFAULT_MAX_SPAN_MONTHS
    private var overSpanMessage: String = DEFAULT_OVER_SPAN_MESSAGE
    private var startAfterEndMessage: String = DEFAULT_START_AFTER_END_MESSAGE

    private var endCannotAfterNow: Boolean = true

    /**
     * Cancel on the first page clears both pickers and dismisses. Going back from the second page
     * only scrolls the pager, so the first picker keeps its state. Only the start picker is built
     * here; the end picker waits for a start date.
     */
    private fun initData() {
        firstStep = CommonDateIntervalPickerView(requireContext())
            .setTitleBarText("取消", "选择起始日期", "下一步")
            .setOnPreviousClickedListener {
                releaseData()
                dismiss()
            }
            .setOnNextClickedListener { dealNextStepData(it) }
        secondStep = CommonDateIntervalPickerView(requireContext())
            .setTitleBarText("上一步", "选择终止日期", "完成")
            .setOnPreviousClickedListener {
                viewBind.dialogPickerViewPager.setCurrentItem(0, true)
            }
            .setOnNextClickedListener { dealFinishStep(it) }
        pickerViews.clear()
        pickerViews.add(firstStep!!)
        pickerViews.add(secondStep!!)
        val startDate = pickerStartDate ?: pickerDefaultStartDate
        val endDate = pickerEndDate ?: pickerDefaultEndDate
        val selectedDate = pickerCurrentSelectedDate ?: Calendar.getInstance()
        firstStep?.createPickerView(startDate, endDate, selectedDate)
        firstStep?.showPicker()


        viewBind.dialogPickerViewPager
            .apply {
                setAdapter(CommonDateIntervalPickerAdapter(pickerViews))
            }
            .setCurrentItem(0, true)
    }

    /**
     * Range and selection values are read in `initData`, so they must be set before the view is
     * created.
     */
    fun setSelectedDate(date: Calendar) = apply { this.pickerCurrentSelectedDate = date }

    fun setPickerStartDate(date: Calendar) = apply { this.pickerStartDate = date }

    fun setPickerEndDate(date: Calendar) = apply { this.pickerEndDate = date }

    fun setMaxSpanMonths(months: Int) = apply { this.maxSpanMonths = months }

    fun setOverSpanMessage(message: String) = apply { this.overSpanMessage = message }

    fun setStartAfterEndMessage(message: String) = apply { this.startAfterEndMessage = message }

    fun setEndCannotAfterNow(cannot: Boolean) = apply { this.endCannotAfterNow = cannot }

    /**
     * The end picker's lower bound is the chosen start. The preselected end is now, moved up to
     * the start if the start is in the future, or down to the upper bound if that bound is in the
     * past.
     */
    private fun dealNextStepData(startDate: Date) {
        this.currentStartDate = startDate
        val startCalendar = Calendar.getInstance().apply { time = startDate }
        val endCalendar = pickerEndDate ?: pickerDefaultEndDate
        // Preselect "now", clamped into [startDate, endCalendar]
        val defaultEndCalendar = Calendar.getInstance()
        if (defaultEndCalendar.before(startCalendar))
            defaultEndCalendar.time = startDate
        if (defaultEndCalendar.after(endCalendar))
            defaultEndCalendar.time = endCalendar.time
        // Rebuilt on every "next", so its range follows the latest start date.
        secondStep?.createPickerView(startCalendar, endCalendar, defaultEndCalendar)
        secondStep?.showPicker()
        viewBind.dialogPickerViewPager.setCurrentItem(1, true)
    }

    /**
     * The checks run in order, and the first one that fails shows a toast and leaves the dialog
     * open. `currentEndDate` is stored even when a check fails.
     */
    private fun dealFinishStep(endDate: Date) {
        val startDate = this.currentStartDate ?: return
        this.currentEndDate = endDate
        if (startDate.after(endDate)) {
            toast(startAfterEndMessage)
            return
        }
        if (endCannotAfterNow) {
            // Compared against the clock at the moment of the tap, not against
            // `pickerDefaultEndDate`.
            if (endDate.time > System.currentTimeMillis()) {
                toast("结束时间不能晚于当前时间")
                return
            }
        }
        // The allowed span is decided by `DateRangeUtils` using `maxSpanMonths`.
        if (DateRangeUtils.isOverMaxMonths(startDate, endDate, maxSpanMonths)) {
            toast(overSpanMessage)
            return
        }
        this.onConfirmClickedListener?.invoke(startDate, endDate)
        dismiss()
    }

    /**
     * Called only on cancel; the confirm path dismisses without clearing.
     */
    private fun releaseData() {
        firstStep?.clearPickerView()
        secondStep?.clearPickerView()
    }

    // Skip showing when the fragment manager can no longer commit transactions
    override fun show(manager: FragmentManager, tag: String?) {
        if (manager.isDestroyed || manager.isStateSaved) return
        super.show(manager, tag)
    }

    /**
     * Without this guard, committing after the state has been saved would throw
     * `IllegalStateException`.
     */
    override fun showNow(manager: FragmentManager, tag: String?) {
        if (manager.isDestroyed || manager.isStateSaved) return
        super.showNow(manager, tag)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after `super` so that `viewBind` is available.
        initData()
    }

    fun setOnConfirmClickedListener(
        listener: (Date, Date) -> Unit,
    ) = apply {
        this.onConfirmClickedListener = listener
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): DialogDateIntervalPickerBinding = DialogDateIntervalPickerBinding.inflate(inflater, container, false)

    /**
     * The default over-span message names 12 months, so a custom `setMaxSpanMonths` needs a
     * matching `setOverSpanMessage`.
     */
    companion object {
        private const val DEFAULT_MAX_SPAN_MONTHS = 12
        private const val DEFAULT_OVER_SPAN_MESSAGE = "查询时间跨度最多为12个月。"
        private const val DEFAULT_START_AFTER_END_MESSAGE = "开始时间不得晚于结束时间"
    }

}

/*
 * Runs a two-page bottom dialog for picking a date range: page 0 picks the start date, page 1
 * picks the end date, and both pages sit in a ViewPager. The builder setters store the picker
 * bounds, the initial selection and the month limit, and initData reads them when the view is
 * created, so they must be called before the dialog is shown. A start date is accepted only if it
 * is not earlier than the limit date. An end date is accepted only if it is not after the current
 * time and DateIntervalUtils accepts the range; then the confirm listener receives both dates and
 * the dialog closes.
 */
package com.eltara.courier.reconciliation.weight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.databinding.DialogDateIntervalPickerBinding
import java.util.Calendar
import java.util.Date

class DateIntervalPickerDialog : BottomVBDialogFragment<DialogDateIntervalPickerBinding>() {

    /**
     * The order in this list gives the ViewPager page indexes that setCurrentItem(0) and
     * setCurrentItem(1) depend on.
     */
    private val pickerViews: ArrayList<DateIntervalPickerView> by lazy {
        arrayListOf()
    }

    private var firstStep: DateIntervalPickerView? = null
    private var secondStep: DateIntervalPickerView? = null

    //开始时间
    private var currentStartDate: Date? = null

    //截止时间
    private var currentEndDate: Date? = null

    //picker控制第一步的选中时间
    private var pickerCurrentSelectedDate: Calendar? = null

    /**
     * Used as the first picker's lower bound when setPickerStartDate was not called.
     */
    private val pickerDefaultStartDate: Calendar by lazy {
        Calendar.getInstance().also {
            it.set(1970, Calendar.JANUARY, 1)
        }
    }

    /**
     * Used as the upper bound of both pickers when setPickerEndDate was not called.
     */
    private val pickerDefaultEndDate: Calendar by lazy {
        Calendar.getInstance().also {
            it.set(2037, Calendar.DECEMBER, 31)
        }
    }

    //picker控制时间跨度上限
    private var limitInterval = 1

    private var pickerStartDate: Calendar? = null
    private var pickerEndDate: Calendar? = null

    private var mOnConfirmClickedListener: ((startDate: Date, endDate: Date) -> Unit)? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogDateIntervalPickerBinding =
        DialogDateIntervalPickerBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    /**
     * 设置选中的时间
     */
    fun setSelectedDate(date: Calendar) = apply {
        this.pickerCurrentSelectedDate = date
    }

    /**
     * 设置picker开始时间
     */
    fun setPickerStartDate(date: Calendar) = apply {
        this.pickerStartDate = date
    }

    /**
     * 设置picker结束时间
     */
    fun setPickerEndDate(date: Calendar) = apply {
        this.pickerEndDate = date
    }

    /**
     * 设置选择日期的时间跨度
     */
    fun setLimitInterval(limit: Int) = apply {
        this.limitInterval = limit
    }

    //初始化数据
    private fun initData() {
        firstStep = DateIntervalPickerView(requireContext())
            .setTitleBarText("取消", "选择起始日期", "下一步")
            .setOnPreviousClickedListener {
                // Clears both picker views before dismissing, so nothing from this session stays
                // held.
                releaseData()
                dismiss()
            }
            .setOnNextClickedListener { date ->
                dealNextStepData(date)
            }

        secondStep = DateIntervalPickerView(requireContext())
            .setTitleBarText("上一步", "选择终止日期", "完成")
            .setOnPreviousClickedListener {
                // Going back only switches the page and leaves the second picker as built, which
                // is rebuilt on the next "下一步".
                viewBind.dialogPickerViewPager.setCurrentItem(0, true)
            }
            .setOnNextClickedListener { date ->
                dealFinishStep(date)
            }

        // The first step must be added first so that it lands at page index 0.
        pickerViews.add(firstStep!!)
        pickerViews.add(secondStep!!)

        firstStep?.createPickerView(
            startDate = pickerStartDate ?: pickerDefaultStartDate,
            endDate = pickerEndDate ?: pickerDefaultEndDate,
            selectedDate = pickerCurrentSelectedDate ?: Calendar.getInstance()
        )

        firstStep?.showPicker()

        viewBind.dialogPickerViewPager.adapter = DateIntervalPickerAdapter(requireContext(), pickerViews)

        viewBind.dialogPickerViewPager.setCurrentItem(0, true)
    }

    private fun dealNextStepData(date: Date) {
        currentStartDate = date
        // If the start is earlier than the limit date, the dialog shows a toast and stays on page
        // 0, but currentStartDate has already been overwritten.
        if (date.time < DateIntervalUtils.getCurrentLimitDate(limitInterval).time) {
            toast("手机端仅支持查看近${limitInterval}个月账单\n(${limitInterval}个月前的请在电脑端查看)")
        } else {
            // The second picker's lower bound is the chosen start, so an end date before the start
            // cannot be picked.
            val pickerNextStartDate = Calendar.getInstance()
            pickerNextStartDate.time = date

            secondStep?.createPickerView(
                startDate = pickerNextStartDate,
                endDate = pickerEndDate ?: pickerDefaultEndDate,
                selectedDate = Calendar.getInstance()
            )
            secondStep?.showPicker()
            viewBind.dialogPickerViewPager.setCurrentItem(1, true)
        }
    }

    /**
     * 完成第二步
     */
    private fun dealFinishStep(date: Date) {
        currentEndDate = date
        // An end date later than the current moment is rejected even if the picker's upper bound
        // allows it.
        if (currentEndDate!!.time > System.currentTimeMillis()) {
            toast("手机端仅支持查看近${limitInterval}个月账单\n(${limitInterval}个月前的请在电脑端查看)")
            return
        }

        //前后时间如果不在规定的范围内
        if(!DateIntervalUtils.checkDateInIntervalIgnoreDay(limitInterval,currentStartDate!!,currentEndDate!!)){
            toast("手机端仅支持查看近${limitInterval}个月账单\n(${limitInterval}个月前的请在电脑端查看)")
            return
        }

        // Both dates are non-null here, because page 1 only opens after dealNextStepData has set
        // currentStartDate.
        mOnConfirmClickedListener?.invoke(currentStartDate!!, currentEndDate!!)
        dismiss()
    }

    /**
     * 清除内存数据
     */
    private fun releaseData() {
        firstStep?.clearPickerView()
        secondStep?.clearPickerView()
    }

    /**
     * 点击事件
     */
    fun setOnConfirmClickedListener(listener: (startDate: Date, endDate: Date) -> Unit) = apply {
        mOnConfirmClickedListener = listener
    }
}

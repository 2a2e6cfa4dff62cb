/*
 * Shows a centred, non-cancellable dialog that asks the user to confirm a date within a range and
 * reports the chosen date. The chainable setters store the range, the initial date, the tip
 * checkbox state and the callbacks. initData reads them once when the view is created, so they
 * must be called before the dialog is shown. Confirming stores the date, runs the confirm
 * callback, then dismisses.
 */
package com.eltara.courier.user.setting.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltara.courier.base.ui.dialog.CenterVBDialogFragment
import com.eltara.courier.databinding.DialogDateEnsurePickerBinding
import java.util.Calendar
import java.util.Date

class DateEnsurePickerDialog : CenterVBDialogFragment<DialogDateEnsurePickerBinding>() {

    /**
     * Initial selection; when null, initData uses the current date at build time.
     */
    private var pickerCurrentSelectedDate: Calendar? = null

    private var pickerStartDate: Calendar? = null

    private var pickerEndDate: Calendar? = null

    private var isChecked: Boolean = false

    private var mOnConfirmClickedListener: ((Date) -> Unit)? = null

    private var mSetOnTipsCheckedListener: ((Boolean) -> Unit)? = null

    private var currentDate: Date? = null

    /**
     * Only year, month and day are set, so the time-of-day fields keep the values from when this
     * is first read.
     */
    private val pickerDefaultStartDate: Calendar by lazy {
        Calendar.getInstance().apply {
            set(1970, Calendar.JANUARY, 1)
        }
    }

    private val pickerDefaultEndDate: Calendar by lazy {
        Calendar.getInstance().apply {
            set(2050, Calendar.DECEMBER, 31)
        }
    }

    private var picker: DateEnsurePickerView? = null

    /**
     * Backing list for the pager adapter; initData appends each picker it builds.
     */
    private val pickerViews: ArrayList<DateEnsurePickerView> by lazy { arrayListOf() }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogDateEnsurePickerBinding {
        return DialogDateEnsurePickerBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    /**
     * Back presses and outside taps cannot close the dialog; dealFinishStep dismisses it after a
     * date is confirmed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * Unset bounds fall back to 1970-01-01 and 2050-12-31.
     */
    private fun initData() {
        picker = DateEnsurePickerView(requireContext()).setTitleBarText("请确认身份证有效截止日期")
            .setChecked(isChecked)
            .setOnTipsCheckedListener {
                mSetOnTipsCheckedListener?.invoke(it)
            }
            .setOnButtonClickedListener {
                dealFinishStep(it)
            }.apply {
                pickerViews.add(this)
            }
        picker?.createPickerView(
            pickerStartDate ?: pickerDefaultStartDate,
            pickerEndDate ?: pickerDefaultEndDate,
            pickerCurrentSelectedDate ?: Calendar.getInstance()
        )
        picker?.showPicker()
        viewBind.dialogPickerViewPager.setAdapter(DateEnsurePickerAdapter(requireContext(), pickerViews))
        viewBind.dialogPickerViewPager.setCurrentItem(0, true)
    }

    /**
     * The callback runs before dismiss(), so the listener is invoked while the dialog is still
     * showing.
     */
    private fun dealFinishStep(it: Date) {
        currentDate = it
        mOnConfirmClickedListener?.invoke(it)
        dismiss()
    }

    /**
     * Setters return this for chaining, for example
     * setPickerStartDate(a).setPickerEndDate(b).setOnConfirmClickedListener { }.
     */
    fun setSelectedDate(date: Calendar): DateEnsurePickerDialog {
        pickerCurrentSelectedDate = date
        return this
    }

    fun setPickerStartDate(date: Calendar): DateEnsurePickerDialog {
        pickerStartDate = date
        return this
    }

    fun setPickerEndDate(date: Calendar): DateEnsurePickerDialog {
        pickerEndDate = date
        return this
    }

    /**
     * Sets only the initial checkbox state; later toggles go to the tips listener and are not
     * written back here.
     */
    fun setChecked(isChecked: Boolean): DateEnsurePickerDialog {
        this.isChecked = isChecked
        return this
    }

    fun setOnConfirmClickedListener(listener: (Date) -> Unit): DateEnsurePickerDialog {
        mOnConfirmClickedListener = listener
        return this
    }

    fun setOnTipsCheckedListener(listener: (Boolean) -> Unit): DateEnsurePickerDialog {
        mSetOnTipsCheckedListener = listener
        return this
    }
}

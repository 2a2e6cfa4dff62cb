/*
 * Lets the user pick rest days on a multi-select calendar and submit them as a new set or as a
 * change to a set passed in. onCreate reads the mode and the original yyyy-MM-dd strings, seeds
 * the calendar with them and wires the button to saveHoliday or updateHoliday. getSelectedHolidays
 * turns calendar picks back into strings, and each select event refreshes the count label. Both
 * submit paths run in uiScope on the main thread and finish with RESULT_OK on success.
 */
package com.eltara.courier.mktcourier.holiday

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.ext.FORMAT_yyyy_MM_dd
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.toast
import com.eltara.courier.databinding.HolidaySubmitActivityBinding
import com.eltara.courier.mktcourier.holiday.model.HolidayService
import com.eltara.util.SpannableUtil
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class HolidaySubmitActivity : BaseViewBindingActivity<HolidaySubmitActivityBinding>(),
    CalendarView.OnCalendarMultiSelectListener {

    /**
     * Holds MODE_ADD or MODE_UPDATE; any value other than MODE_ADD takes the update branch in
     * onCreate.
     */
    private var editMode = 0
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    //初始化传入的数据
    private val originalHolidays = ArrayList<String>()
    override fun createViewBinding() = HolidaySubmitActivityBinding.inflate(layoutInflater)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is read before the intent so a recreated screen keeps the same mode and
        // originals; the keys match those written by newIntent and onSaveInstanceState.
        if (savedInstanceState != null) {
            editMode = savedInstanceState.getInt("extra_mode", MODE_ADD)
            originalHolidays.addAll(savedInstanceState.getStringArrayList("extra_data") ?: listOf())
        } else {
            editMode = intent.getIntExtra("extra_mode", MODE_ADD)
            originalHolidays.addAll(intent.getStringArrayListExtra("extra_data") ?: listOf())
        }
        val holidayDates = originalHolidays.sorted().map { FORMAT_yyyy_MM_dd.parse(it) }
        initCalendar(holidayDates)
        //新增或修改逻辑
        if (editMode == MODE_ADD) {
            viewBind.btnSave.text = "保存"
            viewBind.btnSave.setOnClickListener {
                val selectedHolidays = getSelectedHolidays()
                if (selectedHolidays.isEmpty()) {
                    toast("请选择休假日期")
                } else {
                    saveHoliday(selectedHolidays)
                }
            }
        } else {
            viewBind.btnSave.text = "修改"
            viewBind.btnSave.setOnClickListener {
                //修改接口
                val selectedHolidays = getSelectedHolidays()
                // List equality compares element by element in order, so this toast shows only
                // when the calendar yields the same dates in the same order as the originals.
                if (originalHolidays == selectedHolidays) {
                    toast("请先修改再提交")
                } else {
                    updateHoliday(originalHolidays, selectedHolidays)
                }
            }
        }
    }

    private fun getSelectedHolidays(): List<String> {
        // Zero-pads month and day so the strings match the yyyy-MM-dd form of the originals, e.g.
        // month 3 and day 7 become 03 and 07.
        val selectedHolidays = viewBind.calendarView.multiSelectCalendars.map {
            "${it.year}-${if (it.month < 10) "0${it.month}" else "${it.month}"}-${if (it.day < 10) "0${it.day}" else "${it.day}"}"
        }
        return selectedHolidays
    }

    /**
     * Only the original dates are stored, not the current picks, so after recreation the calendar
     * is seeded again from the originals.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("extra_mode", editMode)
        outState.putStringArrayList("extra_data", originalHolidays)
    }

    //保存选择的休假内容
    private fun saveHoliday(dateList: List<String>) {
        // If saveHolidays throws, the later steps, including hideProgress and finish, are skipped
        // and SaveHolidayExceptionHandler receives the exception.
        uiScope.launch(SaveHolidayExceptionHandler(this)) {
            showProgress("正在保存...")
            HolidayService.saveHolidays(dateList)
            hideProgress()
            toast("保存成功")
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    //更新原有的休假内容
    private fun updateHoliday(
        originalHolidays: ArrayList<String>,
        newHolidays: List<String>
    ) {
        // Sends both the original and the new list; as with saving, a failure skips the later
        // steps and hands the exception to UpdateHolidayExceptionHandler.
        uiScope.launch(UpdateHolidayExceptionHandler(this)) {
            showProgress("正在修改...")
            HolidayService.updateHolidays(originalHolidays, newHolidays)
            hideProgress()
            toast("修改成功")
            setResult(Activity.RESULT_OK)
            finish()
        }
    }


    private fun initCalendar(dateList: List<Date>) {
        val calendar = java.util.Calendar.getInstance()
        val startYear = calendar.get(java.util.Calendar.YEAR)
        val startMonth = calendar.get(java.util.Calendar.MONTH) + 1
        val startDay = calendar.get(java.util.Calendar.DAY_OF_MONTH)

        // The range runs from today to 11 months ahead; java.util.Calendar months are zero-based,
        // hence the +1, so a start month of 3 gives an end month of 2 in the next year.
        calendar.add(java.util.Calendar.MONTH, 11)
        val endYear = calendar.get(java.util.Calendar.YEAR)
        val endMonth = calendar.get(java.util.Calendar.MONTH) + 1
        val endDay = calendar.getMaximum(java.util.Calendar.DAY_OF_MONTH)

        //1.设置日期范围
        viewBind.calendarView.setRange(
            startYear,
            startMonth,
            startDay,
            endYear,
            endMonth,
            endDay
        )
        //月日期自定义
        CustomMonthView.updateRange(
            startYear, startMonth, startDay,
            endYear, endMonth, endDay
        )
        viewBind.calendarView.setSelectMultiMode()

        viewBind.calendarView.setOnCalendarMultiSelectListener(this)
        //初始化选中传入的假期
        val selectedHolidays = dateList.map {
            // Converts each Date to the calendar library's Calendar, adding 1 to the zero-based
            // month so a MONTH of 0 becomes month 1.
            java.util.Calendar.getInstance().apply { time = it }.run {
                Calendar().apply {
                    year = get(java.util.Calendar.YEAR)
                    month = get(java.util.Calendar.MONTH) + 1
                    day = get(java.util.Calendar.DAY_OF_MONTH)
                }
            }

        }

        viewBind.calendarView.putMultiSelect(*selectedHolidays.toTypedArray())

        // Shows the count of the seeded dates before any select event arrives.
        updateSelectCount(selectedHolidays.size)
        //使其不能拽过头
        viewBind.calendarView.monthViewPager.overScrollMode = View.OVER_SCROLL_NEVER
        //月份切换时更新标题
        viewBind.calendarView.setOnMonthChangeListener { year, month ->
            viewBind.tvYearMonth.text = String.format("%04d年%02d月", year, month)
        }
        // Sets the title for the initial month in the same format as the month-change listener,
        // e.g. month 3 prints as 03.
        viewBind.tvYearMonth.text =
            String.format(
                "%04d年%02d月",
                viewBind.calendarView.curYear,
                viewBind.calendarView.curMonth
            )
    }

    override fun onCalendarMultiSelectOutOfRange(calendar: Calendar) {
        toast("当前日期不在选择范围内")
    }

    /**
     * Called by the calendar view on a multi-select event; curSize becomes the shown count.
     */
    override fun onCalendarMultiSelect(calendar: Calendar, curSize: Int, maxSize: Int) {
        updateSelectCount(curSize)
    }

    private fun updateSelectCount(curSize: Int) {
        // Builds the label with only the count coloured by R.color.font_color_orange.
        val builder = SpannableStringBuilder()
        builder.append("已选择(")
        builder.append(SpannableUtil.color(color(R.color.font_color_orange), curSize.toString()))
        builder.append("天)")
        viewBind.tvSelected.text = builder
    }

    override fun onMultiSelectOutOfSize(calendar: Calendar, maxSize: Int) {

    }

    companion object {
        const val MODE_ADD = 0
        const val MODE_UPDATE = 1
        /**
         * Writes the same extra keys that onCreate reads; the defaults start an add session with
         * no preselected dates.
         */
        fun newIntent(
            context: Context,
            mode: Int = MODE_ADD,
            dates: ArrayList<String> = arrayListOf(),
        ): Intent {
            return Intent(context, HolidaySubmitActivity::class.java)
                .putExtra("extra_mode", mode)
                .putStringArrayListExtra("extra_data", dates)
        }
    }
}

/*
 * Holds the state of the reconciliation filter drawer, split into a time section and an employee
 * section. The time section has preset tags, the chosen start and end dates, and their display
 * text. The employee section has the employee list and the selected IDs. initDefaultTimeFilter
 * fills the time section and returns the same instance, so it can be chained after construction.
 * After currentFilterStart or currentFilterEnd changes, call setCurrentTimeFilterText to keep the
 * shown text in step.
 */
package com.eltara.courier.reconciliation.model.vo

import com.eltara.courier.reconciliation.weight.DateIntervalUtils
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

class ReconciliationDrawerInfo(//筛选条件弹窗描述
    /*时间*/
    var timeFilterTitle: String = "时间",
    var currentTimeFilterText: String = "",
    var currentFilterStart: Date = Date(),
    var currentFilterEnd: Date = Date(),
    var currentTimeTag: ArrayList<ReconciliationFilterTagInfo>? =
        null,//默认选择哪些tag（包括自定义的时间区间）
    var timeTagList: ArrayList<ReconciliationFilterTagInfo> = arrayListOf(),
    /*筛选条件*/
    var employeeFilterTitle: String = "筛选条件",
    var employeeList: ArrayList<ReconciliationEmployeeInfo> = ArrayList(),//默认全选-1
    var currentEmployees: ArrayList<String> = ArrayList()
) : Serializable {

    /**
     * None of the default helpers reads a field, so the order of these assignments does not
     * matter. The start date comes from DateIntervalUtils and the end is the current time.
     */
    fun initDefaultTimeFilter(): ReconciliationDrawerInfo {
        timeTagList = getDefaultTimeTagList()
        currentFilterStart = getDefaultStartDate()
        currentFilterEnd = Date()
        currentTimeTag = getDefaultSelectedTimeTag()
        currentTimeFilterText = getDefaultTimeFilterText()
        return this
    }

    private fun getDefaultTimeTagList(): ArrayList<ReconciliationFilterTagInfo> {
        return arrayListOf(
            ReconciliationFilterTagInfo("今天"),
            ReconciliationFilterTagInfo("近7天"),
            ReconciliationFilterTagInfo("近1个月")
        )
    }

    fun getDefaultStartDate(): Date = DateIntervalUtils.getCurrentLimitDate(1)

    fun getDefaultSelectedTimeTag() =
        arrayListOf(ReconciliationFilterTagInfo("近1个月"))

    fun getDefaultTimeFilterText() =
        SimpleDateFormat("yyyy/MM/dd").format(getDefaultStartDate()) + "~" + SimpleDateFormat(
            "yyyy/MM/dd"
        ).format(Date())

    fun setCurrentTimeFilterText() {
        currentTimeFilterText = getIntervalDateText(currentFilterStart, currentFilterEnd)
    }

    /**
     * Both ends are formatted as yyyy/MM/dd and joined by "~", so the time of day is dropped from
     * the text.
     */
    fun getIntervalDateText(start: Date, end: Date): String {
        return SimpleDateFormat("yyyy/MM/dd").format(start) + "~" + SimpleDateFormat("yyyy/MM/dd").format(
            end
        )
    }

    fun getDefaultSelectedEmployee() = arrayListOf("-1")

}

/*
 * Keeps the query filters for the quota log list and exposes a paged listing whose inner source
 * reads those filters each time it fetches. Date filters change through applyQuickDays or
 * applyCustomRange, which set start and end, publish the tag and range text through LiveData, then
 * refresh the listing. The share id, elec id, name and mobile must be set before the first
 * refresh, because they are read only when a page is requested. Header data comes in separately
 * from the "header" entry of an extra map.
 */
package com.eltara.courier.eleshare.quota

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.util.PagingDataSource
import com.eltara.courier.base.ext.format
import com.eltara.courier.base.ext.toast
import com.eltara.courier.eleshare.api.EleShareServiceImpl
import com.eltara.courier.eleshare.bean.ShareQuotaLogHeaderData
import com.eltara.courier.eleshare.bean.ShareQuotaLogItemData
import com.eltara.courier.ui.datepicker.DateRangeUtils
import java.util.Calendar
import java.util.Date

/**
 * 配额变更详情日志页面 ViewModel。
 */
class ShareQuotaLogViewModel : BaseViewModel() {

    /** 查询条件-共享记录id。 */
    var shareId: Long = 0L
    /** 查询条件-elecId。 */
    var elecId: Long? = null
    /** 查询条件-姓名。 */
    var name: String? = null
    /** 查询条件-手机号。 */
    var mobile: String? = null

    /** 头部信息。 */
    val headerLiveData = MutableLiveData<ShareQuotaLogHeaderData?>()
    /**
     * Starts at the 30-day tag to match the initial startDate below; the range text stays empty
     * until initDefaultRange or a filter call fills it.
     */
    val dateTagLiveData = MutableLiveData(TAG_DAYS_30)
    val dateRangeTextLiveData = MutableLiveData<String>()

    private var startDate: Date = calcStartByDays(30)
    private var endDate: Date = Date()

    /**
     * Being an inner class, the source reads this view model's current fields on every fetch
     * rather than copying them.
     */
    private val pagingDataSource = QuotaLogPagingSource()
    val listing: Listing<ShareQuotaLogItemData> get() = pagingDataSource.listing

    /** 初始化默认日期范围，不刷新列表。 */
    fun initDefaultRange() {
        // Only publishes the default tag and range text; the first load is left to whoever drives
        // the listing.
        applyQuickDays(30, TAG_DAYS_30, refresh = false)
    }

    /** 应用快捷日期筛选。 */
    fun applyQuickDays(days: Int, tag: String, refresh: Boolean = true) {
        endDate = Date()
        startDate = calcStartByDays(days)
        dateTagLiveData.value = tag
        updateDateRangeText()
        if (refresh) listing.refresh.invoke()
    }

    /** 应用自定义日期筛选。 */
    fun applyCustomRange(start: Date, end: Date): Boolean {
        // Equal dates pass; a rejected range leaves the current dates, tag and list untouched and
        // returns false.
        if (start.after(end)) {
            toast("开始时间不得晚于结束时间")
            return false
        }
        // The span limit is checked by DateRangeUtils against MAX_RANGE_MONTHS, 12 months.
        if (DateRangeUtils.isOverMaxMonths(start, end, MAX_RANGE_MONTHS)) {
            toast(OVER_SPAN_MESSAGE)
            return false
        }
        startDate = start
        endDate = end
        dateTagLiveData.value = TAG_CUSTOM
        updateDateRangeText()
        listing.refresh.invoke()
        return true
    }

    fun getCurrentStartDate(): Date = startDate

    fun getCurrentEndDate(): Date = endDate

    /** 从附加数据中更新头部信息。 */
    fun updateHeaderFromExtra(extra: Map<String, Any?>?) {
        // A null map, a missing entry or a value of another type returns early and keeps the
        // previous header.
        val header = extra?.get("header") as? ShareQuotaLogHeaderData ?: return
        headerLiveData.value = header
    }

    /** 更新日期范围文案。 */
    private fun updateDateRangeText() {
        // The display text uses yyyyMMdd, while requests send yyyy-MM-dd.
        dateRangeTextLiveData.value = "${startDate.format("yyyyMMdd")} - ${endDate.format("yyyyMMdd")}"
    }

    /** 根据天数计算开始日期。 */
    private fun calcStartByDays(days: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        // Today counts as one day, so days = 30 moves back 29 days and then truncates to midnight,
        // giving 30 whole calendar days ending today.
        calendar.add(Calendar.DAY_OF_YEAR, -(days - 1))
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time
    }

    /** 日志列表分页数据源。 */
    inner class QuotaLogPagingSource : PagingDataSource<ShareQuotaLogItemData>(PAGE_SIZE) {
        /** 从接口拉取分页数据。 */
        override fun fetchDataFromNetwork(
            offset: Int,
            limit: Int,
            isRefresh: Boolean,
        ): LiveData<Result<List<ShareQuotaLogItemData>>> {
            // Only the day part of each date is sent, and null name or mobile is sent as an empty
            // string.
            return asPagingLiveData {
                EleShareServiceImpl.getShareQuotaLogList(
                    shareId = shareId,
                    elecId = elecId,
                    startTime = startDate.format("yyyy-MM-dd"),
                    endTime = endDate.format("yyyy-MM-dd"),
                    offset = offset,
                    limit = limit,
                    name = name.orEmpty(),
                    mobile = mobile.orEmpty(),
                )
            }
        }

        /** 判断是否还有更多分页数据。 */
        override fun hasMoreData(pageData: List<ShareQuotaLogItemData>, pageSize: Int, isRefresh: Boolean): Boolean {
            // A refresh counts only the new page; a load-more adds it to the rows held now, e.g.
            // 40 shown plus 20 fetched gives 60.
            val currentSize = if (isRefresh) pageData.size else (listing.data.value?.size ?: 0) + pageData.size
            val total = listing.total.value ?: 0
            // With a positive total, e.g. 55, more pages exist only while the count is below it,
            // so 60 stops paging; a missing or zero total falls back to the base class's page-size
            // rule.
            return if (total > 0) currentSize < total else super.hasMoreData(pageData, pageSize, isRefresh)
        }
    }

    companion object {
        const val TAG_DAYS_7 = "DAYS_7"
        const val TAG_DAYS_30 = "DAYS_30"
        const val TAG_CUSTOM = "CUSTOM"

        /**
         * PAGE_SIZE is passed to the paging source as its page size.
         */
        private const val PAGE_SIZE = 20
        private const val MAX_RANGE_MONTHS = 12
        private const val OVER_SPAN_MESSAGE = "查询时间跨度最多为${MAX_RANGE_MONTHS}个月。"
    }
}

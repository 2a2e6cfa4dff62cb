/*
 * Read-only record of a page change, from a source page to a target page, with how long the user
 * stayed on the source page.
 */
package com.eltara.aop.statistics.model

data class PageNode(
    val event_type: String? = StateEventType.PAGE_ENTER.value,
    val enter_time: String? = "",
    val from_page: String? = "",
    val from_page_title: String? = "",
    val from_page_leave_time: String? = "",
    val from_page_stay_duration: String? = "",
    val to_page: String? = "",
    val to_page_title: String? = "",
    val params: String? = null,
) : BaseStatisticsData()

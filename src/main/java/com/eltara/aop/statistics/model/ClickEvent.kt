/*
 * Click record whose event_type defaults to the view-click type; the other fields start empty.
 */
package com.eltara.aop.statistics.model

/**
 * The generated equals, hashCode and toString use only these constructor fields, not the inherited
 * device fields.
 */
data class ClickEvent(
    var event_type: String? = StateEventType.VIEW_CLICK.value,
    var page_class: String? = "",
    var page_title: String? = "",
    var timestamp: String? = "",
    var view_class: String? = "",
    var view_des: String? = "",
) : BaseStatisticsData()

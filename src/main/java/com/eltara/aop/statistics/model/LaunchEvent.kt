/*
 * App-launch record with non-null fields: event_type defaults to the launch type and the other
 * fields to empty strings.
 */
package com.eltara.aop.statistics.model

data class LaunchEvent(
    var event_type: String = StateEventType.APP_LAUNCH.value,
    var launch_type: String = "",
    var launch_details: String = "",
    var timestamp: String = "",
) : BaseStatisticsData()

/*
 * Serializable pair of string counts: a cumulative pushed total and a daily count.
 */
package com.eltara.courier.pdo.apply.model.vo

import java.io.Serializable

data class StationOrderStatisticsInfo(
    var pushTotalCount: String,//累计推送营业额
    var pushDayCount: String
) : Serializable

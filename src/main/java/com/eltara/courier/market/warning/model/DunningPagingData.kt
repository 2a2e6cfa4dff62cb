/*
 * Holds one page of dunning records plus overall and today's counts.
 */
package com.eltara.courier.market.warning.model

data class DunningPagingData(
    val count: Int,
    val records: List<DunningRecord>,
    val todayCount: Int
)

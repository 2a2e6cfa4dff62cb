package com.eltara.courier.market.customer.model

/**
 * The details of one ordinary customer: name and mobile, tags, blacklist entries (1 no sending,
 * 2 stopped at station check-in), the monthly and annual counts, and the automatic express-number
 * setting.
 */
data class CommCustDetail(
    var id: String? = null,
    var name: String? = null,
    var mobile: String? = null,
    var tags: List<String>? = null,
    var blackList: List<Int>? = null,
    var sentMonthlyCount: Int = 0,
    var dispatchMonthlyCount: Int = 0,
    var sentAnnualCount: Int = 0,
    var dispatchAnnualCount: Int = 0,
    var autoGetKuaidiNum: Int = 0,
    var autoGetLimit: Int = 0
)

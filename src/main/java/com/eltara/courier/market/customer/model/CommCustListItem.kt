package com.eltara.courier.market.customer.model

/**
 * One ordinary (non-agreement) customer of the customer list, with this month's counts.
 */
data class CommCustListItem(
    val id: String? = null,
    val name: String? = null,
    val mobile: String? = null,
    /** Parcels dispatched to the customer this month. */
    val dispatchMonthlyCount: Int = 0,
    /** Parcels the customer sent this month. */
    val sentMonthlyCount: Int = 0,
    /** 1 when express numbers are taken automatically for the customer's orders. */
    val autoGetKuaidiNum: Int = 0
)

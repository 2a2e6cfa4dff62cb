package com.eltara.courier.market.customer.model

import com.eltara.courier.base.api.IPagingResult

class MonthCustPagingResult(
    override val total: Int = 0,
    private val status: String,
    private val message: String?=null,
    private val data: List<MonthCustListItem>?=null,
    private val data1: CustCount?=null
) :IPagingResult<MonthCustListItem>{

    override fun getServerCode() = status

    override fun getServerMessage() = message
    /**
     * Null data becomes an empty list, so callers never get null.
     */
    override fun getData(): List<MonthCustListItem> =  data ?: emptyList()
    /**
     * The counts go out under fixed keys, and a missing data1 reports all three as 0.
     */
    override fun getExtra(): Map<String,Any> = mapOf(Pair("applyCustCount",data1?.applyCustCount?:0),
        Pair("potentialCustCount",data1?.potentialCustCount?:0),
        Pair("deleteCustCount",data1?.deleteCustCount?:0))
    class CustCount(val applyCustCount:Int,val potentialCustCount:Int,val deleteCustCount:Int)
}

/*
 * Adapts a paged month-customer response to the shared paging interface. Status and message become
 * the server code and message, and a missing list becomes empty. The nested counts of applied,
 * potential and deleted customers are exposed in extra, each defaulting to 0.
 */
package com.eltara.courier.market.customer.model

import com.eltara.courier.base.api.IPagingResult
import com.google.gson.annotations.SerializedName

class MonthCustPagingResult(
    override val total: Int = 0,
    private val status: String,
    private val message: String?=null,
    @SerializedName("data") private val rawData: List<MonthCustListItem>?=null,
    private val data1: CustCount?=null
) :IPagingResult<MonthCustListItem>{

    override val serverCode get() = status

    override val serverMessage get() = message
    override val data: List<MonthCustListItem> get() = rawData ?: emptyList()
    override val extra: Map<String,Any> get() = mapOf(Pair("applyCustCount",data1?.applyCustCount?:0),
        Pair("potentialCustCount",data1?.potentialCustCount?:0),
        Pair("deleteCustCount",data1?.deleteCustCount?:0))
    class CustCount(val applyCustCount:Int,val potentialCustCount:Int,val deleteCustCount:Int)
}

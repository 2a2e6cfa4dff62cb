/*
 * Adapts the commCustList response to IPagingResult. The JSON "data" object is mapped onto data_2,
 * and total, data and extra are read from it, falling back to 0 or an empty list when it is
 * absent. serverCode and serverMessage pass status and message straight through.
 */
package com.eltara.courier.market.customer.model

import com.eltara.courier.base.api.IPagingResult
import com.google.gson.annotations.SerializedName

class CommCustPagingResult(
    val status: String, val message: String? = null, @field:SerializedName("data") val data_2: CommCustListData? = null
) : IPagingResult<CommCustListItem> {
    override val total: Int
        get() = data_2?.totalCount ?: 0
    override val data: List<CommCustListItem>
        get() = data_2?.data ?: emptyList()
    override val serverCode: String
        get() = status
    override val serverMessage: String?
        get() = message
    /**
     * A new map is built on every read; the keys tagCount and blackListCount carry the counts from
     * this response, or 0 when data_2 is null.
     */
    override val extra: Map<String, Any>
        get() = mapOf<String, Any>(
            "tagCount" to (data_2?.tagCount ?: 0),
            "blackListCount" to (data_2?.blackListCount ?: 0)
        )

    class CommCustListData(
        val tagCount: Int,
        val blackListCount: Int,
        val totalCount: Int,
        val data: List<CommCustListItem>? = null
    )
}

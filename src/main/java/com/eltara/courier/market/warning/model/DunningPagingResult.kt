/*
 * Adapts the dunning-record response to IPagingResult, turning a missing data block into a zero
 * total, an empty list and an empty message.
 */
package com.eltara.courier.market.warning.model

import com.eltara.courier.base.api.IPagingResult
import com.google.gson.annotations.SerializedName

data class DunningPagingResult(
    val status: String,
    val message: String?,
    @SerializedName("data") val pagingData: DunningPagingData?
) : IPagingResult<DunningRecord> {

    override val total: Int get() = pagingData?.count ?: 0
    override val data: List<DunningRecord> get() = pagingData?.records ?: emptyList()
    override val serverCode: String get() = status
    override val serverMessage: String get() = message ?: ""
    /**
     * todayCount is exposed only through extra and falls back to 0 without data.
     */
    override val extra: Map<String, Any> get() = mapOf("todayCount" to (pagingData?.todayCount ?: 0))
}

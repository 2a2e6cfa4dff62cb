package com.eltara.courier.market.warning.model

import com.eltara.courier.base.api.IPagingResult

internal data class DunningPagingResult(
    val status: String,
    val message: String?,
    val data: DunningPagingData?
) : IPagingResult<DunningRecord> {

    /**
     * A null data reads as an empty page with total 0, not as a failure.
     */
    override fun getTotal(): Int = data?.count ?: 0
    override fun getData(): List<DunningRecord> = data?.records ?: emptyList()
    override fun getServerCode(): String = status
    override fun getServerMessage(): String = message ?: ""
    override fun getExtra(): Map<String, Any> = mapOf("todayCount" to (data?.todayCount ?: 0))
}

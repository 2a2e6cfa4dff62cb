package com.eltara.courier.eleshare.bean

import com.eltara.courier.base.api.IPagingResult
import java.util.HashMap

class ShareQuotaLogPagingResult(
    private val status: String,
    private val message: String?,
    private val total: Int,
    private val data: List<ShareQuotaLogItemData>?,
    private val header : ShareQuotaLogHeaderData?
) : IPagingResult<ShareQuotaLogItemData> {
    override fun getServerCode(): String {
        return status
    }

    override fun getServerMessage(): String? {
        return message
    }

    override fun getTotal(): Int {
        return total
    }

    /**
     * A null list becomes an empty list, so callers never receive null.
     */
    override fun getData(): List<ShareQuotaLogItemData> {
        return data ?: listOf()
    }

    override fun getExtra(): Map<String, Any> {
        val map = HashMap<String,Any>()
        // With a null header the map stays empty, so readers of "header" must handle its absence.
        if(header != null){
            map["header"] = header
        }
        return map
    }
}

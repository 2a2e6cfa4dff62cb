/*
 * Adapts a paged quota-log response to IPagingResult: the JSON data key fills dataList, a missing
 * list is exposed as empty, and the header rides in the extra map.
 */
package com.eltara.courier.eleshare.bean

import com.eltara.courier.base.api.IPagingResult
import com.google.gson.annotations.SerializedName
import java.util.HashMap

class ShareQuotaLogPagingResult(
    private val status: String,
    private val message: String?,
    override val total: Int,
    @SerializedName("data") private val dataList: List<ShareQuotaLogItemData>?,
    private val header : ShareQuotaLogHeaderData?
) : IPagingResult<ShareQuotaLogItemData> {
    override val serverCode: String
        get() = status

    override val serverMessage: String?
        get() = message

    override val data: List<ShareQuotaLogItemData>
        get() = dataList ?: listOf()

    override val extra: Map<String, Any>
        get() {
            val map = HashMap<String,Any>()
            // A null header leaves extra empty, since the map holds only non-null Any values.
            if(header != null){
                map["header"] = header
            }
            return map
        }
}

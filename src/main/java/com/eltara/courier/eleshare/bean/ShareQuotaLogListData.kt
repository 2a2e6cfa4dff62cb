package com.eltara.courier.eleshare.bean

/**
 * 电子面单申请使用记录
 */
data class ShareQuotaLogListData(
    var header: ShareQuotaLogHeaderData?= null,
    var list: List<ShareQuotaLogItemData>?= null,
    var total :Int = 0
) : java.io.Serializable

package com.eltara.courier.brand.bean

/**
 * @Description:电子面单信息
 */
data class ElecAccountData(
    var iconUrl: String?,
    val platform: String?,
    val count: Int?
)

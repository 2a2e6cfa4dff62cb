package com.eltara.courier.receive.order.model.vo

import java.io.Serializable

/**
 * 寄件人的搜索结果实体类
 */
data class ExportSearchResultInfo(
    /**
     * 手机
     */
    var mobile: String? = "",
    /**
     * 寄件人
     */
    var name: String? = ""
): Serializable

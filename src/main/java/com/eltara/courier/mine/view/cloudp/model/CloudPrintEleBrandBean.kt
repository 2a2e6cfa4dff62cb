package com.eltara.courier.mine.view.cloudp.model

import java.io.Serializable

/**
 * 云打印电子面单品牌
 */
data class CloudPrintEleBrandBean(
    val id: String?,
    val kuaidiCom: String?,
    val limit: Long? = 0,
    val status: String?
) : Serializable

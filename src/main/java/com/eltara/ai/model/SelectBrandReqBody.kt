package com.eltara.ai.model

import java.io.Serializable

/**
 * 轮廓类型与品牌的选中返回数据类
 */
data class SelectBrandReqBody(
    var content : String = "",
    var eventKey : String = "",
    var ext: BrandData? = null
) : Serializable

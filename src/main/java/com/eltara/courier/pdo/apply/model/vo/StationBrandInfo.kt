/*
 * Serializable code-and-name pair for one express brand a station supports.
 */
package com.eltara.courier.pdo.apply.model.vo

import java.io.Serializable

data class StationBrandInfo(
    var code: String,//品牌编码
    var name: String//品牌名称

) : Serializable

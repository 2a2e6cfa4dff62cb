package com.eltara.courier.mine.view.qrcode

import java.io.Serializable

/**
 * 物料商品数据
 *  goodImg 商品图片
 *  goodName 商品名称
 *  goodId 商品ID
 */

data class MaterialsGoodData constructor(
    val id: Long?,
    val name: String? = "",
    val aliasName: String? = "",
    val desc: String? = "",
    val images: String? = "",
    val image: String? = "",
    val custom: Int? = 0,
    val price: Double? = 0.0,
    val originalPrice: Double? = 0.0,
    val btnDesc: String? = "",
    val url: String? = "",
    val goodImg: Int,
    val goodName: String,
    val goodId: Long,
): Serializable

package com.eltara.martin.mine.view.qrcode

import java.io.Serializable

/**
 * 描述：打印物料的数据结构
 */
data class  MaterialsGoodData (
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
    val goodId: Long
) : Serializable

package com.eltara.courier.brand.bean

import java.io.Serializable
import java.util.ArrayList

//客户id\客户名称\电话\店铺名称
data class BrandShareManageData(
    var userId: Long = 0,
    var userName: String = "",
    var userMobile: String = "",
    var sharePeople: String = "",
    // 共用余额 共用计价
    var elecList: ArrayList<String>?,
    var priceList: ArrayList<String>?
) : Serializable

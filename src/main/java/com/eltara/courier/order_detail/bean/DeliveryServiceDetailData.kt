/*
 * Serializable delivery service entry, with every field nullable and desc as a list.
 */
package com.eltara.courier.order_detail.bean

import java.io.Serializable

data class DeliveryServiceDetailData(
    var key: String? = "",
    var name: String? = "",
    var type: String? = "",
    var desc: ArrayList<String>? = null
) : Serializable

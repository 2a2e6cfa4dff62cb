/*
 * Serializable holder for a delivery service's key, name, type and description lines.
 */
package com.eltara.martin.order_detail.bean

import java.io.Serializable

data class DeliveryServiceDetailData(
    var key: String? = "",
    var name: String? = "",
    var type: String? = "",
    var desc: ArrayList<String>? = null
) : Serializable

/*
 * Holds one delivery query result as nullable, mutable fields; the strings default to empty and
 * the data list to null.
 */
package com.eltara.delivery.model

import java.io.Serializable

data class DeliveryQueryData(
    var com: String? = "",
    var comName: String? = "",
    var condition: String? = "",
    var data: List<LogisticsData>? = null,
    var ischeck: String? = "",
    var message: String? = "",
    var nu: String? = "",
    var state: String? = "",
    var status: String? = ""
) : Serializable

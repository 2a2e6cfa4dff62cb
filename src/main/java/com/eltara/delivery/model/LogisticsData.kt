/*
 * Holds one logistics entry as mutable nullable strings, each defaulting to empty, and is
 * Serializable.
 */
package com.eltara.delivery.model

import java.io.Serializable

data class LogisticsData(
    var areaCode: String? = "",
    var areaName: String? = "",
    var context: String? = "",
    var ftime: String? = "",
    var status: String? = "",
    var time: String? = ""
) : Serializable

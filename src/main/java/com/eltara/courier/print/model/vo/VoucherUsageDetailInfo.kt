/*
 * Serializable data holder of three nullable strings, each defaulting to empty.
 */
package com.eltara.courier.print.model.vo

import java.io.Serializable

data class VoucherUsageDetailInfo(
    var name: String? = "",
    var usedTime: String? = "",
    var endTime: String? = ""
) : Serializable

/*
 * Serializable pair of time and action text for one modification record.
 */
package com.eltara.courier.brand.bean

import java.io.Serializable

data class EleBillModifyRecordData(
    var time: String = "",
    var action: String = ""
) : Serializable

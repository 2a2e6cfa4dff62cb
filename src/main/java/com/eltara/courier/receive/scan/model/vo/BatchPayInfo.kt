/*
 * Serializable batch payment details: user name and phone, order strings, and their summed price.
 */
package com.eltara.courier.receive.scan.model.vo

import java.io.Serializable
import java.util.ArrayList

data class BatchPayInfo(
    var userName: String = "",
    var userPhone: String = "",
    var orderList: ArrayList<String> = ArrayList(),
    var priceTotal: Double = 0.0
) : Serializable

/*
 * Pairs a code and display name with string parameters kept in insertion order.
 */
package com.eltara.courier.ele.model

import java.io.Serializable
import java.util.LinkedHashMap

data class SupportEleBillBrandData(
    var com: String? = "",
    var comName: String? = "",
    var param: LinkedHashMap<String, String>? = null
) : Serializable

/*
 * Serializable address record whose nullable fields all default to empty strings or level 0;
 * subarea and subArea are two separate fields.
 */
package com.eltara.courier.receive.order.model.vo

import java.io.Serializable

data class AddressXzqInfo(
    var code: String? = "",
    var fullName: String? = "",
    var province: String? = "",
    var city: String? = "",
    var district: String? = "",
    var level: Int? = 0,
    var subarea: String? = "",
    var subArea: String? = "",
    var oldFullName: String? = ""
) : Serializable

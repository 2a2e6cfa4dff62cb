package com.eltara.courier.newcourier.module.dispatch.entity

import java.io.Serializable

/**
 * A phone number with its home location. status is "200" for a valid number, "500" for a number
 * in a wrong format and "404" when the location is unknown.
 */
data class MobilePhone(
    var mobile: String = "",
    var status: String = "",
    var province: String = "",
    var city: String = ""
) : Serializable

package com.eltara.courier.newcourier.module.dispatch.entity

import java.io.Serializable

/**
 * The check of one receiver's number: whether it is on the blacklist and the city it belongs to.
 */
data class MobileCheck(
    var mobile: String? = null,
    var inBlack: Boolean = false,
    var province: String? = null,
    var city: String? = null
) : Serializable

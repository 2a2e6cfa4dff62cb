package com.eltara.courier.newcourier.module.dispatch.entity

import java.io.Serializable

/**
 * A shelf (frame) or one area of it, as the shelf endpoints send it. comment is the short name
 * the courier gives it.
 */
data class Shelf(
    var id: String = "",
    var frame: String = "",
    var area: String? = null,
    var comment: String? = null
) : Serializable

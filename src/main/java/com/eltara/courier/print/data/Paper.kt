/*
 * A paper option with an optional name and shop goods id.
 */
package com.eltara.courier.print.data

data class Paper(
    val name: String? = null, val shopGoodsId: String? = null
)

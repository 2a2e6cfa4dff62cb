/*
 * Paper name and shop goods id as the server returns them, both optional.
 */
package com.eltara.courier.print.entity

data class Paper(
    val name: String? = null,
    val shopGoodsId: String? = null,
)

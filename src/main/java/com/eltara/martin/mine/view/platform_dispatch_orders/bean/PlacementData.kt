/*
 * Serializable data record pairing an address with numeric user and entry ids and an integer
 * status.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders.bean

import java.io.Serializable

data class PlacementData(
    var id: Long = 0L,
    var userid: Long = 0L,
    var addr: String = "",
    var status: Int = 0
) : Serializable

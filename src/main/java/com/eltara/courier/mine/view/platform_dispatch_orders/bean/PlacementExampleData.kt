/*
 * Serializable holder for a list of address strings.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders.bean

import java.io.Serializable

data class PlacementExampleData(
    var noTouchAddr: ArrayList<String>
) : Serializable

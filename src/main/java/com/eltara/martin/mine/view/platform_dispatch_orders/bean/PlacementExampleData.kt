/*
 * Serializable holder for a list of address names, so it can travel in Intents or Bundles.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders.bean

import java.io.Serializable
import java.util.ArrayList

data class PlacementExampleData(
    // 未触达地址名称
    var noTouchAddr: ArrayList<String>,
) : Serializable

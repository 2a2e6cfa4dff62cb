/*
 * Groups a sender, a receiver list, a reachability map keyed by string and a cache date into one
 * Serializable record whose fields all default to null.
 */
package com.eltara.courier.receive.order.model.vo

import com.eltara.courier.db.sqlite.AddressBook
import java.io.Serializable

data class PlaceOrderLocalCacheInfo(
    var sender: AddressBook? = null,
    var receivers: ArrayList<PlaceOrderReceiverInfo>? = null,
    var reachableList: HashMap<String, OrderReachableInfo>? = null,
    var lastCacheDate: String? = null
) : Serializable

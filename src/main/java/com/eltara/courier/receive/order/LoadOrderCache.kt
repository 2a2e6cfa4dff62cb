/*
 * Parses the stored order cache JSON and merges in the sender and receiver that the view model
 * currently holds. A new cache object is created when the JSON yields none.
 */
package com.eltara.courier.receive.order

import com.google.gson.Gson
import com.eltara.courier.base.util.ObjectLocalizationUtils
import com.eltara.courier.receive.order.model.vo.PlaceOrderLocalCacheInfo
import com.eltara.courier.receive.order.model.vo.PlaceOrderReceiverInfo

/**
 * 读取本地下单缓存，并合并当前已填写的寄件人和收件人信息
 */
internal fun BatchPlaceOrderViewModel.loadOrderCache(
    dir: String, name: String
): PlaceOrderLocalCacheInfo? {
    val jsonString = ObjectLocalizationUtils.getObjectJson(dir, name)
    var cacheInfo: PlaceOrderLocalCacheInfo? = Gson().fromJson(jsonString, PlaceOrderLocalCacheInfo::class.java)
    sender?.takeIf { it.hasValue() }?.let {
        val info = cacheInfo ?: PlaceOrderLocalCacheInfo()
        info.sender = it
        cacheInfo = info
    }
    // The current receiver is appended after any cached receivers rather than replacing them.
    receiver?.takeIf { it.hasValue() }?.let {
        val info = cacheInfo ?: PlaceOrderLocalCacheInfo()
        info.receivers = info.receivers ?: ArrayList()
        info.receivers!!.add(PlaceOrderReceiverInfo(it))
        cacheInfo = info
    }
    // Null only when the stored JSON yields no object and neither the sender nor the receiver has
    // a value.
    return cacheInfo
}

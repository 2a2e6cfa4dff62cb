/*
 * Writes one batch-order snapshot as JSON through ObjectLocalizationUtils, using the given
 * directory and file name. The snapshot holds the sender, the receiver list, the reachability map
 * and today's date.
 */
package com.eltara.courier.receive.order

import com.eltara.courier.base.ext.format
import com.eltara.courier.base.util.ObjectLocalizationUtils
import com.eltara.courier.db.sqlite.AddressBook
import com.eltara.courier.receive.order.model.vo.OrderReachableInfo
import com.eltara.courier.receive.order.model.vo.PlaceOrderLocalCacheInfo
import com.eltara.courier.receive.order.model.vo.PlaceOrderReceiverInfo
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import kotlin.jvm.internal.Ref

/**
 * @Description: 向 json 文件保存本次批量下单的收件人信息
 */
private fun saveLocalCacheJson(
    dir: String,
    orderCacheName: String,
    sender: AddressBook,
    saveReceivers: Ref.ObjectRef<ArrayList<PlaceOrderReceiverInfo>>,
    reachableList: HashMap<String, OrderReachableInfo>
) {
    // Only saveReceivers.element is read here, so the list the holder points to at call time is
    // what gets saved. The date is formatted as yyyy-MM-dd, so the stored stamp has no time of
    // day.
    ObjectLocalizationUtils.saveObjectJson(
        dir, orderCacheName, PlaceOrderLocalCacheInfo(
            sender,
            saveReceivers.element,
            reachableList,
            Date().format("yyyy-MM-dd")
        )
    )

}

package com.eltara.courier.receive.order

import com.eltara.courier.address.list.MyAddressList

/**
 * 旧版入口: the receiver list the batch page opens from its title bar is the address-book list.
 */
typealias ReceiverListActivity = MyAddressList

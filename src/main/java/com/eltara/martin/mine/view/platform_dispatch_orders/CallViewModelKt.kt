@file:JvmName("CallViewModelKt")

package com.eltara.martin.mine.view.platform_dispatch_orders

/**
 * 拨打发货人
 */
const val CALL_TO_SENDER = 0

/**
 * 拨打好友
 */
const val CALL_TO_FRIEND = 1

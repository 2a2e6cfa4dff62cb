/*
 * Pairs a dial-validity flag with nullable start and end times.
 */
package com.eltara.courier.pdo.model.vo

import java.util.Date

data class ValidDialStatus(
    //是否在有效拨打时间
    val dial: Boolean,
    //拨打开始时间
    val startGotTime: Date?,
    //拨打结束时间
    val endGotTime: Date?
)

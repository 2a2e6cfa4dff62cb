package com.eltara.courier.mktcourier.holiday.model

/**
 * 假期数据
 * @property holidayTime String 假期时间
 * @property status Int 时间状态
 */
class Holiday(val holidayTime: String, val status: Int)

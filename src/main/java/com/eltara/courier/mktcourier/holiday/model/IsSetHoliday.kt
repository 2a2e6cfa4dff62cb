package com.eltara.courier.mktcourier.holiday.model

/**
 * 判断有没有设置过假期
 * @property status Int  是否设置过假期
 * @property setHolidayCount Int  假期数量
 */
class IsSetHoliday(val status: Int, val setHolidayCount: Int = 0)

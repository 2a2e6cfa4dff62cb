package com.eltara.courier.mktcourier.holiday.model

/**
 * 保存假期参数
 * @property holidayTime String 日期
 */
class SaveHoliday(
    val holidayTime: String
)

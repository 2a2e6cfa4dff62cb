package com.eltara.courier.mktcourier.holiday.model

/**
 * 批量修改假期子选项
 * @property holidayTime String 日期
 * @property status Int  0：新增 1：取消
 */
class UpdateHoliday(
    val holidayTime: String,
    val status: Int
)

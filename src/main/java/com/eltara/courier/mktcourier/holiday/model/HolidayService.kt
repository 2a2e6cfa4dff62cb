/*
 * Exposes holiday settings as suspend functions over one HolidayAPI client, created once in the
 * companion object and shared by every call. Each call switches to the IO dispatcher, so callers
 * may invoke it from the main thread. Reads unwrap the response data. Writes turn date strings
 * into request items, serialize them to a JSON string, and fail through checkOrThrow.
 */
package com.eltara.courier.mktcourier.holiday.model

import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.base.ext.toJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HolidayService {

    companion object {

        private val API = ApiService.create(
            ApiService.HTTP_BASE_URL_C,
            HolidayAPI::class.java
        )

        /**
         * 是否设置假期
         */
        suspend fun isSetHoliday() = withContext(Dispatchers.IO) {
            // Missing data counts as an error here, because a caller cannot read the status from
            // null.
            API.isSetHoliday().dataOrThrow ?: throw EmptyDataError()
        }

        /**
         * 假期列表
         */
        suspend fun holidayList() = withContext(Dispatchers.IO) {
            // Missing data here just means no holidays, so it becomes an empty list instead of an
            // error.
            API.holidayList().dataOrThrow ?: emptyList()
        }

        /**
         * 新增假期
         * @param dates List<String>  日期列表
         */
        suspend fun saveHolidays(dates: List<String>) {
            withContext(Dispatchers.IO) {
                val items = dates.map { SaveHoliday(it) }
                val payload = items.toJson() ?: ""
                API.saveHolidays(payload).checkOrThrow()
            }
        }

        /**
         * 更新假期
         * @param originHolidays List<String>  已选中的日期列表
         * @param newHolidays List<String>  新勾选的日期列表
         */
        suspend fun updateHolidays(originHolidays: List<String>, newHolidays: List<String>) {
            withContext(Dispatchers.IO) {
                // Only dates that differ are sent. For example, origin [a, b] and new [b, c] give
                // add [c] and remove [a], and b is left untouched.
                val inBoth: Set<String> = newHolidays intersect originHolidays
                val addHoliday: List<String> = newHolidays - inBoth
                val removeHoliday: List<String> = originHolidays - inBoth
                val batch = mutableListOf<UpdateHoliday>().apply {
                    addHoliday.forEach {
                        add(UpdateHoliday(it, 0))
                    }
                    removeHoliday.forEach {
                        add(UpdateHoliday(it, 1))
                    }
                }
                val payload = batch.toJson() ?: ""
                API.updateHolidays(payload).checkOrThrow()
            }
        }

        /**
         * 取消设置假期（删除）
         * @param dateTime String? 可选
         */
        suspend fun cancelHoliday(dateTime: String? = null) {
            withContext(Dispatchers.IO) {
                // A null dateTime is passed through to the API unchanged.
                API.cancelHoliday(dateTime).checkOrThrow()
            }
        }

    }
}

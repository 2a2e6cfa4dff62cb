/*
 * Looks up stamp details by stamp id, reading a single data object and filling a StampInfo. If
 * that object is absent, EmptyDataError is thrown.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.print.data.StampInfo
import java.util.Locale

@Throws(Exception::class)
suspend fun queryStampInfoFromId(id: String): StampInfo {
    return JsonResult(BluePrintApi.API.queryStampInfoFromId(id)).optJSONObjectOrThrow("data")?.run {
        StampInfo().apply {
            // Locale.ROOT keeps the upper-casing the same whatever the device language.
            stampId = this@run.optString("id").toUpperCase(Locale.ROOT)
            feeId = this@run.optString("feeId")
            optor = this@run.optString("courierId")
        }
    } ?: throw EmptyDataError("获取邮票信息失败")
}

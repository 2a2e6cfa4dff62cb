/*
 * Looks up stamp details for a worker and customer. Only the first entry of the data array is
 * used, and its id (upper-cased), feeId and courierId are copied into a StampInfo.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.print.data.StampInfo
import java.util.Locale

@Throws(Exception::class)
suspend fun queryStampInfo(workerId: String, customerId: String): StampInfo {
    // If there is no object at index 0, the chain yields null and EmptyDataError is thrown.
    return JsonResult(BluePrintApi.API.queryStampInfo(workerId, customerId)).optJSONArrayOrThrow("data")?.optJSONObject(0)?.run {
        StampInfo().apply {
            stampId = this@run.optString("id").toUpperCase(Locale.ROOT)
            feeId = this@run.optString("feeId")
            optor = this@run.optString("courierId")
        }
    } ?: throw EmptyDataError("获取邮票信息失败")
}

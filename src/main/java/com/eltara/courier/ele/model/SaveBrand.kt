/*
 * Sends com, partnerId, partnerName and, when present, net as a JSON string to saveBrand, then
 * turns the first element of the returned data array into an ExpressBrandInfo.
 */
package com.eltara.courier.ele.model

import com.eltara.bean.ExpressBrandInfo
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.print.data.AccountType

/**
 * 保存品牌（添加月结账号）
 */
internal suspend fun saveBrand(accountType:Int,comCode: String, partnerId: String, partnerName: String): ExpressBrandInfo {
    val net = AccountType.getAccountCode(accountType)
    val map = mutableMapOf<String, String>(
        "com" to comCode,
        "partnerId" to partnerId,
        "partnerName" to partnerName
    )
    // 有网点编码时才传 net
    if (!net.isNullOrEmpty()) map["net"] = net
    val json = JsonResult(EleBillService.API.saveBrand(
        map.toJson() ?: ""
    )).optJSONArrayOrThrow("data")?.optJSONObject(0)

    // Throws EmptyDataError when no JSON object is found at index 0 of data.
    return json?.let { ExpressBrandInfo.initWith(it) } ?: throw EmptyDataError("返回数据异常")
}

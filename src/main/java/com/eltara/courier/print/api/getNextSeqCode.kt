package com.eltara.courier.print.api

import com.eltara.courier.base.ext.toJson

/**
 * 获取下一个序列CODE
 * @param start 起始值
 * @param middle 中间段
 */
suspend fun getNextSeqCode(start: String, middle: String): String {
    val request = mapOf("start" to start, "middle" to middle).toJson()
        ?: ""
    val res = BluePrintApi.API.getNextSeqCode(request)
    // Null data becomes an empty string, so callers never receive null.
    return res.dataOrThrow ?: ""
}

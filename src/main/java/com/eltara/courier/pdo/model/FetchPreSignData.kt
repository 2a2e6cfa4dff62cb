/*
 * Requests pre-sign data on the IO dispatcher, sending a JSON body whose only field is opt set to
 * GET.
 */
package com.eltara.courier.pdo.model

import com.eltara.courier.base.ext.toJson
import com.eltara.courier.pdo.model.vo.PreSignData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Describe:获取签名数据
 */
suspend fun PDOService.Companion.getPreSignData(): PreSignData? {
    return withContext(Dispatchers.IO) {
        // Falls back to an empty string when serialization returns null; the returned data may
        // still be null.
        val queryMap = mapOf(
            "opt" to "GET"
        ).toJson() ?: ""
        API.getPreSign(queryMap).getDataOrThrow()
    }
}

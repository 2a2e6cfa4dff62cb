/*
 * Reads the raw response for supported company data on the IO dispatcher and returns its data
 * object.
 */
package com.eltara.courier.order.model.service

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.error.EmptyDataError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

//获取快递公司支持的数据
internal suspend fun OrderDetailService.Companion.getCompanySupportData(): JSONObject =
    withContext(Dispatchers.IO) {
        val json = API_C.getCompanySupportData()
        // Throws EmptyDataError when optJSONObjectOrThrow returns null, so the returned JSONObject
        // is never null.
        JsonResult(json).optJSONObjectOrThrow("data") ?: throw EmptyDataError("数据异常")
    }

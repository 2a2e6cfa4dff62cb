/*
 * Serializes the apply type and optional pop flag to JSON, then fetches the apply detail and
 * throws EmptyDataError when the data is null.
 */
package com.eltara.courier.pdo.model

import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.pdo.model.entity.ApplyType
import com.eltara.courier.pdo.model.vo.ApplyDetail

internal suspend fun queryApplyDetail(applyType: ApplyType?, needPopFlag: Boolean): ApplyDetail {
    // linkedMapOf keeps insertion order, and a null toJson result is sent as an empty string.
    val map = linkedMapOf<String, Any?>().apply {
        put("applyType", applyType)
        // The flag goes out as 1 only when true; otherwise the key is left out.
        if (needPopFlag) {
            put("needPopFlag", 1)
        }
    }.toJson() ?: ""
    return PDOService.API.getApplyDetail(map).dataOrThrow ?: throw EmptyDataError()
}

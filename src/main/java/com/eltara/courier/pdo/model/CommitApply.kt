/*
 * Submits an application as a JSON body holding the apply type's enum name and the id, then passes
 * the result through checkOrThrow.
 */
package com.eltara.courier.pdo.model

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.pdo.model.entity.ApplyType

suspend fun commitApply(applyType: ApplyType, applyId: Long): ApiDataResult<*> {
    return PDOService.API
            .commitApply(
                    mapOf(
                            "applyType" to applyType.name,
                            "applyid" to applyId
                    ).toJson() ?: ""
            )
            .checkOrThrow()
}

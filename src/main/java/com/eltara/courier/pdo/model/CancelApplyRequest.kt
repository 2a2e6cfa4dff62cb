/*
 * Sends applyId and applyType to cancelApply as one JSON string, then runs checkOrThrow.
 */
package com.eltara.courier.pdo.model

import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.pdo.model.entity.ApplyType

internal suspend fun cancelApplyRequest(applyId: Long, applyType: ApplyType) =
    PDOService.API.cancelApply(mapOf(
        "applyid" to applyId,
        "applyType" to applyType.name
    ).toJson()?:"").checkOrThrow()

/*
 * Records that the quiz is finished by sending act TESTSTATUS, the apply type and, when present,
 * the apply id and source as JSON.
 */
package com.eltara.courier.pdo.model

import com.eltara.courier.base.ext.toJson
import com.eltara.courier.mine.view.platform_dispatch_orders.PDOPageEntrance
import com.eltara.courier.pdo.model.entity.Act
import com.eltara.courier.pdo.model.entity.ApplyType

/**
 * 用户已经完成答题
 **/
suspend fun completeServiceQuestion(applyId: Long, applyType: ApplyType): Any? {
    return PDOService.API
            .saveApply(
                    mutableMapOf<String, Any>("act" to Act.TESTSTATUS).apply {
                        // A value of -1 means there is no apply id, so the key is left out.
                        if (applyId != -1L)
                            put("applyid", applyId)

                        // An empty page source is omitted from the body.
                        if (PDOPageEntrance.APPLY_SOURCE.isNotEmpty())
                            put("applySource", PDOPageEntrance.APPLY_SOURCE)

                        put("applyType", applyType)
                    }.toJson() ?: ""
            )
            .dataOrThrow
}

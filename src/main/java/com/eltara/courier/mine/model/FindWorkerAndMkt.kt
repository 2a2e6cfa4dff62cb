/*
 * Fetches the WorkerAndMktDetail with no arguments. A null dataOrThrow result throws
 * EmptyDataError instead of being returned.
 */
package com.eltara.courier.mine.model

import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.mine.bean.WorkerAndMktDetail

suspend fun findWorkerAndMkt(): WorkerAndMktDetail {
    return MineService.API.findWorkerAndMkt().dataOrThrow ?: throw EmptyDataError()
}

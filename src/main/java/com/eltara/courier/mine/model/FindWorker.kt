/*
 * Fetches a WorkerDetail by workerId. A null dataOrThrow result throws EmptyDataError, so a
 * returned value is never null.
 */
package com.eltara.courier.mine.model

import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.mine.bean.WorkerDetail

suspend fun findWorker(workerId: String): WorkerDetail {
    return MineService.API.findWorker(workerId).dataOrThrow ?: throw EmptyDataError()
}

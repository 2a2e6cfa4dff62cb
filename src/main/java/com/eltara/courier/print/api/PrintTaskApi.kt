/*
 * Wraps a service proxy, built once from ApiService for the print task endpoints, and exposes its
 * calls as suspend functions. Most calls switch to Dispatchers.IO and unwrap the response through
 * dataOrThrow.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.CommonPagingResult
import com.eltara.courier.print.data.BatchPrintTaskStatus
import com.eltara.courier.print.data.PrintTaskData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

interface PrintTaskApi {
    companion object {
        private val api: IPrintTaskApi = ApiService.create(
            ApiService.HTTP_BASE_URL_C,
            IPrintTaskApi::class.java
        )

        suspend fun getPrintTaskStatus(): BatchPrintTaskStatus = withContext(Dispatchers.IO) {
            // The !! turns a null payload into a NullPointerException, so callers get either a
            // non-null status or an exception.
            return@withContext api.getPrintTaskStatus().dataOrThrow!!
        }

        suspend fun getPrintTaskCenter(): List<PrintTaskData> = withContext(Dispatchers.IO) {
            // A null payload becomes an empty list, so callers can iterate without null checks.
            return@withContext api.getPrintTaskCenter().dataOrThrow ?: listOf()
        }

        /**
         * batchNo defaults to 0 rather than null, and both arguments are passed through unchanged.
         */
        suspend fun dealErrorTask(batchNo: Long? = 0, action: String? = null) = withContext(Dispatchers.IO) {
            return@withContext api.dealErrorTask(batchNo, action).dataOrThrow
        }

        // Called directly on the caller's dispatcher, without switching to IO
        suspend fun getPrintTaskList(status: Int = 0, beginRow: Int = 0, limit: Int = 10): CommonPagingResult<PrintTaskData> = api.getPrintTaskList(status, beginRow, limit)

        suspend fun requestReprint(batchNo: Long? = 0) = withContext(Dispatchers.IO) {
            return@withContext api.requestReprint(batchNo).dataOrThrow
        }

        /**
         * Unlike requestReprint, batchNo defaults to null here, and status may also be null.
         */
        suspend fun requestDelete(batchNo: Long? = null, status: Int? = null)  = withContext(Dispatchers.IO) {
            return@withContext api.requestDelete(batchNo, status).dataOrThrow
        }

    }
}

/*
 * Wraps WorkerApi in suspend functions that run each request on the IO dispatcher and return
 * either the response data or an exception.
 */
package com.eltara.courier.mktcourier.worker.model

import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.base.arch.getApiResult
import com.eltara.courier.base.error.EmptyDataError

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WorkerService {

    companion object {

        private val API = ApiService.create("http://api.courier.example", WorkerApi::class.java)

        suspend fun getProtocol() =
            withContext(Dispatchers.IO) {
                // A null from getDataOrThrow becomes EmptyDataError, so callers get either a
                // non-null Protocol or an exception.
                API.getProtocol().getApiResult().getDataOrThrow() ?: throw EmptyDataError()
            }

        suspend fun getAgreement() =
            withContext(Dispatchers.IO) {
                API.getAgreement().getApiResult().getDataOrThrow() ?: throw EmptyDataError()
            }

        suspend fun agreeProtocol() {
            withContext(Dispatchers.IO) {
                // Only checks the result, so the caller gets nothing back on success.
                API.agreeProtocol().getApiResult().checkOrThrow()
            }
        }
    }
}

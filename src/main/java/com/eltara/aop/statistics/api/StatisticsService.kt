/*
 * Hides the Retrofit client behind a companion, so callers upload a report with one suspend call
 * that runs on the IO dispatcher.
 */
package com.eltara.aop.statistics.api

import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.DataReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

interface StatisticsService {
    companion object {
        /**
         * Built once, when the companion is first used, against the HTTP_BASE_URL_P base.
         */
        private val API = ApiService.create(ApiService.HTTP_BASE_URL_P, IStatisticsApi::class.java)
        suspend fun uploadStatistics(dataReport: DataReport.DataReportReq<Any>) {
            withContext(Dispatchers.IO) {
                // The API result is dropped, but any exception from the call still reaches the
                // caller through withContext.
                API.uploadStatistics(dataReport)
            }
        }
    }
}

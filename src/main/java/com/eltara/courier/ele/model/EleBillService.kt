package com.eltara.courier.ele.model

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.api.checkOrThrow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every call runs its request on Dispatchers.IO, so callers may invoke these from the main thread.
 * Failures come from the OrThrow helpers, not from return values.
 */
class EleBillService {
    companion object {

        suspend fun fetchAccountGuideUrl(comCode: String): String {
            return withContext(Dispatchers.IO) {
                val jsonStr = API.fetchAccountGuideUrl(comCode)
                val obj = JsonResult(jsonStr).optJSONObjectOrThrow("data")
                // A missing data object yields an empty string, so callers never receive a null
                // URL.
                obj?.optString("url") ?: ""
            }
        }

        /**
         * A null data payload becomes an empty list, so callers can iterate without null checks.
         */
        suspend fun fetchBTTemplates(comCode: String): List<EleTemplate> {
            return withContext(Dispatchers.IO) {
                API.fetchBTTemplates(comCode).getDataOrThrow<List<EleTemplate>>() ?: emptyList()
            }
        }

        suspend fun fetchCloudTemplates(comCode: String): List<EleTemplate> {
            return withContext(Dispatchers.IO) {
                API.fetchCloudTemplates(comCode).getDataOrThrow<List<EleTemplate>>() ?: emptyList()
            }
        }

        suspend fun fetchBTTemplatesNew(
            comCode: String,
            elecType: String
        ): List<EleTemplate> {
            return withContext(Dispatchers.IO) {
                // Remaining parameters keep their defaults
                API.fetchBTTemplatesNew(comCode, elecType = elecType).getDataOrThrow<List<EleTemplate>>()
                        ?: emptyList()
            }
        }

        suspend fun fetchCloudTemplatesNew(
            comCode: String,
            elecType: String
        ): List<EleTemplate> {
            return withContext(Dispatchers.IO) {
                // Remaining parameters keep their defaults
                API.fetchCloudTemplatesNew(comCode, elecType = elecType).getDataOrThrow<List<EleTemplate>>()
                        ?: emptyList()
            }
        }

        /**
         * A null shareId is forwarded unchanged to the request.
         */
        suspend fun deleteEleBill(eleAccountId: String, shareId: Long?) {
            return withContext(Dispatchers.IO) {
                API.deleteEleBill(eleAccountId, shareId).getDataOrThrow()
            }
        }

        suspend fun deleteAutAccount(authAccountId: Long?) {
            return withContext(Dispatchers.IO) {
                API.deleteAuthAccount(authAccountId).getDataOrThrow()
            }
        }

        suspend fun editEleBillRemark(eleAccountId: String, shareId: Long?, comment: String) {
            return withContext(Dispatchers.IO) {
                API.editEleBillRemark(eleAccountId, shareId, comment).getDataOrThrow()
            }
        }

        /**
         * Unlike the other calls, this returns the checked result itself for the caller to read.
         */
        suspend fun delValidateInfo(param: String): ApiDataResult {
            return withContext(Dispatchers.IO) {
                API.delValidateInfo(param).checkOrThrow()
            }
        }

    }
}

/*
 * Exposes the privilege calls as suspend functions that each run on the IO dispatcher and share
 * one API instance, created once with the companion. The privilege map is taken out of its result
 * envelope, and the two checks wrap the raw body in a JsonResult.
 */
package com.eltara.courier.market.privilege.model

import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.JsonResult
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

interface PrivilegeService {
    companion object {
        private val API_C = ApiService.create(ApiService.HTTP_BASE_URL_C, PrivilegeApi::class.java)

        suspend fun getMarketAllPrivilege(): HashMap<String, Long> {
            return withContext(Dispatchers.IO) {
                // If dataOrThrow returns null, the !! throws a NullPointerException to the caller.
                API_C.getMarketAllPrivilege().dataOrThrow!!
            }
        }

        suspend fun checkAssistantManagerAble(): JsonResult {
            return withContext(Dispatchers.IO) {
                JsonResult(API_C.checkAssistantManagerAble())
            }
        }

        /**
         * The caller must pass product, so the empty default declared on the API method is never
         * used from here.
         */
        suspend fun checkMemberPermissions(product: String): JsonResult {
            return withContext(Dispatchers.IO) {
                JsonResult(API_C.checkMemberPermissions(product))
            }
        }
    }
}

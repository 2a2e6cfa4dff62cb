/*
 * Caches pickup-code paper details per courier, keyed by the logged-in courier's id.
 * useXmlToCmdWay fetches only when the current courier has no entry, then reports whether one
 * exists. updatePaperInfo runs the request on the IO dispatcher and then stores or clears that
 * courier's entry. The map lives in the companion object, so every caller shares it.
 */
package com.eltara.courier.print.data

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.pojo.login.LoginData
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.GET

class PickupCodePaperCache {

    interface PickupCodeApi {
        @GET("/open/test/template.do?method=getUserParcelCodeTemplateDetail")
        suspend fun queryPickCodePaper(): ApiDataResult<Paper>
    }

    companion object {
        private val API =
            ApiService.create(ApiService.HTTP_BASE_URL_C, PickupCodeApi::class.java)

        private val cache = ConcurrentHashMap<String, Paper>()

        /**
         * A null courier id falls back to the empty key.
         */
        private val courierId
            get() = LoginData.getInstance().loginData.courierId ?: ""

        val pagerInfo
            get() = cache[courierId]

        /**
         * 缓存中没有当前快递员的纸张信息时先更新
         * 返回是否有纸张信息
         */
        suspend fun useXmlToCmdWay(): Boolean {
            // A null fetch result leaves no entry, so the next call asks the server again.
            if (!cache.containsKey(courierId)) {
                updatePaperInfo()
            }
            return pagerInfo != null
        }

        /**
         * 更新取件码纸张信息
         */
        suspend fun updatePaperInfo(): Paper? {
            return withContext(Dispatchers.IO) {
                API.queryPickCodePaper().dataOrThrow?.apply {
                    cache[courierId] = this
                } ?: kotlin.run {
                    cache.remove(courierId)
                    null
                }
            }
        }

    }
}

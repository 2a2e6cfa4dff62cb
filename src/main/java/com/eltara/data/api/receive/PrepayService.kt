/*
 * Wraps a Retrofit interface for the prepaid-service endpoints behind companion helpers that run
 * each request on the IO dispatcher and unwrap it with getDataOrThrow. open and close then record
 * the new state on the LoginData singleton from the Main dispatcher, so that update never happens
 * if the request fails.
 */
package com.eltara.data.api.receive

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.pojo.login.LoginData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface PrepayService {

    @GET("/open/test/prepaidAdded.do?method=cost")
    suspend fun cost(): ApiDataResult<Int>

    @POST("/open/test/prepaidAdded.do?method=open")
    suspend fun open(): ApiDataResult<*>

    @POST("/open/test/prepaidAdded.do?method=close")
    suspend fun close(): ApiDataResult<*>

    @GET("/open/test/prepaidAdded.do?method=getConfig")
    suspend fun getConfig(): ApiDataResult<PrepayConfig>

    @FormUrlEncoded
    @POST("/open/test/prepaidAdded.do?method=saveConfig")
    suspend fun saveConfig(@Field("scope") scope: Int): ApiDataResult<PrepayConfig>

    companion object {
        // Created once, when the companion is first used, and shared by every helper below.
        val API = ApiService.create(ApiService.HTTP_BASE_URL_C, PrepayService::class.java)

        suspend fun cost(): Int = withContext(Dispatchers.IO) {
            // Null data becomes 0, so a missing cost looks the same as a zero cost.
            API.cost().getDataOrThrow() ?: 0
        }

        suspend fun open() {
            withContext(Dispatchers.IO) {
                try {
                    // 已开启时接口报错，只能通过 message 判断
                    API.open().getDataOrThrow()
                } catch (it: Throwable) {
                    // An exception without a message cannot be matched, so it is rethrown
                    // unchanged.
                    val msg = it.message ?: throw it
                    if (!msg.contains("已开启")) {
                        throw it
                    }
                }
                // Reached on success or after the already-on error is swallowed, so the status
                // becomes true in both cases.
                withContext(Dispatchers.Main) {
                    LoginData.getInstance().updatePrepaidServiceStatus(true)
                }
            }
        }

        suspend fun close() {
            withContext(Dispatchers.IO) {
                // If this throws, the status update below is skipped.
                API.close().getDataOrThrow()
                withContext(Dispatchers.Main) {
                    LoginData.getInstance().updatePrepaidServiceStatus(false)
                }
            }
        }

        suspend fun getConfig(): PrepayConfig = withContext(Dispatchers.IO) {
            // Unlike saveConfig, null data is treated as an error here, which keeps the return
            // type non-null.
            API.getConfig().getDataOrThrow() ?: throw IllegalStateException("Empty Data")
        }

        suspend fun saveConfig(scope: Int): PrepayConfig? = withContext(Dispatchers.IO) {
            // The response is typed as PrepayConfig; null data returns null.
            API.saveConfig(scope).getDataOrThrow()
        }
    }
}

/*
 * Retrofit interface for reporting speech-recognition results to a backend endpoint. A companion
 * helper sends the report in the background without waiting for the response or returning it.
 */
package com.vellarex.baidu.asr.listener

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.http.GET
import retrofit2.http.Query

interface VoiceRecognizerService {

    companion object {
        /**
         * Built on first access to the companion, from the shared base URL constant.
         */
        val API_C: VoiceRecognizerService =
            ApiService.create(ApiService.HTTP_BASE_URL_C, VoiceRecognizerService::class.java)

        fun requestRecognizer(mobileType: String, result: String, scene: String) {
            val handler = CoroutineExceptionHandler { _, exception ->
                exception.printStackTrace()
            }
            // Fire-and-forget: GlobalScope ties the request to no lifecycle, and the handler only
            // prints failures.
            GlobalScope.launch(handler) {
                withContext(Dispatchers.IO) {
                    // Channel and apiType are fixed; content is null, which Retrofit leaves out of
                    // the query.
                    API_C.requestRecognizer("Android", mobileType, "baiduASR", null, result, scene)
                }
            }
        }
    }

    //上报给客户端使用的ASR日志
    @GET("/cloudapi/gateway/report/apiCall")
    suspend fun requestRecognizer(
          @Query("channel") channel: String,
          @Query("mobileType") mobileType: String,
          @Query("apiType") apiType: String,
          @Query("content") content: String?,
          @Query("result") result: String,
          @Query("scene") scene: String)
        : ApiDataResult<Any>
}

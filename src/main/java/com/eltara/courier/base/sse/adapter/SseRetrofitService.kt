package com.eltara.courier.base.sse.adapter

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Retrofit SSE 服务接口
 * 用于连接 SSE 端点获取事件流
 */
interface SseRetrofitService {
    
    /**
     * 连接 SSE 端点，返回原始响应用于流式解析
     * @param url 完整的 SSE 端点 URL
     * @param headers 额外的请求头
     * @return Response<ResponseBody> 用于流式读取
     */
    @Streaming
    @GET
    suspend fun connectSse(
        @Url url: String,
        @HeaderMap headers: Map<String, String> = emptyMap()
    ): Response<ResponseBody>
}

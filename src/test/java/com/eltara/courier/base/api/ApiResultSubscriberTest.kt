package com.eltara.courier.base.api

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

/** Every legacy API call ends in this subscriber: status 200 is success, anything else becomes the message the courier sees. */
class ApiResultSubscriberTest {

    private class Recorder : ApiResultSubscriber<ApiDataResult<String>>() {
        var success: ApiDataResult<String>? = null
        var message: String? = null
        override fun onError(msg: String) { message = msg }
        override fun onSuccess(t: ApiDataResult<String>) { success = t }
    }

    @Test
    fun status200IsSuccessOtherStatusShowsServerMessage() {
        val ok = Recorder().apply { onNext(ApiDataResult(status = "200", data = "done")) }
        assertEquals("done", ok.success?.data)
        assertNull(ok.message)

        val refused = Recorder().apply { onNext(ApiDataResult(status = "500", message = "单号已使用")) }
        assertNull(refused.success)
        assertEquals("单号已使用", refused.message)
        assertEquals("500", refused.serverCode)
        assertEquals("未知错误", Recorder().apply { onNext(ApiDataResult(status = "601")) }.message)
    }

    @Test
    fun transportErrorsGetTheirOwnMessages() {
        fun msg(e: Throwable) = Recorder().apply { onError(e) }.message
        assertEquals("连接失败,请检查网络设置", msg(UnknownHostException()))
        assertEquals("请求超时,请检查网络环境", msg(SocketTimeoutException()))
        assertEquals("请求出错,状态码:502",
            msg(HttpException(Response.error<Any>(502, "".toResponseBody()))))
    }
}

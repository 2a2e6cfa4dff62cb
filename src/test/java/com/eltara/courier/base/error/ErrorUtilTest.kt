package com.eltara.courier.base.error

import com.google.gson.JsonSyntaxException
import java.io.IOException
import java.net.ConnectException
import javax.net.ssl.SSLHandshakeException
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

/** Coroutine-based screens show ErrorUtil's text for a failed request. */
class ErrorUtilTest {

    @Test
    fun networkFailuresKeepTheirSpecificTextBeforeIoException() {
        assertEquals("连接失败,请检查网络设置", ErrorUtil.getMessage(ConnectException()))
        assertEquals("https证书错误", ErrorUtil.getMessage(SSLHandshakeException("x")))
        assertEquals("IO异常", ErrorUtil.getMessage(IOException("x")))
        assertEquals("Json反序列化错误", ErrorUtil.getMessage(JsonSyntaxException("x")))
    }

    @Test
    fun serverErrorsUseServerTextOrCodeAndRedirectIsSilent() {
        assertEquals("账户已退出，请重新登录", ErrorUtil.getMessage(TokenInvalidError()))
        assertEquals("无此订单", ErrorUtil.getMessage(ServerCodeError("404", "无此订单")))
        assertEquals("服务端错误:500", ErrorUtil.getMessage(ServerCodeError("500", null)))
        val redirect = okhttp3.Response.Builder().code(302).message("Found").protocol(Protocol.HTTP_1_1)
            .request(Request.Builder().url("https://example.com/").build()).build()
        assertEquals("", ErrorUtil.getMessage(HttpException(Response.error<Any>("".toResponseBody(), redirect))))
        assertEquals("Response.error()", ErrorUtil.getMessage(HttpException(Response.error<Any>(500, "".toResponseBody()))))
        assertEquals("未知错误", ErrorUtil.getMessage(null))
    }
}

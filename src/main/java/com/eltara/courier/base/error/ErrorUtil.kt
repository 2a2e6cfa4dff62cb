/*
 * Maps a caught Throwable to a message for the user. The specific network exceptions are tested
 * before the general IOException they extend, so each keeps its own text. Any null result,
 * including a null input, falls back to 未知错误.
 */
package com.eltara.courier.base.error

import com.google.gson.JsonSyntaxException
import com.eltara.courier.base.ext.orDef
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import retrofit2.HttpException

class ErrorUtil {
    companion object {
        fun getMessage(e: Throwable?): String {
            // A 302 HttpException yields an empty string, which is not null and so skips the
            // fallback.
            return when (e) {
                is ConnectException,
                is UnknownHostException -> "连接失败,请检查网络设置"
                is SocketTimeoutException -> "请求超时,请检查网络环境"
                is SSLHandshakeException -> "https证书错误"
                is JsonSyntaxException -> "Json反序列化错误"
                is IOException -> "IO异常"
                is TokenInvalidError -> "账户已退出，请重新登录"
                is ServerCodeError -> e.msg.orDef("服务端错误:${e.code}")
                is HttpException -> if (e.code() == 302) "" else e.message()
                else -> e?.message
            } ?: "未知错误"
        }
    }
}

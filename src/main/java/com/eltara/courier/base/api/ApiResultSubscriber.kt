/*
 * Base RxJava subscriber for API calls that reduces each result to either onSuccess or one onError
 * message. onNext records the response and its server code, then calls onSuccess only for code
 * "200" and sends any other code through onError as a ServerCodeError. onError stores the
 * throwable and maps known network, HTTP and TLS exceptions to fixed user messages. A
 * TokenInvalidError also sets the code to "403" and broadcasts a logout intent.
 */
package com.eltara.courier.base.api

import android.content.Intent

import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.error.TokenInvalidError

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLHandshakeException

import retrofit2.adapter.rxjava.HttpException

import rx.Subscriber

abstract class ApiResultSubscriber<T : IApiResponse> : Subscriber<T>() {
    private var _serverCode: String? = null
    val serverCode: String
        get() = _serverCode ?: ""
    private var _error: Throwable? = null
    val error: Throwable?
        get() = _error
    private var _apiResult: T? = null
    val apiResult: T?
        get() = _apiResult

    final override fun onCompleted() {

    }

    final override fun onError(e: Throwable) {
        _error = e
        // The branches are tested in order, so the specific IOException subclasses must come
        // before the plain IOException branch.
        when (e) {
            is ConnectException, is UnknownHostException -> onError("连接失败,请检查网络设置")
            is SocketTimeoutException -> onError("请求超时,请检查网络环境")
            is HttpException -> onError("请求出错,状态码:${e.code()}")
            is retrofit2.HttpException -> onError("请求出错,状态码:${e.code()}")
            is SSLHandshakeException -> onError("https证书错误")
            is IOException -> onError("IO异常")
            is TokenInvalidError -> {
                _serverCode = "403"
                //无效token
                //触发全终端退出登录
                BaseApplication.get().sendBroadcast(Intent("KUAIDI100_COURIER_LOGOUT_EVENT"))
                onError("账户已退出，请重新登录")
            }
            else -> onError(e.message ?: "未知错误")
        }
    }


    final override fun onNext(t: T) {
        _serverCode = t.serverCode
        _apiResult = t
        if (t.serverCode == "200") {
            onSuccess(t)
        } else {
            onError(ServerCodeError(t.serverCode, t.serverMessage))
        }
    }

    abstract fun onError(msg: String)
    abstract fun onSuccess(t: T)
}

/*
 * Carries the captcha verification parameters and the JavaScript callback names a web page
 * supplied, and reports an outcome back to that page. Each of success, fail and cancel serializes
 * the result to JSON and posts to the WebView's thread. It then calls the callback for that
 * outcome, followed by complete with the same payload, through invokeCallback.
 */
package com.eltara.courier.web.jsBridge

import android.webkit.WebView

import com.google.gson.Gson
import com.eltara.courier.user.login.jsBridge.VerifyForCaptchaData

/**
 * 提供H5回调方法名的数据实体
 */
class VerifyForCaptchaBridgeData(
    var data: VerifyForCaptchaData? = null, // 验证参数
    var complete: String? = null,  //  完成回调函数名
    var success: String? = null,  // 成功回调函数名
    var fail: String? = null, // 失败回调函数名
    var cancel:String? = null // 取消回调函数名
){

    fun success(webView: WebView?, result: Any?) {
        // A null result becomes an empty string, so both callbacks still fire.
        val resultJsonString = if (result != null) Gson().toJson(result) else ""
        webView?.run {
            post {
                invokeCallback(webView, success, resultJsonString)
                invokeCallback(webView, complete, resultJsonString)
            }

        }
    }

    fun fail(webView: WebView?, result: Any?) {
        val resultJsonString = if (result != null) Gson().toJson(result) else ""
        webView?.run {
            post {
                invokeCallback(webView, fail, resultJsonString)
                invokeCallback(webView, complete, resultJsonString)
            }
        }
    }

    fun cancel(webView: WebView?, result: Any?) {
        val resultJsonString = if (result != null) Gson().toJson(result) else ""
        webView?.run {
            post {
                invokeCallback(webView, cancel, resultJsonString)
                invokeCallback(webView, complete, resultJsonString)
            }
        }
    }

    private fun invokeCallback(webView: WebView, callback: String?, resultJsonString: String) {
        val gson = Gson()
        // Name and payload are each encoded as JSON string literals, so quotes in them cannot
        // break the generated script, and a null callback name is sent as an empty string.
        val name = gson.toJson(callback ?: "")
        val arg = gson.toJson(resultJsonString)
        webView.loadUrl("javascript:__kd__bridge__.invoke($name,$arg)")
    }
}

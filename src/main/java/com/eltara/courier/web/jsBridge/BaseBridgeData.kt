/*
 * Carries one bridge call's payload and the names of its JS callbacks, and reports the outcome
 * back to the page. success, fail and cancel each turn the result into JSON with Gson and escape
 * both the callback name and the JSON with jsLiteral. Each then posts two loadUrl calls to the
 * WebView: the matching callback first, then complete. Subclasses only fix the payload type T.
 */
package com.eltara.courier.web.jsBridge

import android.webkit.WebView
import com.google.gson.Gson
import timber.log.Timber

/**
 * 功能：桥的基础数据
 */
open class BaseBridgeData<T>(
    var data: T? = null,
    var complete: String? = null,
    var success: String? = null,
    var fail: String? = null,
    var cancel: String? = null
) {

    val tag: String = "JsBridgeLog"

    /**
     * 成功
     */
    fun success(webView: WebView?, result: Any?) {
        // A null result is sent as an empty string argument and is not logged.
        val resultJsonString = if (result == null) "" else {
            val gson = Gson()
            val str = gson.toJson(result)
            Timber.d(tag, "success log:$str")
            str
        }
        // post runs the calls on the view's thread. A null webView sends nothing.
        webView?.post {
            webView.loadUrl("javascript:__kd__bridge__.invoke('${jsLiteral(success ?: "")}','${jsLiteral(resultJsonString)}')")
            webView.loadUrl("javascript:__kd__bridge__.invoke('${jsLiteral(complete ?: "")}','${jsLiteral(resultJsonString)}')")
        }
    }

    /**
     * 失败
     */
    fun fail(webView: WebView?, result: Any?) {
        val resultJsonString = if (result == null) "" else {
            val gson = Gson()
            val str = gson.toJson(result)
            Timber.d(tag, "fail log:$str")
            str
        }

        webView?.post {
            webView.loadUrl("javascript:__kd__bridge__.invoke('${jsLiteral(fail ?: "")}','${jsLiteral(resultJsonString)}')")
            webView.loadUrl("javascript:__kd__bridge__.invoke('${jsLiteral(complete ?: "")}','${jsLiteral(resultJsonString)}')")
        }
    }

    /**
     * 取消
     */
    fun cancel(webView: WebView?, result: Any?) {
        val resultJsonString = if (result == null) "" else {
            val gson = Gson()
            val str = gson.toJson(result)
            Timber.d(tag, "fail cancel:$str")
            str
        }
        webView?.post {
            webView.loadUrl("javascript:__kd__bridge__.invoke('${jsLiteral(cancel ?: "")}','${jsLiteral(resultJsonString)}')")
            webView.loadUrl("javascript:__kd__bridge__.invoke('${jsLiteral(complete ?: "")}','${jsLiteral(resultJsonString)}')")
        }
    }

    /**
     * 转为可放入单引号 JS 字符串中的内容
     */
    private fun jsLiteral(value: String): String {
        val sb = StringBuilder(value.length)
        for (c in value) {
            // Control characters, backslash, both quotes, percent and U+2028/U+2029 are escaped.
            // Then the value cannot end the single-quoted literal or form a percent sequence in
            // the javascript: URL.
            if (c < ' ' || c == '\\' || c == '\'' || c == '"' || c == '%' || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", c - '\u0000'))
            } else {
                sb.append(c)
            }
        }
        return sb.toString()
    }

}

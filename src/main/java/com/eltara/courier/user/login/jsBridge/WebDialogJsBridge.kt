/*
 * Exposes a method that page JavaScript can call on a WebView. The method parses the page's JSON
 * argument into VerifyForCaptchaBridgeData and reports back to the page through that object. It
 * then forwards the raw string to an optional listener, identified by its function name.
 */
package com.eltara.courier.user.login.jsBridge

import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.google.gson.Gson
import com.eltara.courier.web.jsBridge.VerifyForCaptchaBridgeData

class WebDialogJsBridge(
    val webView: WebView,
    private val webTriggerListener: OnWebTriggerListener? = null
) {

    /**
     * Android calls JavascriptInterface methods on a WebView background thread, not the main
     * thread, so the listener runs there too.
     */
    @JavascriptInterface
    fun verifyForGetCaptcha(params: String) {
        var vData: VerifyForCaptchaBridgeData? = null
        try {
            vData = Gson().fromJson(params, VerifyForCaptchaBridgeData::class.java)
            vData?.success(webView, "")
            // The listener gets the unparsed JSON, so it can decode it into its own type.
            webTriggerListener?.triggerListener("verifyForGetCaptcha", params)
        } catch (e: Exception) {
            vData?.fail(webView, e.message)
        }
    }

    interface OnWebTriggerListener {
        fun triggerListener(funName: String, params: String)
    }
}

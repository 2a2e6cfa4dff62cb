/*
 * Handles a payment-order result. On success it parses the JSON payload and builds a pay request
 * from its timeStamp, nonceStr and packageValue fields, then sends that request through the
 * WxApiRegister instance. On failure it passes the error to defaultHandle, and any other status is
 * ignored.
 */
package com.eltara.courier.product

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.toast
import com.eltara.courier.wxapi.WxApiRegister
import com.eltara.courier.wxapi.WxUtils
import org.json.JSONObject

internal object PayResultHandler : (Result<String>) -> Unit {
    override fun invoke(result: Result<String>) {
        when (result.status) {
            Status.SUCCESS -> {
                result.data?.let {
                    // Malformed JSON throws here. A packageValue with no '=' also throws, because
                    // the index 1 lookup fails; optString gives an empty string for a missing key,
                    // so this covers absent fields too. Both cases are caught, logged and shown as
                    // the failure toast.
                    try {
                        val json = JSONObject(it)
                        val timestamp = json.optString("timeStamp")
                        val nonceStr = json.optString("nonceStr")
                        val packageValue = json.optString("packageValue")
                        // the part after '=' is passed on as the prepay id
                        val prepay_id = packageValue.split("=")[1]

                        val request = WxUtils.getPayReq(
                            prepay_id, nonceStr, timestamp,
                        )
                        WxApiRegister.getInstance().sendReq(request)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        toast("支付失败")
                    }
                }
            }

            Status.FAILED -> defaultHandle(result.error)

            else -> {}
        }
    }
}

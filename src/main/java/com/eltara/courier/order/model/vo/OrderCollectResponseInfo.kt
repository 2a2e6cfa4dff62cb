/*
 * Builds the result of collecting a parcel, telling the courier screen whether to show a payment
 * QR code, go to the picture step, or finish at once. The platform factory reads a nested "data"
 * object and, for QR pay ways, parses the JSON string in its qrcode field before handing off to
 * the shared builder. The normal factory passes the discount, code URL and message straight from
 * the result to that builder. The shared builder first sets action, code and discount by pay way,
 * then lets the payment terms override the action, and finally hasPayed.
 */
package com.eltara.courier.order.model.vo

import android.text.TextUtils
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.ext.toDouble
import java.io.Serializable
import java.math.BigDecimal
import org.json.JSONException
import org.json.JSONObject

/**
 * 签收后的信息
 */
data class OrderCollectResponseInfo(
        var code: String? = "",//展示的二维码字符串
        var action: Int = 0,//收件后的操作 Action

        var codeType: Int = 0,//二维码类型，

        var payType: Int = 0,//支付方式，取值见 PAYTYPE_*

        var hasOff: Boolean = false,//是否有拼团折扣
        var off: Double = 0.0,//拼团折扣
        var prepay: Double = 0.0,//拼团价格
        var couponPrice: Double = 0.0,//优惠券抵扣价格
) : Serializable {
    /**
     * The action values pick the next UI step, codeType is set only together with ACTION_TO_CODE,
     * and the payType values say how payment is taken.
     */
    companion object {

        //需要展示二维码，action=1
        const val ACTION_TO_CODE = 1
        //无需展示二维码，action=2
        const val ACTION_TO_PIC = 2
        //已经支付，直接签收，action=3
        const val ACTION_TO_END = 3

        /**
         * codeType
         * 微信二维码类型
         */
        const val CODE_TYPE_WEIXIN = 11
        /**
         * codeType
         * 支付宝二维码类型
         */
        const val CODE_TYPE_ZHIFUBAO = 12

        /**
         * payType
         * 二维码类型
         */
        const val PAYTYPE_QRCODE_WEIXIN = 1
        const val PAYTYPE_QRCODE_ZHIFUBAO = 2

        /**
         * payType
         * 推送微信模板消息
         */
        const val PAYTYPE_PUSH_WEIXIN = 3

        /**
         * payType
         * 现金
         */
        const val PAYTYPE_CASH = 4

        /**
         * payType
         * 寄付
         */
        const val PAYTYPE_PREPAY = 5

        /**
         * Returns null when the "data" lookup yields null, or when a QR pay way carries a qrcode
         * that is not valid JSON.
         */
        fun newResponseInfoForPlat(json: JsonResult, payWay: String, payment: String, hasPayed: Boolean): OrderCollectResponseInfo? {
            val info = OrderCollectResponseInfo()
            val data = json.optJSONObjectOrThrow("data") ?: return null

            info.couponPrice = data.optDouble("couponPrice", 0.0)
            if (hasPayed) {
                info.action = ACTION_TO_END
            } else {
                // An order the server already marks as paid is handled as prepaid, so no code is
                // shown.
                if (data.optString("payStatus") == "PAYED") {
                    //已支付，跳过支付流程
                    info.payType = PAYTYPE_PREPAY
                    info.action = ACTION_TO_PIC
                } else {
                    // A QR pay way with a valid qrcode returns from inside its branch, so the
                    // ACTION_TO_PIC set after this switch only reaches the other paths; a pay way
                    // not listed here leaves payType at 0.
                    when (payWay) {
                        "QR_WEIXIN", "QR_ZHIFUBAO" -> {
                            info.prepay = data.optString("prepayPrice").toDouble(0.0)//用于拼团计算折扣
                            val qrcode = data.optString("qrcode")

                            //qrcode 为 JSON 字符串，包含折扣、二维码链接和消息
                            if (!TextUtils.isEmpty(qrcode)) {
                                var json: JSONObject? = null
                                try {
                                    // A parse failure is only logged, which leaves json null, and
                                    // the method then returns null.
                                    json = JSONObject(qrcode)
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }

                                if (json != null) {
                                    // optInt gives 0 when the key is absent, which later yields no
                                    // discount.
                                    val pinDiscountPCT = BigDecimal(json.optInt("pinDiscountPCT"))
                                    val codeUrl = json.optString("codeUrl")
                                    val message = json.optString("message")
                                    return newResponseInfoBase(info, pinDiscountPCT, codeUrl, message, payWay, payment, hasPayed)
                                } else {
                                    return null
                                }
                            } else {
                                //qrcode 为空时无需生成二维码，按寄付处理
                                info.payType = PAYTYPE_PREPAY
                                info.action = ACTION_TO_PIC
                            }
                        }
                        "WEIXIN" -> info.payType = PAYTYPE_PUSH_WEIXIN
                    }
                    //其实这个地方给的无所谓，因为如果是需要生成二维码的话，会直接return
                    info.action = ACTION_TO_PIC
                }
            }

            return info
        }

        /**
         * 非平台返回JsonResult，直接将json数据解析出来
         */
        fun newResponseInfoNormal(json: JsonResult, payWay: String, payment: String, hasPayed: Boolean): OrderCollectResponseInfo? {
            // No existing info is passed, so couponPrice and prepay keep their defaults, and a
            // missing pinDiscountPCT counts as 0.
            return newResponseInfoBase(null, BigDecimal(json.optIntOrThrow("pinDiscountPCT", 0)), json.optStringOrThrow("codeUrl"), json.optStringOrThrow("message"), payWay, payment, hasPayed)
        }

        private fun newResponseInfoBase(
            responseInfo: OrderCollectResponseInfo? = null,
            pinDiscountPCTBig: BigDecimal,
            codeUrl: String,
            message: String,
            payWay: String,
            payment: String,
            hasPayed: Boolean
        ): OrderCollectResponseInfo {
            // Reusing the platform's info keeps the couponPrice and prepay it already filled in.
            val info = responseInfo?:OrderCollectResponseInfo()

            when (payWay) {
                "QR_WEIXIN" -> {
                    info.action = ACTION_TO_CODE
                    info.code = codeUrl
                    // Converts the percentage to a one-decimal rate: 85 / 10 gives 8.5, rounded
                    // half up, and 0 gives 0.0, so hasOff becomes false.
                    info.off = pinDiscountPCTBig.divide(BigDecimal(10), 1, BigDecimal.ROUND_HALF_UP).toDouble()
                    info.hasOff = info.off != 0.0
                    info.codeType = CODE_TYPE_WEIXIN
                }
                "QR_ZHIFUBAO" -> {
                    info.action = ACTION_TO_CODE
                    // The Alipay code is taken from message, not from codeUrl.
                    info.code = message
                    info.off = pinDiscountPCTBig.divide(BigDecimal(10), 1, BigDecimal.ROUND_HALF_UP).toDouble()
                    info.hasOff = info.off != 0.0
                    info.codeType = CODE_TYPE_ZHIFUBAO
                }
                "WEIXIN" -> {
                    info.action = ACTION_TO_PIC
                    info.payType = PAYTYPE_PUSH_WEIXIN
                }
            }

            // This runs after the pay-way switch, so these payment terms replace ACTION_TO_CODE
            // even when a code was set.
            if ("CONSIGNEE" == payment || "MONTHLY" == payment || "CASH" == payWay) {
                //到付、月结或现金无需展示二维码
                info.action = ACTION_TO_PIC
            }

            // It is checked last, so a paid order always ends at ACTION_TO_END.
            if (hasPayed) {
                info.action = ACTION_TO_END
            }

            return info

        }
    }
}

/*
 * Holds the fields parsed from a recognized address text, and judges whether that result is usable
 * for an order.
 */
package com.eltara.courier.receive.order.model.vo

import android.text.TextUtils
import com.eltara.util.StringUtils
import java.io.Serializable

data class RecognizeResultInfo(var content: String? = "",
                               var mobile: ArrayList<String>? = arrayListOf(),
                               var fixedPhone: String? = "",
                               var name: String? = "",
                               var xzq: AddressXzqInfo? = null,
                               var address: String? = "",
                               var addr: String? = "",
                               var company: String? = "",
                               var zipCode: String? = "",
                               var cargo: String? = "生活用品",
                               var receiverSign: String? = null): Serializable {
    /**
     * Declared in the class body, so id is left out of the data class equals, hashCode, copy and
     * toString.
     */
    var id: String? = ""

    /**
     * 判断识别结果是否正常，当识别结果中的 姓名、手机号、地址、完整地址任一为空则认为识别异常
     */
    fun checkResultIsError(): Boolean {
        // The null check on xzq comes before xzq!!, and || short-circuits, so the assertion is
        // only reached with a non-null xzq.
        return TextUtils.isEmpty(name) ||
                mobile.isNullOrEmpty() ||
                TextUtils.isEmpty(address) ||
                xzq == null || TextUtils.isEmpty(xzq!!.fullName)
    }

    /**
     * 判断手机号是否正常
     */
    fun checkPhoneIsError(): Boolean {
        // Only the first mobile counts, and an empty list gives null there, leaving fixedPhone to
        // decide. One valid number of either kind clears the error.
        return !StringUtils.isCellPhone(mobile?.getOrNull(0)) && !StringUtils.isFixedPhone(fixedPhone)
    }
}

/*
 * Holds a person's contact, address and identity-card fields as a serializable value. It picks one
 * phone number, preferring mobile over the landline, and reports whether a card number is present.
 */
package com.eltara.courier.order.model.vo

import android.text.TextUtils
import java.io.Serializable

// 用户地址信息
data class UserInfo(
    var cardno: String? = "",
    var realname: String? = "",
    var cardType: String? = "",

    var company: String? = "", //公司名称
    var addrdet: String? = "", //详细地址无省市区
    var zipcode: String? = "", //邮编
    var tel: String? = "",// 固定电话
    var addr: String? = "", // 地址库里面的addr
    var name: String? = "",
    var mobile: String? = "",// 手机号码
    var xzq: String? =
        "", // 行政区域 例如北京市市辖区东城区

    var isNeedCheckAuth: Boolean = false // 是否需要查询实名认证

) : Serializable {
    // 优先返回手机号码，没有时返回固定电话
    fun getFinalMobile(): String {
        // TextUtils.isEmpty treats null and "" alike, so an empty mobile falls through to tel, and
        // a null tel yields "".
        return if (!TextUtils.isEmpty(mobile)) {
            this.mobile ?: ""
        } else {
            this.tel ?: ""
        }
    }

    /**
     * Only checks that cardno is non-null and non-empty; its format is never checked.
     */
    fun checkCertification(): Boolean {
        return !TextUtils.isEmpty(cardno)
    }
}

/*
 * Holds the sender, recipient and related fields of an order request. Two instances are equal when
 * all seven properties match, with sender and recipient compared through their own equals. The
 * hash code combines the same seven fields, so it agrees with equals.
 */
package com.eltara.courier.order.model.vo

import java.io.Serializable

/**
 * 下单请求 寄收件人信息
 */
data class OrderUserInfo(
    var expid: String? = "",//生成的面单号
    var sendUserInfo: UserInfo = UserInfo(),//寄件人
    var recUserInfo: UserInfo = UserInfo(),//收件人
    var senderUserid: String? = "",//老版本传参数 选填 后台可以不传
    var encryptCardInfo: String? = "",//加密的卡号、密码信息
    var fromUserName: String? = "",//操作员真实姓名，选填
    var reccountry: String? = ""
) : Serializable {

    // 字段全部相等时视为相等，否则退回到默认的引用比较
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        // Any argument that is not an OrderUserInfo goes straight to the fallback below.
        if (other is OrderUserInfo) {
            if (expid == other.expid && senderUserid == other.senderUserid
                && encryptCardInfo == other.encryptCardInfo
                && fromUserName == other.fromUserName
                && reccountry == other.reccountry
                && sendUserInfo == other.sendUserInfo
                && recUserInfo == other.recUserInfo
            ) {
                return true
            }
        }
        // Identity was already ruled out above, so for any distinct object this returns false.
        return super.equals(other)
    }

    override fun hashCode(): Int {
        // A null string field adds 0. Multiplying by 31 at each step makes field order matter, and
        // Int overflow simply wraps.
        var result = expid?.hashCode() ?: 0
        result = 31 * result + sendUserInfo.hashCode()
        result = 31 * result + recUserInfo.hashCode()
        result = 31 * result + (senderUserid?.hashCode() ?: 0)
        result = 31 * result + (encryptCardInfo?.hashCode() ?: 0)
        result = 31 * result + (fromUserName?.hashCode() ?: 0)
        result = 31 * result + (reccountry?.hashCode() ?: 0)
        return result
    }
}

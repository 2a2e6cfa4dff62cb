/*
 * Describes one dispatch package with its courier company, tracking number, mobile, enterprise and
 * shelf code, plus an error message and code. Two helpers read errCode and isTelephone as
 * true/false checks.
 */
package com.eltara.courier.newcourier.module.dispatch.enterprise.entity

import com.eltara.courier.newcourier.module.dispatch.api.KDNumInfo
import java.io.Serializable

data class DispatchPackageData(
    var id: String = "",
    var kuaidiCom: String? = "",
    var kuaidiNum: String? = "",
    var mobile: String? = "",
    var companyName: String? = "",
    var companyId: String? = "",
    var createTime: String? = "",
    var kdNumInfo: KDNumInfo? = null,
    var message: String? = null,
    var errCode: String? = null,
    var shelfCode:String? = null,
    var recPay: Boolean? = false,
    var isTelephone:Int? = 0, // 0 是 1 否 2 未知
    var isHeader: Boolean? = false,
) : Serializable {


    // 处理4010报错异常
    fun checkIsShelfCodeError(): Boolean {
        // Exact string match, so a null errCode or any other code returns false.
        return errCode == "4010"
    }

    fun checkPhoneIsMobile():Boolean{
        // Only isTelephone equal to 0 returns true. Null, 1 and 2 all return false.
        return isTelephone != null && isTelephone == 0
    }
}

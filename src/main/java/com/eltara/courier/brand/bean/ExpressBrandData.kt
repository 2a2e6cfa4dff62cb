/*
 * Holds one express brand's order, pricing and electronic waybill account settings as a
 * serializable data class. Its helpers treat integer flags as 1-or-other booleans and string
 * fields as exact matches.
 */
package com.eltara.courier.brand.bean

import java.io.Serializable
import java.util.ArrayList

/**
 *
 * 用于订单固定物流公司和品牌详情
 *
 */
data class ExpressBrandData(
    var kuaidiCom: String? = "",
    var takeOrder: Int? = 0,
    var priceTotal: Int? = 0,
    var dispatchFlag: Int? = 0,
    var priceCanShare: Int? = 0,
    var id: String? = "",
    var bgUrl: String? = "",
    var elecTotal: Int? = 0,
    var wishFlag: Int? = 0,
    var accountType: String? = "",// kuaidi100  快递100
    var shareCount: Int? = 0,
    var elecAccounts: ArrayList<ExpressBrandEleData>? = null,
    var payment: String? = "",
) : Serializable {

    /***
     * 判断是否在某些页面使用
     */
    fun isUseInPlatOrder() = dispatchFlag == 1

    /***
     * 是否快递100电子面单账号
     */
    fun isHundredEleBill(): Boolean {
        // Exact, case-sensitive match; a null accountType gives false.
        return accountType == "kuaidi100"
    }

    /***
     * 快递100电子面单账号是否接单
     */
    fun isEleBillOpen() = takeOrder == 1

    /**
     * 控制接单状态
     * @param openStatus 接单状态
     * */
    fun updateTakeOrder(openStatus: Boolean) {
        // Writes 1 or 0, so isEleBillOpen reports true right after updateTakeOrder(true).
        takeOrder = if (true == openStatus) {
            1
        } else {
            0
        }
    }

    /**
     * 是否快递100 预付账号
     */
    fun isPrePayHundredEle(): Boolean {
        // Needs both the kuaidi100 account type and payment exactly "PREPAY"; a null payment gives
        // false.
        return isHundredEleBill() && payment == "PREPAY"
    }

}

/*
 * Holds one scanned order as a serializable data class, with text fields that default to empty
 * strings but may be set to null. Two Long fields serve as bit-flag words, and the two methods
 * each test bit 24 of one of them.
 */
package com.eltara.courier.receive.scan.model.vo

import java.io.Serializable

/**
 * 扫描订单详情
 */
data class ScanOrderInfo (
    var expid: String?="",
    var cusId: String?="",
    var customid: String?="",//客户编号
    var kuaidinum: String?="",//快递单号
    var gotcourier: String?="",
    var sentunit: String?="",//公司
    var source: String?="",//来源
    var paystatus: String?="",
    var payment: String? = "",
    var payaccountname: String? = "",
    var comcode: String? = "",
    var sendaddr: String? = "",//发件人地址
    var recaddr: String? = "",//收件人地址
    var smsStatusMap: MutableMap<String, Int>? = HashMap(),
    var weight: String? = "",
    var visitfee: String? = "",
    var transfee: String? = "",
    var otherfee: String? = "",
    var baggingfee: String? = "",
    var valinspay: String? = "",
    var freight: String? = "",
    var price: String? = "",
    var sendname: String? = "",//寄件人名称
    var sendmobile: String? = "",//发件人电话
    var sendtel: String? = "",//发件人电话
    var sign: String? = "",
    var kuaidicom: String? = "",//快递公司
    var comment: String? = "",
    var valins: String? = "",
    var servicetype: String? = "",
    var cargo: String? = "",
    var stampid: String? = "",
    var recname: String? = "",//收件人姓名
    var recmobile: String? = "",//收件人电话
    var rectel: String? = "",//收件人电话
    var payaccount: String? = "",
    var kdType: Int = 0,
    var optStatus: Long = 0,
    var optRss: Long = 0): Serializable {
    /**
     * 是否已经支付
     */
    fun isPayed(): Boolean {
        // Shifts optStatus right by 24 and keeps the lowest bit, so every other bit is ignored;
        // for example, 16777216 (only bit 24 set) gives true, and 16777215 gives false.
        return ((optStatus shr 24) and 1).toInt() == 1
    }

    /**
     * 是否已经发起支付
     */
    fun isInitiatePayed(): Boolean {
        // Tests the same bit 24, but on optRss, which is read independently of optStatus, so this
        // can be true while isPayed is false.
        return ((optRss shr 24) and 1).toInt() == 1
    }

}

/*
 * Holds one waybill record as a Serializable data class. Every field except id and orderType has a
 * default, so a record can be built from partial data, and most fields are mutable and nullable.
 * The outputorType property turns the numeric outputor code into a label, and the companion holds
 * the serialization id and the two smsType values.
 */
package com.eltara.courier.newcourier.module.coupon.entity

import java.io.Serializable
import java.util.Date

/**
 * 运单流水实体类
 */
data class DeliveryOrder(
    val id: Long,
    var userid: String? = null,
    var kuaidiNum: String? = null,
    var kuaidiCom: String? = null,
    var created: String? = null,
    var creator: String? = null,
    var status: String? = null,
    var recMobile: String? = null,
    var recName: String? = null,
    var packageType: String? = null,
    var serviceType: String? = null, //服务类型
    var packageNum: String? = null,
    var inputTime: Date? = null,
    var inputor: String? = null,
    var lastOptTime: Date? = null, //最后操作时间
    var lastOptor: String? = null,
    var comment: String? = null,
    var smsTaskid: Long = 0,
    var smsSucc: Int = 0,
    var smsFail: Int = 0,
    var frame: String? = null,
    var area: String? = null,
    var weekDay: String? = null,
    var optStatus: String? = null,
    var agencyFee: String? = null, //代收货款
    var pickupCode: String? = null,
    var kuaidiComZH: String? = null,
    var picUrl: String? = null,
    var wxpushed: Int = 0, //是否发起过微信推送
    var outputor: Int = 1, //1: 店长, 2: 店员, 其他: 用户
    var outputorName: String? = null,
    var inputorName: String? = null,
    var orderType: Int,
    var virtualNumFront: String? = null,
    var virtualNumBehind: String? = null,
    var smsType: Int = SMS_TYPE_INNER,
    var isSelected: Boolean = false, //是否已经选中
    var disableSelect: Boolean = false, //是否禁止被选择
    var outputDevice: String? = null
) : Serializable {

    /**
     * Computed on each read from outputor, so it follows later changes. For example, outputor
     * values 3, 0 or -1 all give 用户.
     */
    val outputorType: String
        get() = when (outputor) {
            1 -> "店长"
            2 -> "店员"
            else -> "用户"
        }


    companion object {
        /**
         * A fixed id keeps serialized instances readable after class changes, as long as this
         * value stays the same.
         */
        private const val serialVersionUID = -5906761813836475071L
        /**
         * The constructor uses this as the default for smsType.
         */
        const val SMS_TYPE_INNER = 0
        const val SMS_TYPE_OUTER = 1
    }



}

/*
 * Models one shop product as a mutable, serializable data class whose fields all have defaults, so
 * a record can be built from any subset of values. Its one derived value, unitPrice, turns
 * androidPrice and openLength into a per-day price label.
 */
package com.eltara.mine.vip.model

import java.io.Serializable
import java.text.DecimalFormat

/**
 * unitPrice is declared in the class body, so equals, hashCode, copy and toString ignore it. A
 * null or zero openLength gives "¥--/天". Otherwise androidPrice, with null counted as 0.0, is
 * divided by openLength and formatted with at most two decimals: for example, 45.0 over 30 gives
 * 1.5, so "¥1.5/天".
 */
data class VipShopData(
    var id: Int = 0,
    var code: String? = null,
    var name: String? = null,
    var price: Double? = 0.0,
    var androidPrice: Double? = 0.0,
    var currPrice: Double? = 0.0,

    var openLengthUnit: String? = null,

    var openLength: Long? = null,

    // 商品是否已经在会员方案中（关联活动只有商品才有）
    var status: Int = 0,

    // 会员方案id（这个字段是用户当前使用的会员方案的id）
    var planId: String? = null,

    // 合同状态：0老合同：判定当前合同有效期是否到期；1新合同：只与合同开始是否到期
    var contractStatus: Int = 0,

    /**
     * 商品状态：0未开启、1已开启
     */
    var activeFlag: Int = 0,

    var invalidPrice: Double? = 0.0,
    var weight: Int = 0,
    var title: String? = null,
    var tag: String? = null,
    var desc: String? = null,
    var value: String? = null,

    /**
     * 商品类型：
     * 1、vip
     * 2、高级vip：高级版
     * 3、电子面单
     * 4、加长：允许使用面单长度
     * 5、打印服务：短信+客服
     * 6、主账号时长
     * 7、高级vip: 标准版
     * 11、sip
     * 21、商家中心
     * 22、erp
     * 23、oneVip
     */
    var vipType: Int = 0,

    // 是否为独占的会员方案：1、独占会员方案
    var isExclusive: Int? = 0,

    // 订单修改电子面单打印机价格
    var printerPrice: Double? = 0.0,

    var vipPrice: Double? = 0.0,

    var upgradePrice: Double? = 0.0,

    // 会员时长(s)
    var pointValue: Long = 0,

    // 已经使用的积分对应的时长(s)
    var usedPoint: Long = 0,

    // 积分抵扣价格
    var differPointPrice: Double? = 0.0

) : Serializable {

    /**
     * 单位价格
     */
    val unitPrice: String
        get() = if ((openLength ?: 0) == 0L) {
            "¥--/天"
        } else {
            "¥" + DecimalFormat("0.##").format((androidPrice?:0.0).div(openLength?:0L)) + "/天"
        }

}

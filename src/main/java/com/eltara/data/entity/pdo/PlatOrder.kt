/*
 * Holds one pickup order. Status, express company id, courier id and flag must be supplied, while
 * timestamps, addresses, contact details and pricing default to null or zero. Status and
 * dialStatus are plain Ints read against the companion constants, and nothing here checks that a
 * value is one of them. The order's handling has its own Date field per step: creation, dispatch,
 * courier acceptance, refusal, code verification and package receipt. isNightOrder is computed
 * from flag on each read rather than stored.
 */
package com.eltara.data.entity.pdo

import java.util.Date

/**
 * 类名：PlatOrder
 * 类作用说明：庞大的订单类
 */
data class PlatOrder(
    /**
     * 订单的状态，取值见 STATUS_* 常量
     */
    val status: Int,

    /**
     * 快递公司id（快递100的id）
     */
    val expid: Long,

    /**
     * 订单id
     */
    var dbid: Long? = null,

    /**
     * 预约取件时间-开始时间
     */
    var startGottime: Date? = null,

    /**
     * 结束时间
     */
    var endGottime: Date? = null,

    /**
     * 创建时间
     */
    var createTime: Date? = null,

    /**
     * 配送员分配日期
     */
    var dispatchDate: Date? = null,

    /**
     * 配送员接收时间
     */
    var receiveDate: Date? = null,

    /**
     * 包裹接收时间
     */
    var fillGotDate: Date? = null,

    /**
     * 配送员拒单日期
     */
    var refuseDate: Date? = null,

    /**
     * 包裹验证取件码时间
     */
    var verifyGotcodeDate: Date? = null,

    /**
     * order got time (format examle: 06-27 14:33)
     */
    var orderGotTime: String? = null,

    /**
     * 取件地址，经度
     */
    var lng: Double? = null,

    /**
     * 取件地址，纬度
     */
    var lat: Double? = null,

    /**
     * 二维码图片生成出来的短链接地址
     */
    var imgUrl: String? = null,

    /**
     * 取件码
     */
    var gotcode: String? = null,

    /**
     * 寄件人姓名
     */
    var sendName: String? = null,

    /**
     * 寄件人手机
     */
    var sendMobile: String? = null,

    /**
     * 取件详细地址
     */
    var gotaddr: String? = null,

    /**
     * 取件人备注
     */
    var gotaddr2: String? = null,

    /**
     * 寄件人收件人地址信息
     */
    var sendxzq: String? = null,

    /**
     * 收件人行政区，可能是城市
     */
    var recxzq: String? = null,

    /**
     * 收件人名字
     */
    var recName: String? = null,

    /**
     * 取件人地址
     */
    var recAddr: String? = null,

    /**
     * 取件人手机
     */
    var recMobile: String? = null,

    /**
     * 货物
     */
    var cargo: String? = null,

    /**
     * 时效要求
     */
    var limit: String? = null,

    /**
     * 重量
     */
    var weight: String? = null,

    /**
     * 用户备注
     */
    var userTip: String? = null,

    /**
     * 快递公司訂單，展示用的
     */
    var kuaidiCom: String? = null,

    /**
     * 快递公司字符串 app内部固定格式，不展示
     */
    var kuaidiComs: String? = null,

    /**
     * 快递公司订单号码
     */
    var kuaidiNum: String? = null,

    /**
     * 联系状态，取值见 DIAL_STATUS_* 常量
     */
    var dialStatus: Int = 0,

    /**
     * 运单状态，有正在派件的情况是 正在派件
     */
    val transStatus: TransStatus? = null,

    /**
     * 订单价格
     */
    val price: Float = 0f,

    /**
     * 	0 -- 空白
     * 	1 -- 支付了
     */
    val payed: Int = 0,

    /**
     * 订单的保价金额
     */
    var valins: Double = 0.0,

    /**
     * 快递员的名字，配送中和空白的时候会返回
     */
    var courierName: String? = null,

    /**
     * 快递员id
     */
    val courierid: Long,

    /**
     * 标识位，为 1 时表示夜间单
     */
    val flag: Long
) {
    /**
     * Status codes are not contiguous, and their declaration order differs from numeric order.
     * STATUS_TIME_FILLED is 8, which falls between STATUS_ORDER_GOTTEN at 6 and STATUS_CODE_FILLED
     * at 9, so numeric comparisons on status follow the numbers and not this listing. dialStatus
     * defaults to 0, which matches DIAL_STATUS_NONE. isNightOrder compares flag to exactly 1L, so
     * a flag of 3 reads as not a night order even though its low bit is set.
     */
    companion object {
        // 已创建
        const val STATUS_ORDER_CREATED = 0

        // 已分配(分配给配送员)
        const val STATUS_ORDER_DISPATCHED = 4

        // 配送员已接单
        const val STATUS_ORDER_GOTTEN = 6

        // 取件码已填写
        const val STATUS_CODE_FILLED = 9

        // 包裹已收货
        const val STATUS_PACKAGE_RECEIVED = 12

        // 取件时间已填写
        const val STATUS_TIME_FILLED = 8

        /**
         * 未联系
         */
        const val DIAL_STATUS_NONE = 0
        /**
         * 能联系上
         */
        const val DIAL_STATUS_VALID = 1
        /**
         * 无效手机号
         */
        const val DIAL_STATUS_INVALID = 2
        /**
         * 联系不上
         */
        const val DIAL_STATUS_UNCONNECTED = 3
    }

    /**
     * 是否是夜单
     */
    val isNightOrder: Boolean
        get() = flag == 1L

}

/*
 * Holds one courier business order as a mutable, serializable record whose fields default to zero,
 * empty or null. Both payment checks test bit 24 of a flag field, and ordering uses only the order
 * ID.
 */
package com.eltara.courier.pdo.model.vo

import com.eltara.courier.pdo.list.model.TransStatus
import java.io.Serializable

data class BusinessOrderInfo(
    var status: Int = 0,
    var expid: Long = 0,//订单ID
    var dbid: Long = 0,
    var cusId: Long = 0,
    var receiveDate: String? = "",//对上门来说，这是最晚上门时间。对自寄和揽件来说，这是下单时间
    var createTime: String? = "",
    var lng: Double = 0.0,//快递员当前位置x
    var lat: Double = 0.0,//快递员当前位置y
    var remark: String? = "",
    var imgUrl: String? = "",
    var sendName: String? = "",
    var sendMobile: String? = "",
    var sendaddr: String? = "",//对上门来说，这是发件人地址。对自寄和揽件来说，这是客户地址
    var gotaddr: String? = "",
    var recName: String? = "",
    var recMobile: String? = "",
    var recAddr: String? = "",
    var recaddr: String? = "",//取件地址
    var recxzq: String? = "",//取件地址省市区额外信息
    var cargo: String? = "",//托寄物名称
    var kuaidiComs: String? = "",//快递公司列表
    var courierName: String? = "",
    var courierId: String? = "",
    var weight: Double = 0.0,//重量
    var pkgcount: String? = "",//包裹数
    var transStatus: TransStatus? = null,
    var price: Double = 0.0,//订单费用
    val payed: Int = 0, // 0 未支付
    val kdtype: Int = 0, // 订单类型， 0 上门， 1 自寄，2 揽件
    var optStatus: Long = 0,
    var optRss: Long = 0
) : Serializable, Comparable<BusinessOrderInfo> {
    /**
     * Tests bit 24 of optStatus without reading the payed field; for example, optStatus 0x1000000
     * gives true and 0xFFFFFF gives false.
     */
    fun isPayed(): Boolean {
        return ((optStatus shr 24) and 1) == 1L
    }

    /**
     * Applies the same bit-24 test to optRss instead of optStatus.
     */
    fun isInitiatePayed(): Boolean {
        return ((optRss shr 24) and 1) == 1L
    }

    /**
     * Sorts ascending by expid only, so orders with equal IDs rank equal even when equals() says
     * they differ; comparing instead of subtracting cannot overflow Long.
     */
    override fun compareTo(other: BusinessOrderInfo): Int {
        return if (this.expid > other.expid) 1 else if (this.expid < other.expid) -1 else 0
    }

    companion object {
        const val BUSINESS_ORDER_STATUS_PAYED = "PAYED"
        const val BUSINESS_ORDER_STATUS_GOT = "GOT"
        const val BUSINESS_ORDER_STATUS_WAIT_GOT = "WAIT_GOT"
    }
}

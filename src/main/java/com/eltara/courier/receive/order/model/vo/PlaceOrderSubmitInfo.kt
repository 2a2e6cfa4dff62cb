package com.eltara.courier.receive.order.model.vo

import java.io.Serializable

/**
 * 下单请求参数 -- 提交的数据
 */
data class PlaceOrderSubmitInfo(
    var platform: String? = "",
    var optor: String? = "",
    var recxzq: String? = "", // 收件人所在地址
    var recMobile: String? = "", // 收件人电话
    var recTel: String? = "", // 收件人电话
    var recAddr: String? = "",  // 收件人具体地址
    var recName: String? = "",  // 收件人姓名
    var reccountry: String? = "",     // 收件人所在地
    var recCompany: String? = "",     // 收件人公司

    var sendxzq: String? = "",    // 寄件人详细地址
    var sendMobile: String? = "", // 寄件人电话
    var sendTel: String? = "", // 寄件人电话
    var sendAddr: String? = "", // 寄件人详细地址
    var sendName: String? = "", // 寄件人姓名
    var sendCompany: String? = "",//寄件人公司

    var com: String? = "",    // 快递公司key（KUAIDIYUEDA）
    var cargo: String? = "",  // 商品名
    var sentunit: String? = "", // 托寄物中文名
    var valins: String? = null, // 是否保价（0 否 1 是）

    var servicetype: String? = "",  // addservice.id
    var cardno: String? = "", // 身份证号码
    var realname: String? = "", // 真实姓名
    var cardtype: String? = "",
    var gotaddr: String? = "",
    var payment: String? = "", // BALANCE BANKCARD
    var department: String? = "", // 上门快递网点和订单员-->{"id":网点ID,"empname":订单员}
    var payaccount: String? = "", // 支付宝,微信等等分配的唯一id
    var comment: String? = "", // 备注说明

    var batchCount: Int? = 1, // 下单数量
    var pkgcount: Int? = 1, // 包裹数
    var unreachable: Int? = 0,  // 0、1
    var weight: Double? = 0.5, // 重量
    var volume: String? = "", // 体积
    var freight: String? = "", // 物品金额
    var receiverSign: String? = null // 收件人签名
) : Serializable

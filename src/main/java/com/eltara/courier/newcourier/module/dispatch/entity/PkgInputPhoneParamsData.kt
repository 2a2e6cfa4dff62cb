package com.eltara.courier.newcourier.module.dispatch.entity

import java.io.Serializable

/** 扫描时手机号查询用参数,0是关闭，1是开启 */
data class PkgInputPhoneParamsData(
    /** 是否根据拼多多地址库查询关键词 */
    var queryPdd: String? = "0",
    /** 是否根据菜鸟地址库查询关键词 */
    var queryCainiao: String? = "0",
    /** 是否根据寄件人对接的平台查询关键词 */
    var queryThirdSendSms: String? = "0") : Serializable

package com.eltara.courier.receive.order.model.vo

import java.io.Serializable

/**
 * 查询用户是否具备电子面单权限信息
 */
data class CheckCertificationInfo(
    /**
     * 手机
     */
    var sendmobile: String? = "",
    /**
     * 姓名
     */
    var realName: String? = "",
    /**
     * 证件号
     */
    var cardno: String? = "",
    /**
     * 地址
     */
    var address: String? = "",
    /**
     * 证件类型
     */
    var cardType: String? = "",
    /**
     * 是否已实名（1 是）
     */
    var certification: Int? = 0,
    /**
     * 是否提醒实名（1 是）
     */
    var remind: Int? = 0
) : Serializable

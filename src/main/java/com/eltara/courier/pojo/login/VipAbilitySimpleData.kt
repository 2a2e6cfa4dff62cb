package com.eltara.courier.pojo.login

import java.io.Serializable

/**
 * 返回权益值转换
 */
data class VipAbilitySimpleData(
    /**
     * 规格名称
     */
    var name: String? = "",

    /**
     * 限制量
     */
    var limit: Int = 0,

    /**
     * 显示的描述
     */
    var desc: String? = ""
) : Serializable

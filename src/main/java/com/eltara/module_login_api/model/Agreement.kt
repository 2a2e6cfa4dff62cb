package com.eltara.module_login_api.model

import java.io.Serializable

/**
 * 快递员端，网点需要签订协议
 */
data class Agreement(
    val agree: Int,
    val url: String?,
    val userUrl: String?,
    val prefix: String?
) : Serializable

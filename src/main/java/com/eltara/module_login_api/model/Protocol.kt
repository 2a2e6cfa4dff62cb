package com.eltara.module_login_api.model

/**
 *  快递员端，网点签订的协议
 */
data class Protocol(
    val userUrl:String?,
    val secretUrl:String?
)

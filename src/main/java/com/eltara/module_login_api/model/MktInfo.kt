package com.eltara.module_login_api.model

/**
 * 用户信息
 */
data class MktInfo(
    val phone:String?=null,
    val address:String?=null,
    val defaultAddr:String?=null
)

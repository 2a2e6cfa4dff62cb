package com.eltara.module_login_api.model

/**
 * 用户信息
 */
data class WorkerInfo(
    val workingmobile:String?=null, //电话
    val cardnum:String?=null //身份证号
)

package com.eltara.module_login_api.model

/**
 * 用户信息
 */
data class WorkerAndMktResult(
    val worker:WorkerInfo? = null,
    val mktInfo:MktInfo? = null
)

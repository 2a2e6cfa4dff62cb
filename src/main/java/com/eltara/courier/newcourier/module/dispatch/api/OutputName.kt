package com.eltara.courier.newcourier.module.dispatch.api

/**
 * api中返回的类型
 */
data class OutputName(val userId: String, val name: String?, val mobile: String?)

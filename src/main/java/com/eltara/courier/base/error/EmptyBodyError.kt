package com.eltara.courier.base.error

/**
 * 空body错误
 */
class EmptyBodyError(val error: String = "服务端没有返回数据") : Throwable(error)

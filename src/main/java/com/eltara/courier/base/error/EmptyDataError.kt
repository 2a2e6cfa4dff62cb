package com.eltara.courier.base.error

/**
 * 空data数据错误
 */
class EmptyDataError(val error: String = "服务端未返回数据") : Throwable(error)

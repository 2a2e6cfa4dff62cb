package com.eltara.courier.base.error

/**
 * 自定义错误抛出
 * @param error 错误描述
 * @param extra 附加数据
 */
class CustomError(val error: String, val extra: Any? = null) :
    Throwable(error)

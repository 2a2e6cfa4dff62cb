/*
 * Carries an HTTP status code, with a default message built from that code.
 */
package com.eltara.courier.base.error

class HttpCodeError(val code: Int, val error: String = "请求出错,状态码:$code") : Throwable(error)

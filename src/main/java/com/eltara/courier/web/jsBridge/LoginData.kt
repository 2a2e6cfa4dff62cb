package com.eltara.courier.web.jsBridge

/**
 * 功能：登录
 */
class LoginData {
    /**
     * 登录 token
     */
    var token: String? = null
}

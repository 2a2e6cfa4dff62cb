/*
 * A plain mutable holder. Unset strings stay null and mini_type stays 0.
 */
package com.eltara.courier.web.jsBridge

/**
 * Payload of the open-WeChat-mini-program bridge call (keys as the page sends them).
 */
class WXMiniData {
    var user_name: String? = null
    var path: String? = null
    var mini_type: Int = 0
}

/*
 * Enumerates the two account kinds a user can bind: WEIXIN, APPLE.
 */
package com.eltara.module_login_api.model

/**
 * 绑定类型
 */
enum class BindType {
    WEIXIN,APPLE
}

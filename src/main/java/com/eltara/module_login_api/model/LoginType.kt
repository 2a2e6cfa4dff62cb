/*
 * Enumerates login methods; each constant carries its Chinese display label in desc.
 */
package com.eltara.module_login_api.model

/**
 * 登录类型
 */
enum class LoginType(val desc:String) {
    JIGUANG("本机登录"),PWD("密码登录"),VALICODE("短信登录"),WEIXIN("微信登录")
}

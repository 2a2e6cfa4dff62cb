/*
 * Login methods, each with a Chinese display label in desc.
 */
package com.eltara.courier.user.login.model

enum class LoginType(val desc: String) {
    JIGUANG("本机登录"),
    PWD("密码登录"),
    VALICODE("短信登录"),
    WEIXIN("微信登录")
}

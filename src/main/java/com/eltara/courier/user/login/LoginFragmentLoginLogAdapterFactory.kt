package com.eltara.courier.user.login

/**
 * 登录日志列表
 */
internal val loginLogAdapterFactory = { LoginFragment.LoginLogAdapter() }

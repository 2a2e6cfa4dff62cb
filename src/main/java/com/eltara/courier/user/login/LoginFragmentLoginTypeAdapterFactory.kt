package com.eltara.courier.user.login

//登录方式适配器
internal val loginTypeAdapterFactory = { LoginTypeAdapter() }

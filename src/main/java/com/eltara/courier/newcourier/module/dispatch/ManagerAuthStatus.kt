package com.eltara.courier.newcourier.module.dispatch

import androidx.lifecycle.MutableLiveData

/**
 * 管理员实名认证状态缓存
 */
object ManagerAuthStatus : MutableLiveData<Boolean>()

/*
 * Runs the AnYiDi auth check and posts Pair(isActive, authenticated) to
 * eventCheckAnYiDiAuthResult, where a service result of 0 means true.
 */
package com.eltara.courier.user.setting.auth

import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.user.setting.model.SettingService
import kotlin.Pair

internal suspend fun IDAuthViewModel.checkAnYiDiAuthRequest(showLoading: Boolean, isActive: Boolean) {
    if (showLoading) showLoading("正在检查认证状态...")
    val result = SettingService.checkAnYiDiAuth()
    // Example: 0 gives Pair(isActive, true); 1 or -1 gives Pair(isActive, false).
    if (result != 0) {//未认证
        eventCheckAnYiDiAuthResult.value = Event(Pair(isActive, false))
    } else {
        eventCheckAnYiDiAuthResult.value = Event(Pair(isActive, true))
    }
    // Not reached if the service call throws.
    if (showLoading) hideLoading()
}

/*
 * Checks the place-order auth config and posts true to eventCheckPlaceOrderAuthResult only when
 * the service returns 1.
 */
package com.eltara.courier.user.setting.auth

import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.user.setting.model.SettingService

internal suspend fun IDAuthViewModel.checkPlaceOrderAuthConfigRequest(showLoading: Boolean) {
    if (showLoading) showLoading("正在检查认证状态...")
    val result = SettingService.checkPlaceOrderAuthConfig()
    // Example: 1 posts Event(true), while 0 or 2 posts Event(false).
    eventCheckPlaceOrderAuthResult.value = Event(result == 1)
    if (showLoading) hideLoading()
}

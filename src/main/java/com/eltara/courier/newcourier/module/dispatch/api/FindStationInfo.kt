/*
 * Looks up station info for one company code; null data yields a StationInfo holding only that
 * code.
 */
package com.eltara.courier.newcourier.module.dispatch.api

import com.eltara.courier.base.ext.toJson

internal suspend fun findStationInfo(kuaidicom: String, noDesensitize: Boolean): StationInfo {
    val param = mapOf("kuaidicom" to kuaidicom).toJson() ?: ""
    return DispatchService.API.findStationInfo(param, noDesensitize).dataOrThrow ?: StationInfo(kuaidicom = kuaidicom)
}

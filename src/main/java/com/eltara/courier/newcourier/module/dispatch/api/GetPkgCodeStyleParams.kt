/*
 * Fetches package code style parameters as a string, empty when data is null.
 */
package com.eltara.courier.newcourier.module.dispatch.api

internal suspend fun getPkgCodeStyleParams(): String {
    return DispatchService.API.getPkgCodeStyleParams().dataOrThrow ?: ""
}

/*
 * Fetches the list of package code styles; null data is returned as null, not as an empty list.
 */
package com.eltara.courier.newcourier.module.dispatch.api

import com.eltara.courier.newcourier.module.dispatch.entity.PkgCodeStyleData

internal suspend fun getPkgCodeStyleList(): ArrayList<PkgCodeStyleData>? {
    return DispatchService.API.getPkgCodeStyleList().dataOrThrow
}

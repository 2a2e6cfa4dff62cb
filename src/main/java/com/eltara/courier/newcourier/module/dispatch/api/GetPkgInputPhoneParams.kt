/*
 * Fetches the parameters for package phone entry from the dispatch service on the IO dispatcher,
 * returning the unwrapped payload, which may be null.
 */
package com.eltara.courier.newcourier.module.dispatch.api

import com.eltara.courier.newcourier.module.dispatch.entity.PkgInputPhoneParamsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取包裹录入手机号的参数
 */
suspend fun getPkgInputPhoneParams(): PkgInputPhoneParamsData? {
    return withContext(Dispatchers.IO) {
        DispatchService.API.getPkgInputPhoneParams().getDataOrThrow()
    }
}

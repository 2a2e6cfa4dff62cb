/*
 * Fetches the template configuration on the IO dispatcher, passing the noDesensitize flag straight
 * through to the service.
 */
package com.eltara.courier.newcourier.module.dispatch.api

import com.eltara.courier.base.error.ServerCodeError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getTemplateConfig(noDesensitize: Boolean): Map<String, String> {
    return withContext(Dispatchers.IO) {
        // A null payload raises a ServerCodeError with code "500" rather than falling back to an
        // empty map as getSysConf does.
        DispatchService.API.getTemplateConfig(noDesensitize).getDataOrThrow()
            ?: throw ServerCodeError("500", "服务端未返回配置信息")
    }
}

/*
 * Checks a mobile and code pair through API_C on the IO dispatcher, returning the response's
 * dataOrThrow value.
 */
package com.eltara.courier.order.model.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//明文区验证码校验
internal suspend fun OrderDetailService.Companion.checkPlaintextVerifyCode(mobile: String, code: String) =
    withContext(Dispatchers.IO) {
        API_C.checkPlaintextVerifyCode(mobile, code).dataOrThrow
    }

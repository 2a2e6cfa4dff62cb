/*
 * Passes stampId as id to API_C's stamp check on the IO dispatcher and returns its dataOrThrow
 * value.
 */
package com.eltara.courier.order.model.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//校验电子面单模版
internal suspend fun OrderDetailService.Companion.checkStampEnable(stampId: String) =
    withContext(Dispatchers.IO) {
        API_C.checkStampEnable(id = stampId).dataOrThrow
    }

/*
 * Wraps the ParamApi weight calls in suspend functions that run on the IO dispatcher and unwrap
 * the response payload, so callers receive a plain string or an exception.
 */
package com.eltara.courier.mktcourier.setting.model

import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.error.EmptyBodyError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 设置参数
 */
class ParamService {

    companion object {

        /**
         * Created once when the companion is first initialized and shared by both requests.
         */
        private val API_C: ParamApi =
            ApiService.create(ApiService.HTTP_BASE_URL_C, ParamApi::class.java)


        /**
         * 请求设置 默认重量
         */
        suspend fun requestSetWeightDefault(weight: Double): String = withContext(Dispatchers.IO) {
            // A null payload becomes EmptyBodyError, so a successful call always returns a
            // non-null string.
            API_C.requestSetWeightDefault(value = weight).getDataOrThrow() ?: throw EmptyBodyError()
        }

        /**
         * 请求获取 默认重量
         */
        suspend fun getWeightDefault(): String = withContext(Dispatchers.IO) {
            // Here a null payload raises NullPointerException rather than EmptyBodyError.
            API_C.getWeightDefault().getDataOrThrow()!!
        }

    }
}

/*
 * Sealed result of one HTTP call: either ApiSuccessResponse with a body or ApiErrorResponse with
 * an error.
 */
package com.eltara.courier.base.arch.api

import com.eltara.courier.base.error.EmptyBodyError
import com.eltara.courier.base.error.HttpCodeError

import retrofit2.Response

/**
 * 对网络请求结果进行封装的bean,
 * 对所有残缺body的http返回都修改成 EmptyBodyError 错误
 */
sealed class ApiResponse<T> {
    companion object {
        /**
         * Wraps any thrown error without inspecting it.
         */
        fun <T> create(error: Throwable): ApiErrorResponse<T> {
            return ApiErrorResponse(error)
        }

        /**
         * A 2xx response with a null body becomes EmptyBodyError, and any non-2xx response becomes
         * HttpCodeError carrying the status code.
         */
        fun <T> create(response: Response<T>): ApiResponse<T> {
            return if (response.isSuccessful) {
                val body = response.body()
                if (body == null) {
                    ApiErrorResponse(EmptyBodyError())
                } else {
                    ApiSuccessResponse(body)
                }
            } else {
                ApiErrorResponse(HttpCodeError(response.code()))
            }
        }
    }
}

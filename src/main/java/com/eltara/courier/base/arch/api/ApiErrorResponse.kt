/*
 * Failed ApiResponse variant holding the error that ended the request.
 */
package com.eltara.courier.base.arch.api

data class ApiErrorResponse<T>(val error: Throwable) : ApiResponse<T>()

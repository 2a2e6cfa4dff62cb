/*
 * Successful ApiResponse variant; create only builds it with a non-null body.
 */
package com.eltara.courier.base.arch.api

data class ApiSuccessResponse<T>(val body: T) : ApiResponse<T>()

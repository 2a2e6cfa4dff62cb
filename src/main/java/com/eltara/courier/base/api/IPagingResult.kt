/*
 * Paged reply contract: list page, total count, extras defaulting empty.
 */
package com.eltara.courier.base.api

interface IPagingResult<out T> : IApiResponse {
    val data: List<T>
    val total: Int
    val extra: Map<String, Any>
        get() = mapOf()
}

/*
 * Generic response envelope whose data is released only after its status passes the shared check.
 */
package com.kd100.imlib.api.base

/**
 * [code] Key默认为code,status|result route has a status key. default status is 200
 */
data class ApiDataResult<T>(
    val total: Int = 0,
    val count: Int = 0,
    val result: Boolean = false,
    val code: String?,
    val status: String?,
    val message: String? = null,

    val data: T? = null
) : IApiResponse {

    /**
     * Prefers status over code; with both null it reports "200", so the response counts as
     * success.
     */
    override val serverCode: String
        get() = status ?: code ?: "200"

    override val serverMessage: String?
        get() = message

    val isSuccess get() = IApiResponse.CODE_SUCCESS == status

    @Suppress("NOTHING_TO_INLINE")
    @Throws(ApiCodeError::class)
    inline fun getDataOrThrow(): T? = checkOrThrow().data

}

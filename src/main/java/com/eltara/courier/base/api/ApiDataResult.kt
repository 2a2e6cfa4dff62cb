package com.eltara.courier.base.api

data class ApiDataResult<T>(
    val total: Int = 0,
    val count: Int = 0,
    val result: Boolean = false,
    val status: String,
    val message: String? = null,
    val data: T? = null
) : IApiResponse {
    /**
     * Success is only the status string "200".
     */
    fun isSuccess() = "200" == status
    /**
     * checkOrThrow runs first. Data may still be null.
     */
    fun getDataOrThrow(): T? {
        checkOrThrow()
        return data
    }

    /** The data of a successful answer, null otherwise (no error is thrown). */
    fun getDataOrNull(): T? = if (isSuccess()) data else null

    /** The form read as `.dataOrThrow`: the data after checkOrThrow. */
    val dataOrThrow: T?
        @JvmName("dataOrThrowValue") get() = getDataOrThrow()

    override val serverCode: String
        get() = status

    override val serverMessage: String?
        get() = message

}

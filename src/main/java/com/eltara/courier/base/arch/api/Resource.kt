/*
 * Immutable request state tagged with a private status code. The is-properties expose that state,
 * and the factories set the status together with data or error.
 */
package com.eltara.courier.base.arch.api

/**
 * 包装请求结果，考虑loading, success, error三种case
 */
data class Resource<T>(private val status: Int, val data: T? = null, val error: Throwable? = null) {
    val isLoading: Boolean
        get() = status == LOADING

    val isSuccess: Boolean
        get() = status == SUCCESS

    val isError: Boolean
        get() = status == ERROR

    companion object {
        private const val LOADING = 0
        private const val SUCCESS = 1
        private const val ERROR = 2

        fun <T> success(data: T): Resource<T> {
            return Resource(status = SUCCESS, data = data)
        }

        fun <T> error(error: Throwable): Resource<T> {
            return Resource(status = ERROR, error = error)
        }

        /**
         * Loading may carry optional data, while error always leaves data null.
         */
        fun <T> loading(data: T? = null): Resource<T> {
            return Resource(status = LOADING, data = data)
        }
    }
}

/*
 * Request state for paging: the factories pair RUNNING or SUCCESS with an optional message, or
 * FAILED with an optional error.
 */
package com.eltara.courier.base.arch.result

data class NetworkState private constructor(
    val status: Status,
    val msg: String? = null,
    val error: Throwable? = null
) {
    companion object {
        fun success(msg: String? = null) = NetworkState(Status.SUCCESS, msg)

        fun loading(msg: String? = null) = NetworkState(Status.RUNNING, msg)

        /**
         * Failed states carry no message.
         */
        fun error(error: Throwable? = null) = NetworkState(Status.FAILED, error = error)
    }
}

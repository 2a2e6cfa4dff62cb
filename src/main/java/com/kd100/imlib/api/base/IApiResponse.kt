/*
 * Minimal status code and message contract that the error check reads.
 */
package com.kd100.imlib.api.base

interface IApiResponse {
    companion object {
        const val CODE_SUCCESS = "200"
        const val CODE_TOKEN_INVALID = "403"
    }

    val serverCode: String
    val serverMessage: String?
}

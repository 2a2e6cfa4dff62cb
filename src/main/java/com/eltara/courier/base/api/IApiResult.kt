/*
 * Lets a result expose its server status code and optional message; codes are plain strings.
 */
package com.eltara.courier.base.api

interface IApiResult {

    fun getServerCode(): String
    fun getServerMessage(): String?

    companion object {
        const val CODE_SUCCESS = "200"
        const val CODE_TOKEN_INVALID = "403"
    }
}

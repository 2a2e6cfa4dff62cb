/*
 * Holds one share outcome as a type, a status code and a message, and renders it as JSON.
 */
package com.eltara.courier.tools.share

import com.eltara.courier.base.ext.toJson

data class CallBack(val type: Int, val code: Int, val msg: String) {
    companion object {
        /**
         * 成功
         */
        const val CODE_SUCCESS = 0
        /**
         * 错误
         */
        const val CODE_ERROR = 1

    }

    fun json(): String {
        // A null toJson result becomes an empty string.
        return this.toJson() ?: ""
    }

}

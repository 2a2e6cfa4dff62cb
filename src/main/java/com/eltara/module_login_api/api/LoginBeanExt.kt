/*
 * Throws ServerCodeError with the bean's status and message unless status equals "200", otherwise
 * returns the bean.
 */
package com.eltara.module_login_api.api

import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.pojo.login.LoginBean

fun LoginBean.checkError() = apply {
    if (status == "200") {
        null
    } else {
        ServerCodeError(status, message)
    }?.let {
        throw it
    }
}

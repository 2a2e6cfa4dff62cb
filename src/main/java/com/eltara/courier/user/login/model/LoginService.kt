package com.eltara.courier.user.login.model

import com.dornemex.mylibrary.data.LoginBean
import com.eltara.courier.base.error.ServerCodeError

/**
 * Any status other than the string "200", null included, throws with the server's status and
 * message.
 */
fun LoginBean.checkError(): LoginBean {
    if (status != "200") {
        throw ServerCodeError(status, message)
    }

    return this
}

/*
 * Wraps a register result; isOpenInternational is true only when it equals the string "1".
 */
package com.eltara.courier.pdo.apply.model.vo

import android.text.TextUtils

import java.io.Serializable

data class InternationalOpenStatus(
    var registerResult: String
) : Serializable {
    val isOpenInternational: Boolean
        get() = TextUtils.equals(registerResult, "1")

}

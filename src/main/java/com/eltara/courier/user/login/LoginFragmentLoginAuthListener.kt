/*
 * Logs each auth-page event's command code and message at debug level, with no other handling.
 */
package com.eltara.courier.user.login

import cn.jiguang.verifysdk.api.AuthPageEventListener
import timber.log.Timber

/**
 * 极光认证时候的事件回调
 */
class LoginFragmentLoginAuthListener : AuthPageEventListener() {
    override fun onEvent(cmd: Int, msg: String) {
        Timber.d("[onEvent]. [$cmd]message=$msg")
    }
}

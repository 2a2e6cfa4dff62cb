/*
 * Turns a numeric fail-notice check result into a boolean callback, and shows any error as a
 * toast.
 */
package com.eltara.courier.newcourier.module.dispatch

import com.eltara.courier.base.api.ApiDataResultSubscriber
import com.eltara.courier.base.ext.toast

class CheckHasFailNoticeSubscriber(val action: (Boolean) -> Unit) :
    ApiDataResultSubscriber<Int>() {
    /**
     * Only a value of exactly 1 gives true, so null or any other number gives false.
     */
    override fun onSuccess(t: Int?) {
        action.invoke(t == 1)
    }

    override fun onError(msg: String) {
        toast(msg)
    }
}

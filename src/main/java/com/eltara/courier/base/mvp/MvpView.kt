/*
 * View contract for presenters, with loading, error and success hooks.
 */
package com.eltara.courier.base.mvp

import android.content.Context
import com.eltara.courier.base.ext.toast

interface MvpView {

    fun showLoading(message: String = "请稍候...") {

    }

    fun hideLoading(){
    }

    /**
     * The default shows the error as a toast and ignores id.
     */
    fun showError(error: String, id: Int = 0) {
        error.toast()
    }

    fun showSuccess(msg: String, id: Int = 0) {
        msg.toast()
    }

    /**
     * Only member without a default body, so every view must supply it.
     */
    fun context(): Context
}

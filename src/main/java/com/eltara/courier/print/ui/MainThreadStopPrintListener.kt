/*
 * Relays the stop-print result to an optional IStopPrintListener on the main thread, directly or
 * by posting to the UI handler. Unlike the print relay it holds the listener strongly, and a null
 * listener makes both callbacks no-ops.
 */
package com.eltara.courier.print.ui

import android.os.Looper
import com.eltara.courier.base.util.Handlers
import com.eltara.courier.print.IStopPrintListener

/**
 * 用于在主线程回调停止打印的结果，方便handler打到ui
 */
class MainThreadStopPrintListener(val listener: IStopPrintListener?) :
    IStopPrintListener {

    override fun onSuccess() {
        if (listener == null) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onSuccess()
        } else {
            Handlers.getUIHandler().post { listener.onSuccess() }
        }
    }

    override fun onFail(e: Throwable) {
        if (listener == null) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onFail(e)
        } else {
            Handlers.getUIHandler().post { listener.onFail(e) }
        }
    }
}

/*
 * Runnable that hides the fragment's progress indicator, posted to the UI thread.
 */
package com.eltara.courier.newcourier.module.dispatch

internal class HideProgressOnUiThread(
        private val callback: PrintSuccessCallback
) : Runnable {

    override fun run() {
        callback.fragment.progressHelper.hide()
    }
}

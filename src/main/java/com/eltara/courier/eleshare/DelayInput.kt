/*
 * Debounces text input: each delayCallBack cancels the pending run and reschedules one reused
 * runnable on the main looper. As a result, only the last string given within the delay reaches
 * InputCallBack. clear drops whatever is still pending.
 */
package com.eltara.courier.eleshare

import android.os.Handler
import android.os.Looper

class DelayInput {
    private var inputRunnable: InputRunnable? = null
    private var inputCallBack: InputCallBack? = null
    private val mHandler: Handler? = Handler(Looper.getMainLooper())
    fun setInputCallBack(inputCallBack: InputCallBack?): DelayInput {
        this.inputCallBack = inputCallBack
        return this
    }

    /**
     * For example, calls at 0 ms and 200 ms with a 500 ms delay yield a single callback at 700 ms
     * that carries the second string.
     */
    fun delayCallBack(inputStr: String?, delayMillis: Long) {
        if (inputRunnable != null && mHandler != null) {
            mHandler.removeCallbacks(inputRunnable!!)
        }
        if (inputRunnable == null) {
            // The callback is bound here only once, so setInputCallBack must be called before the
            // first delayCallBack to take effect.
            inputRunnable = InputRunnable(inputCallBack)
        }
        inputRunnable!!.inputStr = inputStr
        if (mHandler != null) {
            mHandler.postDelayed(inputRunnable!!, delayMillis)
        }
    }

    private fun checkNotEqual(cacheStr: String?, inputStr: String?): Boolean {
        return cacheStr == null || cacheStr != inputStr
    }

    fun clear() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * 接口回调
     */
    interface InputCallBack {
        fun getInputStr(inputStr: String?)
    }

    /**
     * runnable
     */
    class InputRunnable(private val inputCallBack: InputCallBack?) : Runnable {
        var inputStr: String? = null
        override fun run() {
            inputCallBack?.getInputStr(inputStr)
        }
    }
}

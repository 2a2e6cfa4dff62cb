/*
 * Measures how long an off-hook phone call lasted and tells one registered listener when it hangs
 * up. The duration field is reused: it holds a start timestamp most of the time, and holds elapsed
 * milliseconds only while onHangup runs.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders.helper

import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

class MobileCallStateListener : PhoneStateListener() {
    /**
     * -1 matches no call state, so an IDLE report before any OFFHOOK is not treated as a hangup.
     */
    private var lastStatus = -1
    // Start time of the call; after hangup, the call length in milliseconds
    var duration: Long = 0
        private set

    private var onHangupListener: OnHangupListener? = null

    override fun onCallStateChanged(state: Int, incomingNumber: String?) {
        super.onCallStateChanged(state, incomingNumber)
        when (state) {
            TelephonyManager.CALL_STATE_IDLE -> {
                if (TelephonyManager.CALL_STATE_OFFHOOK == lastStatus) {
                    // For example, going off-hook at 1000 ms and idle at 61000 ms gives a duration
                    // of 60000 during onHangup.
                    duration = System.currentTimeMillis() - duration
                    onHangupListener?.onHangup()
                }
                // This overwrites the elapsed value after the callback returns, so listeners must
                // read duration inside onHangup.
                duration = System.currentTimeMillis()
            }
            TelephonyManager.CALL_STATE_OFFHOOK -> {
                duration = System.currentTimeMillis()
            }
        }
        lastStatus = state
    }

    fun setHangupListener(listener: OnHangupListener) {
        onHangupListener = listener
    }

    interface OnHangupListener {
        fun onHangup()
    }
}

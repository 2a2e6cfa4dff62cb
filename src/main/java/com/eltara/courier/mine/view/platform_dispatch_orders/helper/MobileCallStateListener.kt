/*
 * Watches phone call state to time a call and report when it hangs up. duration is first the
 * moment the call went off-hook and then, at hang-up, the elapsed milliseconds.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders.helper

import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

/**
 * Telephone call's state listener
 */
class MobileCallStateListener : PhoneStateListener() {
    var duration: Long = 0
        private set
    private var onHangupListener: OnHangupListener? = null
    /**
     * -1 matches no call state, so an IDLE event that arrives first never counts as a hang-up.
     */
    private var lastStatus = -1

    override fun onCallStateChanged(
        state: Int,
        incomingNumber: String?
    ) {
        super.onCallStateChanged(state, incomingNumber)
        // 在这里我们可以重写当电话状态改变时的操作。注意监听电话状态的改变，必须在AndroidManifest.xml中加入相关权限,
        // <uses-permission android:name="android.permission.READ_PHONE_STATE">

        when (state) {
            TelephonyManager.CALL_STATE_IDLE -> {
                if (lastStatus == TelephonyManager.CALL_STATE_OFFHOOK) {
                    duration = System.currentTimeMillis() - duration
                    onHangupListener?.onHangup()
                }
                duration = System.currentTimeMillis()
            }

            TelephonyManager.CALL_STATE_OFFHOOK -> duration = System.currentTimeMillis()
        }
        // RINGING is recorded too, so a RINGING to IDLE change does not fire onHangup.
        lastStatus = state
    }

    fun setHangupListener(listener: OnHangupListener) {
        onHangupListener = listener
    }

    /**
     * 挂断事件的监听
     */
    interface OnHangupListener {
        fun onHangup()
    }
}

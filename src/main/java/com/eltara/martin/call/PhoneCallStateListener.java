/*
 * Reports the end of a connected call by watching phone state changes and calling
 * PhoneEndListener.isEnd when the state goes from off-hook to idle.
 */
package com.eltara.martin.call;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class PhoneCallStateListener extends PhoneStateListener {
    /**
     * Starts at -1, so an idle report on the first callback never counts as an end; a ringing call
     * that drops to idle unanswered does not count either.
     */
    private int lastStatus = -1;
    private PhoneEndListener listener;

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        /** 当前手机通话状态变为挂断 */
        if (state == TelephonyManager.CALL_STATE_IDLE) {
            // 上一次状态是接通电话，进入挂断状态，则认为通电电话结束
            if (lastStatus == TelephonyManager.CALL_STATE_OFFHOOK) {
                if (listener != null) {
                    listener.isEnd();
                }
            }
        }
        lastStatus = state;
    }

    public void setCallListener(PhoneEndListener listener) {
        this.listener = listener;
    }

    /** 自定义接口 */
    public interface PhoneEndListener {
        /** 触发该方法，代表电话结束 */
        void isEnd();
    }
 
}

/*
 * Tracks telephony call-state changes and calls PhoneEndListener.isEnd when the state moves from
 * off-hook to idle.
 */
package com.eltara.courier.call;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * 电话状态监听类
 */
public class PhoneCallStateListener extends PhoneStateListener {

    public interface PhoneEndListener{//电话结束回调
        void isEnd();
    }
    /**
     * -1 matches no call state, so an IDLE callback before any OFFHOOK callback does not fire.
     */
    private int lastStatus = -1;
    private PhoneEndListener listener;

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        // A ringing-then-idle sequence, such as a missed call, does not fire because the last
        // state was not OFFHOOK.
        if(state == TelephonyManager.CALL_STATE_IDLE && lastStatus == TelephonyManager.CALL_STATE_OFFHOOK){//通话结束
            if(listener != null){
                listener.isEnd();
            }
        }
        lastStatus = state;
    }

    public void setCallListener(PhoneEndListener listener){
        this.listener = listener;
    }
}

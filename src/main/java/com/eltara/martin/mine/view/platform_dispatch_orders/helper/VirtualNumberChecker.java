/*
 * Watches the phone's call state so that, when a call made for an order ends, that order's hangup
 * reason gets checked. check registers a single PhoneStateListener with TelephonyManager on first
 * use; later calls only replace the stored order id and the hangup callback.
 * PhoneCallStateListener reports a hangup only on an OFFHOOK-to-IDLE change, and the callback
 * resets the id, so one call leads to at most one check.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders.helper;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.eltara.courier.event.PlatOrderEvent;

import timber.log.Timber;

public class VirtualNumberChecker {
    /**
     * Stays false if the telephony service was unavailable, so the next check call tries to
     * register again.
     */
    private static volatile boolean isRegister = false;
    private static PhoneCallStateListener sPhoneStateListener;
    /**
     * -1 means no order is waiting for a hangup check.
     */
    private static long sCurrentExpId = -1;

    public static void check(Context context, long expId){
        if (!isRegister){
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            if(tm == null){
                return ;
            }
            sPhoneStateListener = new PhoneCallStateListener();
            //监听电话状态
            tm.listen(sPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            isRegister = true;
        }
        sCurrentExpId = expId;
        // Each call installs a new callback. The callback reads the static id instead of capturing
        // expId, so the most recent id set wins.
        sPhoneStateListener.setHangupListener(new PhoneCallStateListener.OnHangupListener() {
            @Override
            public void onHangup() {
                Timber.d("电话挂断");
                if (sCurrentExpId != -1){
                    PlatOrderEvent.INSTANCE.checkHangupReason(sCurrentExpId);
                }
                sCurrentExpId = -1;
            }
        });
    }

    private static class  PhoneCallStateListener extends PhoneStateListener {
        interface OnHangupListener{
            void onHangup();
        }
        private OnHangupListener onHangupListener;
        /**
         * Starts at -1 so that an IDLE state reported before any OFFHOOK is not taken as a hangup.
         */
        private int lastStatus = -1;
        void setHangupListener(OnHangupListener listener){
            onHangupListener = listener;
        }
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                //挂断
                case TelephonyManager.CALL_STATE_IDLE:
                    // A call that rings and goes back to IDLE without being answered (RINGING then
                    // IDLE) does not fire; only IDLE after OFFHOOK does.
                    if (lastStatus == TelephonyManager.CALL_STATE_OFFHOOK && onHangupListener != null){
                        onHangupListener.onHangup();
                    }
                    break;
                //接听
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    break;
                //响铃
                case TelephonyManager.CALL_STATE_RINGING:
                    break;
            }
            // Updated on every state, including the ones the switch ignores.
            lastStatus = state;
        }
    }
}

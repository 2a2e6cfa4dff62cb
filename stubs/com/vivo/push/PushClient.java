// Stand-in for vivo Push (PushClient): vivo push is not available here: not supported, initialize() fails, turnOnPush reports a non-zero state, no regId (not the vendor's code).
package com.vivo.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vivo.push.util.VivoPushException;

public class PushClient {

    private static final int STATE_NOT_AVAILABLE = -1;
    private static final PushClient INSTANCE = new PushClient();

    private PushClient() {
    }

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * vivo's own client returns true on supported devices.
     */
    public boolean isSupport() {
        return false;
    }

    public void initialize() throws VivoPushException {
        throw new VivoPushException("vivo push not available");
    }

    /**
     * vivo's own client reports state 0 when push was turned on; this one never does.
     */
    public void turnOnPush(final IPushActionListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStateChanged(STATE_NOT_AVAILABLE);
            }
        });
    }

    public String getRegId() {
        return null;
    }
}

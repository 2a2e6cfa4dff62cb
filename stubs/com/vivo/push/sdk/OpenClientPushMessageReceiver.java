// Stand-in for vivo Push (OpenClientPushMessageReceiver): the receiver the app subclasses; with no vivo push nothing is ever delivered to it (not the vendor's code).
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // vivo push is not available, so no broadcast is ever turned into a callback.
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}

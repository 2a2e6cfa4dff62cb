// Stand-in for Huawei HMS Push (HmsMessageService): the service the app subclasses; with no HMS nothing is ever delivered to it (not the vendor's code).
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageDelivered(String messageId, Exception exception) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onMessageSent(String messageId) {
    }

    public void onDeletedMessages() {
    }
}

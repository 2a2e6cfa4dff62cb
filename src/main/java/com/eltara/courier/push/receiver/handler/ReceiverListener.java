/*
 * Callbacks through which the app receives push events, one for each push type plus registration
 * results; ReceiverHandlerProxy invokes them on the main thread.
 */
package com.eltara.courier.push.receiver.handler;

import android.content.Context;

import com.eltara.courier.push.UpsCommandMessage;
import com.eltara.courier.push.UpsPushMessage;

public interface ReceiverListener {

    void onThroughMessage(Context context, UpsPushMessage upsPushMessage);

    void onNotificationClicked(Context context, UpsPushMessage upsPushMessage);

    void onNotificationArrived(Context context, UpsPushMessage upsPushMessage);

    void onNotificationDeleted(Context context, UpsPushMessage upsPushMessage);

    /**
     * Only REGISTER command messages reach this callback.
     */
    void onRegister(Context context, UpsCommandMessage upsCommandMessage);

}

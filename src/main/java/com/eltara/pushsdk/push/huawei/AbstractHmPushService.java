/*
 * Base for the app's Huawei HMS message service. It takes tokens that HMS delivers to the service
 * and passes non-empty ones, labeled HUAWEI, to the subclass's uploadPushToken. The other
 * callbacks only call the HMS defaults and log. HuaweiPushFactory.register also fetches tokens
 * actively, so a token may reach the app through both routes.
 */
package com.eltara.pushsdk.push.huawei;

import android.text.TextUtils;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.eltara.pushsdk.push.utils.PushLogUtils;

public abstract class AbstractHmPushService extends HmsMessageService {
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Null and empty tokens are both skipped, since TextUtils.isEmpty treats both as empty.
        if (!TextUtils.isEmpty(token)) {
            // 此处需要上传推送 key
            uploadPushToken(token, "HUAWEI");
        }
    }

    @Override
    public void onMessageDelivered(String messageId, Exception exception) {
        super.onMessageDelivered(messageId, exception);
        PushLogUtils.e("华为消息推送服务 onMessageDelivered:" + messageId);

    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        PushLogUtils.e("华为消息推送服务 onMessageReceived:");
    }

    @Override
    public void onMessageSent(String messageId) {
        super.onMessageSent(messageId);
        PushLogUtils.e("华为消息推送服务 onMessageSent:" + messageId);

    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();

        PushLogUtils.e("华为消息推送服务 onDeletedMessages:");
    }

    /**
     * Subclasses decide where the token goes. Tokens from onNewToken always arrive with the
     * channel HUAWEI.
     */
    protected abstract void uploadPushToken(String token, String channel);
}

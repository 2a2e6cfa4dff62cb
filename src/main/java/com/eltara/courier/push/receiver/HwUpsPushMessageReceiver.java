/*
 * Receives HMS push callbacks and forwards them to MessageDispatcher as the app's common message
 * types on the HuaWeiPush channel. A new token is first handed to HuaWeiChannel and then
 * dispatched as a successful REGISTER command. Pass-through payloads and notification clicks
 * become UpsPushMessage objects. Connection state changes are only logged.
 */
package com.eltara.courier.push.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;
import com.eltara.courier.push.Channel;
import com.eltara.courier.push.CommandType;
import com.eltara.courier.push.PushType;
import com.eltara.courier.push.UpsCommandMessage;
import com.eltara.courier.push.UpsPushMessage;
import com.eltara.courier.push.handler.impl.HuaWeiChannel;
import com.eltara.courier.push.receiver.dispatcher.MessageDispatcher;

import timber.log.Timber;

public final class HwUpsPushMessageReceiver extends PushReceiver {

    /**
     * 从华为Push服务器获取token
     * @param context
     */
    @Override
    public void onToken(Context context, String token , Bundle extras){
        // extras must not be null here, since it is read without a check.
        String belongId = extras.getString("belongId");
        Timber.i("belongId\u4e3a:%s", belongId);
        Timber.i("Token\u4e3a:%s", token);

        HuaWeiChannel.INSTANCE.onToken(token);

        // Code 200 marks the registration as successful, and the token travels as the command
        // result.
        MessageDispatcher.dispatch(context ,
                UpsCommandMessage.builder()
                        .code(200)
                        .channel(Channel.HuaWeiPush)
                        .commandResult(token)
                        .commandType(CommandType.REGISTER)
                        .extra(extras)
                        .build()) ;
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg , Bundle bundle){
        try{
            // The payload is decoded as UTF-8; any failure while decoding or dispatching is caught
            // and printed, so the method still returns false.
            String content = new String(msg ,"UTF-8") ;
            Timber.i("\u6536\u5230PUSH\u900f\u4f20\u6d88\u606f,\u6d88\u606f\u5185\u5bb9\u4e3a:%s" , content);

            MessageDispatcher.dispatch(context , UpsPushMessage.builder()
                    .content(content)
                    .channel(Channel.HuaWeiPush)
                    .extra(bundle)
                    .pushType(PushType.THROUGH_MESSAGE)
                    .build());
        }catch(Exception e){
            e.printStackTrace();
        }

        /**
         * true:只展示通知栏
         * false:只触发PUSH回调,不展示通知栏
         */
        return false;
    }

    /**
     * 将通知打开或上报通知结果等通知事件透传给SDK
     * @param context
     * @param event  通知事件: 详见 {@link PushReceiver.Event}
     * @param extras 附加信息
     */
    @Override
    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
        Timber.i("onNotification event %s" , event);
        // Only opened and button-click events are dispatched; every event, these included, is
        // still passed to the SDK afterwards.
        if (PushReceiver.Event.NOTIFICATION_OPENED.equals(event) || PushReceiver.Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            int notifyId = extras.getInt("pushNotifyId", 0);
            // A notify id of 0, the default when the key is absent, cancels nothing; a nonzero id
            // removes that notification from the status bar before dispatch.
            if (0 != notifyId) {
                NotificationManager manager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
            String content = extras.getString("pushMsg");
            Timber.i("\u6536\u5230\u901a\u77e5\u680f\u6d88\u606f\u70b9\u51fb\u4e8b\u4ef6,notifyId:%s", notifyId);
            MessageDispatcher.dispatch(context , UpsPushMessage.builder()
                            .content(content)
                            .notifyId(notifyId)
                            .channel(Channel.HuaWeiPush)
                            .extra(extras)
                            .pushType(PushType.NOTIFICATION_MESSAGE_CLICK)
                            .build());
        }
        super.onEvent(context, event, extras);
    }

    /**
     * PUSH连接状态通知
     *
     * @param connectStatus false:与服务器的连接断开  true:与服务的连接已建立
     */
    @Override
    public void onPushState(Context context, boolean connectStatus) {
        // Connection state is only logged; nothing is dispatched.
        Timber.i("Push\u8fde\u63a5\u72b6\u6001\u4e3a:" + connectStatus);
    }
}

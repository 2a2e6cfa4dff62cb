/*
 * Receives MiPush callbacks and turns them into three abstract hooks. A clicked notification's
 * "custom" extra goes to handlerPushMessage, an arrived notification's "custom" extra goes to
 * uploadPushMessage, and a successful register command's first argument goes to uploadPushToken
 * tagged "XIAOMI". Pass-through messages and other command results are only logged through
 * PushLogUtils, which writes nothing unless logging was enabled.
 */
package com.eltara.pushsdk.push.miui;

import android.content.Context;

import com.eltara.pushsdk.push.utils.PushLogUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;
import java.util.Map;

public abstract class AbstractMiPushMessageReceiver extends PushMessageReceiver
{

    @Override
    //透传消息到达应用回调
    public void onReceivePassThroughMessage(Context context, MiPushMessage message)
    {
        PushLogUtils.e("小米推送集成 onReceivePassThroughMessage:" + (message != null ? message.toString() : "空"));
    }

    @Override
    //App服务器通过于小米服务器推送通知栏消息且通知栏被用户点击回调
    public void onNotificationMessageClicked(Context context, MiPushMessage message)
    {
        // The "custom" value is read straight from the extra map; when that key is absent Map.get
        // yields null, and the hook receives that null.
        Map<String, String> extra = message.getExtra();
        String jsonStr = extra.get("custom");

        handlerPushMessage(context, jsonStr);

        PushLogUtils.e("小米推送集成 onNotificationMessageClicked:" + (message != null ? message.toString() : "空"));
    }

    /**
     * 处理推送消息
     */
    protected abstract void handlerPushMessage(Context context, String message);

    @Override
    //App通过小米服务器推送消息且消息到达通知栏回调
    public void onNotificationMessageArrived(Context context, MiPushMessage message)
    {
        Map<String, String> extra = message.getExtra();
        String jsonStr = extra.get("custom");

        // The boolean that uploadPushMessage returns is not used here.
        uploadPushMessage(jsonStr);

        PushLogUtils.e("小米推送集成 onNotificationMessageArrived:" + (message != null ? message.toString() : "空"));
    }

    protected abstract boolean uploadPushMessage(String jsonStr);

    @Override
    //MiPushClient小米推送调用命令结果回调
    public void onCommandResult(Context context, MiPushCommandMessage message)
    {
        PushLogUtils.e("小米推送集成 onCommandResult:" + (message != null ? message.toString() : "空"));
    }

    @Override
    //小米PUSH SDK RegisterToken返回值接受方法
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message)
    {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();

        PushLogUtils.e("小米推送集成 onReceiveRegisterResult:" + (message != null ? message.toString() : "空"));

        // The token is the first command argument, or null when the list is null or empty. For
        // arguments ["abc"], command "register" and result code 0, uploadPushToken("abc",
        // "XIAOMI") runs; any nonzero code skips it.
        String token = arguments != null && arguments.size() > 0 ? arguments.get(0) : null;
        if("register".equals(command) && message.getResultCode() == 0L)
        {
            //获取注册的regid
            uploadPushToken(token, "XIAOMI");
        }
    }

    protected abstract void uploadPushToken(String token, String platform);

}

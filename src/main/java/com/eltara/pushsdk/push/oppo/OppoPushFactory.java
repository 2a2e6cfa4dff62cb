/*
 * Registers the app with HeyTap push and reports the outcome through one callback object. The
 * constructor initialises HeytapPushManager and caches whether the device supports push, so
 * isSupport answers from that cached flag without asking the SDK again. register reads the app key
 * and secret from manifest metadata and passes them, together with the callback, to
 * HeytapPushManager.register. A success code forwards the registration id to uploadToken tagged
 * "OPPO"; every other outcome is only written to Logcat.
 */
package com.eltara.pushsdk.push.oppo;

import android.content.pm.PackageManager;
import android.util.Log;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.eltara.pushsdk.push.base.BasePushFactory;
import com.eltara.pushsdk.push.utils.MetaData;
import com.eltara.pushsdk.push.utils.PushContext;

/**
 * oppo推送
 */
public class OppoPushFactory extends BasePushFactory
{
    private final boolean isSupportPush;

    public OppoPushFactory()
    {
        // init runs before isSupportPush is queried. Both need PushContext to be initialised
        // first; otherwise getContext throws a NullPointerException during construction.
        HeytapPushManager.init(PushContext.getContext(), false);
        isSupportPush = HeytapPushManager.isSupportPush(PushContext.getContext());
    }

    @Override
    public void register()
    {
        final ICallBackResultService callBackResult = getPushCallBack();
        try
        {
            showResult("初始化注册", "调用register接口");
            String appKey = MetaData.getAppMetaData(PushContext.getContext(), "OPPO_PUSH_APPKEY");
            String appSecret = MetaData.getAppMetaData(PushContext.getContext(), "OPPO_PUSH_APPSECRET");

            HeytapPushManager.register(PushContext.getContext(), appKey, appSecret, callBackResult);
        } catch (PackageManager.NameNotFoundException e)
        {
            throw new IllegalArgumentException("请在AndroidManifest.xml配置OPPO_PUSH_APPKEY,OPPO_PUSH_APPSECRET");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private ICallBackResultService getPushCallBack()
    {
        return new ICallBackResultService() {

            @Override
            public void onRegister(int code, String regId)
            {

                // Code 0 is the only path that uploads. On any other code the second argument is
                // logged as msg and nothing is uploaded.
                if (code == 0)
                {
                    //注册成功,上传regId
                    showResult("注册成功", "registerId:" + regId);
                    uploadToken(regId, "OPPO");
                } else
                {
                    showResult("注册失败", "code=" + code + ",msg=" + regId);
                }
            }

            @Override
            public void onUnRegister(int code)
            {
                if (code == 0)
                {
                    showResult("注销成功", "code=" + code);
                } else
                {
                    showResult("注销失败", "code=" + code);
                }
            }

            @Override
            public void onGetPushStatus(int code, int status)
            {
                // Status is logged as normal only when both code and status are 0; for example,
                // code 0 with status 1 logs "Push状态错误".
                if (code == 0 && status == 0)
                {
                    showResult("Push状态正常", "code=" + code + ",status=" + status);
                } else
                {
                    showResult("Push状态错误", "code=" + code + ",status=" + status);
                }
            }

            @Override
            public void onGetNotificationStatus(int code, int status)
            {

                if (code == 0 && status == 0)
                {
                    showResult("通知状态正常", "code=" + code + ",status=" + status);
                } else
                {
                    showResult("通知状态错误", "code=" + code + ",status=" + status);
                }
            }

            @Override
            public void onError(int i, String s)
            {

            }

            @Override
            public void onSetPushTime(int code, String s)
            {
                showResult("SetPushTime", "code=" + code + ",result:" + s);
            }
        };
    }

    private void showResult(String title, String content)
    {
        // The title becomes the Logcat tag, so each callback outcome logs under its own tag.
        Log.d(title, "showResult: " + content);
    }

    @Override
    public void openNotification()
    {
        HeytapPushManager.openNotificationSettings();
        HeytapPushManager.requestNotificationPermission();
    }

    @Override
    public boolean isSupport()
    {
        return isSupportPush;
    }

    @Override
    public void showLog(boolean flag)
    {

    }
}

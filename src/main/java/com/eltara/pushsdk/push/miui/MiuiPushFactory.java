/*
 * Registers the app with MiPush and switches the MiPush SDK's logging, using the shared context
 * from PushContext. register reads two manifest metadata values and requires each to start with
 * "KD_". It strips that prefix and passes the rest to MiPushClient.registerPush, but only when
 * MainProcess.isMainProcess returns true. isSupport always returns true, so this factory claims
 * support on every device.
 */
package com.eltara.pushsdk.push.miui;

import android.content.pm.PackageManager;
import android.util.Log;

import com.eltara.pushsdk.push.base.BasePushFactory;
import com.eltara.pushsdk.push.utils.MainProcess;
import com.eltara.pushsdk.push.utils.MetaData;
import com.eltara.pushsdk.push.utils.PushContext;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 小米推送
 */
public class MiuiPushFactory extends BasePushFactory
{

    @Override
    public void register()
    {
        try
        {
            //保证在主进程初始化
            if(MainProcess.isMainProcess(PushContext.getContext()))
            {
                String appId = MetaData.getAppMetaData(PushContext.getContext(), "MI_PUSH_APPID");
                String appKey = MetaData.getAppMetaData(PushContext.getContext(), "MI_PUSH_APPKEY");

                // substring(3) drops exactly the three prefix characters, so "KD_12345" becomes
                // "12345"; the key follows the same rule. The IllegalArgumentException thrown here
                // lands in catch(Exception) below, so it is printed and register returns without
                // registering.
                if(appId == null || !appId.startsWith("KD_"))
                {
                    throw new IllegalArgumentException("请在AndroidManifest.xml配置MI_PUSH_APPID,以KD_开始");
                }
                appId = appId.substring(3);

                if(appKey == null || !appKey.startsWith("KD_"))
                {
                    throw new IllegalArgumentException("请在AndroidManifest.xml配置MI_PUSH_APPKEY,以KD_开始");
                }
                appKey = appKey.substring(3);
                MiPushClient.registerPush(PushContext.getContext(), appId, appKey);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            throw new IllegalArgumentException("请在AndroidManifest.xml配置MI_PUSH_APPID,MI_PUSH_APPKEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLog(boolean flag)
    {
        if(flag)
        {
            // With flag true, MiPush log lines go to Logcat under tag "MiPush" and file logging is
            // enabled. setTag does nothing, so the SDK cannot change that tag.
            LoggerInterface newLogger = new LoggerInterface() {

                @Override
                public void setTag(String tag) {
                    // ignore
                }

                @Override
                public void log(String content, Throwable t) {
                    Log.d("MiPush", content, t);
                }

                @Override
                public void log(String content) {
                    Log.d("MiPush", content);
                }
            };
            Logger.setLogger(PushContext.getContext(), newLogger);
            Logger.enablePushFileLog(PushContext.getContext());
        }else
        {
            Logger.disablePushFileLog(PushContext.getContext());
        }
    }

    @Override
    public boolean isSupport()
    {
        return true;
    }
}

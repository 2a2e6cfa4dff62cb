/*
 * Registers with vivo push. The constructor caches the client's support flag for isSupport.
 * register initialises the client, turns push on and uploads the client's registration id tagged
 * "VIVO" once the state callback reports 0.
 */
package com.eltara.pushsdk.push.vivo;

import com.eltara.pushsdk.push.base.BasePushFactory;
import com.eltara.pushsdk.push.utils.PushContext;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;

/**
 * vivo推送
 */
public class VivoPushFactory extends BasePushFactory
{
    private final boolean isSupportPush;

    public VivoPushFactory()
    {
        isSupportPush = PushClient.getInstance(PushContext.getContext()).isSupport();
    }

    @Override
    public void register()
    {

        // A VivoPushException from initialize is dropped, and turnOnPush is still called.
        try {
            PushClient.getInstance(PushContext.getContext()).initialize();
        } catch (VivoPushException e)
        {

        }

        //打开push开关
        PushClient.getInstance(PushContext.getContext()).turnOnPush(new IPushActionListener()
        {
            @Override
            public void onStateChanged(int state)
            {
                // Only state 0 triggers the upload; the id is read from the client at that moment
                // rather than passed in by the callback.
                if (state == 0) {
                    //报平台打开成功
                    uploadToken(PushClient.getInstance(PushContext.getContext()).getRegId(), "VIVO");
                }
            }

        });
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

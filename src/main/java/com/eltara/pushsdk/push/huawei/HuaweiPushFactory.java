/*
 * Huawei factory that reports support when Rom.isEmui() holds. On register, it fetches the HMS
 * token on a new background thread, using the HW_APP_ID and HW_TOKEN_SCOPE meta-data values. A
 * non-empty token is passed, labeled HUAWEI, to the Upload callback inherited from
 * BasePushFactory, so setUpload has to be called before register or the token is dropped.
 */
package com.eltara.pushsdk.push.huawei;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.eltara.pushsdk.push.base.BasePushFactory;
import com.eltara.pushsdk.push.utils.MetaData;
import com.eltara.pushsdk.push.utils.PushContext;
import com.eltara.pushsdk.push.utils.Rom;

/**
 * 华为push 工厂
 */

public class HuaweiPushFactory extends BasePushFactory {

    /**
     * Computed once in the constructor, so isSupport does not re-check the ROM.
     */
    private final boolean isSupportPush;

    public HuaweiPushFactory() {
        isSupportPush = Rom.isEmui() ;
    }

    @Override
    public void register() {
        // getToken blocks while it contacts HMS, so it runs off the calling thread. No handle to
        // the thread is kept, so it cannot be joined or cancelled.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // 取得AppId
                   String   APP_ID = MetaData.getAppMetaData(PushContext.getContext(), "HW_APP_ID");
                    // 取得tokenScope
                  String   tokenScope = MetaData.getAppMetaData(PushContext.getContext(), "HW_TOKEN_SCOPE");
                    String   token = HmsInstanceId.getInstance(PushContext.getContext()).getToken(APP_ID, tokenScope);
                    if (!TextUtils.isEmpty(token)) {
                        uploadToken(token,"HUAWEI");
                    }
                }catch (PackageManager.NameNotFoundException e) {
                    // Thrown inside the worker thread, so register's caller never sees it; it goes
                    // to that thread's uncaught-exception handler.
                    throw new IllegalArgumentException("请在AndroidManifest.xml配置HW_APP_ID,HW_TOKEN_SCOPE");
                }catch (ApiException e) {
                    // An ApiException from HMS is only printed, and no token is uploaded in that
                    // case.
                    e.printStackTrace();
                }


            }
        }).start();
    }

    @Override
    public boolean isSupport() {
        return isSupportPush;
    }
}

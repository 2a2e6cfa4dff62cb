/*
 * Huawei push service subclass that logs each token, in full, with its second argument and
 * forwards both to PushApi.pushDeviceTokenToServer.
 */
package com.eltara.courier.push.huawei;

import com.eltara.courier.push.api.PushApi;
import com.eltara.pushsdk.push.huawei.AbstractHmPushService;
import com.eltara.pushsdk.push.utils.PushLogUtils;

/**
 * 华为推送通知接入
 */
public class HwPushMessage extends AbstractHmPushService {

    @Override
    protected void uploadPushToken(String token, String s1) {
        PushLogUtils.d("pushDeviceTokenToServer from huaweiPush uploadPushToken:token-->" + token + ",channel -->" + s1);
        PushApi.pushDeviceTokenToServer(token, s1);
    }
}

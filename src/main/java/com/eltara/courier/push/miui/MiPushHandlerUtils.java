/*
 * Passes a Xiaomi push payload's custom content to PushRouter.navToHomeActivity with the given
 * context, then logs the content through PushLogUtils.
 */
package com.eltara.courier.push.miui;

import android.content.Context;

import com.eltara.courier.router.PushRouter;
import com.eltara.pushsdk.push.utils.PushLogUtils;

public class MiPushHandlerUtils {

    public void miHandlerPushMessage(Context mContext, final String customContent) {
        PushRouter.navToHomeActivity(mContext,customContent);
        PushLogUtils.d("手工处理小米push消息 custom -->" + customContent);
    }
}

/*
 * Logs each data message that the HeyTap compatible callback service delivers, after first letting
 * the superclass process it. Subclasses inherit this behaviour, and the log line appears only when
 * PushLogUtils logging is enabled.
 */
package com.eltara.pushsdk.push.oppo;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;
import com.eltara.pushsdk.push.utils.PushLogUtils;

/**
 * 接受透传消息
 */
public abstract class AbstractOppoPushCompatibleDataMessageService extends CompatibleDataMessageCallbackService
{
    @Override
    public void processMessage(Context context, DataMessage dataMessage)
    {
        super.processMessage(context, dataMessage);
        PushLogUtils.e("oppo推送服务 processMessage:" + (dataMessage != null ? dataMessage.toString() : "空"));
    }

}

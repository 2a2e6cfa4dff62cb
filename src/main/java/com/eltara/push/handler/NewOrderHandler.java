/*
 * Handles pushes that carry an expid key. On arrival it broadcasts a refresh action; on click it
 * opens HomeActivity with the extras, passing expid under a new name. It must stay ahead of
 * DefaultHandler in MessageHandlers, or the catch-all would take its messages.
 */
package com.eltara.push.handler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.eltara.courier.home.HomeActivity;

import java.util.Map;

/**
 * 新订单提醒
 */
class NewOrderHandler extends NotificationMessageHandler {

    @Override
    public boolean accept(Map<String, String> msg) {
        return msg.containsKey("expid");
    }

    /**
     * 有 expid 时发送广播，通知刷新
     */
    @Override
    public void handleArrived(Context context, Map<String, String> msg) {
        String expId = msg.get("expid");
        // accept only checks that the key exists, so an expid that is present but empty is still
        // accepted but sends no broadcast.
        if (!TextUtils.isEmpty(expId)) {
            Intent intent = new Intent();
            intent.setAction("KD100_COURIER_HELPER_NEED_REFRESH");
            context.sendBroadcast(intent);
        }
    }

    @Override
    public void handleClicked(Context context, Map<String, String> msg) {
        Intent intent = new Intent(context, HomeActivity.class);
        for (String key : msg.keySet()) {
            String value = msg.get(key);
            // expid is passed on as expidFromPush, and other keys keep their names. For example,
            // {expid: 7, a: b} gives the extras expidFromPush=7 and a=b.
            if (key.equals("expid")) {
                key = "expidFromPush";
            }
            intent.putExtra(key, value);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

/*
 * Fallback push handler that accepts every message and does nothing on arrival. On click, it opens
 * HomeActivity in a new task with every extra copied across.
 */
package com.eltara.push.handler;

import android.content.Context;
import android.content.Intent;

import com.eltara.courier.home.HomeActivity;

import java.util.Map;

/**
 * 默认推送消息处理
 */
class DefaultHandler extends NotificationMessageHandler {
    @Override
    public boolean accept(Map<String, String> msg) {
        return true;
    }

    @Override
    public void handleArrived(Context context, Map<String, String> msg) {

    }

    @Override
    public void handleClicked(Context context, Map<String, String> msg) {
        Intent intent = new Intent(context, HomeActivity.class);
        for (String key : msg.keySet()) {
            String value = msg.get(key);
            // The androidPage key is renamed so that HomeActivity receives it as pageName. For
            // example, {androidPage: x} becomes the extra pageName=x, and all other keys keep
            // their names.
            if (key.equals("androidPage")) {
                key = "pageName";
            }
            intent.putExtra(key, value);
        }
        // NEW_TASK is required because the context passed in may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

/*
 * Idle handler for the main message queue. When the queue first goes idle on Android 8 or later,
 * it creates the order-notification channel, unless the saved flag shows the channel was already
 * made.
 */
package com.eltara.idletask;

import android.os.Build;
import android.os.MessageQueue;

import com.eltara.courier.base.BaseApplication;

import timber.log.Timber;

/**
 * Main线程被允许空闲时候执行任务
 */
public class NotificationIdleHandler implements MessageQueue.IdleHandler {


    /**
     * 主线程空闲时创建 notification channel，已创建过则跳过；只执行一次
     */
    @Override
    public boolean queueIdle() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !NotificationCreateManager.isChannelCreate(BaseApplication.get())) {
            Timber.d("创建通知channel");
            NotificationCreateManager.android8Notification(BaseApplication.get(), "order_001", "推送消息", "订单通知", "channel_order");
        }

        // Returning false removes this handler from the queue after this run, so the check happens
        // once per registration.
        return false;
    }

}

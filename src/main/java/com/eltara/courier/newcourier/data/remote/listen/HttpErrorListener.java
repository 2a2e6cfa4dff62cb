/*
 * Turns HTTP error events posted on the default EventBus into a logout. Once registerErrorListener
 * has run, the shared instance receives each ErrorMessageEvent on the main thread. A status of
 * "403" triggers is403, which may show a toast and then broadcasts a logout intent. Calling
 * unregisterErrorListener stops further delivery.
 */
package com.eltara.courier.newcourier.data.remote.listen;

import android.content.Intent;
import android.widget.Toast;

import com.eltara.application.MyApplication;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.ErrorMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HttpErrorListener {
    private static HttpErrorListener mInstance;

    private HttpErrorListener() {
    }

    public static HttpErrorListener getInstance() {
        if (mInstance == null) {
            synchronized (HttpErrorListener.class) {
                if (mInstance == null) {
                    mInstance = new HttpErrorListener();
                }
            }
        }
        return mInstance;
    }

    public void registerErrorListener() {
        EventBus.getDefault().register(this);
    }

    public void unregisterErrorListener() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ErrorMessageEvent messageEvent) {
        // Only the exact string "403" leads to logout; any other status is ignored here.
        if (messageEvent.getStatus().equals("403")) {
            is403();
        }
    }

    public void is403() {
        // When MyApplication.alreadyToMain is set, the toast is skipped, but the logout broadcast
        // below is still sent.
        if (!MyApplication.alreadyToMain) {
            Toast.makeText(MyApplication.getInstance(), "账户已退出，请重新登录。", Toast.LENGTH_SHORT).show();
        }
        Intent intent = new Intent("KUAIDI100_COURIER_LOGOUT_EVENT");
        MyApplication.getInstance().sendBroadcast(intent);
    }

}

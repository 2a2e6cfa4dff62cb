/*
 * Sends GET requests through one shared OkHttpClient. The caller's parameters are merged with
 * login and device fields, added as query parameters, and the call runs synchronously on an RxJava
 * io thread. The body text is delivered to the wrapper's onSuccess on the Android main thread. I/O
 * errors, and exceptions thrown by onSuccess, go to its onFailure.
 */
package com.eltara.courier.base.api.old;

import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.ContextUtils;
import com.eltara.util.ToggleLog;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OKHttpHelper {
    private static OkHttpClient okHttpClient;

    /**
     * Modifies the caller's map by adding the basic fields, overwriting same-named entries.
     * HttpUrl.parse returns null for a malformed url, so newBuilder then throws before any request
     * is built.
     */
    public static void get(String url, HashMap<String, String> params, final OKHttpCallBackWrapper callBack) {
        putBasic(params);
        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
        for (String key : params.keySet()) {
            httpBuilder.addQueryParameter(key, params.get(key));
        }
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .get()
                .build();
        // The call is created up front so every failure path can hand the same call to onFailure.
        final Call call = getOkHttpClient().newCall(request);

        // 在io线程同步执行请求，结果切回主线程回调
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                Thread thread = Thread.currentThread();
                ToggleLog.d("RxJava","调用call Thread="+thread.getClass().getSimpleName());
                ToggleLog.d("RxJava","调用call Thread="+thread.getName());
                try {
                    // The HTTP status is not checked, so an error response's body is still
                    // delivered to onNext. Only IOException is routed to onError.
                    subscriber.onNext(call.execute().body().string());
                    subscriber.onCompleted();
                    ToggleLog.d("RxJava","请求正常，调用onNext");

                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                    ToggleLog.d("RxJava","请求不正常，调用onError");
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                        ToggleLog.d("RxJava","onCompleted执行 Thread="+Thread.currentThread().getName());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToggleLog.d("RxJava","onError执行 Thread="+Thread.currentThread().getName());
                        // Wraps the message in a new IOException, so the callback never sees the
                        // original exception type or stack.
                        callBack.onFailure(call,new IOException(e.getMessage()));
                    }

                    @Override
                    public void onNext(String s) {
                        ToggleLog.d("RxJava","onNext执行 Thread="+Thread.currentThread().getName());
                        try {
                            callBack.onSuccess(s);
                            // Calls this observer's own onCompleted, which only logs. RxJava still
                            // delivers onCompleted afterwards, so the completion log appears
                            // twice.
                            onCompleted();
                            ToggleLog.d("RxJava","调用onResponse");
                        } catch (Exception e) {
                            e.printStackTrace();
                            // An exception from onSuccess is reported to onFailure with a generic
                            // message.
                            callBack.onFailure(call,new IOException("error"));
                        }
                    }
                });
    }

    /**
     * Courier id and token are read outside the try, so any exception there propagates out of get.
     * The device fields share one try, so a failure skips the rest of that group. The time, tra
     * and version values are added outside it.
     */
    private static void putBasic(HashMap<String, String> params) {
        params.put("courierid", "" + LoginData.getInstance().getLoginData().getCourierId());
        params.put("token", LoginData.getInstance().getLoginData().getToken());
        try {
            // addQueryParameter encodes these values.
            params.put("appid", "" + MobileInfos.getPackageName(ContextUtils.getContext()));
            params.put("os_version", "" + MobileInfos.getOSInfo());//android
            params.put("os_name", "" + MobileInfos.getDeviceModel());// xiaomi
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("tra", "" + MobileInfos.getTra(ContextUtils.getContext()));
        // Request timestamp in milliseconds, taken when the parameters are built.
        params.put("t", String.valueOf(System.currentTimeMillis()));
        params.put("versionCode", "" + MobileInfos.getAppVersionCode(ContextUtils.getContext()));
        // Not prefixed with an empty string, so a null version name stays null rather than
        // becoming the text null.
        params.put("sjdappversion", MobileInfos.getAppVersionName(ContextUtils.getContext()));
    }

    /**
     * Created on first use and reused by every later request.
     */
    private static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }
}

/*
 * Sends GET requests with OkHttp: each call adds login and device fields to the caller's
 * parameters, builds the query URL, runs the request synchronously on an RxJava io thread and
 * hands the body text or the error to the callback on the Android main thread. One OkHttpClient is
 * created on first use and shared by all requests.
 */
package com.dornemex.mylibrary.api;

import com.eltara.courier.pojo.login.LoginData;
import com.dornemex.mylibrary.util.ContextUtils;
import com.dornemex.mylibrary.util.ToggleLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OKHttpHelper {

    private static OkHttpClient okHttpClient;

    /**
     * params must be non-null and is changed in place; the basic fields overwrite caller entries
     * with the same keys.
     */
    public static void get(String url, HashMap<String,String> params, final OKHttpCallBackWrapper callBack) {

        //放入基本参数
        putBasic(params);

        // HttpUrl.parse returns null for a string that is not an http or https URL, which makes
        // this line throw before any request is sent.
        HttpUrl.Builder urlbuilder = HttpUrl.parse(url).newBuilder();
        //追加参数
        for (String key : params.keySet()) {
                urlbuilder.addQueryParameter(key, params.get(key));
        }

        Request request = new Request.Builder().url(urlbuilder.build()).get().build();
        // The Call object is kept so both failure paths can pass it to onFailure.
        final Call call = getOkHttpClient().newCall(request);

        // 在io线程同步执行请求，结果回到主线程处理
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                Thread t = Thread.currentThread();
                ToggleLog.d("RxJava", "调用call Thread=" + t.getClass().getSimpleName());
                ToggleLog.d("RxJava", "调用call Thread=" + t.getName());
                try {
                    //采用同步方法
                    Response response = call.execute();
                    // Any response that arrives is passed on as text, whatever its HTTP status.
                    String data = response.body().string();
                    subscriber.onNext(data);
                    ToggleLog.d("RxJava", "请求正常，调用onNext");
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                    ToggleLog.d("RxJava", "请求不正常，调用onError");
                }
            }
        }).subscribeOn(Schedulers.io())//被订阅线程为子线程
        .observeOn(AndroidSchedulers.mainThread())//观察者线程为主线程
        .subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {
                Thread t = Thread.currentThread();
                ToggleLog.d("RxJava", "onCompleted执行" + " Thread=" + t.getName());
            }

            @Override
            public void onError(Throwable e) {
                Thread t = Thread.currentThread();
                ToggleLog.d("RxJava", "onError执行" + " Thread=" + t.getName());
                // 对事件错误进行处理
                callBack.onFailure(call,new IOException(e.getMessage()));
            }

            @Override
            public void onNext(String str) {
                Thread t = Thread.currentThread();
                ToggleLog.d("RxJava", "onNext执行" + " Thread=" + t.getName());
               // An exception thrown by onSuccess is caught below and reported through onFailure
               // with the message "error".
               try{
                   callBack.onSuccess(str);
                   // The source never signals completion, so this direct call is what produces the
                   // completion log line.
                   onCompleted();
                   ToggleLog.d("RxJava", "调用onResponse");
               }catch (Exception e){
                   e.printStackTrace();
                   callBack.onFailure(call,new IOException("error"));
               }
            }
        });
    }

    //返回共享的OkHttpClient
    private static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
                    okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    /**
     * 添加基本信息
     */
    private static void putBasic(HashMap<String, String> params) {

        // Values concatenated with "" become text, so a null becomes the string "null"; courier id
        // and token come from the stored login data, which must already be set.
        params.put("courierid", LoginData.getInstance().getLoginData().getCourierId() + "");
        params.put("token", LoginData.getInstance().getLoginData().getToken());
        //编码转换由HttpUrl.Builder负责
        params.put("appid", MobileInfos.getPackageName(ContextUtils.getContext()) + "");
        params.put("os_version", MobileInfos.getOSInfo() + "");
        params.put("os_name", MobileInfos.getDeviceModel() + "");

        params.put("tra", MobileInfos.getTra(ContextUtils.getContext()) + "");
        // Current time in milliseconds, sent as a decimal string.
        params.put("t", String.valueOf(System.currentTimeMillis()));
        params.put("versionCode", MobileInfos.getAppVersionCode(ContextUtils.getContext()) + "");
        params.put("sjdappversion", MobileInfos.getAppVersionName(ContextUtils.getContext()));
    }
}

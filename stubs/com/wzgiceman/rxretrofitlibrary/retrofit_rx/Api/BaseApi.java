// Stand-in for RxRetrofitLibrary (com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi):
// one request: its Retrofit call, base URL, options and the listener its result goes to.
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api;

import android.app.Activity;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;
import rx.Observable;

public abstract class BaseApi {
    private final HttpOnNextListener listener;
    private final Activity activity;
    private String baseUrl;
    private boolean showProgress = true;
    private boolean cache;
    private int retryCount = 1;
    /** Connect/read/write timeout in seconds. */
    private int connectionTime = 10;

    /** @param activity the page the request belongs to: no result is delivered once it is finishing */
    public BaseApi(HttpOnNextListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    /** The call to make, created from {@code retrofit} (built on {@link #getBaseUrl()}). */
    public abstract Observable getObservable(Retrofit retrofit);

    public HttpOnNextListener getListener() {
        return listener;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    /** Shows a cancelable progress dialog on the activity while the request runs. */
    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public boolean isCache() {
        return cache;
    }

    /** Kept for the callers; responses are not cached (every caller turns it off). */
    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /** How many times a request that failed on the network is tried again. */
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getConnectionTime() {
        return connectionTime;
    }

    /** Timeout in seconds. */
    public void setConnectionTime(int connectionTime) {
        this.connectionTime = connectionTime;
    }
}

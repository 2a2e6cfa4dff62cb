/*
 * Each method builds its RxVolley request from scratch, so nothing beyond the passed params is
 * added. All requests disable caching and use a 20 second timeout. The POST variant can turn off
 * retries, and the three-argument POST always keeps them on.
 */
package com.dornemex.mylibrary.api;

import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.kymjs.rxvolley.http.DefaultRetryPolicy;

/**
 * The RxVolley request helper under the name the library screens import: the requests of
 * {@link com.eltara.courier.base.api.old.RxVolleyHttpHelper}, plus GET / POST without the
 * courier id and token parameters (for calls made before login, e.g. registration).
 */
public class RxVolleyHttpHelper extends com.eltara.courier.base.api.old.RxVolleyHttpHelper {

    /**
     * In milliseconds; it is used both for the request timeout and for the no-retry policy.
     */
    private static final int TIMEOUT = 20000;

    /** GET with only the given parameters (no courier id / token). */
    public static void getNoIdToken(String url, HttpParams params, HttpCallback callback) {
        // shouldCache(false) makes every call go to the network rather than return a stored
        // response.
        new RxVolley.Builder()
                .url(url)
                .params(params)
                .shouldCache(false)
                .timeout(TIMEOUT)
                .callback(callback)
                .doTask();
    }

    /** POST with only the given parameters (no courier id / token). */
    public static void postNoIdToken(String url, HttpParams params, HttpCallback callback) {
        postNoIdToken(url, params, true, callback);
    }

    /** As {@link #postNoIdToken(String, HttpParams, HttpCallback)}; {@code retry} false sends the request once. */
    public static void postNoIdToken(String url, HttpParams params, boolean retry, HttpCallback callback) {
        RxVolley.Builder builder = new RxVolley.Builder()
                .url(url)
                .params(params)
                .shouldCache(false)
                .httpMethod(RxVolley.Method.POST)
                .timeout(TIMEOUT)
                .callback(callback);
        // A DefaultRetryPolicy with 0 retries replaces the builder's default, so a POST that times
        // out or fails is sent only once, with the same 20000 ms timeout.
        if (!retry) {
            builder.retryPolicy(new DefaultRetryPolicy(TIMEOUT, 0));
        }
        builder.doTask();
    }
}

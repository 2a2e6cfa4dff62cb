// Stand-in for RxVolley (com.kymjs.rxvolley.RxVolley): builds requests and puts them on the shared queue.
package com.kymjs.rxvolley;

import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.kymjs.rxvolley.http.DefaultRetryPolicy;
import com.kymjs.rxvolley.http.Request;
import com.kymjs.rxvolley.http.RequestQueue;
import com.kymjs.rxvolley.http.RetryPolicy;

public final class RxVolley {
    private static final int DEFAULT_TIMEOUT_MS = 5000;
    private static RequestQueue requestQueue;

    private RxVolley() {
    }

    /** HTTP methods for {@link Builder#httpMethod(int)}. */
    public interface Method {
        int GET = 0;
        /**
         * Only GET and POST here; RxVolley's Method also has PUT, DELETE, HEAD, OPTIONS, TRACE and
         * PATCH.
         */
        int POST = 1;
    }

    /** The shared queue; one sending through OkHttp is made on first use if none was set. */
    public static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = RequestQueue.newRequestQueue(null, null);
        }
        return requestQueue;
    }

    /** Replaces the shared queue (the previous one keeps running what it holds). */
    public static synchronized void setRequestQueue(RequestQueue queue) {
        requestQueue = queue;
    }

    /** GET {@code url}. */
    public static void get(String url, HttpCallback callback) {
        new Builder().url(url).callback(callback).doTask();
    }

    public static class Builder {
        private String url;
        private HttpParams params;
        private HttpCallback callback;
        private int httpMethod = Method.GET;
        private int timeout = DEFAULT_TIMEOUT_MS;
        private int delayTime;
        private boolean shouldCache = true;
        private Object tag;
        private RetryPolicy retryPolicy;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder params(HttpParams params) {
            this.params = params;
            return this;
        }

        public Builder callback(HttpCallback callback) {
            this.callback = callback;
            return this;
        }

        /** One of {@link Method}. */
        public Builder httpMethod(int httpMethod) {
            this.httpMethod = httpMethod;
            return this;
        }

        /** Timeout of each attempt, in milliseconds. */
        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        /** Milliseconds to wait before the request is sent. */
        public Builder delayTime(int delayTime) {
            this.delayTime = delayTime;
            return this;
        }

        public Builder shouldCache(boolean shouldCache) {
            this.shouldCache = shouldCache;
            return this;
        }

        /** Tag for {@link RequestQueue#cancelAll(Object)}. */
        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder retryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        /** Queues the request; the callback is called on the main thread. */
        public void doTask() {
            if (url == null) {
                throw new IllegalStateException("RxVolley.Builder: url not set");
            }
            RetryPolicy policy = retryPolicy != null ? retryPolicy : new DefaultRetryPolicy(timeout, 1);
            getRequestQueue().add(new Request<String>(httpMethod, url, params, callback, tag, timeout,
                    delayTime, shouldCache, policy));
        }
    }
}

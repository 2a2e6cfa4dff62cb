// Stand-in for RxVolley (com.kymjs.rxvolley.http.Request): one queued HTTP request.
package com.kymjs.rxvolley.http;

import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.Collections;
import java.util.Map;

/** @param <T> the type of the parsed answer (always the body text here) */
public class Request<T> {
    private final int method;
    private final String url;
    private final HttpParams params;
    private final HttpCallback callback;
    private final Object tag;
    private final int timeoutMs;
    private final int delayMs;
    private final boolean shouldCache;
    private final RetryPolicy retryPolicy;
    private volatile boolean canceled;

    public Request(int method, String url, HttpParams params, HttpCallback callback, Object tag,
                   int timeoutMs, int delayMs, boolean shouldCache, RetryPolicy retryPolicy) {
        this.method = method;
        this.url = url;
        this.params = params;
        this.callback = callback;
        this.tag = tag;
        this.timeoutMs = timeoutMs;
        this.delayMs = delayMs;
        this.shouldCache = shouldCache;
        this.retryPolicy = retryPolicy;
    }

    /** One of {@code RxVolley.Method}. */
    public int getMethod() {
        return method;
    }

    /**
     * The URL to send to: for a GET the parameters are appended as a query. Characters a URL can't
     * hold as they are (non-ASCII, spaces, quotes, ...) are percent-encoded as UTF-8; existing
     * %XX escapes are kept.
     */
    public String getUrl() {
        if (method == com.kymjs.rxvolley.RxVolley.Method.POST || params == null) {
            return canonicalize(url);
        }
        String query = params.getBodyParams();
        if (query.isEmpty()) {
            return canonicalize(url);
        }
        return canonicalize(url + (url.indexOf('?') < 0 ? "?" : (url.endsWith("?") || url.endsWith("&") ? "" : "&")) + query);
    }

    private static String canonicalize(String url) {
        StringBuilder sb = null;
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c > ' ' && c < 0x7F && "\"<>`{}|\\^".indexOf(c) < 0) {
                if (sb != null) {
                    sb.append(c);
                }
                continue;
            }
            if (sb == null) {
                sb = new StringBuilder(url.length() + 16).append(url, 0, i);
            }
            int end = Character.isHighSurrogate(c) && i + 1 < url.length() ? i + 2 : i + 1;
            for (byte b : url.substring(i, end).getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
                sb.append('%').append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16)))
                        .append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
            }
            i = end - 1;
        }
        return sb == null ? url : sb.toString();
    }

    /** The form body of a POST ("k1=v1&k2=v2"), or null for other methods. */
    public byte[] getBody() {
        // Only POST gets a body here: PUT and PATCH return null, whereas Volley also sends their
        // parameters as the body.
        if (method != com.kymjs.rxvolley.RxVolley.Method.POST) {
            return null;
        }
        return (params == null ? "" : params.getBodyParams()).getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    public Map<String, String> getHeaders() {
        return params == null ? Collections.<String, String>emptyMap() : params.getHeaders();
    }

    public HttpCallback getCallback() {
        return callback;
    }

    public Object getTag() {
        return tag;
    }

    /** Timeout in milliseconds of each attempt. */
    public int getTimeoutMs() {
        return timeoutMs;
    }

    /** Milliseconds to wait before sending. */
    public int getDelayMs() {
        return delayMs;
    }

    public boolean shouldCache() {
        return shouldCache;
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    /** The callback will not be called for a canceled request. */
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public String toString() {
        return (canceled ? "[X] " : "[ ] ") + (method == com.kymjs.rxvolley.RxVolley.Method.POST ? "POST " : "GET ") + url + " tag=" + tag;
    }
}

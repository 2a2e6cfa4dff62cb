// Stand-in for RxVolley (com.kymjs.rxvolley.http.RequestQueue): runs requests on worker threads through an
// HttpStack and delivers the results to their callbacks on the main thread.
package com.kymjs.rxvolley.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.toolbox.OkHttpStack;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RequestQueue {
    private static final String TAG = "RxVolley";
    private static final Pattern CHARSET = Pattern.compile("charset=([^;\\s]+)", Pattern.CASE_INSENSITIVE);

    /** Chooses requests for {@link #cancelAll(RequestFilter)}. */
    public interface RequestFilter {
        boolean apply(Request<?> request);
    }

    private final File cacheDir;
    private final HttpStack stack;
    private final ScheduledThreadPoolExecutor executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<Request<?>> current = Collections.newSetFromMap(new ConcurrentHashMap<Request<?>, Boolean>());

    public RequestQueue(File cacheDir, HttpStack stack, int threadPoolSize) {
        this.cacheDir = cacheDir;
        this.stack = stack == null ? new OkHttpStack() : stack;
        this.executor = new ScheduledThreadPoolExecutor(threadPoolSize, r -> {
            Thread t = new Thread(r, "RxVolley-network");
            t.setDaemon(true);
            return t;
        });
    }

    /** A started queue sending through {@code stack} (OkHttp when null); {@code cacheDir} is kept for the cache. */
    public static RequestQueue newRequestQueue(File cacheDir, HttpStack stack) {
        return new RequestQueue(cacheDir, stack, 4);
    }

    public File getCacheDir() {
        return cacheDir;
    }

    /** Queues {@code request}; after {@link #stop()} it fails at once. */
    public <T> Request<T> add(final Request<T> request) {
        current.add(request);
        try {
            executor.schedule(() -> perform(request), Math.max(0, request.getDelayMs()), TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            finish(request, -1, "RequestQueue stopped", false);
        }
        return request;
    }

    /** Cancels every request whose tag equals {@code tag}. */
    public void cancelAll(final Object tag) {
        if (tag == null) {
            throw new IllegalArgumentException("Cannot cancelAll with a null tag");
        }
        cancelAll(request -> tag.equals(request.getTag()));
    }

    public void cancelAll(RequestFilter filter) {
        for (Request<?> request : current) {
            if (filter.apply(request)) {
                request.cancel();
                current.remove(request);
            }
        }
    }

    /** Stops the workers: pending requests are dropped and later ones fail. */
    public void stop() {
        executor.shutdownNow();
    }

    /**
     * shouldCache() and cacheDir are never read, so every request goes to the network and nothing
     * is stored; RxVolley keeps a disk cache that answers and stores GET results when a request
     * allows caching.
     */
    private void perform(Request<?> request) {
        if (request.isCanceled()) {
            current.remove(request);
            return;
        }
        RetryPolicy policy = request.getRetryPolicy();
        while (true) {
            try {
                HttpResponse response = stack.performRequest(request, Collections.<String, String>emptyMap());
                String body = new String(response.getBody(), charsetOf(response.getHeaders()));
                int status = response.getStatusCode();
                finish(request, status, body, status >= 200 && status < 300);
                return;
            } catch (IOException e) {
                VolleyError error = new VolleyError(-1, e.toString(), e);
                try {
                    policy.retry(error);
                    if (request.isCanceled()) {
                        current.remove(request);
                        return;
                    }
                } catch (VolleyError giveUp) {
                    Log.w(TAG, "request failed: " + request, e);
                    finish(request, giveUp.statusCode, String.valueOf(giveUp.getMessage()), false);
                    return;
                }
            } catch (RuntimeException e) {
                Log.w(TAG, "request failed: " + request, e);
                finish(request, -1, e.toString(), false);
                return;
            }
        }
    }

    private void finish(final Request<?> request, final int status, final String text, final boolean success) {
        mainHandler.post(() -> {
            current.remove(request);
            HttpCallback callback = request.getCallback();
            if (request.isCanceled() || callback == null) {
                return;
            }
            if (success) {
                callback.onSuccess(text);
            } else {
                callback.onFailure(status, text);
            }
        });
    }

    private static Charset charsetOf(Map<String, String> headers) {
        for (Map.Entry<String, String> h : headers.entrySet()) {
            if ("Content-Type".equalsIgnoreCase(h.getKey()) && h.getValue() != null) {
                Matcher m = CHARSET.matcher(h.getValue());
                if (m.find()) {
                    try {
                        return Charset.forName(m.group(1).replace("\"", ""));
                    } catch (RuntimeException ignored) {
                        // Unknown charset: fall back to UTF-8.
                    }
                }
            }
        }
        return Charset.forName("UTF-8");
    }
}

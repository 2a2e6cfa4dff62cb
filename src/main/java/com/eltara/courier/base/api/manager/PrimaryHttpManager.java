/*
 * Older HTTP helpers on the shared OkHttpClient, either blocking or answering through callbacks.
 * Every URL first goes through serverUrl(). Blocking calls go through execute(), which turns a
 * non-2xx status, a missing body or an IOException into null. Async calls go through enqueue(),
 * which turns the same cases into an error text. Parameter and header maps may be null, and
 * entries with a null key or value are always skipped. Blocking methods must run off the main
 * thread, because OkHttp's execute() blocks its caller.
 */
package com.eltara.courier.base.api.manager;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.eltara.constants.HttpConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import timber.log.Timber;

/**
 * Plain HTTP calls of the older code: blocking GET/POST that return the body text (null when the
 * request fails), and asynchronous form posts and uploads that answer through
 * {@link HttpResponseCb} on the main thread.
 * <p>
 * The server address comes from the setting {@code courier.server} ({@link HttpConfig#SERVER},
 * this machine by default): the scheme, host and port of every URL are replaced by it.
 */
public class PrimaryHttpManager {

    private static final MediaType JPEG = MediaType.parse("image/jpeg");
    private static final MediaType OCTET = MediaType.parse("application/octet-stream");
    /**
     * OkHttp runs callbacks on its dispatcher threads; posting through this handler lets
     * HttpResponseCb code touch views.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static OkHttpClient client() {
        // A new OkHttpManager on each call still returns the one shared client.
        return new OkHttpManager().getOkhttpClient();
    }

    /** The URL moved onto the configured server (path and query kept). */
    static HttpUrl serverUrl(String url) {
        // HttpUrl.get throws IllegalArgumentException when the setting is not an http or https
        // URL.
        HttpUrl server = HttpUrl.get(HttpConfig.SERVER);
        HttpUrl named = HttpUrl.parse(url);
        if (named == null) {
            // A relative string does not parse as HttpUrl, so it becomes the path of the server
            // URL; for example, "order/list" gives the server URL with path /order/list.
            return server.newBuilder().encodedPath(url.startsWith("/") ? url : "/" + url).build();
        }
        // Absolute URLs keep their path and query. port(server.port()) uses the server's effective
        // port, e.g. 443 for an https setting without an explicit port.
        return named.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }

    private static String execute(Request request) {
        // try-with-resources closes the response and its body on every path, including the early
        // return.
        try (Response response = client().newCall(request).execute()) {
            // A 4xx or 5xx reply is logged with its code and returns null, just like a network
            // failure.
            if (!response.isSuccessful() || response.body() == null) {
                Timber.w("HTTP %d for %s", response.code(), request.url());
                return null;
            }
            // string() reads the whole body into memory, using the charset from Content-Type or
            // UTF-8 if none is given.
            return response.body().string();
        } catch (IOException e) {
            Timber.w(e, "HTTP request failed: %s", request.url());
            return null;
        }
    }

    /** Blocking GET with the parameters in the query; the body text or null. */
    public static String doGet(String url, Map<String, String> params) {
        HttpUrl.Builder builder = serverUrl(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // addQueryParameter encodes names and values, so callers pass them unencoded.
                if (e.getKey() != null && e.getValue() != null) builder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        return execute(new Request.Builder().url(builder.build()).get().build());
    }

    private static FormBody form(Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) form.add(e.getKey(), e.getValue());
            }
        }
        return form.build();
    }

    /** Blocking form POST; the body text or null. */
    public static String doPost(String url, Map<String, String> params) {
        return execute(new Request.Builder().url(serverUrl(url)).post(form(params)).build());
    }

    /**
     * Blocking POST of a JSON request for {@code method}: form fields "method" and "json"; the
     * reply parsed as JSON, or null.
     */
    public static JSONObject postForJSON(String url, String method, JSONObject json) {
        // A null method or json is sent as "" or "{}", so both fields are always present.
        FormBody body = new FormBody.Builder()
                .add("method", method == null ? "" : method)
                .add("json", json == null ? "{}" : json.toString())
                .build();
        String text = execute(new Request.Builder().url(serverUrl(url)).post(body).build());
        if (text == null) return null;
        try {
            // A body that is not a JSON object, such as an array or plain text, throws
            // JSONException and yields null.
            return new JSONObject(text);
        } catch (JSONException e) {
            Timber.w(e, "reply is not JSON: %s", url);
            return null;
        }
    }

    /** Form POST with extra headers; the answer arrives on the main thread. */
    public static void doPostAsync(String url, Map<String, String> params, Map<String, String> headers, HttpResponseCb cb) {
        Request.Builder builder = new Request.Builder().url(serverUrl(url)).post(form(params));
        addHeaders(builder, headers);
        enqueue(builder.build(), cb);
    }

    /** Multipart upload of a bitmap as JPEG in field {@code fieldName}. */
    public static void postPicAsync(String url, String fieldName, Bitmap bitmap, Map<String, String> params, HttpResponseCb cb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 90 of 100; the whole compressed image is held in memory before sending.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // Every picture is sent with the file name image.jpg, so the server can tell pictures
        // apart only by field name and the extra parts.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(fieldName, "image.jpg", RequestBody.create(out.toByteArray(), JPEG));
        addParts(body, params);
        enqueue(new Request.Builder().url(serverUrl(url)).post(body.build()).build(), cb);
    }

    /** Multipart upload of a file in field {@code fieldName}, with optional form fields and headers. */
    public static void postFileAsync(String url, String fieldName, File file, Map<String, String> params,
                                     Map<String, String> headers, HttpResponseCb cb) {
        // RequestBody.create(file, ...) reads the file only when the request is written, so the
        // file must still exist when OkHttp sends it.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(fieldName, file.getName(), RequestBody.create(file, OCTET));
        addParts(body, params);
        Request.Builder builder = new Request.Builder().url(serverUrl(url)).post(body.build());
        addHeaders(builder, headers);
        enqueue(builder.build(), cb);
    }

    /** Blocking multipart upload of a file in field {@code fieldName}; the body text or null. */
    public static String postFile(String url, String fieldName, File file, Map<String, String> params) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(fieldName, file.getName(), RequestBody.create(file, OCTET));
        addParts(body, params);
        return execute(new Request.Builder().url(serverUrl(url)).post(body.build()).build());
    }

    private static void addParts(MultipartBody.Builder body, Map<String, String> params) {
        if (params == null) return;
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Extra parts come after the file part, in the map's iteration order.
            if (e.getKey() != null && e.getValue() != null) body.addFormDataPart(e.getKey(), e.getValue());
        }
    }

    private static void addHeaders(Request.Builder builder, Map<String, String> headers) {
        if (headers == null) return;
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) builder.addHeader(e.getKey(), e.getValue());
        }
    }

    private static void enqueue(Request request, final HttpResponseCb cb) {
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // An IOException without a message still gives onFail a non-null text, the fixed
                // fallback text.
                final String msg = e.getMessage() == null ? "网络请求失败" : e.getMessage();
                if (cb != null) MAIN.post(() -> cb.onFail(msg));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                String text = null;
                String failure = null;
                // r is the same object as response; the try closes it once the body is read,
                // before the callback is posted.
                try (Response r = response) {
                    if (r.isSuccessful() && r.body() != null) {
                        text = r.body().string();
                    } else {
                        // A non-2xx reply becomes a failure text that carries the status code,
                        // e.g. a 500 reply gives text ending in "(500)".
                        failure = "服务器错误(" + r.code() + ")";
                    }
                } catch (IOException e) {
                    failure = e.getMessage() == null ? "网络请求失败" : e.getMessage();
                }
                // With no callback the response is still read and closed, and the result is
                // dropped.
                if (cb == null) return;
                // The lambda can capture only effectively final locals, and text and failure are
                // assigned more than once above.
                final String body = text;
                final String error = failure;
                MAIN.post(() -> {
                    // Exactly one of the two is called, on the main thread: onSuccess with the
                    // body when no failure was recorded, otherwise onFail.
                    if (error == null) cb.onSuccess(body);
                    else cb.onFail(error);
                });
            }
        });
    }
}

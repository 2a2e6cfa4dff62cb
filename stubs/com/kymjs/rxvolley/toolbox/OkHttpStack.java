// Stand-in for RxVolley's default transport (com.kymjs.rxvolley.toolbox): an HttpStack over OkHttp.
package com.kymjs.rxvolley.toolbox;

import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.http.HttpResponse;
import com.kymjs.rxvolley.http.HttpStack;
import com.kymjs.rxvolley.http.Request;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpStack implements HttpStack {
    private static final OkHttpClient BASE = new OkHttpClient();
    private final OkHttpClient client;

    public OkHttpStack() {
        this(BASE);
    }

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException {
        int timeout = request.getTimeoutMs();
        OkHttpClient c = client.newBuilder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        for (Map.Entry<String, String> h : request.getHeaders().entrySet()) {
            builder.header(h.getKey(), h.getValue());
        }
        for (Map.Entry<String, String> h : additionalHeaders.entrySet()) {
            builder.header(h.getKey(), h.getValue());
        }
        if (request.getMethod() == RxVolley.Method.POST) {
            byte[] body = request.getBody();
            builder.post(RequestBody.create(body == null ? new byte[0] : body, MediaType.parse(request.getBodyContentType())));
        } else {
            // Every method other than POST goes out as a GET here, including PUT, DELETE and HEAD,
            // whereas RxVolley sends the request's own method.
            builder.get();
        }
        try (Response response = c.newCall(builder.build()).execute()) {
            Map<String, String> headers = new LinkedHashMap<>();
            for (String name : response.headers().names()) {
                headers.put(name, response.header(name));
            }
            ResponseBody body = response.body();
            return new HttpResponse(response.code(), headers, body == null ? new byte[0] : body.bytes());
        }
    }
}

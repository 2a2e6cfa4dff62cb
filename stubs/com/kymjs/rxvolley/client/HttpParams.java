// Stand-in for RxVolley (com.kymjs.rxvolley.client.HttpParams): request parameters and headers.
package com.kymjs.rxvolley.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parameters in the order they were put, and request headers. Values are taken as given (callers
 * URL-encode the values that need it): getUrlParams() gives "?k1=v1&k2=v2" (empty when there are
 * none), which is also the form body of a POST without its leading '?'.
 */
public class HttpParams {
    private final List<String[]> params = new ArrayList<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    /**
     * Only text and int parameters are kept here; RxVolley's HttpParams also takes files and a
     * JSON body.
     */
    public void put(String key, String value) {
        params.add(new String[]{key, value});
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void putHeaders(String key, String value) {
        headers.put(key, value);
    }

    /** "?k1=v1&k2=v2", or empty when no parameter was put. */
    public StringBuilder getUrlParams() {
        StringBuilder sb = new StringBuilder();
        for (String[] p : params) {
            sb.append(sb.length() == 0 ? '?' : '&').append(p[0]).append('=').append(p[1]);
        }
        return sb;
    }

    /** The parameters as a form body: "k1=v1&k2=v2". */
    public String getBodyParams() {
        StringBuilder sb = getUrlParams();
        return sb.length() == 0 ? "" : sb.substring(1);
    }

    public Map<String, String> getHeaders() {
        return Collections.unmodifiableMap(headers);
    }
}

// Stand-in for RxVolley (com.kymjs.rxvolley.http.HttpStack): the transport that performs one attempt of a request.
package com.kymjs.rxvolley.http;

import java.io.IOException;
import java.util.Map;

public interface HttpStack {
    /**
     * Sends {@code request} once (method, URL, headers, body and timeout from the request, plus
     * {@code additionalHeaders}) and returns the answer whatever its status; throws on transport errors.
     */
    HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException;
}

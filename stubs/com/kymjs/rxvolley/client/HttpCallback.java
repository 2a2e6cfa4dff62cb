// Stand-in for RxVolley (com.kymjs.rxvolley.client.HttpCallback): the result callback of a request,
// always called on the main thread.
package com.kymjs.rxvolley.client;

/**
 * RxVolley's HttpCallback also has onPreStart, onFinish and other hooks; this stub has only these
 * two.
 */
public abstract class HttpCallback {
    /** The response body (HTTP 2xx), decoded with the response charset (UTF-8 by default). */
    public void onSuccess(String t) {
    }

    /**
     * The request failed: {@code errorNo} is the HTTP status for a non-2xx answer (then
     * {@code strMsg} is the response body), or -1 when no answer came (then it is the error message).
     */
    public void onFailure(int errorNo, String strMsg) {
    }
}

// Stand-in for RxVolley (com.kymjs.rxvolley.http.RetryPolicy): decides whether a failed attempt is retried.
package com.kymjs.rxvolley.http;

public interface RetryPolicy {
    /** Timeout in milliseconds of the next attempt. */
    int getCurrentTimeout();

    int getCurrentRetryCount();

    /** Prepares another attempt after {@code error}, or throws it to give up. */
    void retry(VolleyError error) throws VolleyError;
}

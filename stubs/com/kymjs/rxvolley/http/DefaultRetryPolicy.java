// Stand-in for RxVolley (com.kymjs.rxvolley.http.DefaultRetryPolicy): the policy used when the caller sets none.
package com.kymjs.rxvolley.http;

public class DefaultRetryPolicy implements RetryPolicy {
    private final int maxRetries;
    private int timeoutMs;
    private int retryCount;

    public DefaultRetryPolicy(int timeoutMs, int maxRetries) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
    }

    @Override
    public int getCurrentTimeout() {
        return timeoutMs;
    }

    @Override
    public int getCurrentRetryCount() {
        return retryCount;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        retryCount++;
        if (retryCount > maxRetries) {
            throw error;
        }
    }
}

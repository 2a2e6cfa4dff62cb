// Stand-in for RxVolley (com.kymjs.rxvolley.http.VolleyError): a failed attempt of a request.
package com.kymjs.rxvolley.http;

public class VolleyError extends Exception {
    /** HTTP status of the answer, or -1 when none came. */
    public final int statusCode;

    public VolleyError(String message) {
        this(-1, message, null);
    }

    public VolleyError(Throwable cause) {
        this(-1, String.valueOf(cause), cause);
    }

    public VolleyError(int statusCode, String message, Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }
}

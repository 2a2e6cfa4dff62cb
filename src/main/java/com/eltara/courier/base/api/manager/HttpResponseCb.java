/*
 * Callback pair for an HTTP call: the response text on success, or a failure message.
 */
package com.eltara.courier.base.api.manager;

public interface HttpResponseCb {
    void onSuccess(String response);

    void onFail(String msg);

}

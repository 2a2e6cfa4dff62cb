/*
 * Generic callback delivering either a result value or a failure message.
 */
package com.eltara.courier.ui.certify.presenter;

public interface RequestCallBack<T> {
    void callBack(T param);
    void failure(String msg);
}

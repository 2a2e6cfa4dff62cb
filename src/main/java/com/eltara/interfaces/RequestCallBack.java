/*
 * Generic callback that delivers either a typed result or a failure message string.
 */
package com.eltara.interfaces;

public interface RequestCallBack<T> {

    void callBack(T results);

    void failure(String msg);
}

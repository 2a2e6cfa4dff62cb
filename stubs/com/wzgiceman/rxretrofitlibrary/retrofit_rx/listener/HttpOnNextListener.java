// Stand-in for RxRetrofitLibrary (com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener):
// receives the result of a BaseApi request on the main thread.
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener;

import android.util.Log;

public abstract class HttpOnNextListener<T> {
    /** The envelope's data (or the whole answer when it has no envelope). */
    public abstract void onNext(T t);

    /** The request failed: network error, or a status other than "200" (then the message is the server's). */
    public void onError(Throwable e) {
        Log.w("HttpOnNextListener", "request failed", e);
    }
}

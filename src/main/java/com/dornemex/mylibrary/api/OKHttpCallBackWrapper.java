/*
 * OkHttp callback with an empty onResponse; OKHttpHelper delivers response text through onSuccess
 * and failures through onFailure.
 */
package com.dornemex.mylibrary.api;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class OKHttpCallBackWrapper implements Callback {
    @Override
    public void onResponse(Call call, Response response) throws IOException {
    }
    public abstract void onSuccess(String data);
}

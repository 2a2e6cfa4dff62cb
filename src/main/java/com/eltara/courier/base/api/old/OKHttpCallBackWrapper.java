/*
 * OkHttp callback base whose onResponse does nothing. Subclasses supply onSuccess and OkHttp's
 * onFailure, which OKHttpHelper calls directly.
 */
package com.eltara.courier.base.api.old;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class OKHttpCallBackWrapper implements Callback {
    @Override
    public void onResponse(Call call, Response response) throws IOException {

    }


    public abstract void onSuccess(String response);
}

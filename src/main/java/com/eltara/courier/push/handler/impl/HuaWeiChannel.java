/*
 * Keeps the Huawei push token and the alias in memory and uploads the pair through
 * PushApi.saveToken once both are known. The token is supplied from outside through onToken.
 * setAlias and onToken both attempt the upload, so it happens whichever of the two arrives last.
 * register only sets a flag, and unRegister also clears the token.
 */
package com.eltara.courier.push.handler.impl;

import android.content.Context;
import android.text.TextUtils;

import com.eltara.courier.base.api.ApiDataResult;
import com.eltara.courier.push.Channel;
import com.eltara.courier.push.api.PushApi;
import com.eltara.courier.push.handler.PushChannel;

import rx.Subscriber;

import timber.log.Timber;

/**
 * describe:华为
 **/
public class HuaWeiChannel implements PushChannel {
    public final static HuaWeiChannel INSTANCE = new HuaWeiChannel();

    private String mToken;//token
    private String mAlias;//别名
    private boolean isRegister = false;

    private HuaWeiChannel() {
    }

    @Override
    public String name() {
        return Channel.HuaWeiPush.name();
    }

    @Override
    public void register(Context context) {
        isRegister = true;
    }

    @Override
    public void unRegister(Context context) {
        isRegister = false;
        // Clearing the token means a later setAlias uploads nothing until onToken supplies a new
        // token.
        deleteToken();
    }

    @Override
    public void setAlias(final Context context, String alias) {
        mAlias = alias;
        // Uploads only if a token is already known. Otherwise onToken uploads once the token
        // arrives.
        bindTokenAndAlias();
    }

    @Override
    public void unSetAlias(final Context context, String alias) {
        // Only forgets the alias locally. The server is not told, and the alias argument is
        // ignored.
        mAlias = null;
    }

    private void getToken() {
    }

    /**
     * 华为离线推送服务回调
     *
     * @param token 获取推送的token
     */
    public void onToken(String token) {
        mToken = token;
        // Every call with a non-empty token and alias uploads again, even if the same token
        // arrives twice.
        bindTokenAndAlias();
    }

    /**
     * 删除Token
     */
    private void deleteToken() {
        if (TextUtils.isEmpty(mToken)) {
            return;
        }
        mToken = null;
    }

    /**
     * 绑定token和别名，并上传到服务器
     */
    private void bindTokenAndAlias() {
        // Both values must be non-empty. Otherwise it returns quietly and waits for the other one
        // to arrive.
        if (TextUtils.isEmpty(mToken) || TextUtils.isEmpty(mAlias)) {
            return;
        }
        PushApi.saveToken(mToken, mAlias, Channel.HuaWeiPush)
                .subscribe(new Subscriber<ApiDataResult<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Timber.d("HuaWei uploadToken result:%s", false);
                    }

                    @Override
                    public void onNext(ApiDataResult<Object> result) {
                        Timber.d("HuaWei uploadToken result:%s", result.isSuccess());
                    }
                });
    }
}

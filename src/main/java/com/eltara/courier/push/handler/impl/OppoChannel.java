/*
 * Registers with OPPO's HeytapPushManager and uploads the register ID together with the alias
 * through PushApi.saveToken. The upload is attempted both from setAlias and from the onRegister
 * callback, so whichever completes last triggers it. The register ID is read from
 * HeytapPushManager on each attempt rather than stored here. Only the alias is kept as state.
 */
package com.eltara.courier.push.handler.impl;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.eltara.courier.base.api.ApiDataResult;
import com.eltara.courier.push.Channel;
import com.eltara.courier.push.api.PushApi;
import com.eltara.courier.push.handler.PushChannel;

import rx.Subscriber;

import timber.log.Timber;

/**
 * describe:OPPO
 **/
public class OppoChannel implements PushChannel {
    private final static String APP_KEY = "YOUR_OPPO_APP_KEY";
    private final static String APP_SECRET = "YOUR_OPPO_APP_SECRET";

    public final static OppoChannel INSTANCE = new OppoChannel();

    private String mAlias;

    private OppoChannel() {

    }

    @Override
    public String name() {
        return Channel.OppoPush.name();
    }

    @Override
    public void register(Context context) {
        // Support is only logged. Registration runs whatever the result is.
        Timber.i("is support oppo channel:%s", HeytapPushManager.isSupportPush(context));
        HeytapPushManager.register(context, APP_KEY, APP_SECRET, mCallBackResultService);
    }

    @Override
    public void unRegister(Context context) {
        HeytapPushManager.unRegister();
    }

    @Override
    public void setAlias(final Context context, String alias) {
        mAlias = alias;
        // If registration has not finished yet, the register ID is empty and nothing is sent;
        // onRegister retries once it arrives.
        bindRegisterIDAndAlias();
    }

    @Override
    public void unSetAlias(final Context context, String alias) {
        // Only forgets the alias locally. Nothing is sent to the server or to the SDK.
        mAlias = null;
    }

    /**
     * Oppo推送相关的回调
     */
    private ICallBackResultService mCallBackResultService = new ICallBackResultService() {

        @Override
        public void onRegister(int responseCode, String registerId) {
            // Ignores responseCode and registerId and reads the ID back from the manager. If
            // registration failed and the ID is empty, the upload is skipped.
            bindRegisterIDAndAlias();
        }

        @Override
        public void onUnRegister(int responseCode) {
        }

        @Override
        public void onSetPushTime(int responseCode, String pushTime) {
        }

        @Override
        public void onGetPushStatus(int responseCode, int status) {
        }

        @Override
        public void onGetNotificationStatus(int responseCode, int status) {
        }

        @Override
        public void onError(int errorCode, String message) {
        }
    };

    /**
     * 绑定registerID和别名，并上传到服务器
     */
    private void bindRegisterIDAndAlias() {
        String registerID = HeytapPushManager.getRegisterID();
        // Both values must be non-empty before the upload is made.
        if (TextUtils.isEmpty(registerID) || TextUtils.isEmpty(mAlias)) {
            return;
        }
        PushApi.saveToken(registerID, mAlias, Channel.OppoPush)
                .subscribe(new Subscriber<ApiDataResult<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Timber.e("Oppo uploadRegisterID result:%s", false);
                    }

                    @Override
                    public void onNext(ApiDataResult<Object> result) {
                        Timber.d("Oppo uploadRegisterID result:%s", result.isSuccess());
                    }
                });
    }
}

/*
 * Every launch, first or repeated, goes through handle, which lets the registered WeChat API parse
 * the intent and call back onReq or onResp; both of those finish the activity. If the intent is
 * not WeChat's or parsing throws, the activity finishes at once, so it never stays on screen.
 */
package com.eltara.courier.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import timber.log.Timber;

/**
 * WeChat's callback for sign-in and share answers (WeChat opens {@code <package>.wxapi.WXEntryActivity}):
 * hands the answer to the WeChat API registered by {@link WxApiRegister} and closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates getIntent so that it returns the newest WeChat intent rather than the launch
        // one.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        try {
            if (!WxApiRegister.getInstance().getApi().handleIntent(intent, this)) {
                finish();
            }
        } catch (Exception e) {
            Timber.e(e);
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Timber.d("WeChat answer type=%s errCode=%s", resp.getType(), resp.errCode);
        finish();
    }
}

/*
 * Handles WeChat's pay answers the same way as the sign-in entry: handle passes each intent to the
 * registered API, which calls onResp. Only pay-type answers are acted on; any other answer just
 * closes the activity. The shared static payType routes a success to one of two EventBus events,
 * while toasts cover a user cancellation and every other error code.
 */
package com.eltara.courier.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.event.EventPayResult;
import com.eltara.courier.event.EventWebPrintPay;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * WeChat's pay callback (WeChat opens {@code <package>.wxapi.WXPayEntryActivity}). A successful
 * payment is posted as {@link EventPayResult}, or as {@link EventWebPrintPay} for a web print
 * payment ({@link #payType} 11); a failed or cancelled one only tells the user.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /** web print payment (WebPrintPayDialog) */
    public static final int PAY_TYPE_WEB_PRINT = 11;

    /** What the payment in progress is for; set before the request is sent, reset after its answer. */
    public static int payType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        try {
            // A false result means the intent held no WeChat answer, so the activity closes
            // without a callback.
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
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // payType is read and reset before acting, so a later payment that never sets it posts
            // the general EventPayResult instead of a stale web print event.
            int type = payType;
            payType = 0;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                if (type == PAY_TYPE_WEB_PRINT) {
                    EventBus.getDefault().post(new EventWebPrintPay());
                } else {
                    EventBus.getDefault().post(new EventPayResult());
                }
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                // Cancellation gets its own message; every other unsuccessful code falls through
                // to the generic failure toast.
                ToastExtKt.toast("支付已取消");
            } else {
                ToastExtKt.toast("支付失败");
            }
        }
        finish();
    }
}

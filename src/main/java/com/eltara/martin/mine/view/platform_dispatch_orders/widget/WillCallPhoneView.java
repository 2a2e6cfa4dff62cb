/*
 * Bottom dialog with a close button and a call button, built from view_will_call_phone by the base
 * dialog fragment. onClickImpl dispatches by view id. The call button dismisses the dialog and
 * then notifies the CallBack set through callBack().
 */
package com.eltara.martin.mine.view.platform_dispatch_orders.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.courier.R;
import com.eltara.martin.mine.view.platform_dispatch_orders.fragment.BaseBottomContentDialogFragment;

public class WillCallPhoneView extends BaseBottomContentDialogFragment {

    @Click
    @FVBId(R.id.view_will_call_phone_close)
    private ImageView mClose;

    @Click
    @FVBId(R.id.view_will_call_phone_call)
    private TextView mCall;

    @Override
    protected int getLayoutResource() {
        return R.layout.view_will_call_phone;
    }

    @Override
    protected void childCreateThing() {

    }

    @Override
    protected void onClickImpl(View v) {
        switch (v.getId()) {
            case R.id.view_will_call_phone_call:
                dismiss();
                // Dismisses before calling back, so the listener runs while the dialog is already
                // closing. With a null callback, the button only closes the dialog.
                if (callBack != null) callBack.callClick();
                break;
            case R.id.view_will_call_phone_close:
                dismiss();
                break;
        }
    }

    private CallBack callBack;

    /**
     * Returns this so the callback can be set in the same chain that builds the dialog.
     */
    public WillCallPhoneView callBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public interface CallBack {
        void callClick();
    }
}

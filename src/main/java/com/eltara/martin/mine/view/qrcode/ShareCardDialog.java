/*
 * Dialog with a single share button that closes the dialog and hands the tap to the CallBack given
 * at construction.
 */
package com.eltara.martin.mine.view.qrcode;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.widget.dialog.MineDialog;

public class ShareCardDialog extends MineDialog implements View.OnClickListener {

    @Click
    @FVBId(R.id.dialog_share_card_share)
    private TextView mShare;

    private CallBack callBack;

    /**
     * The constructor is protected, so only this package or a subclass can reach it. callBack must
     * be non-null for the share tap to work.
     */
    protected ShareCardDialog(Context context, CallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    protected void initDialog(View view) {
        LW.go(this, view);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_share_card_share:
                // Dismissing first closes the dialog before the caller starts its share flow.
                dismiss();
                callBack.shareClick();
                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share_card;
    }

    public interface CallBack {
        void shareClick();
    }
}

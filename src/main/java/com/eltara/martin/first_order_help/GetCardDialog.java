/*
 * Dialog with a close icon, a "later" option and a "get now" option. "Get now" starts
 * GetCardActivity and then dismisses the dialog; the other two only dismiss it.
 */
package com.eltara.martin.first_order_help;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.martin.mine.view.GetCardActivity;
import com.eltara.widget.dialog.MineDialog;

/**
 * 领卡弹框
 */
public class GetCardDialog extends MineDialog implements View.OnClickListener {

    public GetCardDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_get_card;
    }

    @Click
    @FVBId(R.id.dialog_get_card_close)
    private ImageView mClose;

    @Click
    @FVBId(R.id.dialog_get_card_delay)
    private TextView mDelay;

    @Click
    @FVBId(R.id.dialog_get_card_get_now)
    private TextView mGetNow;

    @Override
    protected void initDialog(View contentView) {

        // Called with the inflated content view; the annotated fields and the click handling in
        // onClick depend on this call.
        LW.go(this, contentView);

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {


            case R.id.dialog_get_card_get_now:

                // The activity is started before dismiss(), using the context passed to the
                // constructor.
                mContext.startActivity(new Intent(mContext,GetCardActivity.class));
                dismiss();
                break;

            case R.id.dialog_get_card_close:
            case R.id.dialog_get_card_delay:
                dismiss();
                break;

        }
    }

}

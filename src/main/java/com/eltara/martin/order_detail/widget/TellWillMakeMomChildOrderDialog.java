/*
 * Asks the user to confirm before a mother-child order is made, showing a reason text and a "don't
 * tell me again" toggle. setCancelable(false) means the dialog closes only through the close,
 * cancel or ensure buttons. Each of these dismisses it and reports to the CallBack if one is set.
 * The toggle writes its new state under KEY_NOT_TELL_ANYMORE, but the dialog never reads that key
 * itself, so skipping the dialog is up to callers.
 */
package com.eltara.martin.order_detail.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.widget.dialog.MineDialog;

/**
 * 提示将要生成子母单的询问框
 */

public class TellWillMakeMomChildOrderDialog extends MineDialog implements View.OnClickListener {

    @FVBId(R.id.dialog_tell_will_make_mom_child_order_reason)
    private TextView mReason;

    @Click
    @FVBId(R.id.dialog_tell_will_make_mom_child_order_close)
    private ImageView mClose;

    @Click
    @FVBId(R.id.dialog_tell_will_make_mom_child_order_cancel)
    private TextView mCancel;

    @Click
    @FVBId(R.id.dialog_tell_will_make_mom_child_order_ensure)
    private TextView mEnsure;

    @Click
    @FVBId(R.id.dialog_tell_will_make_mom_child_order_not_tell_anymore)
    private LinearLayout mNotTellAnymore;

    @FVBId(R.id.dialog_tell_will_make_mom_child_order_not_tell_anymore_circle)
    private ImageView mNotTellAnyMoreCircle;

    @FVBId(R.id.dialog_tell_will_make_mom_child_order_not_tell_anymore_text)
    private TextView mNotTellAnyMoreText;

    private CallBack callBack;

    /**
     * Stores true once the toggle is ticked and false when it is unticked. It is public so callers
     * can read the same key.
     */
    public static final String KEY_NOT_TELL_ANYMORE = "notTellWillMakeMomChildOrder";

    public TellWillMakeMomChildOrderDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tell_will_make_mom_child_order;
    }

    @Override
    protected void initDialog(View ret) {
        LW.go(this, ret);
        // Blocks the back key and outside touches, leaving the buttons as the only way out.
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel and close behave the same: the callback hears isCancel before the dialog is
            // dismissed.
            case R.id.dialog_tell_will_make_mom_child_order_cancel:
                if (null != callBack)
                    callBack.isCancel();
                dismiss();
                break;
            case R.id.dialog_tell_will_make_mom_child_order_close:
                if (null != callBack)
                    callBack.isCancel();
                dismiss();
                break;
            // The order is reversed here: dismiss first, then isEnsure, so anything the callback
            // starts runs with the dialog already closed.
            case R.id.dialog_tell_will_make_mom_child_order_ensure:
                dismiss();
                if (null != callBack)
                    callBack.isEnsure();
                break;
            case R.id.dialog_tell_will_make_mom_child_order_not_tell_anymore:
                // The saved value is the inverse of the circle's current selection, written before
                // the selection flips, so the preference and the UI end in the same state.
                // Example: an unselected circle saves true, then the circle becomes selected and
                // the text turns orange.
                SharedPrefsUtil.putValue(getContext(), KEY_NOT_TELL_ANYMORE, !mNotTellAnyMoreCircle.isSelected());
                if (mNotTellAnyMoreCircle.isSelected()) {
                    mNotTellAnyMoreCircle.setSelected(false);
                    mNotTellAnyMoreText.setTextColor(getContext().getResources().getColor(R.color.white));
                } else {
                    mNotTellAnyMoreCircle.setSelected(true);
                    mNotTellAnyMoreText.setTextColor(getContext().getResources().getColor(R.color.orange_FC8724));
                }
                break;
        }
    }

    /**
     * Only one callback is held. A later call replaces the earlier one, and null stops the button
     * reports.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setReason(String reason) {
        mReason.setText(reason);
    }

    public interface CallBack{
        /**
         * 确定
         */
        void isEnsure();

        /**
         * 取消
         */
        void isCancel();
    }

}

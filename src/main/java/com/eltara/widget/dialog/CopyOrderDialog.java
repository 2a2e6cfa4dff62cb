/*
 * Shows a dialog for copying an express order a chosen number of times, keyed by the expid given
 * at construction. An AmountView reports the chosen count into mCount, and both confirm buttons
 * check it before dismissing. The plain confirm button sends a copyOrder request itself and, on
 * success, broadcasts a refresh and finishes the host Activity. The copy-and-print button only
 * hands expid and count to the registered OnCopyPrintListener.
 */
package com.eltara.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.widget.AmountView;

import org.json.JSONObject;

public class CopyOrderDialog extends MineDialog {

    private final String mExpid;
    /**
     * Starts at 0 and changes only through the AmountView listener, so until that listener reports
     * a value both buttons reject the tap.
     */
    private int mCount;

    private OnCopyPrintListener mListener;

    public CopyOrderDialog(Context context, String expid) {
        super(context);
        mExpid = expid;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_copy_order;
    }

    @Override
    protected void initDialog(View view) {
        view.findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tv_confirm_copy = view.findViewById(R.id.tv_confirm_copy);
        AmountView av_count = view.findViewById(R.id.av_count);
        av_count.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                mCount = amount;
            }
        });
        av_count.setDefaultCount(1);
        av_count.setGoods_storage(20);
        tv_confirm_copy.setOnClickListener(v -> {
            if (mCount <= 0) {
                ToastExtKt.toast("至少复制1单");
                return;
            }
            // The dialog closes before the request is sent, so the outcome is reported only by
            // toast.
            dismiss();
            copyOrder(mExpid, mCount);
        });
        // Unlike the plain confirm, this sends no request; with no listener set, a valid tap just
        // closes the dialog.
        view.findViewById(R.id.tv_confirm_copy_print).setOnClickListener(v -> {
            if (mCount <= 0) {
                ToastExtKt.toast("至少复制1单");
                return;
            }
            dismiss();
            if (mListener != null) {
                mListener.copyPrint(mExpid, mCount);
            }
        });

        setWidthScale(0.9f);
    }

    private void copyOrder(final String oid, final int count) {
        MyHttpParams params = new MyHttpParams();
        params.put("expid", oid);
        params.put("count", count);
        // Posts expid and count; with count 3, for example, the success toast says 3 orders were
        // copied.
        RxVolleyHttpHelper.easyPost("copyOrder", params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject result) {
                super.suc(result);
                ToastExtKt.toast("已成功复制" + count + "订单");

                // 通知列表刷新并关闭当前页面
                if (mContext instanceof Activity) {
                    // The refresh broadcast and finish happen only when the dialog's context is an
                    // Activity; any other context gets just the toast.
                    mContext.sendBroadcast(new Intent("KD100_COURIER_HELPER_NEED_REFRESH"));
                    ((Activity) mContext).finish();
                }
            }

            @Override
            public void notSuc(String msg) {
                super.notSuc(msg);
                ToastExtKt.toast("复制失败，" + msg);
            }
        });
    }

    public void setOnCopyPrintListener(OnCopyPrintListener listener) {
        mListener = listener;
    }

    public interface OnCopyPrintListener{void copyPrint(String orderid, int count);}
}

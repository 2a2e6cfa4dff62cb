/*
 * Shows a dialog whose share button, handled by the dialog's own onClick, closes the dialog and
 * then notifies the CallBack given at construction. onClick routes through an AndroidAOP join
 * point before reaching the original click body.
 */
package com.eltara.courier.mine.view.qrcode;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.widget.dialog.MineDialog;

/**
 *   Describe: 分享名片界面 弹窗
 */
public class ShareCardDialog extends MineDialog implements View.OnClickListener{
    /**
     * Receives shareClick; it must be non-null, since the share branch calls it without a check.
     */
    private final CallBack callBack;

    @Click
    @FVBId(R.id.dialog_share_card_share)
    private TextView mShare;
    /**
     * Join point shared by all clicks on this dialog; it is volatile for the double-checked build
     * in onClick.
     */
    private volatile AndroidAopJoinPoint onClick$$dd4f7743e4154dbfb7fb9c3a21aa9b31$$AndroidAOPField;
    /**
     * 自定义对话框的构造方法
     *
     * @param context 外部类的上下文
     */
    protected ShareCardDialog(Context context, CallBack callBack) {
        // Protected, so only code in this package or a subclass can create the dialog.
        super(context);
        this.callBack = callBack;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share_card;
    }

    @Override
    protected void initDialog(View view) {
        LW.go(this, view);
    }

    @AopKeep
    public final void onClick$$dd4f7743e4154dbfb7fb9c3a21aa9b31$$AndroidAOP(View v) {
        // Only the share button id is handled; other ids do nothing.
        switch (v.getId()){
            case R.id.dialog_share_card_share:
                // Dismissed first, so the dialog is already closing when shareClick runs.
                dismiss();
                callBack.shareClick();
                break;
        }
    }

    @Override
    @AopKeep
    public void onClick(View v) {
        // Clicks go through a join point matched by com.eltara.aop.MatchOnClick. The volatile
        // field and double check create it once per dialog, and it then runs the click body.
        try {
            if (onClick$$dd4f7743e4154dbfb7fb9c3a21aa9b31$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$dd4f7743e4154dbfb7fb9c3a21aa9b31$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_qrcode_ShareCardDialog$Invokeca184235af22c26fd7c2ef8d03335f82",
                                ShareCardDialog.class, "onClick",
                                "onClick$$dd4f7743e4154dbfb7fb9c3a21aa9b31$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new ShareCardDialog$Invokeca184235af22c26fd7c2ef8d03335f82(), false);
                        onClick$$dd4f7743e4154dbfb7fb9c3a21aa9b31$$AndroidAOPField = point;
                    }
                }
            }
            // Passes the clicked view as the only argument, matching the View argument class set
            // above.
            onClick$$dd4f7743e4154dbfb7fb9c3a21aa9b31$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * An unchecked cast to a type parameter lets any Throwable, checked or not, escape onClick as
     * it is; the RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Implemented by the creator to act on the share tap.
     */
    public interface CallBack {
        void shareClick();
    }
}

/*
 * A dialog that shows a reason text with close, modify and help actions. Close and modify dismiss
 * the dialog; help opens the help page through UdeskHelper. onClick builds one join point lazily,
 * tagged with the com.eltara.aop.MatchOnClick cut and the Invoke class. Each click then runs
 * through that join point, which reaches onClick$$851a8f9b56a8179a590867e8317ac5e9$$AndroidAOP.
 * Any Throwable is rethrown unchanged rather than wrapped.
 */
package com.eltara.courier.order_detail.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.util.UdeskHelper;
import com.eltara.widget.dialog.MineDialog;

public class SpecialReasonCanNotUploadDialog extends MineDialog implements View.OnClickListener {
    @Click
    @FVBId(R.id.dialog_special_reason_can_not_upload_close)
    private ImageView mClose;
    @Click
    @FVBId(R.id.dialog_special_reason_can_not_upload_help)
    private TextView mHelp;
    @FVBId(R.id.dialog_special_reason_can_not_upload_reason)
    private TextView mReason;
    @Click
    @FVBId(R.id.dialog_special_reason_can_not_upload_modify)
    private TextView mModify;
    // Lazily created join point that routes onClick through the matching AOP cut
    private volatile AndroidAopJoinPoint onClickJoinPoint;

    public SpecialReasonCanNotUploadDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog(View view) {
        LW.go(this, view);
    }

    public void setReason(String reason) {
        mReason.setText(reason);
    }

    @AopKeep
    public final void onClick$$851a8f9b56a8179a590867e8317ac5e9$$AndroidAOP(View v) {
        // Close and modify both just dismiss; ids other than the three listed are ignored.
        switch (v.getId()) {
            case R.id.dialog_special_reason_can_not_upload_close:
            case R.id.dialog_special_reason_can_not_upload_modify:
                dismiss();
                break;
            case R.id.dialog_special_reason_can_not_upload_help:
                go2Udesk();
                break;
        }
    }

    private void go2Udesk() {
        UdeskHelper.toUdeskPage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_special_reason_can_not_upload;
    }

    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            // Double-checked locking on the volatile field lets only one join point be built. The
            // point is fully configured before it is published, so no thread sees it half set.
            if (onClickJoinPoint == null) {
                synchronized (this) {
                    if (onClickJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_order_detail_widget_SpecialReasonCanNotUploadDialog$Invoke84087b4a58d9c55c2976bc89cf5d5673",
                                SpecialReasonCanNotUploadDialog.class, "onClick",
                                "onClick$$851a8f9b56a8179a590867e8317ac5e9$$AndroidAOP", false, this);
                        // Each click passes through the com.eltara.aop.MatchOnClick cut before
                        // the handler runs.
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new SpecialReasonCanNotUploadDialog$Invoke84087b4a58d9c55c2976bc89cf5d5673(),
                                false);
                        onClickJoinPoint = point;
                    }
                }
            }
            // The clicked view is the only argument, matching the single View argument class and
            // the parameter name "v".
            onClickJoinPoint.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable thrown) {
            // rethrow$ never returns normally; the throw keyword only satisfies the compiler's
            // flow check.
            throw rethrow$(thrown);
        }
    }

    /**
     * At the call site T is inferred as RuntimeException, so checked exceptions pass through
     * without a throws clause or wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * A real-name tip dialog with a close icon and a "know" text. Both close the dialog. initDialog
 * hands the dialog and its root view to LW.go. Each onClick call goes through an
 * AndroidAopJoinPoint that is created lazily, matched against com.eltara.aop.MatchOnClick, and
 * given the companion InvokeMethod class so it can call the final click body. That body only acts
 * on the two ids defined for this dialog's layout.
 */
package com.eltara.widget.dialog;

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

public class BindBankCardRealNameTipDialog extends MineDialog implements View.OnClickListener {

    @Click
    @FVBId(R.id.dialog_bind_bank_card_real_name_tip_close)
    private ImageView mClose;

    @Click
    @FVBId(R.id.dialog_bind_bank_card_real_name_tip_know)
    private TextView mKnow;

    /**
     * One join point per dialog instance. The volatile modifier makes the double-checked
     * assignment in onClick visible with all its setters applied.
     */
    private volatile AndroidAopJoinPoint onClick$$31ed73818027be890afebe30ffe455f4$$AndroidAOPField;

    public BindBankCardRealNameTipDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog(View rootView) {
        LW.go(this, rootView);
    }

    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            // The first check avoids locking once the point exists. The second check, inside the
            // lock, stops two concurrent first clicks from building two points.
            if (onClick$$31ed73818027be890afebe30ffe455f4$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$31ed73818027be890afebe30ffe455f4$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_dialog_BindBankCardRealNameTipDialog$Invokeaa2175c84eb3d27aea9dd399e8a34e4d",
                                BindBankCardRealNameTipDialog.class, "onClick",
                                "onClick$$31ed73818027be890afebe30ffe455f4$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new BindBankCardRealNameTipDialog$Invokeaa2175c84eb3d27aea9dd399e8a34e4d(),
                                false);
                        // The field is assigned only after every setter has run, so no other
                        // thread sees a half-configured point.
                        onClick$$31ed73818027be890afebe30ffe455f4$$AndroidAOPField = point;
                    }
                }
            }
            // The single View argument lines up with the declared arg class and the parameter name
            // "v"; there is no return value to use.
            onClick$$31ed73818027be890afebe30ffe455f4$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            // Any Throwable, checked or unchecked, is rethrown without wrapping.
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onClick$$31ed73818027be890afebe30ffe455f4$$AndroidAOP(View v) {
        int id = v.getId();
        // Any other view id falls through and the dialog stays open.
        if (id == R.id.dialog_bind_bank_card_real_name_tip_close || id == R.id.dialog_bind_bank_card_real_name_tip_know) {
            dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bind_bank_card_real_name_tip;
    }

    /**
     * The cast to T is unchecked, so the given Throwable is thrown as it is, and checked
     * exceptions escape without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * A tip dialog with a close icon and a "know" text. initDialog passes the dialog and its root view
 * to LW.go. onClick routes each click through an AndroidAopJoinPoint that is built on first use,
 * records com.eltara.aop.MatchOnClick as its match class, and reaches the real click body through
 * the companion InvokeMethod class. The click body dismisses the dialog for either of the two ids
 * and ignores any other id.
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

public class BindBankCardPhoneTipDialog extends MineDialog implements View.OnClickListener {
    @Click
    @FVBId(R.id.dialog_bind_bank_card_phone_tip_close)
    private ImageView mClose;

    @Click
    @FVBId(R.id.dialog_bind_bank_card_phone_tip_know)
    private TextView mKnow;

    /**
     * The join point is cached per dialog instance. It is volatile so that the double-checked
     * build in onClick publishes a fully configured point to any thread that reads it.
     */
    private volatile AndroidAopJoinPoint onClick$$d84106bea48886e458ef1fc44e66ebe6$$AndroidAOPField;

    public BindBankCardPhoneTipDialog(Context context) {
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
            // Double-checked lazy setup: the first click builds and configures the point under the
            // dialog's monitor, and later clicks skip the lock.
            if (onClick$$d84106bea48886e458ef1fc44e66ebe6$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$d84106bea48886e458ef1fc44e66ebe6$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_dialog_BindBankCardPhoneTipDialog$Invoke5f4cb7bf18c5fc39c8d52ae4a572a64b",
                                BindBankCardPhoneTipDialog.class, "onClick",
                                "onClick$$d84106bea48886e458ef1fc44e66ebe6$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new BindBankCardPhoneTipDialog$Invoke5f4cb7bf18c5fc39c8d52ae4a572a64b(),
                                false);
                        onClick$$d84106bea48886e458ef1fc44e66ebe6$$AndroidAOPField = point;
                    }
                }
            }
            // The clicked view is packed as the single argument, matching the one View entry in
            // setArgClasses and the one name "v".
            onClick$$d84106bea48886e458ef1fc44e66ebe6$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            // rethrow$ never returns, so this throw only satisfies Java's flow rules. The caught
            // Throwable leaves the method unchanged.
            throw rethrow$(undeclared$);
        }
    }


    @AopKeep
    public final void onClick$$d84106bea48886e458ef1fc44e66ebe6$$AndroidAOP(View v) {
        int id = v.getId();
        // Both the close icon and the know text lead to the same result, dismissing the dialog.
        if (id == R.id.dialog_bind_bank_card_phone_tip_close || id == R.id.dialog_bind_bank_card_phone_tip_know) {
            dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bind_bank_card_phone_tip;
    }

    /**
     * The cast to the type variable T is unchecked, so the original Throwable is thrown as is.
     * This lets checked exceptions pass through onClick, which does not declare them.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

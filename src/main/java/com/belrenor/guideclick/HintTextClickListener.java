/*
 * Click listener for a HintTextG2CV2View that sends each click through an AndroidAOP join point
 * before any work is done. On the first click the join point is built under a lock and cached in a
 * volatile field, and later clicks reuse it. The adapter then calls the body method, which passes
 * codes 11 and 18 to the view's DialogActionHandler when one is present.
 */
package com.belrenor.guideclick;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.sdk.basead.ui.guidetoclickv2.HintTextG2CV2View;
import com.belrenor.action.DialogActionHandler;

public final class HintTextClickListener implements View.OnClickListener {
    /**
     * Join point shared by all later clicks on this listener. Volatile for the double-checked lazy
     * build.
     */
    private volatile AndroidAopJoinPoint onClick$$c3590989408b1bcfee30a2f5f66655ea$$AndroidAOPField;
    public final HintTextG2CV2View hintTextView;

    public HintTextClickListener(HintTextG2CV2View hintTextView) {
        super();
        this.hintTextView = hintTextView;
    }

    // Lazily builds the join point once, then routes the click through the AOP chain.
    @Override
    @AopKeep
    public final void onClick(View view) {
        try {
            // Fast path: once the point exists, clicks skip the lock.
            if (onClick$$c3590989408b1bcfee30a2f5f66655ea$$AndroidAOPField == null) {
                synchronized (this) {
                    // Checked again under the lock to avoid building it twice.
                    if (onClick$$c3590989408b1bcfee30a2f5f66655ea$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_belrenor_d2_f0$Invokeaeed441e27c0fbeed3a42fd8bf12e709",
                                HintTextClickListener.class, "onClick", "onClick$$c3590989408b1bcfee30a2f5f66655ea$$AndroidAOP", false,
                                this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        // Metadata for a body method with one View argument and a void result.
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"var0"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new HintTextClickListener$Invokeaeed441e27c0fbeed3a42fd8bf12e709(), false);
                        // Assigned only once configuration is complete.
                        onClick$$c3590989408b1bcfee30a2f5f66655ea$$AndroidAOPField = point;
                    }
                }
            }
            // Executes the chain with the view as args[0].
            onClick$$c3590989408b1bcfee30a2f5f66655ea$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onClick$$c3590989408b1bcfee30a2f5f66655ea$$AndroidAOP(View view) {
        DialogActionHandler handler = this.hintTextView.actionHandler;
        // No handler means no action.
        if (handler != null) {
            // Codes 11 and 18, passed as fixed values.
            handler.handleAction(11, 18);
        }
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Lets onClick rethrow checked throwables without declaring them.
        throw (T) thrown;
    }
}

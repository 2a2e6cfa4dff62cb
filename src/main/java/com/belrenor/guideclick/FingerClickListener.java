/*
 * Click listener for a FingerG2CV2View that routes each click through a lazily built AndroidAOP
 * join point. The join point is cached in a volatile field with double-checked locking, and its
 * adapter then calls the body method. That body forwards an action to the view's
 * DialogActionHandler, if one is set. Throwables from the chain leave onClick unchanged through
 * rethrow$.
 */
package com.belrenor.guideclick;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.sdk.basead.ui.guidetoclickv2.FingerG2CV2View;
import com.belrenor.action.DialogActionHandler;

public final class FingerClickListener implements View.OnClickListener {
    /**
     * Join point built on the first click. Volatile, so its full configuration is visible to any
     * thread that reads it as non-null.
     */
    private volatile AndroidAopJoinPoint onClick$$51942a9b6a9cacffcd76129b485d3cf4$$AndroidAOPField;
    public final FingerG2CV2View fingerView;

    public FingerClickListener(FingerG2CV2View fingerView) {
        super();
        this.fingerView = fingerView;
    }

    // Lazily builds the join point once, then routes the click through the AOP chain.
    @Override
    @AopKeep
    public final void onClick(View view) {
        try {
            if (onClick$$51942a9b6a9cacffcd76129b485d3cf4$$AndroidAOPField == null) {
                synchronized (this) {
                    // Rechecked inside the lock because another thread may have built the point
                    // while this one waited.
                    if (onClick$$51942a9b6a9cacffcd76129b485d3cf4$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_belrenor_d2_i$Invoke49f005c476f7907776302d29f660deb7",
                                FingerClickListener.class, "onClick", "onClick$$51942a9b6a9cacffcd76129b485d3cf4$$AndroidAOP", false,
                                this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        // Signature metadata for the body method: one View argument and a void
                        // return. The adapter's cast depends on this order.
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"var0"});
                        point.setReturnClass(void.class);
                        // The adapter set here is how the join point reaches the body method
                        // below.
                        point.setInvokeMethod(new FingerClickListener$Invoke49f005c476f7907776302d29f660deb7(), false);
                        onClick$$51942a9b6a9cacffcd76129b485d3cf4$$AndroidAOPField = point;
                    }
                }
            }
            // Single-element argument array holding the clicked view.
            onClick$$51942a9b6a9cacffcd76129b485d3cf4$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onClick$$51942a9b6a9cacffcd76129b485d3cf4$$AndroidAOP(View view) {
        // The handler is read from the view at click time, so a handler set after construction
        // still takes effect.
        DialogActionHandler handler = this.fingerView.actionHandler;
        // With no handler attached, the click does nothing here.
        if (handler != null) {
            // Fixed codes 11 and 20. The other listeners in this package also pass 11, but with
            // 47, 18 or 19 as the second code.
            handler.handleAction(11, 20);
        }
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Relies on generic erasure to throw any throwable as if it were unchecked.
        throw (T) thrown;
    }
}

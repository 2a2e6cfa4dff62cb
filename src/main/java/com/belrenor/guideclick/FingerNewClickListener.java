/*
 * Click listener for a FingerNewG2CV2View that passes clicks through an AndroidAOP join point. The
 * join point is created once per listener on the first click and kept in a volatile field. Its
 * adapter invokes the body method, which sends a fixed action pair to the view's handler when that
 * handler exists. Exceptions raised anywhere in the chain propagate as they are.
 */
package com.belrenor.guideclick;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.sdk.basead.ui.guidetoclickv2.FingerNewG2CV2View;
import com.belrenor.action.DialogActionHandler;

public final class FingerNewClickListener implements View.OnClickListener {
    /**
     * Volatile cache of the join point. Null until the first click.
     */
    private volatile AndroidAopJoinPoint onClick$$65e8fa29fa7c22e77f51a57467e29231$$AndroidAOPField;
    public final FingerNewG2CV2View fingerNewView;

    public FingerNewClickListener(FingerNewG2CV2View fingerNewView) {
        super();
        this.fingerNewView = fingerNewView;
    }

    // Lazily builds the join point once, then routes the click through the AOP chain.
    @Override
    @AopKeep
    public final void onClick(View view) {
        try {
            if (onClick$$65e8fa29fa7c22e77f51a57467e29231$$AndroidAOPField == null) {
                synchronized (this) {
                    // Only the thread that finds the field still null inside the lock creates the
                    // point.
                    if (onClick$$65e8fa29fa7c22e77f51a57467e29231$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_belrenor_d2_j$Invokec385fa8b2dea68120c9bd6a46664722f",
                                FingerNewClickListener.class, "onClick", "onClick$$65e8fa29fa7c22e77f51a57467e29231$$AndroidAOP", false,
                                this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        // Declares one View parameter. The argument array passed at execution and
                        // the adapter's args[0] cast must agree with this.
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"var0"});
                        point.setReturnClass(void.class);
                        // Links the join point to the adapter that calls the body method.
                        point.setInvokeMethod(new FingerNewClickListener$Invokec385fa8b2dea68120c9bd6a46664722f(), false);
                        // Published last, after every setter has run.
                        onClick$$65e8fa29fa7c22e77f51a57467e29231$$AndroidAOPField = point;
                    }
                }
            }
            // Runs the chain with the clicked view as the only argument.
            onClick$$65e8fa29fa7c22e77f51a57467e29231$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onClick$$65e8fa29fa7c22e77f51a57467e29231$$AndroidAOP(View view) {
        // Read on every click rather than once at construction.
        DialogActionHandler handler = this.fingerNewView.actionHandler;
        // A null handler skips the action silently.
        if (handler != null) {
            // Sends codes 11 and 47. Only the second code differs from the sibling listeners.
            handler.handleAction(11, 47);
        }
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Throws the given throwable through an unchecked cast. This method never returns
        // normally.
        throw (T) thrown;
    }
}

/*
 * Click listener for a JumpConfirmG2CV2View whose onClick hands the click to an AndroidAOP join
 * point instead of acting directly. The join point is built lazily once, using double-checked
 * locking on a volatile field, and is reused for later clicks. Its adapter calls the body method,
 * which forwards codes 11 and 19 to the view's DialogActionHandler if one is set. Throwables from
 * the chain are rethrown as they are.
 */
package com.belrenor.guideclick;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.sdk.basead.ui.guidetoclickv2.JumpConfirmG2CV2View;
import com.belrenor.action.DialogActionHandler;

public final class JumpConfirmClickListener implements View.OnClickListener {
    /**
     * Lazily created join point. Volatile so the lock-free read on later clicks sees a fully
     * configured object.
     */
    private volatile AndroidAopJoinPoint onClick$$94fe05213654c03b06eca19fc044c13f$$AndroidAOPField;
    public final JumpConfirmG2CV2View jumpConfirmView;

    public JumpConfirmClickListener(JumpConfirmG2CV2View jumpConfirmView) {
        super();
        this.jumpConfirmView = jumpConfirmView;
    }

    // Lazily builds the join point once, then routes the click through the AOP chain.
    @Override
    @AopKeep
    public final void onClick(View view) {
        try {
            // Unlocked check. It costs nothing once the point has been built.
            if (onClick$$94fe05213654c03b06eca19fc044c13f$$AndroidAOPField == null) {
                synchronized (this) {
                    // Locked recheck so that only one thread configures the point.
                    if (onClick$$94fe05213654c03b06eca19fc044c13f$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_belrenor_d2_i0$Invokeadd03052b6e0b23306ff42e6066c6999",
                                JumpConfirmClickListener.class, "onClick", "onClick$$94fe05213654c03b06eca19fc044c13f$$AndroidAOP", false,
                                this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        // Describes the body as taking a single View. This must stay in step with
                        // the adapter's args[0] cast.
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"var0"});
                        point.setReturnClass(void.class);
                        // Registers the adapter that calls the body method below.
                        point.setInvokeMethod(new JumpConfirmClickListener$Invokeadd03052b6e0b23306ff42e6066c6999(), false);
                        onClick$$94fe05213654c03b06eca19fc044c13f$$AndroidAOPField = point;
                    }
                }
            }
            // The clicked view becomes the only element of the argument array.
            onClick$$94fe05213654c03b06eca19fc044c13f$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onClick$$94fe05213654c03b06eca19fc044c13f$$AndroidAOP(View view) {
        // The handler is taken from the view each time rather than cached here.
        DialogActionHandler handler = this.jumpConfirmView.actionHandler;
        // Clicks before a handler is attached have no effect.
        if (handler != null) {
            // Fixed codes 11 and 19.
            handler.handleAction(11, 19);
        }
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The generic cast hides the throwable's checked status from the compiler.
        throw (T) thrown;
    }
}

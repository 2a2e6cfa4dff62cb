/*
 * Turns clicks on an end card into numeric action codes for the card's listener, and sends each
 * click through an AndroidAOP join point first. onClick builds that join point once and gives it
 * EndCardClickListenerInvoke as its way back into the body method. The body reads the card's
 * state, close view and listener anew on every click.
 */
package com.belrenor.clicklistener;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.sdk.basead.ui.EndCardView;

public final class EndCardClickListener implements View.OnClickListener {
    /**
     * Set once on the first click and reused after that; volatile so the unlocked null check in
     * onClick never sees a half-built join point.
     */
    private volatile AndroidAopJoinPoint clickJoinPoint;

    public final EndCardView endCardView;

    public EndCardClickListener(EndCardView endCardView) {
        this.endCardView = endCardView;
    }

    @AopKeep
    public final void onClick$$44aef6dda6ffc5fa781e67c16caf671f$$AndroidAOP(View v) {
        // With no state the click is dropped. In mode 0 the close view sends 6 and any other view
        // sends 7. In other modes only a visible close view sends 6.
        if (endCardView.state != null) {
            if (endCardView.state.mode == 0) {
                if (v == endCardView.closeView) {
                    if (endCardView.mListener != null) {
                        endCardView.mListener.onAction(6);
                    }
                } else {
                    if (endCardView.mListener != null) {
                        endCardView.mListener.onAction(7);
                    }
                }
            } else if (endCardView.closeView != null && v == endCardView.closeView
                    && endCardView.closeView.getVisibility() == View.VISIBLE) {
                if (endCardView.mListener != null) {
                    endCardView.mListener.onAction(6);
                }
            }
        }
    }

    @Override
    @AopKeep
    public final void onClick(View v) {
        try {
            if (this.clickJoinPoint == null) {
                synchronized (this) {
                    if (this.clickJoinPoint == null) {
                        // Configured fully in a local variable before it is published to the
                        // field, so other threads see it only when complete.
                        AndroidAopJoinPoint clickJoinPoint = new AndroidAopJoinPoint(
                                "com_belrenor_r1_i2$Invoke34b6f5386f1325bdcbd68c225a129ffb",
                                EndCardClickListener.class, "onClick",
                                "onClick$$44aef6dda6ffc5fa781e67c16caf671f$$AndroidAOP",
                                false, this
                        );
                        clickJoinPoint.setCutMatchClassNames(new String[]{
                                "com.eltara.aop.MatchOnClick"});
                        clickJoinPoint.setArgClasses(new Class[]{View.class});
                        clickJoinPoint.setParamNames(new String[]{"var0"});
                        clickJoinPoint.setReturnClass(void.class);
                        clickJoinPoint.setInvokeMethod(
                                new EndCardClickListenerInvoke(), false);
                        this.clickJoinPoint = clickJoinPoint;
                    }
                }
            }
            clickJoinPoint.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable propagates as it is, whether
        // checked or not.
        throw (T) thrown;
    }
}

/*
 * Reports a click on an MRAID end card to the screen view that owns it. It copies the end card's
 * clickTarget string into the screen's ad data and then calls handleClick(1, 13). The click runs
 * first through an AndroidAOP join point, built once per listener and cached in a volatile field.
 * The join point calls the body method through the companion Invoke class.
 */
package com.belrenor.clicklistener;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.sdk.basead.ui.BaseScreenATView;
import com.belrenor.sdk.basead.ui.MraidEndCardView;

public final class MraidEndCardClickListener implements View.OnClickListener {
    public final MraidEndCardView endCardView;

    public MraidEndCardClickListener(MraidEndCardView mraidEndCardView) {
        this.endCardView = mraidEndCardView;
    }

    @AopKeep
    public final void onClick$$a48040d643a9dd546ee6d0250eca7c7b$$AndroidAOP(final View view) {
        MraidEndCardView mraidEndCardView = this.endCardView;
        EndCardListener listener = mraidEndCardView.endCardListener;
        // Without an end-card listener the click is ignored, and the screen's clickTarget keeps
        // its old value.
        if (listener != null) {
            String clickTarget = mraidEndCardView.adData.clickTarget;
            // The listener must be a ScreenEndCardListener, since the cast is the only way to
            // reach its screenView.
            ScreenEndCardListener screenListener = (ScreenEndCardListener) listener;
            String tag = BaseScreenATView.TAG;
            BaseScreenATView screenView = screenListener.screenView;
            // clickTarget is written before handleClick runs, so anything handleClick reads from
            // adData.clickTarget already holds the end card's value. A null value is copied as is.
            screenView.adData.clickTarget = clickTarget;
            screenView.handleClick(1, 13);
        }
    }

    private volatile AndroidAopJoinPoint onClick$$a48040d643a9dd546ee6d0250eca7c7b$$AndroidAOPField;

    // Dispatches the click through the AndroidAOP join point.
    @Override
    @AopKeep
    public final void onClick(final View view) {
        try {
            // Double-checked locking makes sure only one join point is ever stored per listener,
            // even if the first clicks arrive on different threads.
            if (onClick$$a48040d643a9dd546ee6d0250eca7c7b$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$a48040d643a9dd546ee6d0250eca7c7b$$AndroidAOPField == null) {
                        AndroidAopJoinPoint aopJoinPoint = new AndroidAopJoinPoint("com_belrenor_r1_v3$Invoke67a5f7138d628716d7d6bc621a1a23e0", MraidEndCardClickListener.class, "onClick", "onClick$$a48040d643a9dd546ee6d0250eca7c7b$$AndroidAOP", false, this);
                        aopJoinPoint.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        aopJoinPoint.setArgClasses(new Class[]{View.class});
                        aopJoinPoint.setParamNames(new String[]{"var0"});
                        aopJoinPoint.setReturnClass(void.class);
                        aopJoinPoint.setInvokeMethod(new MraidEndCardClickListener$Invoke67a5f7138d628716d7d6bc621a1a23e0(), false);
                        onClick$$a48040d643a9dd546ee6d0250eca7c7b$$AndroidAOPField = aopJoinPoint;
                    }
                }
            }
            // From the second click on, this is the only path taken and no lock is acquired.
            onClick$$a48040d643a9dd546ee6d0250eca7c7b$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
        throw (T)throwable;
    }
}

/*
 * Closes through the callback of the panel reached via a VideoEndClickListener.
 * VideoEndClickListener installs one of these on the panel's close button when its own click runs.
 * Each click passes through an AndroidAOP join point, built on the first click and reused
 * afterwards, which calls the body through the paired invoker class. A null callback leaves the
 * click without effect.
 */
package com.belrenor.clicks;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.clicklistener.ClickCallback;

public final class EndCloseClickListener implements View.OnClickListener {
    /**
     * Created lazily on the first click. It is volatile so that its setup is visible across
     * threads.
     */
    private volatile AndroidAopJoinPoint onClick$$f1a547023a7779a290389a89e5f0548e$$AndroidAOPField;
    public final VideoEndClickListener holder;

    public EndCloseClickListener(VideoEndClickListener videoEndClickListener) {
        this.holder = videoEndClickListener;
    }

    @AopKeep
    public final void onClick$$f1a547023a7779a290389a89e5f0548e$$AndroidAOP(View view) {
        // Reads the callback at click time, so a callback set on the panel after this listener was
        // created is still used.
        ClickCallback clickCallback = this.holder.panel.callback;
        if (clickCallback != null) {
            clickCallback.closer.close();
        }
    }

    @Override // android.view.View.OnClickListener
    @AopKeep
    public final void onClick(View view) {
        try {
            if (this.onClick$$f1a547023a7779a290389a89e5f0548e$$AndroidAOPField == null) {
                synchronized (this) {
                    // The second check under the lock keeps concurrent first clicks from each
                    // building a join point.
                    if (this.onClick$$f1a547023a7779a290389a89e5f0548e$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_belrenor_c2_s$Invokef0357e2c301fdcb6fb2cffaa3887701d", EndCloseClickListener.class, "onClick", "onClick$$f1a547023a7779a290389a89e5f0548e$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"var0"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new EndCloseClickListener$Invokef0357e2c301fdcb6fb2cffaa3887701d(), false);
                        this.onClick$$f1a547023a7779a290389a89e5f0548e$$AndroidAOPField = point;
                    }
                }
            }
            // Hands over the clicked view as the only argument; the body runs through the
            // registered invoker.
            this.onClick$$f1a547023a7779a290389a89e5f0548e$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Click listener whose onClick still runs the full AndroidAOP join point chain, although the body
 * method it finally reaches is empty. The join point is created on the first click with
 * double-checked locking, cached in a volatile field and reused. Any effect of a click therefore
 * comes only from what the join point runs around the body. Throwables are rethrown unwrapped.
 */
package com.belrenor.guideclick;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;

public final class NoopClickListener implements View.OnClickListener {
    /**
     * Lazily built join point. Volatile so other threads see it fully configured.
     */
    private volatile AndroidAopJoinPoint onClick$$1c63862627dfcaec7682139c4d3c73f2$$AndroidAOPField;

    // Lazily builds the join point once, then routes the click through the AOP chain.
    @Override
    @AopKeep
    public final void onClick(View view) {
        try {
            // Lock-free check for clicks after the first.
            if (onClick$$1c63862627dfcaec7682139c4d3c73f2$$AndroidAOPField == null) {
                synchronized (this) {
                    // Locked recheck so the point is built once.
                    if (onClick$$1c63862627dfcaec7682139c4d3c73f2$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_belrenor_d2_m0$Invoke6cb5602b14a29f67f3ae5630eb0f2b95",
                                NoopClickListener.class, "onClick", "onClick$$1c63862627dfcaec7682139c4d3c73f2$$AndroidAOP", false,
                                this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        // Declares the one View argument that the adapter casts.
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"var0"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new NoopClickListener$Invoke6cb5602b14a29f67f3ae5630eb0f2b95(), false);
                        onClick$$1c63862627dfcaec7682139c4d3c73f2$$AndroidAOPField = point;
                    }
                }
            }
            // The chain runs on every click even though the body does nothing.
            onClick$$1c63862627dfcaec7682139c4d3c73f2$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Intentionally empty target of the adapter. The click produces no direct action here.
     */
    @AopKeep
    public final void onClick$$1c63862627dfcaec7682139c4d3c73f2$$AndroidAOP(View view) {
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Throws any throwable without wrapping it.
        throw (T) thrown;
    }
}

/*
 * A click listener that does no work in onClick itself. On the first click it builds one join
 * point per instance, and it sends every click's view through that join point. The join point
 * reaches the inner click body through the Invoke adapter, and that body is empty here.
 */
package com.belrenor.clicks2;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;

public final class BlankClickListener implements View.OnClickListener {
    /**
     * Stays null until the first click. It is volatile so that a thread seeing a non-null value
     * also sees every setting applied to the point.
     */
    private volatile AndroidAopJoinPoint onClick$$f43ec08dc1b3db56ca64036ac3590925$$AndroidAOPField;

    @AopKeep
    @Override
    public final void onClick(View view) {
        try {
            // Build the join point once, then route the click through the MatchOnClick aspect
            if (onClick$$f43ec08dc1b3db56ca64036ac3590925$$AndroidAOPField == null) {
                synchronized (this) {
                    // This second check runs under the lock. Two threads can both pass the outer
                    // check, and this stops both of them from building a point.
                    if (onClick$$f43ec08dc1b3db56ca64036ac3590925$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_belrenor_n2_a$Invoke5ddd0ed748e251a7c7cd757264738895",
                                BlankClickListener.class, "onClick", "onClick$$f43ec08dc1b3db56ca64036ac3590925$$AndroidAOP", false,
                                this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"var0"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new BlankClickListener$Invoke5ddd0ed748e251a7c7cd757264738895(), false);
                        // The point is assigned only after all setters have run, so the unlocked
                        // fast path never reads a half-configured point.
                        onClick$$f43ec08dc1b3db56ca64036ac3590925$$AndroidAOPField = point;
                    }
                }
            }
            // The one-element array must match the single View in setArgClasses, because the
            // adapter reads args[0].
            onClick$$f43ec08dc1b3db56ca64036ac3590925$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The body is empty, so reaching it through the join point changes nothing by itself.
     */
    @AopKeep
    public final void onClick$$f43ec08dc1b3db56ca64036ac3590925$$AndroidAOP(View view) {
    }

    /**
     * The type parameter T is erased, so this cast is never checked at runtime and the original
     * throwable, checked or unchecked, is rethrown without wrapping. The RuntimeException return
     * type exists only so callers can write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

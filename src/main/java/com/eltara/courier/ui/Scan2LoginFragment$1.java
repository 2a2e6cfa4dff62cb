/*
 * Click listener that backs out of the screen by calling popuBack on its fragment, routed through
 * an AndroidAOP join point matched against MatchOnClick. onClick builds that join point once and
 * then hands every click to it. The join point reaches the suffixed body method through its paired
 * InvokeMethod adapter.
 */
package com.eltara.courier.ui;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;

class Scan2LoginFragment$1 implements View.OnClickListener {
    /**
     * Null until the first click; volatile so that a point stored by one thread is seen fully
     * built by any other.
     */
    private volatile AndroidAopJoinPoint onClick$$89ee0980eb00ce4ab383915232359295$$AndroidAOPField;
    final Scan2LoginFragment fragment;

    Scan2LoginFragment$1(final Scan2LoginFragment fragment) {
        this.fragment = fragment;
    }

    @AopKeep
    public final void onClick$$89ee0980eb00ce4ab383915232359295$$AndroidAOP(View v) {
        fragment.popuBack();
    }

    @Override
    @AopKeep
    public void onClick(View v) {
        // Double-checked locking: the point is fully configured before it is stored, so no caller
        // can run a half-set point.
        try {
            if (onClick$$89ee0980eb00ce4ab383915232359295$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$89ee0980eb00ce4ab383915232359295$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ui_Scan2LoginFragment$1$Invokeb3f06038ab3e4414dd4d03b476be44da",
                                Scan2LoginFragment$1.class, "onClick",
                                "onClick$$89ee0980eb00ce4ab383915232359295$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new Scan2LoginFragment$1$Invokeb3f06038ab3e4414dd4d03b476be44da(),
                                false);
                        onClick$$89ee0980eb00ce4ab383915232359295$$AndroidAOPField = point;
                    }
                }
            }
            onClick$$89ee0980eb00ce4ab383915232359295$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            // Whatever the join point or the body threw propagates unwrapped.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Erasure makes the cast to T unchecked, so any Throwable, checked or not, escapes as is. The
     * RuntimeException return type only lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

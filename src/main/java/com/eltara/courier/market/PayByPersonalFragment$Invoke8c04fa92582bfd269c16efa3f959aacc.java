package com.eltara.courier.market;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Forwards to the onResume super-call method. args is never read, so the null array passed by
 * onResume is fine.
 */
public class PayByPersonalFragment$Invoke8c04fa92582bfd269c16efa3f959aacc implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((PayByPersonalFragment) target).onResume$$f231bb7b6737a1d6f1b0fefe0408bfd6$$AndroidAOP();
        return null;
    }
}

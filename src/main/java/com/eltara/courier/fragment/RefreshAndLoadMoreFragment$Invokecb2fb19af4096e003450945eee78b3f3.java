/*
 * Unboxes args[0] through Conversions.booleanValue and passes it to the fragment's onHiddenChanged
 * wrapper, which calls super.onHiddenChanged. It always returns null because the target is void.
 */
package com.eltara.courier.fragment;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class RefreshAndLoadMoreFragment$Invokecb2fb19af4096e003450945eee78b3f3 implements InvokeMethod {

    @Override
    public Object invoke(Object invokeThis, Object[] args) {
        ((RefreshAndLoadMoreFragment) invokeThis).onHiddenChanged$$0eb12ef231196222940ea51a0aaec267$$AndroidAOP(Conversions.booleanValue(args[0]));
        return null;
    }

}

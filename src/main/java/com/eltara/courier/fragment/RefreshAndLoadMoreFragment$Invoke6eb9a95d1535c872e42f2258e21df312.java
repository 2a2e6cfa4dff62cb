/*
 * Unboxes args[0] through Conversions.booleanValue and passes it to the fragment's
 * setUserVisibleHint wrapper, which calls super.setUserVisibleHint. It always returns null because
 * the target is void.
 */
package com.eltara.courier.fragment;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class RefreshAndLoadMoreFragment$Invoke6eb9a95d1535c872e42f2258e21df312 implements InvokeMethod {

    @Override
    public Object invoke(Object invokeThis, Object[] args) {
        ((RefreshAndLoadMoreFragment) invokeThis).setUserVisibleHint$$0eb12ef231196222940ea51a0aaec267$$AndroidAOP(Conversions.booleanValue(args[0]));
        return null;
    }

}

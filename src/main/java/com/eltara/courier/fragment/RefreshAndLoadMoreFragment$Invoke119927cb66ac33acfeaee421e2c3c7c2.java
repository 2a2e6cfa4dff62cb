/*
 * Calls the fragment's onResume wrapper that invokes super.onResume(). It casts invokeThis to the
 * fragment, ignores args, and returns null because the method is void.
 */
package com.eltara.courier.fragment;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class RefreshAndLoadMoreFragment$Invoke119927cb66ac33acfeaee421e2c3c7c2 implements InvokeMethod {

    @Override
    public Object invoke(Object invokeThis, Object[] args) {
        ((RefreshAndLoadMoreFragment) invokeThis).onResume$$1bf6a8f53489a2abc7aaa8fc3236fe05$$AndroidAOP();
        return null;
    }

}

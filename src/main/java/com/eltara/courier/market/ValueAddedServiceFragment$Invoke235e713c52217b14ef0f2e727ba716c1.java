/*
 * Called by the onResume join point: it casts the target to the fragment, runs its onResume body
 * and returns null.
 */
package com.eltara.courier.market;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ValueAddedServiceFragment$Invoke235e713c52217b14ef0f2e727ba716c1 implements InvokeMethod {
    @Override
    public Object invoke(Object o, Object[] objects) {
        ((ValueAddedServiceFragment) o).onResume$$f4fde1362f3701301c8cdda09563b874$$AndroidAOP();
        return null;
    }
}

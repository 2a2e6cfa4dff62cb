/*
 * Adapter that the onHiddenChanged join point calls to reach the fragment's original body; args[0]
 * holds the boxed hidden flag, which Conversions.booleanValue unboxes before the call.
 */
package com.eltara.courier.ui.certify.view;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FragmentCertifyByPeople$Invokeb5fb616b0396da3d70742527acd2837a implements InvokeMethod {
    public FragmentCertifyByPeople$Invokeb5fb616b0396da3d70742527acd2837a() {
    }

    @Override
    public Object invoke(Object aopThisTarget, Object[] args) {
        ((FragmentCertifyByPeople) aopThisTarget).onHiddenChanged$$93687ac7cda5a88d71391da5fb5dac7f$$AndroidAOP(Conversions.booleanValue(args[0]));
        // Returns null because the method it runs is void.
        return null;
    }
}

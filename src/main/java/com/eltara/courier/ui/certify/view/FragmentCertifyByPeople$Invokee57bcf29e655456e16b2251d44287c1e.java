/*
 * Adapter that the setUserVisibleHint join point calls to reach the fragment's original body; it
 * unboxes args[0] into the visibility flag and returns null because that method is void.
 */
package com.eltara.courier.ui.certify.view;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FragmentCertifyByPeople$Invokee57bcf29e655456e16b2251d44287c1e implements InvokeMethod {
    public FragmentCertifyByPeople$Invokee57bcf29e655456e16b2251d44287c1e() {
    }

    @Override
    public Object invoke(Object aopThisTarget, Object[] args) {
        ((FragmentCertifyByPeople) aopThisTarget).setUserVisibleHint$$93687ac7cda5a88d71391da5fb5dac7f$$AndroidAOP(Conversions.booleanValue(args[0]));
        return null;
    }
}

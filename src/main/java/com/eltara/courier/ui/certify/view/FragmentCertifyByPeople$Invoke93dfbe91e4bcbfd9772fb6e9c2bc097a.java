/*
 * Adapter that the onResume join point calls to run the fragment's original onResume body; it
 * casts the target to FragmentCertifyByPeople and ignores args.
 */
package com.eltara.courier.ui.certify.view;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FragmentCertifyByPeople$Invoke93dfbe91e4bcbfd9772fb6e9c2bc097a implements InvokeMethod {
    public FragmentCertifyByPeople$Invoke93dfbe91e4bcbfd9772fb6e9c2bc097a() {
    }

    @Override
    public Object invoke(Object aopThisTarget, Object[] args) {
        ((FragmentCertifyByPeople) aopThisTarget).onResume$$a4dbf2b375d308ac52fec3f1f266d500$$AndroidAOP();
        return null;
    }
}

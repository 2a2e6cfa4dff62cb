/*
 * Adapter that the onClick join point calls to run the fragment's original click handler; args[0]
 * is the clicked View, cast back from the Object array the join point holds.
 */
package com.eltara.courier.ui.certify.view;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FragmentCertifyByPeople$Invokec2898108c5008a7c567e6bb2fb8914af implements InvokeMethod {
    public FragmentCertifyByPeople$Invokec2898108c5008a7c567e6bb2fb8914af() {
    }

    @Override
    public Object invoke(Object aopThisTarget, Object[] args) {
        ((FragmentCertifyByPeople) aopThisTarget).onClick$$7cfcc60223a0fb269ccfe39bf968f83b$$AndroidAOP((View) args[0]);
        return null;
    }
}

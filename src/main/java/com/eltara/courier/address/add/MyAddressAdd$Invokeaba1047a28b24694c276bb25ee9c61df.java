/*
 * Adapts the generic InvokeMethod call into a direct call of the activity's real onResume body; it
 * takes no arguments and returns null.
 */
package com.eltara.courier.address.add;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MyAddressAdd$Invokeaba1047a28b24694c276bb25ee9c61df implements InvokeMethod {

    @Override
    public Object invoke(Object obj, Object[] args) {
        ((MyAddressAdd) obj).onResume$$56861aef74b18a46d99f26c5fb4e4a81$$AndroidAOP();
        return null;
    }
}

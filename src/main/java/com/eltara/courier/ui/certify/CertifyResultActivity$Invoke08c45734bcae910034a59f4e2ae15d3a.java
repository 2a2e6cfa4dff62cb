/*
 * Adapter that lets the resume join point run CertifyResultActivity's renamed onResume body; it
 * ignores the argument array and returns null.
 */
package com.eltara.courier.ui.certify;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class CertifyResultActivity$Invoke08c45734bcae910034a59f4e2ae15d3a implements InvokeMethod {
    public CertifyResultActivity$Invoke08c45734bcae910034a59f4e2ae15d3a() {
    }

    public Object invoke(Object obj, Object[] objArr) {
        ((CertifyResultActivity) obj).onResume$$3a8d3babe9cc5b17e5e7d8ff53957228$$AndroidAOP();
        return null;
    }
}

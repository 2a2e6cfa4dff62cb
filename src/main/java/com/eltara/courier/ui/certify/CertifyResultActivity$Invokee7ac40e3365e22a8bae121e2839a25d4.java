/*
 * Adapter that lets the click join point run CertifyResultActivity's renamed onClick body, casting
 * argument element 0 to View and returning null.
 */
package com.eltara.courier.ui.certify;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class CertifyResultActivity$Invokee7ac40e3365e22a8bae121e2839a25d4 implements InvokeMethod {
    public CertifyResultActivity$Invokee7ac40e3365e22a8bae121e2839a25d4() {
    }

    public Object invoke(Object obj, Object[] objArr) {
        ((CertifyResultActivity) obj).onClick$$014c4a5494d392ed970224b762eabd94$$AndroidAOP((View) objArr[0]);
        return null;
    }
}

/*
 * Lets the onResume join point run the fragment's renamed onResume body, which takes no arguments,
 * so args is ignored and null returned.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders.fragment;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class EnsureChangePhoneFragment$Invoke49d4fcd9a39ca67d549f8da3841ee5fc implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] args) {
        ((EnsureChangePhoneFragment) obj).onResume$$321b26c4602119ce6b7ffbb1ab0fa83e$$AndroidAOP();
        return null;
    }
}

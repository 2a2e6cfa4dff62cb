/*
 * Lets the AndroidAOP library's InvokeMethod hook call the fragment's
 * setUserVisibleHint$$21bf84ed62b482136ae682282e9b9469$$AndroidAOP method, unboxing args[0] to a
 * boolean with Conversions.booleanValue because the hook passes arguments as Objects.
 */
package com.eltara.courier.market;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class CompanySearchFragment$Invokef78b02f245a51f26ca23ac661f21950e implements InvokeMethod {
    public CompanySearchFragment$Invokef78b02f245a51f26ca23ac661f21950e() {
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        CompanySearchFragment fragment = (CompanySearchFragment)object;
        fragment.setUserVisibleHint$$21bf84ed62b482136ae682282e9b9469$$AndroidAOP(Conversions.booleanValue(args[0]));
        return null;
    }
}

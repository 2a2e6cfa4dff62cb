/*
 * Lets the AndroidAOP library's InvokeMethod hook call the fragment's
 * onHiddenChanged$$21bf84ed62b482136ae682282e9b9469$$AndroidAOP method, unboxing args[0] to a
 * boolean with Conversions.booleanValue because the hook passes arguments as Objects.
 */
package com.eltara.courier.market;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class CompanySearchFragment$Invokee40a59b2ba3a769f99551650822655e4 implements InvokeMethod {
    public CompanySearchFragment$Invokee40a59b2ba3a769f99551650822655e4() {
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        CompanySearchFragment fragment = (CompanySearchFragment)object;
        fragment.onHiddenChanged$$21bf84ed62b482136ae682282e9b9469$$AndroidAOP(Conversions.booleanValue(args[0]));
        return null;
    }
}

/*
 * Lets the AndroidAOP library's InvokeMethod hook run the fragment's
 * onResume$$1f18771b690052206947813742530827$$AndroidAOP method; args is ignored because that
 * method takes none.
 */
package com.eltara.courier.market;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class CompanySearchFragment$Invoke86605dcf5e24d1e4bf4cddd980bd4eaf implements InvokeMethod {
    public CompanySearchFragment$Invoke86605dcf5e24d1e4bf4cddd980bd4eaf() {
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        CompanySearchFragment fragment = (CompanySearchFragment)object;
        fragment.onResume$$1f18771b690052206947813742530827$$AndroidAOP();
        return null;
    }
}

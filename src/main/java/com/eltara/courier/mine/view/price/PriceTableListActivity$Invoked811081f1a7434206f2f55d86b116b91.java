/*
 * Lets the onResume join point run the activity's resume body on the given target; the parameters
 * are ignored and null is returned.
 */
package com.eltara.courier.mine.view.price;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PriceTableListActivity$Invoked811081f1a7434206f2f55d86b116b91 implements InvokeMethod {
    @Override
    public Object invoke(Object thisObject, Object[] parameters) {
        ((PriceTableListActivity) thisObject).onResume$$d15888a891cdf9c4e8bc902176be473b$$AndroidAOP();
        return null;
    }
}

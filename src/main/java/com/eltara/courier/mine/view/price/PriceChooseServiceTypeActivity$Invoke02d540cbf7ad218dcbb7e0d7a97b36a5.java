/*
 * Lets the onResume join point run the activity's resume body: invoke casts the target to the
 * activity, ignores args and returns null because the body is void.
 */
package com.eltara.courier.mine.view.price;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PriceChooseServiceTypeActivity$Invoke02d540cbf7ad218dcbb7e0d7a97b36a5 implements InvokeMethod {

    @Override
    public Object invoke(Object t, Object[] args) {
        PriceChooseServiceTypeActivity activity = ((PriceChooseServiceTypeActivity) (t));
        activity.onResume$$b1782d9647a688b501b0fac6166637ce$$AndroidAOP();
        return null;
    }

}

/*
 * The resume join point uses this invoker to run the activity's wrapped onResume body. It passes
 * no arguments and returns null.
 */
package com.eltara.courier.mine.view.price;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ChooseProvinceActivity$Invoke3ec8b437ec0650fc5b4f3c417b5c2b9d implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] objArr) {
        ((ChooseProvinceActivity) obj).onResume$$990b387822c43c4a5dbeb01f25014eb1$$AndroidAOP();
        return null;
    }
}

/*
 * Lets the onResume join point call GetMoneySucButNeedWaitPage's resume body on the cast target,
 * returning null.
 */
package com.eltara.courier.mine.view.getcash;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class GetMoneySucButNeedWaitPage$Invoke93f3c478c1f53afb09d37034a4a9e11d implements InvokeMethod {

    @Override
    public Object invoke(Object t, Object[] p) {
       ((GetMoneySucButNeedWaitPage)t).onResume$$07330622236ba69f739e6e02983c946d$$AndroidAOP();
       return null;
    }
}

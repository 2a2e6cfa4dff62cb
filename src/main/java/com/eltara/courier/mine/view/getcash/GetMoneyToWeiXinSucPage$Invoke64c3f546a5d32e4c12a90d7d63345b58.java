/*
 * Lets the onResume join point call GetMoneyToWeiXinSucPage's resume body on the cast target,
 * returning null.
 */
package com.eltara.courier.mine.view.getcash;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class GetMoneyToWeiXinSucPage$Invoke64c3f546a5d32e4c12a90d7d63345b58 implements InvokeMethod {

    @Override
    public Object invoke(Object t, Object[] p) {
       ((GetMoneyToWeiXinSucPage)t).onResume$$01ff8f00c659e0264760255d6ac5869b$$AndroidAOP();
       return null;
    }
}

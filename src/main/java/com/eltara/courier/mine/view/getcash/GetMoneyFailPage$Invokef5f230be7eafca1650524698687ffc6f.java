/*
 * Lets the onResume join point call GetMoneyFailPage's resume body on the cast target; the call
 * takes no arguments and returns null.
 */
package com.eltara.courier.mine.view.getcash;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class GetMoneyFailPage$Invokef5f230be7eafca1650524698687ffc6f implements InvokeMethod {

    @Override
    public Object invoke(Object t, Object[] p) {
       ((GetMoneyFailPage)t).onResume$$ef7850fe5d36388001d94adce3614785$$AndroidAOP();
       return null;
    }
}

/*
 * Lets the onClick join point call GetMoneyToWeiXinSucPage's click body, casting the target and
 * the first argument to View and returning null.
 */
package com.eltara.courier.mine.view.getcash;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class GetMoneyToWeiXinSucPage$Invokedad620b985d8c7d95dcb0277cb41181a implements InvokeMethod {

    @Override
    public Object invoke(Object t, Object[] p) {
       ((GetMoneyToWeiXinSucPage)t).onClick$$abc9582bc6a559a1fed689874d478ab5$$AndroidAOP((View) p[0]);
       return null;
    }
}

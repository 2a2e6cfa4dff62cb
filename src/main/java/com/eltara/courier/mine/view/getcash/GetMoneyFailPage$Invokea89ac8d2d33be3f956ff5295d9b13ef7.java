/*
 * Lets the onClick join point call GetMoneyFailPage's click body, casting the target and the first
 * argument to View and returning null.
 */
package com.eltara.courier.mine.view.getcash;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class GetMoneyFailPage$Invokea89ac8d2d33be3f956ff5295d9b13ef7 implements InvokeMethod {

    @Override
    public Object invoke(Object t, Object[] p) {
       ((GetMoneyFailPage)t).onClick$$bb6ab35bc1eb493a481206801deeaaf6$$AndroidAOP((View) p[0]);
       return null;
    }
}

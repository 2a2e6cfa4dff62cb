/*
 * Invoker for the ads "more" tap: calls MineFragmentRegisterObservers11's static target with
 * args[0] as the fragment and args[1] as the clicked View, returning null.
 */
package com.eltara.courier.mine;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MineFragment$registerObservers$11$Invoke145bb80bd79fc07dea5fe64244f6f4e7 implements InvokeMethod {
    @Override
    public Object invoke(Object fragmentThisObj, Object[] args) {
        MineFragmentRegisterObservers11.invoke$lambda$0$$bbaf0c393bd09903e36b96daa549de47$$AndroidAOP(((MineFragment) args[0]), ((View) args[1]));
        return null;
    }
}

/*
 * Implements InvokeMethod so the AndroidAOP runtime can run the view's AndroidAOP-suffixed click
 * method: it casts target to DetailBottomButtonView and args[0] to View, then returns null.
 */
package com.eltara.courier.order_detail.widget;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class DetailBottomButtonView$Invoke06f35fb24637b53a85d811349ff8cf47 implements InvokeMethod{
    @Override
    public Object invoke(Object target,Object[] args){
        ((DetailBottomButtonView)target).onClick$$deb763a0fa5e6a74a912cb072fea13c1$$AndroidAOP((View)args[0]);
        return null;
    }
}

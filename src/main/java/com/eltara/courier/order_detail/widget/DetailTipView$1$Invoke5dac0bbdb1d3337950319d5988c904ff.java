/*
 * Implements InvokeMethod so the AndroidAOP runtime can call the anonymous click listener's
 * AndroidAOP-suffixed method, casting args[0] to View and returning null.
 */
package com.eltara.courier.order_detail.widget;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class DetailTipView$1$Invoke5dac0bbdb1d3337950319d5988c904ff implements InvokeMethod{
    @Override
    public Object invoke(Object target,Object[] args){
        ((DetailTipView$1)target).onClick$$f0a0c5d4edb757597fdf0a446075bcc0$$AndroidAOP((View)args[0]);
        return null;
    }
}

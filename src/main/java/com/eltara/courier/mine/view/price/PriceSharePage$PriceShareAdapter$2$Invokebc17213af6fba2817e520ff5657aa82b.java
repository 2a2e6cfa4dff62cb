package com.eltara.courier.mine.view.price;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

// 这是一个可执行方法类
public class PriceSharePage$PriceShareAdapter$2$Invokebc17213af6fba2817e520ff5657aa82b implements InvokeMethod{
/**
 * Casts target to the adapter's second anonymous click listener, runs its click body with args[0]
 * as the View and returns null.
 */
@Override
public Object invoke(Object target, Object[] args) {
   ((PriceSharePage$PriceShareAdapter$2)target).onClick$$e26ba4a3da838a65019a3710645c803a$$AndroidAOP((View)args[0]);
return null;

}
}

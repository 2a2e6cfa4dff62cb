/*
 * Bridges the join point to the click body of BindWeixinGuide: it casts target to BindWeixinGuide
 * and args[0] to View, calls the body, and returns null.
 */
package com.eltara.courier.mine.view.guide;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class BindWeixinGuide$Invoke1628b3d23561ce2b2774c9641b30ce94 implements InvokeMethod {

@Override
public Object invoke(Object target, Object[] args) {
((BindWeixinGuide) target).onClick$$13a484163dcfc2238278c08efa9be9a6$$AndroidAOP(((View)args[0]));
return null; }
}

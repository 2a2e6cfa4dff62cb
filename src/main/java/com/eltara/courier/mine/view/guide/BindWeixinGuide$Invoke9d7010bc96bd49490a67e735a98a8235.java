/*
 * Lets the join point run the onResume body of BindWeixinGuide: it casts target, calls the body
 * with no arguments, and returns null.
 */
package com.eltara.courier.mine.view.guide;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class BindWeixinGuide$Invoke9d7010bc96bd49490a67e735a98a8235 implements InvokeMethod {

@Override
public Object invoke(Object target, Object[] args) {
((BindWeixinGuide) target).onResume$$4ff62f50707579832185d1a6a46305cf$$AndroidAOP();
return null; }
}

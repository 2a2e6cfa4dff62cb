/*
 * Adapts the page's renamed click handler to InvokeMethod: it casts the target to
 * StampPrintBeforePage, passes args[0] as the clicked View and returns null.
 */
package com.eltara.courier.stamp;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class StampPrintBeforePage$Invokeef2d27466d4d96879782772ceb80594a implements InvokeMethod {

    @Override
    public Object invoke(Object target,Object[] args) {
        ((StampPrintBeforePage)target).onClick$$b388f75e1326d64adcec4c446e4af335$$AndroidAOP((View) args[0]);
    return null;
  }
}

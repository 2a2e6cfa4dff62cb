/*
 * Bridges the join point to BaseTagView: invoke casts the receiver and first argument to View,
 * runs the click body, and returns null.
 */
package com.eltara.widget.flewboxlayout;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class BaseTagView$Invoked74c91e21eec0889a713166e56dcc44d implements InvokeMethod {
  public Object invoke(Object thisObject,Object[] args) {
    ((BaseTagView) thisObject).onClick$$e2048f13756036471784a6eef05b5640$$AndroidAOP((View) args[0]);
    return null;
  }
}

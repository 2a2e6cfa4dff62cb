/*
 * Implements AndroidAOP's InvokeMethod so the onClick join point can run the page's suffixed click
 * method with args[0] as the View, returning null.
 */
package com.eltara.courier.print;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class InputBrandAndTypePage$Invokedea7c708e01d4c6d808ba4ac30749aa3 implements InvokeMethod{
  @Override
  public Object invoke(Object arg, Object[] args) {
    ((InputBrandAndTypePage)arg).onClick$$76390c19e2271793045fbbb936a2895f$$AndroidAOP((View) args[0]);
    return null;
  }
}

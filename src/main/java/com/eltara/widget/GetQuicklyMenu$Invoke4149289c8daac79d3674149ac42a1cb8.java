/*
 * Adapter that the AOP join point calls to run the static freight-field click body, casting the
 * first argument to a View and ignoring the target.
 */
package com.eltara.widget;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class GetQuicklyMenu$Invoke4149289c8daac79d3674149ac42a1cb8 implements InvokeMethod {
  public Object invoke(Object target, Object[] args) {
    GetQuicklyMenu._lambda$appear$0$$4d2c80af4f84e402a429baa99a3cb59f$$AndroidAOP((View) args[0]);
    return null;
  }
}

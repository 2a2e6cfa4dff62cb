/*
 * Adapter that the AOP join point calls to run the instance click body on the target
 * GetQuicklyMenu, passing the first argument as the clicked View.
 */
package com.eltara.widget;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class GetQuicklyMenu$Invoke54005c985d5ceb04e0915f355ec035e0 implements InvokeMethod {
  public Object invoke(Object target, Object[] args) {
    ((GetQuicklyMenu) target).onClick$$4d2c80af4f84e402a429baa99a3cb59f$$AndroidAOP((View) args[0]);
    return null;
  }
}

/*
 * Adapter the join point calls to run the click body: it casts the target to Scan2LoginFragment$1,
 * passes args[0] as a View, and returns null because the body is void.
 */
package com.eltara.courier.ui;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class Scan2LoginFragment$1$Invokeb3f06038ab3e4414dd4d03b476be44da implements InvokeMethod {
  @Override
  public Object invoke(Object this1, Object[] args) {
     ((Scan2LoginFragment$1) this1).onClick$$89ee0980eb00ce4ab383915232359295$$AndroidAOP((View) args[0]);
     return null;
  }
}

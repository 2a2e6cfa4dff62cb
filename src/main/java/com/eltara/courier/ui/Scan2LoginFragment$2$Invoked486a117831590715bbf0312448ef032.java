/*
 * Adapter for the second dismiss listener: it casts the target to Scan2LoginFragment$2, passes
 * args[0] as a View to the suffixed onClick, and returns null.
 */
package com.eltara.courier.ui;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class Scan2LoginFragment$2$Invoked486a117831590715bbf0312448ef032 implements InvokeMethod {
  @Override
  public Object invoke(Object this1, Object[] args) {
     ((Scan2LoginFragment$2) this1).onClick$$91c29c3b052f2c8665d86c993676b0aa$$AndroidAOP((View) args[0]);
     return null;
  }
}

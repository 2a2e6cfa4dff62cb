/*
 * Adapter for the login-request listener: it casts the target to Scan2LoginFragment$3, hands it
 * args[0] as a View, and returns null for the void body.
 */
package com.eltara.courier.ui;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class Scan2LoginFragment$3$Invoke7c11b5b3503b094c109152720185202a implements InvokeMethod {
  @Override
  public Object invoke(Object this1, Object[] args) {
     ((Scan2LoginFragment$3) this1).onClick$$896310b530d44f6da817ef620d300ef5$$AndroidAOP((View) args[0]);
     return null;
  }
}

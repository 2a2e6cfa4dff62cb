/*
 * Adapter for the onResume join point: it ignores args, calls the fragment's suffixed onResume,
 * and returns null.
 */
package com.eltara.courier.ui;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class Scan2LoginFragment$Invoke2e6dbaea941c77cef90161e12063b43c implements InvokeMethod {
  @Override
  public Object invoke(Object this1, Object[] args) {
     ((Scan2LoginFragment) this1).onResume$$b60e8a83d0469defcc5077504e220c83$$AndroidAOP();
     return null;
  }
}

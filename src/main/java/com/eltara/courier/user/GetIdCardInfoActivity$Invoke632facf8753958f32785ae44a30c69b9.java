/*
 * Casts the target to GetIdCardInfoActivity and calls its
 * onClick$$1539887fe732f6af2a6ae858683ce773$$AndroidAOP with the first join-point argument as the
 * View, then returns null.
 */
package com.eltara.courier.user;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class GetIdCardInfoActivity$Invoke632facf8753958f32785ae44a30c69b9 implements InvokeMethod {
  @Override
  public Object invoke(Object obj, Object[] joinPointArgs) {
    ((GetIdCardInfoActivity)obj).onClick$$1539887fe732f6af2a6ae858683ce773$$AndroidAOP((android.view.View) joinPointArgs[0]);
  return null;
  }
}

/*
 * Implements InvokeMethod by casting __this to SupportExpressListActivity.OnFavClickListener and
 * args[0] to View, then calling onClick$$302b9978bd9bf57c77acf3d2297b20d3$$AndroidAOP; it always
 * returns null.
 */
package com.eltara.courier.ele;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SupportExpressListActivity$OnFavClickListener$Invoke91afcc33eb1e2dffdd8160f86f44b2d5 implements InvokeMethod {
  @Override
  public Object invoke(Object __this, Object[] args) {
    ((SupportExpressListActivity.OnFavClickListener)__this).onClick$$302b9978bd9bf57c77acf3d2297b20d3$$AndroidAOP((View)args[0]);
    return null;
  }
}

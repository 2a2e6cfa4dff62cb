/*
 * Implements InvokeMethod by casting __this to SupportExpressListActivity$6 and args[0] to View,
 * then calling onClick$$91f8a165965bc12d10522fcc4030ebce$$AndroidAOP on it; it always returns
 * null.
 */
package com.eltara.courier.ele;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SupportExpressListActivity$6$Invoke729f6f73df9b1f8a50276458b7edcb4a implements InvokeMethod {
  @Override
  public Object invoke(Object __this, Object[] args) {
    ((SupportExpressListActivity$6)__this).onClick$$91f8a165965bc12d10522fcc4030ebce$$AndroidAOP((View)args[0]);
    return null;
  }
}

/*
 * Lets a join point run the charge-history link click: casts the target to FragmentChargeHistory,
 * passes args[0] as the View to the lambda's $$AndroidAOP body, returns null.
 */
package com.eltara.courier.sms;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FragmentChargeHistory$Invoke43838c7838332adea58de3d9dc20d40b implements InvokeMethod {
  public Object invoke(Object obj, Object[] args) {
    ((FragmentChargeHistory)obj)._lambda$initViewAndData$0$$11bc37d78bbce04ded28221bcc93a9bc$$AndroidAOP((View)args[0]);
    return null;
  }
}

/*
 * Carries a click from the charge-now join point to the renamed lambda body. args[0] is cast to
 * the clicked View, and the call returns null.
 */
package com.eltara.courier.sms;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FragmentSMSCharge$Invoked39d14fd827d0cd9f015fdb34eb3eff3 implements InvokeMethod {

  @Override
  public Object invoke(Object invoker,Object[] args) {
    FragmentSMSCharge target=(FragmentSMSCharge)invoker;
    target._lambda$initViewAndData$1$$273f0429c739d0cd2bbdc7e024697efe$$AndroidAOP((View)args[0]);
    return null;
  }
}

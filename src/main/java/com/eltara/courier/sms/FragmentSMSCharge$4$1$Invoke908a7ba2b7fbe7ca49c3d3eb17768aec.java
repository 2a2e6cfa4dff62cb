package com.eltara.courier.sms;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Bridges the discount bar join point to its click body; args[0] is the clicked view.
 */
public class FragmentSMSCharge$4$1$Invoke908a7ba2b7fbe7ca49c3d3eb17768aec implements InvokeMethod {

  @Override
  public Object invoke(Object invoker,Object[] args) {
    FragmentSMSCharge$4$1 target=(FragmentSMSCharge$4$1)invoker;
    target.onClick$$556615dd167ce745c4bcdbc2ba012b22$$AndroidAOP((View)args[0]);
    return null;
  }
}

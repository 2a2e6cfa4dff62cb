package com.eltara.courier.sms;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Bridges the protocol link join point to the listener's click body; args[0] is the clicked view.
 */
public class FragmentSMSCharge$2$Invokecb88e1134d60dc9f0cd41b6bb598cbab implements InvokeMethod {

  @Override
  public Object invoke(Object invoker,Object[] args) {
    FragmentSMSCharge$2 target=(FragmentSMSCharge$2)invoker;
    target.onClick$$efee6d57d623d7c2b3d0f2a829d8fb36$$AndroidAOP((View)args[0]);
    return null;
  }
}

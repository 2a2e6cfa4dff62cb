package com.eltara.courier.sms;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

import java.lang.reflect.Method;

/**
 * Bridges the protocol link join point to the listener's click body; args[0] is the clicked view.
 */
public class FragmentSMSCharge$2$Invokecb88e1134d60dc9f0cd41b6bb598cbab implements InvokeMethod {

  @Override
  public Object invoke(Object invoker,Object[] args) {
    // The listener is an anonymous class, which source cannot name: its body is looked up on the
    // runtime class.
    try {
      Method body = invoker.getClass().getDeclaredMethod("onClick$$efee6d57d623d7c2b3d0f2a829d8fb36$$AndroidAOP", View.class);
      body.setAccessible(true);
      body.invoke(invoker, args[0]);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
    return null;
  }
}

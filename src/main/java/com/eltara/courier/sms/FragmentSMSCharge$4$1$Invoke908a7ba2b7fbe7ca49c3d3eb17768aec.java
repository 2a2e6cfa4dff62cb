package com.eltara.courier.sms;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

import java.lang.reflect.Method;

/**
 * Bridges the discount bar join point to its click body; args[0] is the clicked view.
 */
public class FragmentSMSCharge$4$1$Invoke908a7ba2b7fbe7ca49c3d3eb17768aec implements InvokeMethod {

  @Override
  public Object invoke(Object invoker,Object[] args) {
    // The listener is an anonymous class, which source cannot name: its body is looked up on the
    // runtime class.
    try {
      Method body = invoker.getClass().getDeclaredMethod("onClick$$556615dd167ce745c4bcdbc2ba012b22$$AndroidAOP", View.class);
      body.setAccessible(true);
      body.invoke(invoker, args[0]);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
    return null;
  }
}

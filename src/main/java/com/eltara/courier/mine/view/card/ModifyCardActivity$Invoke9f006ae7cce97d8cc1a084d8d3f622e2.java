/*
 * Lets the AOP join point reach ModifyCardActivity's real resume body: invoke casts the target to
 * the activity, calls it with no arguments and returns null.
 */
package com.eltara.courier.mine.view.card;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * 方法注释调用类
 */
public class ModifyCardActivity$Invoke9f006ae7cce97d8cc1a084d8d3f622e2 implements InvokeMethod {
  @Override
  public Object invoke(Object joinPoint, Object[] args) {
    ModifyCardActivity $this = (ModifyCardActivity)joinPoint;
    $this.onResume$$7d2061db82683575f3d443d408aa4d23$$AndroidAOP();
    return null;
  }
}

/*
 * Lets the AOP join point reach ModifyCardActivity's real click body: invoke casts the target to
 * the activity, passes args[0] as the View, and returns null.
 */
package com.eltara.courier.mine.view.card;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * 方法注释调用类
 */
public class ModifyCardActivity$Invoke0f9648552e400745c439a80c1716a4c8 implements InvokeMethod {
  @Override
  public Object invoke(Object joinPoint, Object[] args) {
    ModifyCardActivity $this = (ModifyCardActivity)joinPoint;
    $this.onClick$$a83339f3465e7379ef496fd3f6ca9b0a$$AndroidAOP((View)args[0]);
    return null;
  }
}

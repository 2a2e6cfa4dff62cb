/*
 * Lets a join point run a date-button click: casts the target to ChooseDateClickListener, passes
 * args[0] as the View to its $$AndroidAOP onClick body, returns null.
 */
package com.eltara.courier.sms;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FragmentChargeHistory$1$Invokee1849c135d447c7ac0a587b33b295321 implements InvokeMethod {
  public Object invoke(Object obj, Object[] args) {
    ((FragmentChargeHistory.ChooseDateClickListener)obj).onClick$$bca122bd900a5144a1535e568c7ebedc$$AndroidAOP((View)args[0]);
    return null;
  }
}

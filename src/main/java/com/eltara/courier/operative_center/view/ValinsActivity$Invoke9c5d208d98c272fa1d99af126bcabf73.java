/*
 * Adapts the ValinsActivity resume body to the AOP library's InvokeMethod interface. invoke casts
 * the target to ValinsActivity, runs its onResume$$98f1659925176c44912a02b2e266d802$$AndroidAOP
 * body, ignores args, and returns null because that body is void.
 */
package com.eltara.courier.operative_center.view;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * 变量名：  onResume$$98f1659925176c44912a02b2e266d802$$AndroidAOP
 * 方法申明：public final void com.eltara.courier.operative_center.view.ValinsActivity.onResume$$98f1659925176c44912a02b2e266d802$$AndroidAOP()
 * 切面方法：protected void com.eltara.courier.operative_center.view.ValinsActivity.onResume()
 */
public class ValinsActivity$Invoke9c5d208d98c272fa1d99af126bcabf73 implements InvokeMethod {
  @Override
  public Object invoke(Object obj, Object[] args) {
    ((com.eltara.courier.operative_center.view.ValinsActivity)obj).onResume$$98f1659925176c44912a02b2e266d802$$AndroidAOP();
    return null;
  }
}

/*
 * Lets the onResume join point call back into the page: invoke casts the target to
 * ApplyAccountListPage, runs its wrapped resume body and returns null.
 */
package com.eltara.courier.mine.view.ele;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ApplyAccountListPage$Invoke029e5824ff9fb75b2848ad0e7aead4a5 implements InvokeMethod {

  @Override
  public Object invoke(Object t, Object[] args) {
    ((ApplyAccountListPage) t).onResume$$ef8bbb1748e3daa3e0d8112dc9c82a40$$AndroidAOP();
    return null;
  }
}

/*
 * Passes a join-point call on to the activity's
 * onResume$$a5ad0a029e744f84652461943e609489$$AndroidAOP body by casting the target, and always
 * returns null.
 */
package com.eltara.courier.user;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class GetIdCardInfoActivity$Invoke2794539d4c741a37f958a80ce973752f implements InvokeMethod {
  @Override
  public Object invoke(Object obj, Object[] joinPointArgs) {
    ((GetIdCardInfoActivity)obj).onResume$$a5ad0a029e744f84652461943e609489$$AndroidAOP();
  return null;
  }
}

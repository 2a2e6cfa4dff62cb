/*
 * Lets the onResume join point call the activity's
 * onResume$$0a9c8e44c39d787fa174f69fa347e64f$$AndroidAOP body; it passes no arguments and returns
 * null.
 */
package com.eltara.courier.geofence;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class WorkLandAddMapActivity$Invoked53c26134e6db5dc2fd70487b19b2ad4 implements InvokeMethod {
  @Override
  public Object invoke(Object __aop_target, Object[] __aop_param) {
     ((WorkLandAddMapActivity)__aop_target).onResume$$0a9c8e44c39d787fa174f69fa347e64f$$AndroidAOP(); return null;
  }
}

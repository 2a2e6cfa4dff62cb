/*
 * Forwards an AndroidAOP join-point call to RemovePointClickListener's
 * onClick$$3596207c5d04455010c270f7ca1f0ef2$$AndroidAOP body, casting the first argument to View
 * and returning null because the body is void.
 */
package com.eltara.courier.geofence;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class WorkLandAddMapActivity$3$Invoke273349efd0181cad295b2c78daae4b48 implements InvokeMethod {
  @Override
  public Object invoke(Object __aop_target, Object[] __aop_param) {
     ((WorkLandAddMapActivity.RemovePointClickListener)__aop_target).onClick$$3596207c5d04455010c270f7ca1f0ef2$$AndroidAOP((View)__aop_param[0]); return null;
  }
}

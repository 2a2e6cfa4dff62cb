package com.eltara.delivery.ui

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

// Forwards the woven call to the original onResume body of the activity.
public class `MapQueryActivity$Invokeac7252f341a0c904de69699dcd3a3044` : InvokeMethod {
  public override fun invoke(__t: Any?, args: Array<Any?>): Any? {
        // The receiver must be a MapQueryActivity, or the cast throws. The call always returns
        // null.
        val _t = (__t as MapQueryActivity)
_t.`onResume$$019a16a31707f455a307b2ae41f855bb$$AndroidAOP`()
        return null
  }
}

/*
 * Lets the AndroidAOP join point run the activity's wrapped onResume body on obj, which must be a
 * PDOScanBillActivity; args is ignored and null returned.
 */
package com.eltara.courier.pdo.scan

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `PDOScanBillActivity$Invokeb040fbeffa0a58e5ffff5afad0baf391`: InvokeMethod {
   override fun invoke(obj: Any?, args: Array<out Any?>): Any? {
      (obj as PDOScanBillActivity).`onResume$$f9932be282ef3d79b8d7e89b7fd3f622$$AndroidAOP`()
      return null
   }
}

/*
 * Lets the AndroidAOP join point run a static click handler of PDOScanBillActivity, casting
 * args[0] to the activity and args[1] to View, then returning null.
 */
package com.eltara.courier.pdo.scan

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `PDOScanBillActivity$Invoke8c5b76ffa588bffab8eccb69cc2b2eb9`: InvokeMethod {
   override fun invoke(obj: Any?, args: Array<out Any?>): Any? {
      PDOScanBillActivity.`initListener$lambda$2$$13b331ba98a10a39e86d58fad3d3e673$$AndroidAOP`((args[0] as PDOScanBillActivity), (args[1] as View))
      return null
   }
}

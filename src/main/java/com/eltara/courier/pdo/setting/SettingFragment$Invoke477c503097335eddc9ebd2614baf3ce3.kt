/*
 * Lets the AndroidAOP join point run the fragment's wrapped onHiddenChanged body on obj, unboxing
 * args[0] with Conversions.booleanValue into the hidden flag, then returning null.
 */
package com.eltara.courier.pdo.setting

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `SettingFragment$Invoke477c503097335eddc9ebd2614baf3ce3`: InvokeMethod {
   override fun invoke(obj: Any?, args: Array<out Any?>): Any? {
      (obj as SettingFragment).`onHiddenChanged$$0e0ce8482d1893344a1d77995852f247$$AndroidAOP`(Conversions.booleanValue(args[0]))
      return null
   }
}

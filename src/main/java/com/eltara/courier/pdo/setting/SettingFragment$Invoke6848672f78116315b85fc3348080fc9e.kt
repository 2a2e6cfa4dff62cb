/*
 * Lets the AndroidAOP join point run the fragment's wrapped onResume body on obj, which must be a
 * SettingFragment; args is ignored.
 */
package com.eltara.courier.pdo.setting

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `SettingFragment$Invoke6848672f78116315b85fc3348080fc9e`: InvokeMethod {
   override fun invoke(obj: Any?, args: Array<out Any?>): Any? {
      (obj as SettingFragment).`onResume$$407acfcc5b2ed01d4ce8cfbb39b74c15$$AndroidAOP`()
      return null
   }
}

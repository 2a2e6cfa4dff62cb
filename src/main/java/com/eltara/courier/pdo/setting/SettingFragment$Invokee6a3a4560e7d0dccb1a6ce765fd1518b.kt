/*
 * Lets the AndroidAOP join point run a static click handler of SettingFragment, casting args[0] to
 * the fragment and args[1] to View, then returning null.
 */
package com.eltara.courier.pdo.setting

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `SettingFragment$Invokee6a3a4560e7d0dccb1a6ce765fd1518b`: InvokeMethod {
   override fun invoke(obj: Any?, args: Array<out Any?>): Any? {
      SettingFragment.`onViewCreated$lambda$5$$4f8cc5bea2b1a42ee23682fee5fb64a2$$AndroidAOP`((args[0] as SettingFragment), (args[1] as View))
      return null
   }
}

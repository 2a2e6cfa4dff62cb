/*
 * Lets the AndroidAOP join point run a static click handler of SettingFragment, casting args[0] to
 * the fragment and args[1] to View, then returning null.
 */
package com.eltara.courier.pdo.setting

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `SettingFragment$Invoke66bd56f9a3f1b71948a7ec52c92ccba5`: InvokeMethod {
   override fun invoke(obj: Any?, args: Array<out Any?>): Any? {
      SettingFragment.`onViewCreated$lambda$4$$4f8cc5bea2b1a42ee23682fee5fb64a2$$AndroidAOP`((args[0] as SettingFragment), (args[1] as View))
      return null
   }
}

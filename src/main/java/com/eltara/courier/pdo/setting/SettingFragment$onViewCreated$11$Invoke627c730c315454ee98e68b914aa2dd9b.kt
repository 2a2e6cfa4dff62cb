/*
 * Ends the retry-click join point: casts args[0] to SettingFragment and args[1] to View, calls the
 * companion's static retry handler and returns null.
 */
package com.eltara.courier.pdo.setting

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `SettingFragment$onViewCreated$11$Invoke627c730c315454ee98e68b914aa2dd9b`: InvokeMethod {
   override fun invoke(obj: Any?, args: Array<out Any?>): Any? {
      `SettingFragment$onViewCreated$11`.`invoke$lambda$0$$cde269babe75db697402e8ef77b5aa39$$AndroidAOP`((args[0] as SettingFragment), (args[1] as View))
      return null
   }
}

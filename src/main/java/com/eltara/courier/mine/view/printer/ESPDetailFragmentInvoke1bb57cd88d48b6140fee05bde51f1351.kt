/*
 * Lets the print-button click join point call its static handler, casting objects[0] to the
 * fragment and objects[1] to the view; returns null.
 */
package com.eltara.courier.mine.view.printer

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class ESPDetailFragmentInvoke1bb57cd88d48b6140fee05bde51f1351: InvokeMethod {
 override fun invoke(anyClass: Any?, objects: Array<Any?>): Any? {
   ESPDetailFragment.`initView$lambda$2$$79d74a1fea83ce8ffae284aad82ebf65$$AndroidAOP`(objects[0] as ESPDetailFragment, objects[1] as View?)
   return null
 }
}

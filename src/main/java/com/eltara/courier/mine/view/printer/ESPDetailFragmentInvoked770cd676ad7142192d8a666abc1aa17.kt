/*
 * Lets the delete-button click join point call its static handler, casting objects[0] to the
 * fragment and objects[1] to the view; returns null.
 */
package com.eltara.courier.mine.view.printer

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class ESPDetailFragmentInvoked770cd676ad7142192d8a666abc1aa17: InvokeMethod {
 override fun invoke(anyClass: Any?, objects: Array<Any?>): Any? {
   ESPDetailFragment.`initView$lambda$0$$79d74a1fea83ce8ffae284aad82ebf65$$AndroidAOP`(objects[0] as ESPDetailFragment, objects[1] as View?)
   return null
 }
}

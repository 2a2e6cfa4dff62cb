/*
 * Casts the join point's target to QuestionActivity, calls the method that runs super.onResume,
 * and returns null for Void.
 */
package com.eltara.courier.pdo.apply

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `QuestionActivity$Invoke732e7d0e72a53273e39f8dfd86e599f3` : InvokeMethod {
	override fun invoke(obj: Any, args: Array<Any>): Any? {
		(obj as QuestionActivity).`onResume$$57eea6f5c7cfff2ce2275a937a5af80f$$AndroidAOP`()
		return null
	}
}

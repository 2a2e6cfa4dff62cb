/*
 * Adapter the join point uses to call the activity's onResume wrapper; the target must be an
 * EleAcctAuthActivity and null is returned.
 */
package com.eltara.courier.ele

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `EleAcctAuthActivity$Invokebaaa2b84fa94e82b6a9c80372b579e8c` : InvokeMethod {
	override fun invoke(methodTarget: Any?, args: Array<Any?>?): Any? {
		val target = methodTarget as EleAcctAuthActivity
		target.`onResume$$c8f33a1091a3734b02ad0be992234e95$$AndroidAOP`()
		return null
	}
}

/*
 * Casts target to FenceSettingFragment and unboxes args[0] with Conversions.booleanValue. It then
 * calls the onHiddenChanged AndroidAOP method with that flag and returns null.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `FenceSettingFragment$Invoke75344ae96e97b55452690e7f405a094a`:InvokeMethod {
	override fun invoke(target:Any?,args:Array<Any?>):Any? {
		(target as FenceSettingFragment).`onHiddenChanged$$0deb572d6c5dbdb7e939e2e9138232d7$$AndroidAOP`(Conversions.booleanValue(args[0]))
		return null
	}
}

/*
 * Casts target to FenceSettingFragment and runs its onResume AndroidAOP method; args are unused
 * and null is returned.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `FenceSettingFragment$Invoke730d9e0612c4cbdb479372fe524e3a71`:InvokeMethod {
	override fun invoke(target:Any?,args:Array<Any?>):Any? {
		(target as FenceSettingFragment).`onResume$$6ba237122ee176dfc401265e86eaa936$$AndroidAOP`()
		return null
	}
}

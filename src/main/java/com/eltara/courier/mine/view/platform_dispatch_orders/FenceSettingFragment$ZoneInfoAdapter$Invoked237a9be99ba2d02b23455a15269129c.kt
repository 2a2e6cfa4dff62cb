/*
 * Calls ZoneInfoAdapter's static convert lambda 1 method with the same fragment, Zone and View
 * layout as the lambda 0 class. Target is ignored and null is returned.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod
import com.eltara.data.entity.fence.Zone

class `FenceSettingFragment$ZoneInfoAdapter$Invoked237a9be99ba2d02b23455a15269129c`:InvokeMethod {
	override fun invoke(target:Any?,args:Array<Any?>):Any? {
		FenceSettingFragment.ZoneInfoAdapter.`convert$lambda$1$$83b281c52cf77bda1c48e752181fef22$$AndroidAOP`(args[0] as FenceSettingFragment,args[1] as Zone,args[2] as View)
		return null
	}
}

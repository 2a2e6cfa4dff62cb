/*
 * Calls ZoneInfoAdapter's static convert lambda 0 method with fragment, Zone and View taken from
 * args positions 0 to 2. Target is ignored and null is returned.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod
import com.eltara.data.entity.fence.Zone

class `FenceSettingFragment$ZoneInfoAdapter$Invoke9239ff8d48180eec38ba8e44ae83e55a`:InvokeMethod {
	override fun invoke(target:Any?,args:Array<Any?>):Any? {
		FenceSettingFragment.ZoneInfoAdapter.`convert$lambda$0$$83b281c52cf77bda1c48e752181fef22$$AndroidAOP`(args[0] as FenceSettingFragment,args[1] as Zone,args[2] as View)
		return null
	}
}

/*
 * AddressObserver's join point uses this InvokeMethod. It unpacks fragment, Address and a nullable
 * View in setArgClasses order, then calls the static locate method.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod
import com.eltara.data.entity.fence.Address

class `FenceSettingFragment$registerObservers$2$Invoke3998a73e0c040aacb10c81e3fb2c7ef8`:InvokeMethod {
	override fun invoke(target:Any?,args:Array<Any?>):Any? {
		AddressObserver.`onChanged$lambda$0$$586bc56a21f6019ce3545a96bac31138$$AndroidAOP`(args[0] as FenceSettingFragment,args[1] as Address,args[2] as View?)
		return null
	}
}

/*
 * Passes args[0] as the fragment and args[1] as the View to the static initView lambda 3 method;
 * target is ignored and null is returned.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `FenceSettingFragment$Invoke20d0a3e50f4a58cdf0a958f8128f7811`:InvokeMethod {
	override fun invoke(target:Any?,args:Array<Any?>):Any? {
		FenceSettingFragment.`initView$lambda$3$$469d767e5b191320fee392087800a029$$AndroidAOP`(args[0] as FenceSettingFragment,args[1] as View)
		return null
	}
}

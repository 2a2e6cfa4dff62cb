/*
 * Passes args[0] as the fragment and args[1] as the View to the static initView lambda 4 method;
 * target is ignored and null is returned.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `FenceSettingFragment$Invoke3f77006ccf3d033baf8157fc3795e761`:InvokeMethod {
	override fun invoke(target:Any?,args:Array<Any?>):Any? {
		FenceSettingFragment.`initView$lambda$4$$469d767e5b191320fee392087800a029$$AndroidAOP`(args[0] as FenceSettingFragment,args[1] as View)
		return null
	}
}

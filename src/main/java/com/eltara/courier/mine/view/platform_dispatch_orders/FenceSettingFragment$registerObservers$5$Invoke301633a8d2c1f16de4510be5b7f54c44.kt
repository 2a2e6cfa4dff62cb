/*
 * Calls FenceStatusClickAction's static click method with args[0] as the fragment and args[1] as
 * the View, then returns null.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `FenceSettingFragment$registerObservers$5$Invoke301633a8d2c1f16de4510be5b7f54c44`:InvokeMethod {
	override fun invoke(target:Any?,args:Array<Any?>):Any? {
		FenceStatusClickAction.`invoke$lambda$0$$b6e8249ba2fb8df309bf179cbf00308d$$AndroidAOP`(args[0] as FenceSettingFragment,args[1] as View)
		return null
	}
}

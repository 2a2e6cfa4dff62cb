/*
 * Implements InvokeMethod for StreetAdapter's static click method. It unboxes args[0] with
 * Conversions.booleanValue, then casts fragment, Street, adapter and View in that order. The
 * caller's array must use the same layout.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.view.View

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod
import com.eltara.data.entity.fence.Street

class `FenceSettingFragment$DropDownStreetMenu$StreetAdapter$Invoke4b194bf660c952a36832813386082191`:InvokeMethod {
	override fun invoke(target:Any?,args:Array<Any?>):Any? {
		FenceSettingFragment.DropDownStreetMenu.StreetAdapter.`convert$lambda$0$$c5f811ddc83490dfa3edc6a481f016e1$$AndroidAOP`(Conversions.booleanValue(args[0]),args[1] as FenceSettingFragment,args[2] as Street,args[3] as FenceSettingFragment.DropDownStreetMenu.StreetAdapter,args[4] as View)
		return null
	}
}

/*
 * Implements InvokeMethod for CountryAdapter's static click method. It casts args by position to
 * fragment, String (through Conversions.stringValue), adapter and View, ignores target, and always
 * returns null.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.view.View

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `FenceSettingFragment$DropDownCountyMenu$CountryAdapter$Invoke451cb01deb72b328edab4ec644872bef`:InvokeMethod {
	override fun invoke(target:Any?,args:Array<Any?>):Any? {
		FenceSettingFragment.DropDownCountyMenu.CountryAdapter.`convert$lambda$0$$dfe10d7d7a5c54e607df79e0f24f7ee4$$AndroidAOP`(args[0] as FenceSettingFragment,Conversions.stringValue(args[1]),args[2] as FenceSettingFragment.DropDownCountyMenu.CountryAdapter,args[3] as View)
		return null
	}
}

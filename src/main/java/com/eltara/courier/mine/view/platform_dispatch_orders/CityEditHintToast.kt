/*
 * As a position callback, only position 0, the city title, shows a hint toast.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import com.eltara.courier.base.ext.toast

internal object CityEditHintToast:(Int)->Unit {
	override fun invoke(position:Int) {
		if (position == 0) {
			toast("城市需在“我的-店铺管理”中修改")
		}
	}
}

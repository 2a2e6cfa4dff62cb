/*
 * Each call returns a new StreetAdapter, created as an inner instance of the given
 * DropDownStreetMenu.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

internal class StreetAdapterFactory(private val menu:FenceSettingFragment.DropDownStreetMenu):()->FenceSettingFragment.DropDownStreetMenu.StreetAdapter {
	override fun invoke():FenceSettingFragment.DropDownStreetMenu.StreetAdapter {
		return menu.StreetAdapter()
	}
}

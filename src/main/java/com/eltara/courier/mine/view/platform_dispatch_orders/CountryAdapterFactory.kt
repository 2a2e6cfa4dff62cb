/*
 * Each call returns a new CountryAdapter, created as an inner instance of the given
 * DropDownCountyMenu.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

internal class CountryAdapterFactory(private val menu:FenceSettingFragment.DropDownCountyMenu):()->FenceSettingFragment.DropDownCountyMenu.CountryAdapter {
	override fun invoke():FenceSettingFragment.DropDownCountyMenu.CountryAdapter {
		return menu.CountryAdapter()
	}
}

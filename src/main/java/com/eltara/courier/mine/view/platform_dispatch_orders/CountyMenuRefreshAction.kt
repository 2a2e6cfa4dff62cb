/*
 * As a no-argument action, it asks the fragment's view model to refresh counties.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

internal class CountyMenuRefreshAction(private val fragment:FenceSettingFragment):()->Unit {
	override fun invoke() {
		return fragment.viewModel.refreshCounties()
	}
}

/*
 * As a no-argument action, it asks the fragment's view model to refresh streets.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

internal class StreetMenuRefreshAction(private val fragment:FenceSettingFragment):()->Unit {
	override fun invoke() {
		return fragment.viewModel.refreshStreets()
	}
}

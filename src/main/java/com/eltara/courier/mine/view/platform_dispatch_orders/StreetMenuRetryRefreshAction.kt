/*
 * Has the same body as StreetMenuRefreshAction: it calls refreshStreets on the fragment's view
 * model.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

internal class StreetMenuRetryRefreshAction(private val fragment:FenceSettingFragment):()->Unit {
	override fun invoke() {
		return fragment.viewModel.refreshStreets()
	}
}

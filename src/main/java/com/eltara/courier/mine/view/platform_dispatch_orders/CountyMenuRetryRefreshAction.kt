/*
 * Has the same body as CountyMenuRefreshAction: it calls refreshCounties on the fragment's view
 * model.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

internal class CountyMenuRetryRefreshAction(private val fragment:FenceSettingFragment):()->Unit {
	override fun invoke() {
		return fragment.viewModel.refreshCounties()
	}
}

/*
 * Sets the banner layout's visibility to the given value unchanged, so callers must pass a View
 * visibility constant.
 */
package com.eltara.courier.order.view

internal class OrderDetailBannerVisibilityAction(
    private val fragment: OrderDetailNewFragment,
) : (Int) -> Unit {
    override fun invoke(visible: Int) {
        fragment.viewBind.llBanner.visibility = visible
    }
}

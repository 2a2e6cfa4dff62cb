/*
 * Passes the chosen String on unchanged to openNotSign on the activity's view model.
 */
package com.eltara.courier.market.warning

internal class OpenNotSignHandler(
    private val activity: PreWarningSettingActivity
) : (String) -> Unit {
    override fun invoke(value: String) {
        activity.viewModel.openNotSign(value)
    }
}

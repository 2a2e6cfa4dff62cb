/*
 * Passes the chosen Int on unchanged to openNotGot on the activity's view model.
 */
package com.eltara.courier.market.warning

internal class OpenNotGotHandler(
    private val activity: PreWarningSettingActivity
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        activity.viewModel.openNotGot(value)
    }
}

/*
 * Takes no argument and calls openRet on the activity's view model each time it runs.
 */
package com.eltara.courier.market.warning

internal class OpenRetHandler(
    private val activity: PreWarningSettingActivity
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.openRet()
    }
}

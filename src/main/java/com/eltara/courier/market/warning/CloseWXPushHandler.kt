/*
 * Dialog callback that ignores its dialog argument, even a null one, and calls closeWXPush on the
 * activity's view model.
 */
package com.eltara.courier.market.warning

import android.app.Dialog

internal class CloseWXPushHandler(
    private val activity: PreWarningSettingActivity
) : (Dialog?) -> Unit {
    override fun invoke(dialog: Dialog?) {
        activity.viewModel.closeWXPush()
    }
}

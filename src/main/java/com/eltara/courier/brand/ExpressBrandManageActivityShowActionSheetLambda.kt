/*
 * Function object that starts ScanActivity from ExpressBrandManageActivity, passing the value 2 to
 * ScanActivity.newIntent.
 */
package com.eltara.courier.brand

import com.eltara.courier.scan.ScanActivity

internal class ExpressBrandManageActivityShowActionSheetLambda(private val activity: ExpressBrandManageActivity) :
    () -> Unit {
    override fun invoke() {
        activity.startActivity(ScanActivity.newIntent(activity, 2))
    }
}

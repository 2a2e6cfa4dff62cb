/*
 * Click handler that opens VipMemberDialog on the activity with SMART_DELIVERY_ESTIMATE.
 */
package com.eltara.delivery.ui

import com.eltara.mine.vip.dialog.VipMemberDialog

class VipMemberClick(
    private val activity: MapQueryActivity,
) : () -> Unit {
    override fun invoke() {
        VipMemberDialog.show(activity, "SMART_DELIVERY_ESTIMATE")
    }
}

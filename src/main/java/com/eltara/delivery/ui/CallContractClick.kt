/*
 * Click handler that dials the contract held by the activity's MapQueryViewModel.
 */
package com.eltara.delivery.ui

import com.eltara.util.PhoneCallUtils

class CallContractClick(
    private val activity: MapQueryActivity,
) : () -> Unit {
    override fun invoke() {
        PhoneCallUtils.call(activity, activity.mMapQueryViewModel.contract)
    }
}

/*
 * Click handler that opens EntireRouteProbabilityDialog on the activity's fragment manager.
 */
package com.eltara.delivery.ui

class EntireRouteProbabilityClick(
    private val activity: MapQueryActivity,
) : () -> Unit {
    override fun invoke() {
        EntireRouteProbabilityDialog().show(activity.supportFragmentManager,"EntireRouteProbabilityDialog")
    }
}

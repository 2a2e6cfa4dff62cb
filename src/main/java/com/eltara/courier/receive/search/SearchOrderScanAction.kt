/*
 * Click action for the search page's scan button. It holds only the activity and starts the scan
 * each time it is invoked.
 */
package com.eltara.courier.receive.search

import android.content.Intent

import com.eltara.courier.scan.OtherScanSupportBase

/** Opens the scanner through the activity's keyword result launcher. */
internal class SearchOrderScanAction(private val activity: SearchOrderActivity) : () -> Unit {
    override fun invoke() {
        launchScan()
    }

    private fun launchScan() {
        // The scan result comes back through updateKwLauncherIntent, the launcher that voice input
        // also uses.
        activity.updateKwLauncherIntent.launch(Intent(activity, OtherScanSupportBase::class.java))
    }
}

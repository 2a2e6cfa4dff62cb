/*
 * Click action for the search page's voice button. It gives SensorHelper the activity's keyword
 * launcher, the ACTION_SEARCH constant and a weak activity reference.
 */
package com.eltara.courier.receive.search

import androidx.fragment.app.FragmentActivity

import com.eltara.constants.Constants
import com.eltara.courier.sensor.SensorHelper

import java.lang.ref.WeakReference

/** Starts voice input for the search through the activity's keyword result launcher. */
internal class SearchOrderVoiceAction(private val activity: SearchOrderActivity) : () -> Unit {
    override fun invoke() {
        showVoice()
    }

    /**
     * The WeakReference covers only what SensorHelper keeps, while this action itself still holds
     * the activity strongly.
     */
    private fun showVoice() {
        // A WeakReference lets the helper reach the activity without keeping it alive; the result
        // returns through the scan launcher.
        SensorHelper.showVoice(
            activity.updateKwLauncherIntent,
            Constants.ACTION_SEARCH,
            WeakReference<FragmentActivity>(activity)
        )
    }
}

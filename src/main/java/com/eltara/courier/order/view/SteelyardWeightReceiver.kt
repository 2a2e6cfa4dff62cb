/*
 * Reflects electronic scale events in the order detail form: each new weight fills the weight item
 * and may beep, and a connection change toggles the manual add/subtract control.
 */
package com.eltara.courier.order.view

import android.view.View
import com.eltara.courier.mine.view.steelyard.SteelyardBeepHelper
import com.eltara.courier.mine.view.steelyard.SteelyardReceiver

class SteelyardWeightReceiver(private val fragment: OrderDetailNewFragment) : SteelyardReceiver() {

    override fun onWeightChanged(weight: String?) {
        //显示电子秤称出来的重量
        fragment.viewBind.orderDetailItemWeight.setItemContent(weight ?: "")
        // Plays the fragment's weight sound once, at full volume and normal rate, when the beep
        // helper accepts this reading.
        if (SteelyardBeepHelper.tryBeep(weight)) {
            fragment.soundPool
                .play(
                    fragment.weightSoundId, 1f, 1f, 1, 0, 1f
                )
        }
    }

    override fun onConnectStatusChanged(connectStatus: Boolean) {
        fragment.itemViewSteelyard.setStatus(connectStatus)
        // The add/subtract control is hidden while the scale is connected and shown again when it
        // disconnects.
        fragment.itemViewAddAndSub.visibility = if (connectStatus) View.GONE else View.VISIBLE
    }

}

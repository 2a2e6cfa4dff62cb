package com.eltara.courier.receive.order

import java.text.DecimalFormat

import kotlin.jvm.internal.Lambda

/**
 * 应用体积重量及长宽高
 */
internal class GoodInfoConfirmDialogApplyVolumeWeight(
    private val outer: GoodInfoConfirmDialog
) : Lambda<Unit>(4), (Double, Double, Double, Double) -> Unit {

    override fun invoke(dVolume: Double, dL: Double, dW: Double, dH: Double) {
        outer.volumeLength = dL
        outer.volumeWidth = dW
        outer.volumeHeight = dH
        // applyingVolumeWeight is true only while setCurrentNumber runs. It is cleared before the
        // freight query.
        outer.applyingVolumeWeight = true
        // Keeps at most two decimals, e.g. 12.346 gives "12.35" and 3.0 gives "3".
        val volume = DecimalFormat("0.##").format(dVolume)
        outer.viewBind.addAndSubForWeight.setCurrentNumber(volume)
        outer.applyingVolumeWeight = false
        outer.queryFreightByWeight(volume)
        outer.refreshVolumeSettingColor()
    }
}

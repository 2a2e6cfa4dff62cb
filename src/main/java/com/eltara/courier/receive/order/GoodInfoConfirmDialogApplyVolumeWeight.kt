/*
 * Applies a computed volume weight and its sides to GoodInfoConfirmDialog. It stores the three
 * sides, writes the formatted weight into the weight stepper, then asks for freight and refreshes
 * the volume setting color.
 */
package com.eltara.courier.receive.order

import java.text.DecimalFormat

import kotlin.jvm.internal.Lambda

/**
 * 应用体积重量及长宽高
 */
internal class GoodInfoConfirmDialogApplyVolumeWeight(
    private val dialog: GoodInfoConfirmDialog
) : Lambda<Unit>(4), (Double, Double, Double, Double) -> Unit {

    override fun invoke(volumeWeight: Double, length: Double, width: Double, height: Double) {
        // The sides are stored first, so refreshVolumeSettingColor at the end sees the new values.
        dialog.volumeLength = length
        dialog.volumeWidth = width
        dialog.volumeHeight = height
        // applyingVolumeWeight is true only while setCurrentNumber runs. It is cleared before the
        // freight query.
        dialog.applyingVolumeWeight = true
        // Keeps at most two decimals, e.g. 12.346 gives "12.35" and 3.0 gives "3".
        val volume = DecimalFormat("0.##").format(volumeWeight)
        dialog.viewBind.addAndSubForWeight.setCurrentNumber(volume)
        dialog.applyingVolumeWeight = false
        // The freight query gets the same rounded text the stepper shows, not the raw Double, so
        // 12.346 is queried as "12.35".
        dialog.queryFreightByWeight(volume)
        dialog.refreshVolumeSettingColor()
    }
}

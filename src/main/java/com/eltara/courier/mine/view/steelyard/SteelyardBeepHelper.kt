/*
 * Decides whether a new scale reading should beep, keeping the last beeped weight and time as
 * shared singleton state. A reading beeps only if it parses as a number, at least one second has
 * passed since the last beep, and it moves more than 0.5 kg from the last beeped weight.
 */
package com.eltara.courier.mine.view.steelyard

import kotlin.math.abs

/**
 * 根据称重值的变化判断是否需要播放提示音
 */
object SteelyardBeepHelper {
    private const val WEIGHT_DELTA_KG = 0.5
    private const val BEEP_COOLDOWN_MS = 1000L

    private var baselineWeightKg: Double? = null
    private var lastBeepTimeMs: Long = 0

    /**
     * 根据当前称重数据变化情况，按规则决定是否播放提示音。
     *
     * @param weight 称重数据
     */
    @JvmStatic
    fun tryBeep(weight: String?): Boolean {
        val current = parseWeightKg(weight) ?: return false
        val now = System.currentTimeMillis()

        if (now - lastBeepTimeMs < BEEP_COOLDOWN_MS) {
            return false
        }

        val baseline = baselineWeightKg
        // The first reading has no baseline and always beeps. With a baseline of 2.0, a reading of
        // 2.4 is ignored, while 2.6 beeps and becomes the new baseline.
        if (baseline != null && abs(current - baseline) <= WEIGHT_DELTA_KG) {
            return false
        }

        baselineWeightKg = current
        lastBeepTimeMs = now
        return true
    }

    private fun parseWeightKg(weight: String?): Double? {
        if (weight.isNullOrBlank()) {
            return null
        }
        return weight.trim().toDoubleOrNull()
    }
}

/*
 * Converts parcel dimensions in centimetres into a volumetric weight in kilograms, and validates,
 * parses and formats the "L*W*H" strings that carry those dimensions. Ratios are kept in UserPref
 * under one key per kuaidicom code, with 6000 as the fallback. getRatio feeds calcWeight, which
 * clamps and rounds the result. The match checks parse a volume string into three dimensions,
 * recompute the weight with the stored ratio, and compare both sides after the same two-decimal
 * rounding. All formatting uses the "0.##" pattern, so stored, shown and compared values agree.
 */
package com.eltara.courier.receive.order

import com.eltara.courier.base.cache.UserPref

import java.text.DecimalFormat

import kotlin.Triple

/**
 * 体积重量换算：体积重量 = 长×宽×高(cm) / 比例系数，即 kg = (L×W×H) / ratio。
 * 结果范围约束在 0.5～1000（kg），0 或负数不替自动填。
 * 比例系数支持按公司配置，若调用方传入公司编码则使用该公司的比例系数，否则使用默认 6000。
 */
object VolumeWeightRatioHelper {

    /**
     * The fallback used whenever no positive ratio is stored for a code.
     */
    const val DEFAULT_RATIO = 6000

    private const val SP_KEY_VOLUME_WEIGHT_RATIO = "SP_VOLUME_WEIGHT_RATIO"

    /** 体积重量下限（kg），低于此值按此值处理 */
    private const val WEIGHT_MIN = 0.5

    /** 体积重量上限（kg），高于此值按此值处理 */
    private const val WEIGHT_MAX = 1000.0

    private fun ratioSpKey(kuaidicom: String?): String {
        // Trimming makes " ABC " and "ABC" share a key, while a null or blank code maps to the
        // base key. For example, "ABC" gives "SP_VOLUME_WEIGHT_RATIO_ABC".
        val code = kuaidicom?.trim().orEmpty()
        return if (code.isEmpty()) SP_KEY_VOLUME_WEIGHT_RATIO
        else "${SP_KEY_VOLUME_WEIGHT_RATIO}_$code"
    }

    /** 获取体积重量比例系数（默认 6000） */
    fun getRatio(kuaidicom: String? = null): Int =
        UserPref.getInt(ratioSpKey(kuaidicom), DEFAULT_RATIO).takeIf { it > 0 } ?: DEFAULT_RATIO

    /** 设置体积重量比例系数 */
    fun setRatio(kuaidicom: String?, ratio: Int) {
        // A non-positive ratio is ignored, so the previously stored value for that key stays in
        // effect.
        if (ratio <= 0) return
        UserPref.putInt(ratioSpKey(kuaidicom), ratio)
    }

    /**
     * 根据体积参数自动计算体积重量（kg）。
     * - 任一参数为 0 或负数时返回 null。
     * - 计算结果被约束在 0.5～1000（kg）范围内。
     */
    fun calcWeight(length: Double, width: Double, height: Double, ratio: Int): Double? {
        // Checking the ratio here as well keeps the division safe when a caller passes a ratio
        // that did not come from getRatio.
        if (length <= 0 || width <= 0 || height <= 0 || ratio <= 0) return null
        val raw = length * width * height / ratio
        // Even when every input is positive, a product of very small doubles can underflow to
        // zero.
        if (raw <= 0) return null
        // With a ratio of 6000, a 10*10*10 box gives 0.1667 and is raised to 0.5, and a
        // 200*200*200 box gives 1333.3 and is lowered to 1000.
        val clamped = when {
            raw < WEIGHT_MIN -> WEIGHT_MIN
            raw > WEIGHT_MAX -> WEIGHT_MAX
            else -> raw
        }
        return formatWeight(clamped)
    }

    /** 将体积重量数值保留至多两位小数（如 0.5、17.67），避免浮点误差导致比较异常 */
    fun formatWeight(weight: Double): Double {
        // Rounds through text, so 1.6666 becomes "1.67" and then 1.67. If the formatted text does
        // not parse back as a number, the unrounded input is returned instead.
        return DecimalFormat("0.##").format(weight).toDoubleOrNull() ?: weight
    }

    /** 将体积参数数值格式化为展示用（如 50、15.53），避免浮点误差。 */
    fun formatDimension(value: Double): String {
        return DecimalFormat("0.##").format(value)
    }

    /** 根据体积参数生成存储格式：长*宽*高，如 50*10*20 */
    fun formatVolumeParam(length: Double?, width: Double?, height: Double?): String {
        // Any missing or non-positive dimension yields an empty string rather than a partial
        // value.
        if (length == null || width == null || height == null || length <= 0 || width <= 0 || height <= 0) {
            return ""
        }
        return "${formatDimension(length)}*${formatDimension(width)}*${formatDimension(height)}"
    }

    @JvmStatic
    fun isValidVolumeDisplayValue(volume: String?): Boolean {
        val text = volume?.trim().orEmpty()
        if (text.isEmpty()) return false
        // These placeholder texts are rejected explicitly, so formatVolumeDisplay blanks them
        // instead of echoing them back.
        if (text == "-" || text == "**") return false
        if (text.equals("null", ignoreCase = true)) return false
        if (text.equals("undefined", ignoreCase = true)) return false
        return true
    }

    @JvmStatic
    fun formatVolumeDisplay(volume: String?): String {
        val text = volume?.trim().orEmpty()
        if (!isValidVolumeDisplayValue(text)) return ""
        // Text that passes validation but does not parse into three dimensions is shown unchanged.
        val dims = parseVolumeParam(text) ?: return text
        return "${formatDimension(dims.first)} cm * ${formatDimension(dims.second)} cm * ${formatDimension(dims.third)} cm"
    }

    /** 解析体积参数字符串：长*宽*高（cm），兼容 x/× 分隔，返回 Triple(长, 宽, 高)。 */
    fun parseVolumeParam(volume: String?): Triple<Double, Double, Double>? {
        val text = volume?.trim().orEmpty()
        if (text.isEmpty()) return null
        // Blank pieces are filtered out, so "50**10*20" or "50 x 10 x 20" still yields exactly
        // three parts.
        val parts = text.split("*", "x", "X", "×", "✕")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
        if (parts.size != 3) return null
        val length = parts[0].toDoubleOrNull() ?: return null
        val width = parts[1].toDoubleOrNull() ?: return null
        val height = parts[2].toDoubleOrNull() ?: return null
        if (length <= 0 || width <= 0 || height <= 0) return null
        return Triple(length, width, height)
    }

    fun hasVolumeParam(volume: String?): Boolean = parseVolumeParam(volume) != null

    /**
     * 判断重量文本是否与体积参数字符串算出的体积重量匹配。
     */
    fun isWeightTextMatchVolume(
        weightText: String?,
        volumeParam: String?,
        kuaidicom: String? = null
    ): Boolean {
        // Unparseable text such as "abc" returns false here, and "-1" returns false on the next
        // check.
        val weight = weightText?.trim()?.toDoubleOrNull() ?: return false
        if (weight <= 0) return false
        val dims = parseVolumeParam(volumeParam) ?: return false
        return isWeightMatchVolume(weight, dims.first, dims.second, dims.third, kuaidicom)
    }

    /**
     * 判断重量值是否与体积重量一致。
     * - 任一参数为 null 时返回 false。
     * - 两边使用相同的格式化方式比较，避免浮点误差导致误判。
     * @param kuaidicom 公司编码，用于取该公司配置的比例系数。
     */
    fun isWeightMatchVolume(
        weight: Double?,
        length: Double?,
        width: Double?,
        height: Double?,
        kuaidicom: String? = null
    ): Boolean {
        if (weight == null || length == null || width == null || height == null) return false
        if (weight <= 0) return false
        val ratio = getRatio(kuaidicom)
        val calc = calcWeight(length, width, height, ratio) ?: return false
        // For 50*10*20 with a ratio of 6000, calc is 1.67. A weight of 1.666 also rounds to 1.67,
        // so the two match.
        return formatWeight(weight) == formatWeight(calc)
    }

    /**
     * 判断重量输入是否为大于 0 的有效数值。
     */
    fun isValidWeightText(weightText: String?): Boolean {
        val weight = weightText?.trim()?.toDoubleOrNull() ?: return false
        return weight > 0
    }
}

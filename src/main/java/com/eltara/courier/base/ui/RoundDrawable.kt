/*
 * Builds a GradientDrawable with per-corner radii, fill and stroke colors that can change with
 * view state, and an optional radius of half the shorter side. Callers set options on Builder, and
 * build() creates the drawable and applies the fill, the stroke, the four radii and the bounds
 * flag. The stroke is applied only when both a width and a color were given. Afterwards,
 * onBoundsChange recomputes the radius when the bounds change, and onStateChange resolves any
 * stored color lists again for the new state.
 */
package com.eltara.courier.base.ui

import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import com.eltara.courier.base.ext.color
import kotlin.math.min

/**
 *
 * 支持圆角的Drawable.StateListDrawable
 * 不使用 XML 定义的原因
 * -  使用XML不容易设置多重圆角
 * -  使用XML不容易动态拼接多个颜色值,代码的动态拼接会更方便
 */
class RoundDrawable private constructor() : GradientDrawable() {

    /**
     * Set only on the branch of setBgData that does not hand the list to GradientDrawable;
     * onStateChange and isStateful read it.
     */
    private var fillColors: ColorStateList? = null

    private var strokeColors: ColorStateList? = null

    /**
     * Kept so that onStateChange can apply the stroke again with the same width when only its
     * color changes.
     */
    private var strokeWidth = 0

    private var radiusAdjustBounds = false

    fun setBgData(colors: ColorStateList?) {
        // hasNativeStateListAPI returns true, so the list goes straight to GradientDrawable, which
        // picks the color for each state itself.
        if (hasNativeStateListAPI()) {
            super.setColor(colors)
        } else {
            fillColors = colors
            // The fallback 0 is transparent, used when no entry matches the current state or
            // colors is null.
            setColor(colors?.getColorForState(state, 0) ?: 0)
        }
    }

    fun setStrokeData(width: Int, colors: ColorStateList?) {
        if (hasNativeStateListAPI()) {
            super.setStroke(width, colors)
        } else {
            strokeWidth = width
            strokeColors = colors
            setStroke(width, colors?.getColorForState(state, 0) ?: 0)
        }
    }

    fun setIsRadiusAdjustBounds(isRadiusAdjustBounds: Boolean) {
        this.radiusAdjustBounds = isRadiusAdjustBounds
    }

    override fun onStateChange(stateSet: IntArray): Boolean {
        // Super handles the lists given to GradientDrawable; any stored lists are then resolved
        // for stateSet, and returning true asks the caller to redraw.
        var isColorChange = super.onStateChange(stateSet)
        val fillColors = fillColors
        if (fillColors != null) {
            setColor(fillColors.getColorForState(stateSet, 0))
            isColorChange = true
        }
        val strokeColors = strokeColors
        if (strokeColors != null) {
            val color = strokeColors.getColorForState(stateSet, 0)
            setStroke(strokeWidth, color)
            isColorChange = true
        }
        return isColorChange
    }

    /**
     * Must return true for state-dependent lists, or the view never passes state changes on to
     * onStateChange.
     */
    override fun isStateful(): Boolean =
        (fillColors?.isStateful == true) || (strokeColors?.isStateful == true) || super.isStateful()

    /**
     * 重写此方法动态设置圆角半径
     */
    override fun onBoundsChange(r: Rect) {
        super.onBoundsChange(r)
        if (radiusAdjustBounds) {
            // Example: bounds of 200x80 give a radius of 40, so both short ends become full
            // semicircles.
            cornerRadius = min(r.width(), r.height()).toFloat() / 2
        }
    }

    /**
     * 此版本是否使用了系统的[ColorStateList]
     */
    private fun hasNativeStateListAPI(): Boolean {
        return true
    }

    /**
     * Collects settings before build(); each setter returns the builder through apply so calls can
     * be chained.
     */
    class Builder {

        private var bgColor: ColorStateList? = null
        private var borderColor: ColorStateList? = null

        var radiusTopLeft = 0f
        var radiusTopRight = 0f
        var radiusBottomLeft = 0f
        var radiusBottomRight = 0f

        /**
         * -1 means no stroke was asked for; build() skips the stroke while it stays -1, even if a
         * border color is set.
         */
        private var borderWidth = -1
        private var adjustBounds = false

        fun bgColor(color: Int) = apply {
            bgColor =
                ColorStateList(arrayOf(IntArray(0)), intArrayOf(color))
        }

        fun bgColor(color: ColorStateList) = apply {
            bgColor = color
        }

        /**
         * Each pair is (state attribute, color). ColorStateList takes the first entry that
         * matches, so the empty state set with the base color goes last. Example: bgColor(WHITE,
         * state_pressed to GRAY) gives sets [[state_pressed], []] and colors [GRAY, WHITE].
         */
        fun bgColor(color: Int, vararg stateColor: Pair<Int, Int>) = apply {
            // 整理颜色数据
            val stateSets = arrayOfNulls<IntArray>(stateColor.size + 1)
            val stateColors = IntArray(stateColor.size + 1)
            var index = 0
            stateColor.forEach {
                stateSets[index] = intArrayOf(it.first)
                stateColors[index] = it.second
                index++
            }
            // 基础色
            stateSets[stateSets.size - 1] = IntArray(0)
            stateColors[stateColors.size - 1] = color

            bgColor = ColorStateList(stateSets, stateColors)
        }

        fun borderColor(color: Int) = apply {
            borderColor = ColorStateList.valueOf(color)
        }

        /**
         * Resolves the resource through the color extension, so the border has one color for every
         * state.
         */
        fun borderColorRes(@ColorRes colorRes: Int) = borderColor(color(colorRes))

        fun borderColor(color: ColorStateList) = apply {
            borderColor = color
        }

        fun borderWidth(width: Int) = apply {
            borderWidth = width
        }

        /**
         * Gives all four corners the same radius and overwrites any per-corner values set before.
         */
        fun radius(radius: Int) = apply {
            radiusTopLeft = radius.toFloat()
            radiusTopRight = radius.toFloat()
            radiusBottomLeft = radius.toFloat()
            radiusBottomRight = radius.toFloat()
        }

        //自动设置圆角（radiusAdjustBounds（）由用户在此方法中设置。）宽度或高度中最小的一半。
        fun adjustBounds(adjust: Boolean) = apply { adjustBounds = adjust }

        fun build(): Drawable {
            val drawable = RoundDrawable()
            bgColor?.let { drawable.setBgData(it) }

            if (borderWidth != -1) {
                borderColor?.let { drawable.setStrokeData(borderWidth, it) }
            }
            // GradientDrawable takes x and y radius pairs clockwise from top-left, so each corner
            // is written twice with equal values, which gives circular corners.
            drawable.cornerRadii = floatArrayOf(
                radiusTopLeft,
                radiusTopLeft,
                radiusTopRight,
                radiusTopRight,
                radiusBottomRight,
                radiusBottomRight,
                radiusBottomLeft,
                radiusBottomLeft
            )

            // The flag defaults to false, so it is only passed on when it is enabled.
            if (adjustBounds) {
                drawable.setIsRadiusAdjustBounds(adjustBounds)
            }
            return drawable
        }
    }
}

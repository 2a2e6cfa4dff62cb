package com.eltara.courier.mine.view.platform_dispatch_orders

import com.eltara.courier.R

data class Tag(val desc: CharSequence, val style: Int = STYLE_ORANGE) {

    /**
     * Any style other than STYLE_GRAY falls back to orange text and border, so unknown values render
     * like STYLE_ORANGE.
     */
    val color
        get() = if (style == STYLE_GRAY) R.color.font_color_gray else R.color.font_color_orange

    val background
        get() = if (style == STYLE_GRAY) {
            R.drawable.bg_solid_white_corner_2dp_with_border_gray
        } else {
            R.drawable.bg_solid_white_corner_2dp_with_border_orange
        }

    companion object {
        const val STYLE_ORANGE = 0
        const val STYLE_GRAY = 1
    }
}

package com.eltara.widget.floating.assist

/**
 * t左上offset-顶边  left - 左边  right - 右边  bottom - 底边
 */
data class BorderMargin(
    var t: Float = 0f,
    var l: Float = 0f,
    var b: Float = 0f,
    var r: Float = 0f
)

/*
 * Draws the same left-edge marker, in a different single color: a dashed line from the top, a dot
 * centered at half height, and a dashed line down to the bottom. The dashes are 5 px on and 5 px
 * off, in raw pixels rather than dp, and each line stops 5 px plus the dot radius short of the
 * dot's center.
 */
package com.eltara.delivery.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

internal object NoRecAddressDrawer : (DrawScope) -> Unit {
    override fun invoke(drawBehind: DrawScope) {
        drawBehind.apply {
            val lineWidth = 1.dp.toPx()
            val pathEffect = PathEffect.dashPathEffect(
                floatArrayOf(5f, 5f),
                phase = 0f
            )
            val dotRadius = 3.dp.toPx()
            // This 5 is in raw pixels, while the dot radius scales with density, so the gap around
            // the dot scales only partly on denser screens.
            val verticalDelta = 5f
            drawLine(
                Color(0xFF0082FA),
                start = Offset(0f, 0f),
                end = Offset(x = 0f, y = size.height / 2 - verticalDelta - dotRadius),
                strokeWidth = lineWidth,
                pathEffect = pathEffect
            )
            drawCircle(
                center = Offset(x = 0f, y = size.height / 2),
                color = Color(0xFF0082FA),
                radius = dotRadius
            )
            drawLine(
                Color(0xFF0082FA),
                start = Offset(x = 0f, y = size.height / 2 + verticalDelta + dotRadius),
                end = Offset(x = 0f, y = size.height),
                strokeWidth = lineWidth,
                pathEffect = pathEffect
            )
        }
    }
}

/*
 * Draws a vertical marker along the left edge (x = 0) of the area it receives. A dashed line runs
 * from the top toward the middle, a filled dot sits at half height, and a second dashed line runs
 * from below the dot to the bottom, all in one color. Each line stops 5 px plus the dot radius
 * away from the dot's center.
 */
package com.eltara.delivery.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

internal object ErrorAddressDrawer : (DrawScope) -> Unit {
    override fun invoke(drawBehind: DrawScope) {
        drawBehind.apply {
            val lineWidth = 1.dp.toPx()
            val pathEffect = PathEffect.dashPathEffect(
                floatArrayOf(5f, 5f),
                phase = 0f
            )
            val dotRadius = 3.dp.toPx()
            val verticalDelta = 5f
            // With height 100 px and dotRadius 6 px (3 dp at density 2), the upper line ends at y
            // = 39, the dot spans 44..56, and the lower line starts at 61.
            drawLine(
                Color(0xFFFF2932),
                start = Offset(0f, 0f),
                end = Offset(x = 0f, y = size.height / 2 - verticalDelta - dotRadius),
                strokeWidth = lineWidth,
                pathEffect = pathEffect
            )
            drawCircle(
                center = Offset(x = 0f, y = size.height / 2),
                color = Color(0xFFFF2932),
                radius = dotRadius
            )
            drawLine(
                Color(0xFFFF2932),
                start = Offset(x = 0f, y = size.height / 2 + verticalDelta + dotRadius),
                end = Offset(x = 0f, y = size.height),
                strokeWidth = lineWidth,
                pathEffect = pathEffect
            )
        }
    }
}

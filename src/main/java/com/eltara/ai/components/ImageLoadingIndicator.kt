/*
 * Draws a pulsing loading indicator as three filled circles stacked at the center of one Box. Each
 * circle gets its own scale and alpha animation, and all of them come from a single shared
 * infinite transition. The circles differ only in start delay and starting opacity, so their
 * pulses are staggered by 400 ms. Each animation runs 1200 ms and then reverses, repeating while
 * the indicator stays in composition.
 */
package com.eltara.ai.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * circleSize is the laid-out diameter; scale only changes the drawing, so a 60 dp circle is drawn
 * from 18 dp (0.3) up to 72 dp (1.2).
 */
@Composable
fun ElegantLoadingIndicator(
    modifier: Modifier = Modifier.fillMaxSize(),
    circleSize: Dp = 60.dp,
    color: Color = Color.White
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // One remembered transition drives all six animations on a single clock and keeps their
        // state across recompositions.
        val infiniteTransition = rememberInfiniteTransition(label = "loading_animation")

        // 创建三个不同动画参数的圆圈动画
        val configurations = listOf(
            Pair(0, 0.8f),    // 初始延迟，初始透明度
            Pair(400, 0.6f),
            Pair(800, 0.4f)
        )

        // Box stacks its children, so the circles overlap and later ones draw on top; index keeps
        // every animation label distinct.
        configurations.forEachIndexed { index, (delay, initialAlpha) ->
            val scale by infiniteTransition.animateFloat(
                initialValue = 0.3f,
                targetValue = 1.2f,
                animationSpec = infiniteRepeatable(
                    animation = tween(1200, delayMillis = delay, easing = FastOutSlowInEasing),
                    repeatMode = RepeatMode.Reverse
                ),
                label = "scale_$index"
            )

            // Opacity falls to 0.1 while scale rises, so each circle fades as it grows, starting
            // from 0.8, 0.6 or 0.4.
            val alpha by infiniteTransition.animateFloat(
                initialValue = initialAlpha,
                targetValue = 0.1f,
                animationSpec = infiniteRepeatable(
                    animation = tween(1200, delayMillis = delay, easing = FastOutSlowInEasing),
                    repeatMode = RepeatMode.Reverse
                ),
                label = "alpha_$index"
            )

            // 使用 Modifier.scale 应用缩放
            Box(
                modifier = Modifier
                    .size(circleSize)
                    .scale(scale)
                    .alpha(alpha)
                    .background(color, CircleShape)
            )
        }
    }
}

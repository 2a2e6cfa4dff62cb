/*
 * Draws a small looping loading indicator in Jetpack Compose in one of the three looks named by
 * LoadingStyle. StreamingIndicator wraps the chosen animation in a centered Box. For the dot
 * styles that Box has a tinted rounded background and padding; for the bare ring it has neither.
 * WaveDotsIndicator lays out three WaveDot composables, each running its own infinite transition
 * shifted in time by its index, and RotatingRingIndicator spins a canvas-drawn gradient circle.
 * Each composable remembers its own transitions, so no state is shared between them.
 */
package com.eltara.ai.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 现代化流式加载动画组件
 * 使用波点或旋转渐变环
 */
@Composable
fun StreamingIndicator(
    modifier: Modifier = Modifier,
    style: LoadingStyle = LoadingStyle.WAVE_DOTS
) {
    // The 0x1A alpha makes the background a faint tint of the dot blue, and only the ring style
    // gets a transparent background.
    Box(
        modifier = modifier
            .background(
                color = if (style == LoadingStyle.ROTATING_RING) Color.Transparent else Color(0x1A0082FA),
                shape = RoundedCornerShape(12.dp)
            )
            .then(
                if (style != LoadingStyle.ROTATING_RING) {
                    Modifier.padding(horizontal = 8.dp, vertical = 6.dp)
                } else Modifier
            ),
        contentAlignment = Alignment.Center
    ) {
        when (style) {
            LoadingStyle.WAVE_DOTS -> WaveDotsIndicator()
            LoadingStyle.ROTATING_RING -> RotatingRingIndicator(size = 16.dp)
            // The ring is drawn first, so the dots are painted over it, and it is 20dp here
            // instead of 16dp.
            LoadingStyle.COMBINED -> {
                Box(contentAlignment = Alignment.Center) {
                    RotatingRingIndicator(size = 20.dp)
                    WaveDotsIndicator()
                }
            }
        }
    }
}

/**
 * 加载样式枚举
 */
enum class LoadingStyle {
    WAVE_DOTS,      // 波浪点动效（默认）
    ROTATING_RING,  // 旋转渐变环
    COMBINED        // 环 + 点组合
}

/**
 * 波浪点动效：三个点依次上下弹跳并缩放
 */
@Composable
private fun WaveDotsIndicator() {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        repeat(3) { index ->
            WaveDot(index = index)
        }
    }
}

@Composable
private fun WaveDot(index: Int) {
    // 标签中带索引，便于区分每个波浪点的动画
    val infiniteTransition = rememberInfiniteTransition(label = "WaveDotTransition_$index")
    // For indexes 0, 1 and 2 this gives start delays of 0, 150 and 300 ms, which makes the dots
    // move in sequence.
    val delayMillis = index * 150 // 错开动画时间，创建波浪效果
    
    // A negative y moves the dot up, so with Reverse each dot rises 8dp and comes back down.
    val offsetY by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = -8f,
        animationSpec = infiniteRepeatable(
            animation = tween(600, delayMillis = delayMillis, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "offsetY"
    )

    // The scale uses the same duration, delay and easing as the offset, so each dot is largest at
    // the top of its bounce. Its size runs from 7 × 0.8 = 5.6dp to 7 × 1.2 = 8.4dp.
    val scale by infiniteTransition.animateFloat(
        initialValue = 0.8f,
        targetValue = 1.2f,
        animationSpec = infiniteRepeatable(
            animation = tween(600, delayMillis = delayMillis, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "scale"
    )

    // The offset only moves where the dot is drawn, but the changing size changes its layout size
    // inside the Row.
    Box(
        modifier = Modifier
            .offset(y = offsetY.dp)
            .size(7.dp * scale)
            .background(
                color = Color(0xFF0082FA), // 蓝色
                shape = CircleShape
            )
    )
}

/**
 * 旋转渐变环动效：使用渐变色的圆环旋转
 */
@Composable
private fun RotatingRingIndicator(size: Dp = 16.dp) {
    val infiniteTransition = rememberInfiniteTransition(label = "RotatingRingTransition")
    // The ring turns once per second at constant speed. Restart jumps from 360 back to 0, which is
    // the same angle, so no jump is visible.
    val rotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "rotation"
    )

    Canvas(
        modifier = Modifier
            .size(size)
            .rotate(rotation)
    ) {
        // The stroke width is converted to pixels in the draw scope. The arc sweeps a full circle,
        // and the sweep gradient fades to transparent at both ends, which gives the turning ring a
        // visible head and a fading tail.
        val strokeWidth = 2.dp.toPx()
        
        // 渐变色：从透明蓝经蓝色到浅蓝，再回到透明蓝
        drawArc(
            brush = Brush.sweepGradient(
                colors = listOf(
                    Color(0x000082FA), // 透明蓝
                    Color(0xFF0082FA), // 蓝色
                    Color(0xFF00D4FF), // 浅蓝
                    Color(0x000082FA)
                )
            ),
            startAngle = 0f,
            sweepAngle = 360f,
            useCenter = false,
            style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
        )
    }
}

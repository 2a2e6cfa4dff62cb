/*
 * Keeps an image's zoom and pan as Compose snapshot state, so anything reading scale, offsetX or
 * offsetY is updated when they change. Live gestures go through applyTransformation, which writes
 * the values directly; on release, performBounceBackIfNeeded springs them back into range. Double
 * tap and reset animate all three values together through animateTo. Every launched animation is
 * recorded in animationJobs, and each public method that changes state cancels those jobs first,
 * so an old spring never overwrites newer values.
 */
package com.eltara.ai.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 可缩放图片的状态管理类
 *
 * 负责管理缩放、平移的所有状态和动画逻辑
 */
class ZoomableImageState(
    private val minScale: Float = 0.5f,
    private val maxScale: Float = 5.0f
) {
    // 状态
    var scale by mutableStateOf(1f)
        private set
    var offsetX by mutableStateOf(0f)
        private set
    var offsetY by mutableStateOf(0f)
        private set
    /**
     * Bounds are computed from this property; while it is still Size.Zero, calculateBounds returns
     * (0, 0), so any pan is pulled back to the centre on release.
     */
    var containerSize by mutableStateOf(Size.Zero)

    // 常量：拖动速度系数
    private val panSpeedX = 4.0f
    /**
     * A drag of 10 px moves offsetX by 40 but offsetY by only 30.
     */
    private val panSpeedY = 3.0f

    /**
     * Only the parent jobs are stored; cancelling one also cancels the per-value child coroutines
     * it launched.
     */
    private val animationJobs = mutableListOf<Job>()

    /**
     * Clearing after cancelling keeps the list from growing across gestures.
     */
    private fun cancelAnimations() {
        animationJobs.forEach { it.cancel() }
        animationJobs.clear()
    }

    /**
     * 应用缩放和平移变换
     */
    fun applyTransformation(zoomChange: Float, panChange: Offset) {
        // Without this, a running spring's update block would keep overwriting the values the
        // finger is setting.
        cancelAnimations()
        // 更新缩放
        scale = (scale * zoomChange).coerceIn(minScale, maxScale)

        // 仅在放大状态下允许平移
        if (scale > 1f) {
            // Pan is ignored at scale 1 or below, and the result is not clamped here; limits are
            // applied only on release. For example, scale 1 with zoomChange 1.5 gives 1.5, so this
            // pan is applied.
            offsetX += panChange.x * panSpeedX
            offsetY += panChange.y * panSpeedY
        }
    }

    /**
     * 双击缩放到指定位置
     */
    fun performDoubleTapZoom(
        tapPosition: Offset,
        containerSize: Size,
        coroutineScope: CoroutineScope,
        targetScale: Float = 2f
    ) {
        // A scale below 1 also takes the zoom-in branch, because only scale above 1 counts as
        // zoomed in.
        val (newScale, newOffsetX, newOffsetY) = if (scale > 1f) {
            // 已缩放 -> 恢复初始状态
            Triple(1f, 0f, 0f)
        } else {
            // 计算缩放到指定点的偏移量
            val centerX = containerSize.width / 2
            val centerY = containerSize.height / 2
            // Example: width 1000, tap at x 200, targetScale 2 gives centerX 500 and an offset of
            // (500 - 200) * 1 = 300. A tap exactly at the centre gives an offset of 0. This uses
            // the containerSize parameter, not the stored property.
            val targetOffsetX = (centerX - tapPosition.x) * (targetScale - 1f)
            val targetOffsetY = (centerY - tapPosition.y) * (targetScale - 1f)
            Triple(targetScale, targetOffsetX, targetOffsetY)
        }

        animateTo(coroutineScope, newScale, newOffsetX, newOffsetY)
    }

    /**
     * 重置到初始状态
     */
    fun reset(coroutineScope: CoroutineScope) {
        animateTo(coroutineScope, 1f, 0f, 0f)
    }

    /**
     * 松手时检查并执行回弹动画
     */
    fun performBounceBackIfNeeded(coroutineScope: CoroutineScope) {
        // Stops gesture-era animations so the bounce starts from the current values.
        cancelAnimations()
        // 1. 最小缩放限制：回弹到 1.0
        if (scale < 1f) {
            // Uses stiffness 200, softer than the StiffnessMedium used by the other springs.
            animationJobs += coroutineScope.launch {
                val animatable = Animatable(scale)
                animatable.animateTo(
                    targetValue = 1f,
                    animationSpec = spring(
                        dampingRatio = Spring.DampingRatioMediumBouncy,
                        stiffness = 200f
                    )
                ) {
                    scale = value
                }
            }
        }

        // 2. 边界检查与回弹
        val (maxOffsetX, maxOffsetY) = calculateBounds()

        // When scale is below 1, calculateBounds also returns (0, 0), so the else branch likewise
        // clamps both offsets to zero.
        if (scale == 1f) {
            // 原始缩放下，强制回中
            if (offsetX != 0f || offsetY != 0f) {
                animateToZero(coroutineScope)
            }
        } else {
            // 放大状态下，检查是否越界
            val targetX = offsetX.coerceIn(-maxOffsetX, maxOffsetX)
            val targetY = offsetY.coerceIn(-maxOffsetY, maxOffsetY)

            // Skips launching anything when the offsets are already inside the bounds.
            if (offsetX != targetX || offsetY != targetY) {
                animateToBounds(coroutineScope, targetX, targetY)
            }
        }
    }

    /**
     * 检查是否处于变换状态
     */
    fun isTransformed(): Boolean {
        return scale != 1f || offsetX != 0f || offsetY != 0f
    }

    /**
     * 计算平移边界
     */
    private fun calculateBounds(): Pair<Float, Float> {
        return if (containerSize != Size.Zero && scale > 1f) {
            // Example: width 1000 at scale 2 allows offsetX within ±500; at scale 1.5 it allows
            // ±250.
            val maxX = (containerSize.width * (scale - 1f)) / 2
            val maxY = (containerSize.height * (scale - 1f)) / 2
            Pair(maxX, maxY)
        } else {
            Pair(0f, 0f)
        }
    }

    /**
     * 执行动画到指定状态
     */
    private fun animateTo(
        coroutineScope: CoroutineScope,
        targetScale: Float,
        targetOffsetX: Float,
        targetOffsetY: Float
    ) {
        cancelAnimations()
        // Each Animatable starts from the value at launch time. The three children run
        // concurrently, so scale and both offsets settle together.
        animationJobs += coroutineScope.launch {
            val scaleAnimatable = Animatable(scale)
            val offsetXAnimatable = Animatable(offsetX)
            val offsetYAnimatable = Animatable(offsetY)

            launch {
                scaleAnimatable.animateTo(
                    targetScale,
                    spring(
                        dampingRatio = Spring.DampingRatioMediumBouncy,
                        stiffness = Spring.StiffnessMedium
                    ),
                ) { scale = value }
            }
            launch {
                offsetXAnimatable.animateTo(
                    targetOffsetX,
                    spring(
                        dampingRatio = Spring.DampingRatioMediumBouncy,
                        stiffness = Spring.StiffnessMedium
                    )
                ) { offsetX = value }
            }
            launch {
                offsetYAnimatable.animateTo(
                    targetOffsetY,
                    spring(
                        dampingRatio = Spring.DampingRatioMediumBouncy,
                        stiffness = Spring.StiffnessMedium
                    )
                ) { offsetY = value }
            }
        }
    }

    /**
     * 平移动画到零点
     */
    private fun animateToZero(
        coroutineScope: CoroutineScope,
    ) {
        // This function does not cancel anything itself; it relies on its caller having just
        // called cancelAnimations. It may run alongside the scale bounce job launched in the same
        // call.
        animationJobs += coroutineScope.launch {
            val offsetXAnimatable = Animatable(offsetX)
            val offsetYAnimatable = Animatable(offsetY)
            launch {
                offsetXAnimatable.animateTo(
                    0f,
                    spring(
                        dampingRatio = Spring.DampingRatioMediumBouncy,
                        stiffness = Spring.StiffnessMedium
                    ),
                ) {
                    offsetX = value
                }
            }
            launch {
                offsetYAnimatable.animateTo(
                    0f,
                    spring(
                        dampingRatio = Spring.DampingRatioMediumBouncy,
                        stiffness = Spring.StiffnessMedium
                    )
                ) {
                    offsetY = value
                }
            }
        }
    }

    /**
     * 平移动画到边界
     */
    private fun animateToBounds(
        coroutineScope: CoroutineScope,
        targetX: Float,
        targetY: Float
    ) {
        animationJobs += coroutineScope.launch {
            // Each axis is animated only if it is out of place, so an axis already inside its
            // bound is left untouched.
            if (offsetX != targetX) {
                launch {
                    val animatable = Animatable(offsetX)
                    animatable.animateTo(
                        targetX,
                        spring(
                            dampingRatio = Spring.DampingRatioMediumBouncy,
                            stiffness = Spring.StiffnessMedium
                        )
                    ) {
                        offsetX = value
                    }
                }
            }
            if (offsetY != targetY) {
                launch {
                    val animatable = Animatable(offsetY)
                    animatable.animateTo(
                        targetY,
                        spring(
                            dampingRatio = Spring.DampingRatioMediumBouncy,
                            stiffness = Spring.StiffnessMedium
                        )
                    ) {
                        offsetY = value
                    }
                }
            }
        }
    }
}

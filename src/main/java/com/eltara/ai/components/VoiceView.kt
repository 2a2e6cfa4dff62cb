/*
 * Draws a full-screen overlay for voice input: an optional countdown, a box showing the
 * recognition text, a hint line and a bottom pill, all filled with animated wave bars.
 * EffectiveAreaView creates one VoiceRecognitionState and one VoiceRecognitionManager. It starts
 * the manager when it enters composition and releases it when it leaves, and it forwards the
 * manager's final result, timeout and too-short events to the caller's latest callbacks. The
 * caller's voiceStateRECORDING chooses between blue recording styling and red cancel styling,
 * while the countdown and text are read from the shared state object. SimpleWaveLine draws one
 * looping bar, and a start delay per bar turns a row of bars into a wave.
 */
package com.eltara.ai.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eltara.ai.state.VoiceRecordStatus
import com.eltara.ai.voice.VoiceRecognitionManager
import com.eltara.ai.voice.VoiceRecognitionState
import kotlin.math.abs

/**
 * Every status other than RECORDING gets the red gradients, red shadows and the cancel-only hint.
 * This composable only displays the status passed in and never changes it.
 */
@Composable
fun EffectiveAreaView(
    voiceStateRECORDING: VoiceRecordStatus,
    onResult: (String) -> Unit,
    onTimeoutAutoSend: (() -> Unit)? = null,
    onTooShort: (() -> Unit)? = null
) {
    // Remembered with no keys, so the same state object lives as long as this composable and is
    // the one the manager writes to. The countdown and text below read from it.
    val voiceState = remember { VoiceRecognitionState() }

    // 始终调用最新的回调，避免 remember 中的管理器持有旧的 lambda
    val currentOnResult by rememberUpdatedState(onResult)
    val currentOnTimeoutAutoSend by rememberUpdatedState(onTimeoutAutoSend)
    // These two stay nullable, so when the caller passes nothing, the manager's callback becomes a
    // no-op through ?.invoke.
    val currentOnTooShort by rememberUpdatedState(onTooShort)

    // The key voiceState never changes, so the manager is built only once. Its lambdas read the
    // updated-state delegates at call time, so a caller passing new callbacks is heard without
    // rebuilding or restarting the manager.
    val voiceManager = remember(voiceState) {
        VoiceRecognitionManager(
            state = voiceState,
            onFinalResult = { result -> currentOnResult(result) },
            onTimeoutAutoSend = { currentOnTimeoutAutoSend?.invoke() },
            onTooShort = { currentOnTooShort?.invoke() }
        )
    }

    // Keyed on Unit, so start runs once when the overlay appears and release runs once when it
    // leaves, never on recomposition. Because the manager is created only once, the instance
    // released is the same one that was started.
    DisposableEffect(Unit) {
        voiceManager.start()
        onDispose { voiceManager.release() }
    }

    // The horizontal brushes are symmetric, with the lighter shade at both ends, so the pill's
    // edges match. The vertical brushes darken from top to bottom.
    val recordingGradient = Brush.horizontalGradient(
        colors = listOf(
            Color(0xFF1A8FFA),
            Color(0xFF0082FA),
            Color(0xFF0082FA),
            Color(0xFF1A8FFA)
        )
    )
    val recordingBoxGradient = Brush.verticalGradient(
        colors = listOf(
            Color(0xFF1A8FFA),
            Color(0xFF0082FA),
            Color(0xFF0075E0)
        )
    )
    val cancelGradient = Brush.horizontalGradient(
        colors = listOf(
            Color(0xFFFF5E60),
            Color(0xFFFF4D4F),
            Color(0xFFFF4D4F),
            Color(0xFFFF5E60)
        )
    )
    val cancelBoxGradient = Brush.verticalGradient(
        colors = listOf(
            Color(0xFFFF5E60),
            Color(0xFFFF4D4F),
            Color(0xFFEE4346)
        )
    )

    // The lambda returns false, so no motion event is consumed here and touches pass on. The
    // translucent white fill dims whatever lies beneath the full-screen column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .pointerInteropFilter { false }
            .background(Color(0xAFFFFFFF)),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(10.dp))
        // Shown only while the state's showCountdown is true. On entry it fades in and slides down
        // from half its own height above its place; on exit it only fades.
        AnimatedVisibility(
            visible = voiceState.showCountdown,
            enter = fadeIn(tween(300, easing = FastOutSlowInEasing)) +
                    slideInVertically { -it / 2 },
            exit = fadeOut(tween(300, easing = FastOutSlowInEasing)),
            modifier = Modifier.padding(16.dp)
        ) {
            Text(
                text = "${voiceState.remainingTime} s",
                color = Color(0xFFFF4D4F),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
        }

        Spacer(Modifier.height(10.dp))
        // The minimum height of 160dp keeps the box a steady size even when the display text is
        // short or empty.
        Box(
            modifier = Modifier
                .defaultMinSize(minHeight = 160.dp)
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .shadow(
                    elevation = 8.dp,
                    shape = RoundedCornerShape(12.dp),
                    ambientColor = if (voiceStateRECORDING == VoiceRecordStatus.RECORDING) Color(0xFF0082FA) else Color(0xFFFF4D4F),
                    spotColor = if (voiceStateRECORDING == VoiceRecordStatus.RECORDING) Color(0xFF0082FA) else Color(0xFFFF4D4F)
                )
                .background(
                    brush = if (voiceStateRECORDING == VoiceRecordStatus.RECORDING) recordingBoxGradient else cancelBoxGradient,
                    shape = RoundedCornerShape(12.dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = voiceState.getDisplayText(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                color = Color.White,
                fontSize = 16.sp,
                lineHeight = 24.sp
            )
            // Aligned to the box's bottom-right corner and drawn after the text. Since the text
            // fills the full width, the bars sit on top of it in that corner.
            Row(
                modifier = Modifier
                    .height(40.dp)
                    .padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 8.dp)
                    .align(Alignment.BottomEnd), // 确保对齐到右下角
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Seven bars with delay abs(i - 3) * 150, giving 450, 300, 150, 0, 150, 300, 450
                // ms. SimpleWaveLine divides each delay by 120, giving 3, 2, 1, 0, so the peak
                // heights are 12, 16, 22, 28, 22, 16, 12 dp. The middle bar moves first and is
                // tallest.
                repeat(7) { i ->
                    SimpleWaveLine(
                        delayMillis = abs(i - 3) * 150L
                    )
                }
            }
        }

        Spacer(Modifier.height(20.dp))
        // While recording, the hint says release to send and slide up to cancel, in black. In any
        // other status it says release to cancel, in red.
        Text(
            text = if (voiceStateRECORDING == VoiceRecordStatus.RECORDING) "松手发送 上移取消" else "松手取消",
            fontSize = 13.sp,
            color = if (voiceStateRECORDING == VoiceRecordStatus.RECORDING) Color.Black else Color.Red,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp)
        )

        // The corner radius of 18dp is half the 36dp height, so the pill has fully round ends.
        Box(
            modifier = Modifier
                .padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 18.dp)
                .fillMaxWidth()
                .height(36.dp)
                .shadow(
                    elevation = 8.dp,
                    shape = RoundedCornerShape(18.dp),
                    ambientColor = if (voiceStateRECORDING == VoiceRecordStatus.RECORDING) Color(0xFF0082FA) else Color(0xFFFF4D4F),
                    spotColor = if (voiceStateRECORDING == VoiceRecordStatus.RECORDING) Color(0xFF0082FA) else Color(0xFFFF4D4F)
                )
                .background(
                    brush = if (voiceStateRECORDING == VoiceRecordStatus.RECORDING) recordingGradient else cancelGradient,
                    shape = RoundedCornerShape(18.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Five identical groups of nine bars, 45 bars in all. Inside each group the delay
                // is abs(i - 4) * 120, which is 480 down to 0 and back up. The buckets 4 down to 0
                // give peaks of 10, 12, 16, 22, 28, 22, 16, 12, 10 dp.
                repeat(5) {
                    Row(
                        modifier = Modifier.padding(horizontal = 2.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        repeat(9) { i ->
                            val delay = abs(i - 4) * 120L
                            SimpleWaveLine(delayMillis = delay)
                        }
                    }
                }
            }
        }
    }
}
/**
 * The peak height depends on delayMillis / 120 using integer division. For example, 0 to 119 ms
 * gives 28, and 480 ms or more gives 10. Height and opacity share the same 600ms tween, reverse
 * mode and start offset, so a bar is tallest when it is most opaque. Each cycle lasts 1200ms, so
 * the offsets set only at the start keep the bars out of phase for as long as they run.
 */
@Composable
private fun SimpleWaveLine(delayMillis: Long) {
    val infiniteTransition = rememberInfiniteTransition(label = "WaveAnimation")

    // 波浪高度动画，目标高度随延迟递减
    val height by infiniteTransition.animateFloat(
        initialValue = 4f,
        targetValue = when ((delayMillis / 120).toInt()) {
            0 -> 28f
            1 -> 22f
            2 -> 16f
            3 -> 12f
            else -> 10f
        },
        animationSpec = infiniteRepeatable(
            animation = tween(600, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse,
            initialStartOffset = StartOffset(delayMillis.toInt())
        ),
        label = "HeightAnimation"
    )

    // 透明度变化
    val opacity by infiniteTransition.animateFloat(
        initialValue = 0.3f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(600, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse,
            initialStartOffset = StartOffset(delayMillis.toInt())
        ),
        label = "OpacityAnimation"
    )

    // The bar is 3dp wide with a 1.5dp corner radius, so its ends are fully rounded. Its alpha
    // swings between 0.3 and 1.
    Spacer(
        modifier = Modifier
            .width(3.dp)
            .height(height.dp)
            .background(
                color = Color.White.copy(alpha = opacity),
                shape = RoundedCornerShape(1.5.dp)
            )
    )
}

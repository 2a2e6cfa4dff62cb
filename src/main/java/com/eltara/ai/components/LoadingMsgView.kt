/*
 * Draws a loading indicator: a rounded bubble holding five animated dots, with a fading status
 * label below it. LoadingMsgView lays out the bubble and gives each LoadingCircle the shared color
 * list, its index and the dot count. Each LoadingCircle runs its own infinite transition that
 * cycles its color, raises it and scales it. BreathingText runs a separate infinite transition
 * that pulses the label's alpha. The dots share no state; they differ only through the index,
 * which shifts their color phase and delays their motion.
 */
package com.eltara.ai.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun LoadingMsgView() {
    // Eight shades of one color, ordered from most transparent to fully opaque, so stepping
    // through the list brightens a dot.
    val colors = listOf(
        Color(0x4D0082FA),
        Color(0x660082FA),
        Color(0x800082FA),
        Color(0x990082FA),
        Color(0xB30082FA),
        Color(0xCC0082FA),
        Color(0xE60082FA),
        Color(0xFF0082FA)
    )
    Column(horizontalAlignment = Alignment.Start) {
        // The zero bottomStart radius leaves one square corner on the bubble.
        Row(
            modifier = Modifier
                .background(
                    Color(0xFFF5F6F8),
                    shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp, bottomEnd = 10.dp, bottomStart = 0.dp),
                )
                .width(100.dp)
                .height(36.dp),

            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With SpaceBetween, these two end spacers act as inner padding, and the five dots
            // spread evenly between them across the 100dp width.
            Spacer(modifier = Modifier.width(8.dp))
            // The count 5 is passed again as totalCount, and the timing stagger divides by it, so
            // the two numbers must change together.
            repeat(5) { index ->
                LoadingCircle(colors, index, 5)
            }
            Spacer(modifier = Modifier.width(8.dp))
        }
        Spacer(modifier = Modifier.height(6.dp))
        BreathingText()
    }
}

@Composable
private fun BreathingText() {
    val infiniteTransition = rememberInfiniteTransition(label = "BreathingTextTransition")

    // Reverse mode runs alpha from 0.6 to 1 and back, about 800ms each way, so the label never
    // disappears fully.
    val alpha by infiniteTransition.animateFloat(
        initialValue = 0.6f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 800,
                easing = FastOutSlowInEasing
            ),
            repeatMode = RepeatMode.Reverse
        ),
        label = "textAlpha"
    )

    // The string is shown as is, not read from resources.
    Text(
        text = "正在思考...",
        modifier = Modifier
            .alpha(alpha = alpha),
        color = Color(0xFF7F8C98),
        fontSize = 14.sp,
        fontWeight = FontWeight.W500,
    )
}

@Composable
private fun LoadingCircle(colorList: List<Color>, index: Int, totalCount: Int) {
    val infiniteTransition = rememberInfiniteTransition(label = "LoadingCircleTransition_$index")

    // Climbs linearly from 0 to 7 over 8 × 150 = 1200ms, then jumps back to 0, with one step per
    // list entry.
    val shift by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = (colorList.size - 1).toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = colorList.size * 150, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "colorIndex"
    )

    // Integer division gives each dot a start delay in proportion to its index, for example index
    // 2 of 5 gives 2 × 600 / 5 = 240ms.
    val delayMillis = index * 600 / totalCount

    // Negative values move the dot up, by at most 6dp at the peak.
    val offsetY by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = -6f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 600,
                delayMillis = delayMillis,
                easing = FastOutSlowInEasing
            ),
            repeatMode = RepeatMode.Reverse
        ),
        label = "offsetY"
    )

    // Scales the 7dp dot between about 6.3dp and 7.7dp, on the same timing as the lift.
    val scale by infiniteTransition.animateFloat(
        initialValue = 0.9f,
        targetValue = 1.1f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 600,
                delayMillis = delayMillis,
                easing = FastOutSlowInEasing
            ),
            repeatMode = RepeatMode.Reverse
        ),
        label = "scale"
    )

    // The color index adds the dot's index to shift and wraps it modulo the list size, so
    // neighboring dots sit one shade apart. For example, shift 5.4 at index 3 gives 8.4 % 8 = 0.4,
    // which truncates to 0.
    Box(
        modifier = Modifier
            .offset(y = offsetY.dp)
            .size((7.dp * scale))
            .background(
                color = colorList[((shift + index) % colorList.size).toInt()],
                shape = CircleShape
            )
    )
}

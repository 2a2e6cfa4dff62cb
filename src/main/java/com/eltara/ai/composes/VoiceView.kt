/*
 * Shows a full-screen voice-input overlay that starts speech recognition when it enters
 * composition and cancels it when it leaves composition. Recognized fragments are joined into one
 * growing string with Chinese full-width punctuation removed, shown live, and cleared when the
 * recognizer reports the end of speech. The recording status only changes appearance: panel
 * colors, hint text and hint color switch between the recording look and a red cancel look.
 * Animated white bars drawn by Line form wave patterns, and each bar's start delay grows with its
 * distance from the center of its group.
 */
package com.eltara.ai.composes

import android.text.TextUtils
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eltara.ai.state.VoiceRecordStatus
import com.eltara.courier.voice_re.VoiceReHelper
import com.eltara.util.LogUtils
import com.vellarex.baidu.asr.listener.IReCogListener
import kotlin.math.abs

/**
 * Shared tag for every log call made by the recognition listener.
 */
private const val VOICE_TAG = "VOICE_TAG"

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun EffectiveAreaView(voiceStateRECORDING: VoiceRecordStatus, onResult: (String) -> Unit) {
    // Held as Compose state so the Text re-renders as fragments arrive, and remembered so it
    // survives recomposition; the listener object below reads and writes this same state.
    var finalResult by remember {
        return@remember mutableStateOf<String>("")
    }
    // Keyed on Unit, so recognition starts once when the view enters composition and is not
    // restarted when voiceStateRECORDING changes between recompositions.
    DisposableEffect(Unit) {
        LogUtils.d(VOICE_TAG, "LaunchedEffect")
        VoiceReHelper.start(object : IReCogListener {
            override fun onVolumeChanged(percentage: Int, volume: Int) {}

            override fun onBeginOfSpeech() {
                LogUtils.d(VOICE_TAG, "识别开始")
            }

            override fun onEndOfSpeech() {
                LogUtils.d(VOICE_TAG, "识别结束")
                onResult(finalResult)
                // Reset after end of speech, so the next utterance starts from empty text instead
                // of adding to the previous one.
                finalResult = ""
            }

            override fun onResult(result: String): Boolean {
                // Empty fragments return false and leave the accumulated text unchanged.
                if (TextUtils.isEmpty(result)) {
                    return false
                }
                // Fragments are appended, not replaced, so successive results join together, e.g.
                // "你好，" then "世界。" becomes "你好世界".
                finalResult += deleteSomethingStrange(result)
                return true
            }

            override fun onRecognizerError(errCode: Int, errorCode: Int) {
            }

            // Removes every occurrence of the four full-width marks and leaves all other
            // characters as they are. For each mark it repeats indexOf and deletes until indexOf
            // returns -1, so repeated marks are all removed; e.g. "好，，的。" becomes "好的", and empty
            // input returns empty.
            private fun deleteSomethingStrange(input: String): String {
                val sb = StringBuilder().apply {
                    append(input)
                }
                arrayOf("，", "。", "！", "？").forEach { sign ->
                    var index: Int
                    while (true) {
                        index = sb.indexOf(sign)
                        if (index != -1) {
                            sb.deleteCharAt(index)
                        } else {
                            break
                        }
                    }
                }
                return sb.toString()
            }

        }, true)
        // Cancels recognition when the view leaves composition, so the recognizer does not keep
        // listening after the overlay is gone.
        onDispose {
            VoiceReHelper.cancel()
            LogUtils.d(VOICE_TAG, "onDispose")
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .pointerInteropFilter {
                // Returning false leaves each motion event unconsumed, so touches are not handled
                // by this overlay.
                false
            }
            .background(Color(0xAFFFFFFF)),
        verticalArrangement = Arrangement.Bottom
    ) {
        // With Arrangement.Bottom the children stack against the bottom edge, and the rest of the
        // screen shows only the translucent white background.
        Spacer(modifier = Modifier.height(10.dp))
        // 第一行显示文字部分
        Box(
            modifier = Modifier
                .defaultMinSize(minHeight = 120.dp)
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)
                .background(
                    if (voiceStateRECORDING == VoiceRecordStatus.RECORDING)
                        Color(0xFF0082FA) else Color(0xFFFF0000), shape = RoundedCornerShape(8.dp)
                ),
        ) {
            // 显示文字
            Text(
                text = finalResult,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                color = Color.White
            )
            // 显示声波
            Row(
                modifier = Modifier
                    .height(36.dp)
                    .padding(end = 16.dp)
                    .align(Alignment.BottomEnd),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                (1..5).forEach { columnIndex ->
                    Line((abs(columnIndex - 3) * 150).toLong())
                }
            }
        }
        Spacer(modifier = Modifier.height(30.dp))
        // 第二行显示提示
        Text(
            text = if (voiceStateRECORDING == VoiceRecordStatus.RECORDING) "松手发送 上移取消" else "松手取消",
            color = if (voiceStateRECORDING == VoiceRecordStatus.RECORDING) Color.Black else Color.Red,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp)
                .padding(bottom = 8.dp)
        )
        // 第三行显示声波
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .padding(start = 16.dp, end = 16.dp)
                .background(
                    color = if (voiceStateRECORDING == VoiceRecordStatus.RECORDING)
                        Color(0xFF0082FA) else Color(0xFFFF0000), shape = RoundedCornerShape(20.dp)
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            (1..5).forEach { index ->
                Row(
                    modifier = Modifier.padding(start = 2.dp, end = 2.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    (1..7).forEach { columnIndex ->
                        Line(
                            timeMillis = (abs(columnIndex - 4) * 150).toLong()
                        )
                    }
                }

            }
        }
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Draws one wave bar. Its height moves between 4dp and 22dp over 300ms while its alpha moves
 * between 0.7 and 1.0 over 150ms, and both reverse direction on every repeat. timeMillis becomes
 * the tween delay, which offsets the bars. The top panel passes |i-3|*150 for i in 1..5, giving
 * 300, 150, 0, 150, 300 ms. Each bottom group passes |i-4|*150 for i in 1..7, giving 450 to 0 and
 * back to 450 ms, so the center bar moves first and the motion spreads outward.
 */
@Composable
private fun Line(
    timeMillis: Long
) {
    // Both animations come from one remembered transition, so height and opacity run on the same
    // clock for this bar.
    val infiniteTransition = rememberInfiniteTransition(label = "HeightAndOpacityAnimation")

    // 声波纹的动效
    val waveHeight by infiniteTransition.animateValue(
        initialValue = 4f,
        targetValue = 22f,
        typeConverter = Float.Companion.VectorConverter,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 300,
                easing = LinearEasing,
                delayMillis = timeMillis.toInt(),
            ),
            repeatMode = RepeatMode.Reverse
        ),
        label = "HeightAnimation"
    )

    // 声波透明度
    val opacity by infiniteTransition.animateFloat(
        initialValue = 0.7f,
        targetValue = 1.0f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 150,
                easing = LinearEasing,
                delayMillis = timeMillis.toInt(),
            ),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "OpacityAnimation"
    )

    // The Spacer itself is the visible bar: 3dp wide, with the animated height, and white with the
    // animated alpha.
    Spacer(
        modifier = Modifier
            .width(3.dp)
            .height(waveHeight.dp)
            .background(Color.White.copy(alpha = opacity), RoundedCornerShape(1.dp))
    )
}

/*
 * Renders the assistant's welcome block: a centred greeting, two suggestion cards and a refresh
 * link. WelcomeMsgView keeps the displayed pair in state, seeded by getRandomTwoItems. A refresh
 * tap goes to onRefreshClick, which raises a shared isAnimating flag that each SuggestCard watches
 * to play a short bob, then publishes a new pair. Each AnimatedContent is keyed on one entry of
 * that pair, and SuggestCard strips the timestamp suffix before display.
 */
package com.eltara.ai.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.with
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eltara.courier.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.random.Random

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun WelcomeMsgView(
    list: ArrayList<String> = arrayListOf("邮码怎么用？", "打印机卡纸了怎么办？"),
    clickSuggestListener: ((String) -> Unit)? = null
) {
    // Picked once on first composition; remember has no key, so a changed list argument only shows
    // after the next refresh.
    val suggestions = remember { mutableStateOf(getRandomTwoItems(list)) }

    // Stays true for about 50 ms after a refresh tap. During that time further taps are ignored
    // and each card's bob effect is started.
    val isAnimating = remember { mutableStateOf(false) }

    // Only onRefreshClick writes it, always with 1, so the slide offsets below are computed with
    // +1.
    val animationDirection = remember { mutableStateOf(1) } // 卡片滑动偏移的方向系数

    val rotationAngle1 = remember { Animatable(0f) }
    val rotationAngle2 = remember { Animatable(0f) }

    // The refresh coroutine runs in this scope and is cancelled if WelcomeMsgView leaves
    // composition.
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .padding(horizontal = 15.dp)
            .fillMaxWidth(),
    ) {
        Spacer(Modifier.height(10.dp))
        Text(
            text = "亲爱的用户，您好！",
            modifier = Modifier.fillMaxWidth(),
            color = Color.Black,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = """
                                欢迎使用果宝，我是您的专属AI小助手~ ！🚀
                                使用收件端有疑问，随时问我
                                """.trimIndent(),
            modifier = Modifier.fillMaxWidth(),
            color = Color(0xFF405466),
            fontSize = 12.sp,
            fontWeight = FontWeight.W400,
            textAlign = TextAlign.Center,
            lineHeight = 17.sp,
        )
        Spacer(Modifier.height(16.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 带动画的卡片1
            AnimatedContent(
                targetState = suggestions.value.first,
                transitionSpec = {
                    // 计算偏移方向（向右为正，向左为负）
                    val slideOffset = animationDirection.value * 300

                    // 内容未变化时只做淡入淡出
                    (if (targetState == initialState) {
                        fadeIn(animationSpec = tween(300)) with
                                fadeOut(animationSpec = tween(300))
                    } else {
                        // With direction 1 the offset is 300 px, used as a fixed value rather than
                        // derived from the card width. The new card starts 300 px to the right and
                        // slides in after 100 ms, while the old one slides 300 px left.
                        // SizeTransform(clip = false) keeps the sliding cards from being clipped
                        // to the container.
                        slideInHorizontally(
                            animationSpec = tween(400, delayMillis = 100)
                        ) { slideOffset } + fadeIn(tween(400)) with
                                slideOutHorizontally(
                                    animationSpec = tween(400)
                                ) { -slideOffset } + fadeOut(tween(400))
                    }).using(
                        SizeTransform(clip = false)
                    )
                },
                label = "card1_animation",
            ) { targetText ->
                SuggestCard(
                    text = targetText.split("_").firstOrNull() ?: "",
                    iconRes = R.drawable.icon_ai_suggest2,
                    rotationAngle = rotationAngle1.value,
                    clickSuggestListener = clickSuggestListener,
                    isAnimating = isAnimating.value
                )
            }

            Spacer(Modifier.width(18.dp))

            // 带动画的卡片2
            AnimatedContent(
                targetState = suggestions.value.second,
                transitionSpec = {
                    // 计算偏移方向（向右为正，向左为负）
                    val slideOffset = animationDirection.value * 300 * -1 // 卡片2反向

                    // 第二个卡片在点击时可以稍微延迟

                    // 内容未变化时只做淡入淡出
                    (if (targetState == initialState) {
                        fadeIn(animationSpec = tween(300)) with
                                fadeOut(animationSpec = tween(300))
                    } else {
                        // Here slideOffset is -300, but both lambdas negate it again, so card 2
                        // also enters from +300 px and leaves toward -300 px. Its 150 ms delay
                        // against card 1's 100 ms staggers the entries by 50 ms.
                        slideInHorizontally(
                            animationSpec = tween(400, delayMillis = 150)
                        ) { -slideOffset } + fadeIn(tween(400)) with
                                slideOutHorizontally(
                                    animationSpec = tween(400)
                                ) { slideOffset } + fadeOut(tween(400))
                    }).using(
                        SizeTransform(clip = false)
                    )
                },
                label = "card2_animation",
            ) { targetText ->
                SuggestCard(
                    text = targetText.split("_").firstOrNull() ?: "",
                    iconRes = R.drawable.icon_ai_suggest1,
                    rotationAngle = rotationAngle2.value,
                    clickSuggestListener = clickSuggestListener,
                    isAnimating = isAnimating.value
                )
            }
        }

        Spacer(Modifier.height(2.dp))

        // With indication = null the refresh text shows no press ripple.
        val interactionSource = remember { MutableInteractionSource() }

        Text(
            text = "换一换",
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                    onRefreshClick(
                        coroutineScope = coroutineScope,
                        isAnimating = isAnimating,
                        list = list,
                        animationDirection = animationDirection,
                        displayedSuggestions = suggestions,
                    )
                }
                .padding(vertical = 6.dp),
            color = Color(0xFFB2BAC1),
            fontSize = 12.sp,
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Center,
        )

        Spacer(Modifier.height(10.dp))
    }
}

/**
 * The flag is checked and set synchronously on the click, so a second tap before the coroutine
 * finishes returns at once. The next pair is drawn before the delay and published only after it;
 * that publish starts both AnimatedContent transitions.
 */
private fun onRefreshClick(
    coroutineScope: CoroutineScope,
    isAnimating: androidx.compose.runtime.MutableState<Boolean>,
    list: ArrayList<String>,
    animationDirection: androidx.compose.runtime.MutableState<Int>,
    displayedSuggestions: androidx.compose.runtime.MutableState<Pair<String, String>>
) {
    if (isAnimating.value) return
    isAnimating.value = true
    coroutineScope.launch {
        val newSuggestions = getRandomTwoItems(list)
        animationDirection.value = 1
        // Holding isAnimating true for 50 ms lets the cards see the flag and start their bob
        // before their content is replaced.
        delay(50)
        displayedSuggestions.value = newSuggestions
        isAnimating.value = false
    }
}

/**
 * Draws a 160×178 dp card with a stretched background image and the text at the top start.
 * Rotation, a press scale and a vertical bob offset are all applied through one graphics layer.
 */
@Composable
fun SuggestCard(
    text: String,
    iconRes: Int,
    rotationAngle: Float,
    modifier: Modifier = Modifier,
    clickSuggestListener: ((String) -> Unit)? = null,
    isAnimating: Boolean = false
) {
    // Both animatables belong to the card instance, so each card that AnimatedContent creates
    // starts at scale 1 and offset 0.
    val scale = remember { Animatable(1f) }
    val coroutineScope = rememberCoroutineScope()
    val floatOffsetY = remember { Animatable(0f) }

    // 添加浮动动画触发
    if (isAnimating) {
        // The effect is in composition only while isAnimating is true. When the flag returns to
        // false, this branch leaves composition and Compose cancels the running effect.
        LaunchedEffect(isAnimating) {
            // 浮动动画：上浮后下落
            floatOffsetY.animateTo(
                targetValue = -10f,  // 向上偏移10px
                animationSpec = tween(200)
            )
            // The medium-bouncy spring overshoots slightly past 0 before settling.
            floatOffsetY.animateTo(
                targetValue = 0f,    // 回到原位
                animationSpec = spring(
                    dampingRatio = Spring.DampingRatioMediumBouncy,
                    stiffness = Spring.StiffnessMedium
                )
            )
        }
    }

    Box(
        modifier = modifier
            .width(160.dp)
            .height(178.dp)
            .graphicsLayer {
                // The Animatable values are read inside the layer block, so their changes update
                // the layer without recomposing the card. translationY is in pixels, so -10 lifts
                // the card 10 px whatever the density.
                rotationZ = rotationAngle
                scaleX = scale.value
                scaleY = scale.value
                translationY = floatOffsetY.value
            }
            .clip(RoundedCornerShape(16.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // The press animation runs in its own coroutine, so the listener below fires
                // immediately rather than after the 100 ms press. A repeated tap restarts the
                // animation, because animateTo cancels the one already running.
                coroutineScope.launch {
                    // 点击缩放动画
                    scale.animateTo(
                        targetValue = 0.95f,
                        animationSpec = tween(100)
                    )
                    scale.animateTo(
                        targetValue = 1f,
                        animationSpec = spring(
                            dampingRatio = Spring.DampingRatioMediumBouncy,
                            stiffness = Spring.StiffnessHigh
                        )
                    )
                }

                // Receives the stripped display text, without the timestamp suffix.
                clickSuggestListener?.invoke(text)
            }
    ) {
        // 背景图片
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        // 文本
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 18.dp, top = 35.dp, end = 18.dp),
            color = Color(0xFF405466),
            fontSize = 12.sp,
            fontWeight = FontWeight.W600,
            lineHeight = 16.sp
        )
    }
}

/**
 * Returns two different positions of the list in random order, each suffixed with "_" and the
 * current time in ms. The suffix makes a refresh a new AnimatedContent target even when the same
 * texts are drawn again. For example, [A, B, C] may give ("C_<millis>", "A_<millis>"). With fewer
 * than two entries it returns unsuffixed fallbacks: an empty list gives both defaults, and [X]
 * gives X plus the default second text.
 */
fun getRandomTwoItems(list: ArrayList<String>): Pair<String, String> {
    if (list.size < 2) {
        return Pair(
            list.firstOrNull() ?: "邮码怎么用？",
            list.getOrNull(1) ?: "打印机卡纸了怎么办？"
        )
    }

    // The shuffle is seeded with the clock, so two calls in the same millisecond produce the same
    // order. The two timestamps below are read separately and may differ by one.
    val shuffled = list.shuffled(Random(System.currentTimeMillis()))
    return Pair(
        shuffled[0] + "_" + System.currentTimeMillis(),
        shuffled[1] + "_" + System.currentTimeMillis()
    )
}

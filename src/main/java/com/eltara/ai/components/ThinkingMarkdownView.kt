/*
 * Shows a collapsible panel holding a message's thinking text. While streaming, the text is fed
 * into a markdown printer view; once streaming ends, a plain Text shows it. Expansion, the
 * renderer handle, the printed length and the started flag are all remembered per messageId, so a
 * new id starts fresh. The AndroidView factory creates the renderer and publishes it through
 * rendererState, and the content effect reads it to push either the whole text or only its new
 * tail. The disposable effect releases the renderer when the id changes or the panel leaves
 * composition.
 */
package com.eltara.ai.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.gallaren.afm.markdown.widget.PrinterMarkDownTextView
import com.eltara.ai.markdown.MarkdownStreamRenderer
import com.eltara.ai.markdown.MarkdownViewHelper
import com.eltara.ai.utils.noRippleClickable
import com.eltara.courier.R
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * content is treated as the whole text so far. The printing effect works out each delta itself by
 * slicing content at renderedLength rather than receiving chunks.
 */
@Composable
fun ThinkingMarkdownView(
    modifier: Modifier = Modifier,
    content: String,
    messageId: String,
    isStreaming: Boolean = false,
    thinkingCompleted: Boolean = false,
) {
    // 展开/收起状态（使用 remember 确保状态唯一性）
    var isExpanded by remember(messageId) { mutableStateOf(!thinkingCompleted) }

    // 思考完成后自动折叠
    LaunchedEffect(thinkingCompleted) {
        // Keyed only on thinkingCompleted, so this runs when the flag changes. It collapses only
        // if the panel is still open, so a panel the user already closed is left alone.
        if (thinkingCompleted && isExpanded) {
            // If thinkingCompleted changes again during this half-second wait, the coroutine is
            // cancelled and the panel stays open.
            delay(500)
            isExpanded = false
            Timber.tag("ThinkingMarkdownView").w("思考完成，自动折叠: messageId=$messageId")
        }
    }

    // ✅ 延迟初始化 Renderer：在 AndroidView 创建视图时赋值
    val rendererState = remember(messageId) { mutableStateOf<MarkdownStreamRenderer?>(null) }

    // ✅ 使用本地状态跟踪渲染长度
    val renderedLength = remember(messageId) { mutableStateOf(0) }
    // Becomes true after the first full startPrinting. From then on only tails are appended, until
    // a shrink resets it.
    val hasStartedPrinting = remember(messageId) { mutableStateOf(false) }

    // 职责：监听内容长度变化 → 启动或追加增量打印
    LaunchedEffect(messageId, content, isStreaming) {
        // 只有在展开状态下才渲染
        if (!isExpanded) return@LaunchedEffect

        // The renderer exists only after the streaming AndroidView factory has run; until then
        // nothing is printed or recorded. isExpanded is not a key, so opening the panel does not
        // rerun this effect; only a change of messageId, content or isStreaming does.
        val renderer = rendererState.value ?: return@LaunchedEffect

        try {
            val newLength = content.length
            val prevLen = renderedLength.value

            // ✅ 如果长度未变，跳过所有逻辑（等待新的chunk）
            if (newLength == prevLen) return@LaunchedEffect

            // ✅ 长度异常：处理内容重置
            if (newLength < prevLen) {
                // Shorter content means the text was replaced. Both counters go back to zero
                // without printing, so the next change while streaming restarts with startPrinting
                // on the full text.
                Timber.tag("ThinkingMarkdownView").w("内容长度减少，重置状态")
                hasStartedPrinting.value = false
                renderedLength.value = 0
                return@LaunchedEffect
            }

            // ✅ 流式打印阶段：所有chunk都启动/追加增量打印（不检查长度差！）
            if (isStreaming) {
                // 首次启动（必须立即响应，不检查长度）
                if (!hasStartedPrinting.value) {
                    // Only the streaming branch prints; when isStreaming is false the counters
                    // stay untouched and the Text branch below shows content directly. The first
                    // call hands over the whole current content, however long, and records its
                    // length.
                    Timber.tag("ThinkingMarkdownView").w("开始流式打印: length=$newLength")
                    renderer.startPrinting(content)
                    hasStartedPrinting.value = true
                    renderedLength.value = newLength
                }
                // 追加增量（无论多少个字符，只要有新内容就立即追加）
                else {
                    // Example: with 10 characters rendered and content now 14 long, substring(10)
                    // yields the last 4 characters, which are appended, and renderedLength becomes
                    // 14.
                    val incremental = content.substring(prevLen)
                    if (incremental.isNotEmpty()) {
                        Timber.tag("ThinkingMarkdownView").w("追加增量: incremental.length=${incremental.length}")
                        renderer.appendPrinting(incremental, true)
                        renderedLength.value = newLength
                    }
                }
            }
        } catch (e: Exception) {
            // An exception here is logged and swallowed. renderedLength keeps its old value, so
            // the same tail is offered again on the next change.
            Timber.tag("ThinkingMarkdownView").w("渲染失败 -- $e")
        }
    }

    // 主容器
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = Color(0xFFF0F7FF),
                shape = RoundedCornerShape(8.dp)
            )
            .border(
                width = 1.dp,
                color = Color(0xFFE8EFFD),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(8.dp)
            .animateContentSize(
                animationSpec = spring(
                    dampingRatio = Spring.DampingRatioMediumBouncy,
                    stiffness = Spring.StiffnessMedium
                )
            )
    ) {
        // The icon anchors the header row: the title and arrow link their tops and bottoms to it,
        // and the body hangs below it.
        val (iconThinking, textTitle, iconArrow, content_body) = createRefs()

        // 思考图标
        Icon(
            painter = painterResource(R.drawable.ic_thinking),
            contentDescription = "思考中",
            tint = Color(0xFF0082FA),
            modifier = Modifier
                .size(16.dp)
                .constrainAs(iconThinking) {
                    top.linkTo(parent.top, margin = 4.dp)
                    start.linkTo(parent.start)
                }
        )

        // "思考中..." 文本（与图标水平居中对齐）
        Text(
            text = if (isStreaming) "思考中..." else "查看思考过程",
            color = Color(0xFF0082FA),
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier
                .noRippleClickable(tag = "thinking_header") {
                    // Taps are ignored until thinkingCompleted is true, so while thinking runs the
                    // panel keeps its default state for this id.
                    if (thinkingCompleted) {
                        isExpanded = !isExpanded
                    }
                }
                .constrainAs(textTitle) {
                    top.linkTo(iconThinking.top)
                    bottom.linkTo(iconThinking.bottom)
                    start.linkTo(iconThinking.end, margin = 6.dp)
                    end.linkTo(iconArrow.start, margin = 6.dp)
                    // fillToConstraints lets the title take the space between icon and arrow, with
                    // a 6 dp gap on each side.
                    width = Dimension.fillToConstraints
                }
        )

        // 展开/收起箭头（与图标水平居中对齐）
        Icon(
            painter = painterResource(
                if (isExpanded) R.drawable.ic_arrow_up_blue else R.drawable.ic_arrow_down_black
            ),
            contentDescription = if (isExpanded) "收起" else "展开",
            tint = Color(0xFF0082FA),
            modifier = Modifier
                .size(9.dp)
                .noRippleClickable(tag = "thinking_arrow") {
                    // Same rule as the title: the arrow toggles only once thinking has completed.
                    if (thinkingCompleted) {
                        isExpanded = !isExpanded
                    }
                }
                .constrainAs(iconArrow) {
                    top.linkTo(iconThinking.top)
                    bottom.linkTo(iconThinking.bottom)
                    end.linkTo(parent.end)
                }
        )

        // 内容区域（流式时用 PrinterMarkDownTextView，完成后用 Text）
        AnimatedVisibility(
            visible = isExpanded,
            modifier = Modifier.constrainAs(content_body) {
                top.linkTo(iconThinking.bottom, margin = 8.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // The body spans the parent's full width and sits 8 dp below the icon.
                width = Dimension.fillToConstraints
            },
            enter = expandVertically(
                animationSpec = spring(
                    dampingRatio = Spring.DampingRatioMediumBouncy,
                    stiffness = Spring.StiffnessMedium
                )
            ),
            exit = shrinkVertically(
                animationSpec = spring(
                    dampingRatio = Spring.DampingRatioNoBouncy,
                    stiffness = Spring.StiffnessMedium
                )
            )
        ) {
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The view is picked by isStreaming, not by expansion. The printer view exists
                // only while streaming; when streaming ends it leaves composition, its renderer is
                // no longer fed, and the Text shows the full content instead.
                if (isStreaming) {
                    // ✅ 流式打印：PrinterMarkDownTextView 只创建一次
                    AndroidView(
                        factory = { context ->
                            Timber.tag("ThinkingMarkdownView").w("AndroidView-factory: 创建思考内容视图")
                            PrinterMarkDownTextView(context).apply {
                                // ✅ 不限制最小高度，允许view高度随内容自适应
                                minimumHeight = 0
                                // Markdown styling is applied to the view before the renderer is
                                // built on that same view.
                                MarkdownViewHelper.initMarkdownView(
                                    this,
                                    MarkdownViewHelper.getThinkingStyles(),
                                    null
                                )
                                // ✅ 初始化 Renderer（延迟到需要时再创建）
                                val renderer = MarkdownStreamRenderer(this)
                                // Publishing the renderer through state is what lets the printing
                                // effect proceed. The factory runs once per created view, so this
                                // assignment happens once per view.
                                rendererState.value = renderer
                                // ✅ 设置打印参数
                                renderer.setPrintParams(5, 5)
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                    )
                } else {
                    // ✅ 完成后用普通 Text 显示
                    Text(
                        text = content,
                        color = Color(0xFF666666),
                        fontSize = 11.sp,
                        lineHeight = 16.sp,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                    )
                }
            }
        }
    }

    // ✅ 清理时释放 Renderer
    DisposableEffect(messageId) {
        // Runs when messageId changes or the composable leaves composition. It releases the
        // renderer and clears the reference held in rendererState.
        onDispose {
            Timber.tag("ThinkingMarkdownView").w("DisposableEffect-onDispose: messageId=${messageId}")
            rendererState.value?.release()
            rendererState.value = null
        }
    }
}

/*
 * Hosts a PrinterMarkDownTextView inside Compose and feeds it markdown either as a print-by-steps
 * stream or as a single full text. The AndroidView factory builds the view and its
 * MarkdownStreamRenderer and stores the renderer in rendererState. The LaunchedEffect then
 * compares the content length with renderedLength to choose between startPrinting and
 * appendPrinting of only the new suffix. The update block sets non-streaming text directly. All
 * per-message state is keyed on messageId, and the effect does nothing until the factory has
 * published a renderer; DisposableEffect saves printData for streaming messages and releases the
 * renderer.
 */
package com.eltara.ai.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.viewinterop.AndroidView
import com.gallaren.afm.markdown.ElementClickEventCallback
import com.gallaren.afm.markdown.widget.PrinterMarkDownTextView
import com.eltara.ai.markdown.MarkdownStreamRenderer
import com.eltara.ai.markdown.MarkdownViewHelper
import com.eltara.util.ToolUtil
import timber.log.Timber

/**
 * Markdown 渲染视图（支持流式打印）
 *
 * 功能：
 * 1. 支持流式逐字打印（AI 流式回复）
 * 2. 非流式模式直接显示（历史记录）
 * 3. 页面滑走时保存打印状态，滑回时恢复
 * 4. 自动处理动态高度变化
 *
 * @param content 要渲染的 Markdown 内容
 * @param messageId 消息ID（用于判断是否需要重新初始化渲染器）
 * @param isStreaming 是否为流式传输（true=逐字打印，false=直接显示）
 * @param interval 打印间隔
 * @param chunkSize 打印步长（每次增加字符数）
 * @param onSizeChanged 高度变化回调（用于触发列表重排）
 * @param onPrintStop 打印停止回调
 */
@Composable
fun MarkdownView(
    modifier: Modifier = Modifier,
    content: String,
    messageId: String,
    isStreaming: Boolean = false,
    interval: Int = 20,
    chunkSize: Int = 3,
    onSizeChanged: (() -> Unit)? = null,
    onPrintStop: ((Boolean) -> Unit)? = null,
    onImageClick: ((String, String) -> Unit)? = null,
    onLinkClick: ((Map<String, Any?>?) -> Boolean)? = null,
    // 打印状态保存：传递完整的打印数据
    onSavePrintState: ((PrinterMarkDownTextView.MarkDownPrintData?) -> Unit)? = null,
    // 打印状态恢复
    onRestorePrintState: (() -> PrinterMarkDownTextView.MarkDownPrintData?)? = null
) {
    // 获取屏幕宽度（用于计算最大文本宽度）
    val configuration = LocalConfiguration.current
    // The factory reads this only once, when it creates the view, so a later width change does not
    // reach an existing view.
    val screenWidthDp = configuration.screenWidthDp

    // ========== 关键：用 remember(messageId) 而不是 remember ==========
    // 当 messageId 变化时，自动清空旧的渲染器和渲染位置，重新初始化
    // 这样可以确保不同消息的渲染器是独立的
    val rendererState = remember(messageId) {
        Timber.tag("MarkdownView").w("🔵 [remember-renderer] 初始化: messageId=$messageId")
        // The factory is the only place that fills this holder; a new messageId gives a fresh null
        // holder.
        mutableStateOf<MarkdownStreamRenderer?>(null)
    }

    // 记录已渲染的内容长度（从 messageId 初始化时重置为 0）
    val renderedLengthState = remember(messageId) {
        Timber.tag("MarkdownView").w("🔵 [remember-renderedLength] 初始化: messageId=$messageId")
        // Counts the characters of content already handed to the renderer, or set directly in
        // update; the effect uses it as its only change detector.
        mutableStateOf(0)
    }
    val hasStartedPrintingState = remember(messageId) {
        Timber.tag("MarkdownView").w("🔵 [remember-hasStartedPrinting] 初始化: messageId=$messageId")
        // Decides whether the next chunk goes through startPrinting (false) or appendPrinting
        // (true).
        mutableStateOf(false)
    }
    // 重组次数追踪
    val recomposeCountState = remember(messageId) { IntArray(1) }
    // A plain IntArray is used so that bumping the counter, which only feeds the log below, does
    // not itself trigger recomposition.
    recomposeCountState[0]++
    Timber.tag("MarkdownView").d(
        "🔄 [Recompose] messageId=$messageId, " +
            "count=${recomposeCountState[0]}, " +
            "content.length=${content.length}, " +
            "isStreaming=$isStreaming"
    )

    // 处理内容更新
    LaunchedEffect(messageId, content, isStreaming) {
        // Relaunched, cancelling the previous run, whenever messageId, content or isStreaming
        // changes.
        Timber.tag("MarkdownView").w(
            "🟢 [LaunchedEffect-Start] messageId=$messageId, " +
                "content.length=${content.length}, " +
                "isStreaming=$isStreaming, " +
                "hasStartedPrinting=${hasStartedPrintingState.value}, " +
                "renderedLength=${renderedLengthState.value}"
        )

        // Without a renderer the effect ends here, and nothing is printed until one of its keys
        // changes again.
        val renderer = rendererState.value ?: return@LaunchedEffect

        try {
            // Only lengths are compared, so a same-length rewrite of content is skipped as
            // unchanged.
            val currentLength = content.length
            Timber.tag("MarkdownView").w(
                "  ├─ [检查] renderer=${renderer.hashCode()}, currentLength=$currentLength, " +
                    "renderedLength=${renderedLengthState.value}, " +
                    "r.isStreaming=${renderer.isStreaming}, " +
                    "r.printIndex=${renderer.printIndex}"
            )

            // 如果内容长度没有变化，跳过处理
            if (currentLength == renderedLengthState.value) {
                Timber.tag("MarkdownView").w("  └─ [跳过] 内容长度未变化")
                return@LaunchedEffect
            }

            // 防止异常长度减少的情况
            if (currentLength < renderedLengthState.value) {
                // For example, with 50 rendered and new content of 30, both flags reset and
                // nothing prints now; a later content of 35 then goes through startPrinting with
                // the whole text.
                Timber.tag("MarkdownView").w(
                    "  └─ [异常] 内容长度减少: ${renderedLengthState.value} -> $currentLength, 重置状态"
                )
                // 长度减少时重置长度到 0，确保下次完整渲染
                hasStartedPrintingState.value = false
                renderedLengthState.value = 0
                return@LaunchedEffect
            }

            // After streaming ends, printing switches to 40 for both values, in the same
            // (interval, chunkSize) order used at creation.
            if (!isStreaming) {
                // ========== SSE 结束 ==========
                Timber.tag("MarkdownView").w(
                    "  ├─ [SSE 结束] isStreaming=$isStreaming"
                )

                // SSE 结束后调整打印参数
                rendererState.value?.setPrintParams(40, 40)
            }


                // ========== 判断首次还是后续数据 ==========
                if (!hasStartedPrintingState.value) {
                // ========== 首次处理：调用 startPrinting（重置 printData） ==========
                Timber.tag("MarkdownView").w(
                    "  ├─ 🟡 [第一次] 调用 startPrinting, length=$currentLength"
                )
                // The flags are updated before startPrinting, so if that call throws they still
                // mark the text as started and fully counted.
                hasStartedPrintingState.value = true
                renderedLengthState.value = currentLength
                renderer.startPrinting(content)
            } else {
                // ========== 后续数据：计算增量，调用 appendPrinting ==========
                val incrementalContent =
                    content.substring(renderedLengthState.value)
                // Example: renderedLength 10 and content length 25 give a 15-character suffix from
                // index 10, after which renderedLength becomes 25.
                Timber.tag("MarkdownView").w(
                    "  ├─ 🟡 [后续数据] incremental.length=${incrementalContent.length}, " +
                        "from=${renderedLengthState.value} to=$currentLength"
                )
                // renderedLength advances only after a successful append, so a failed append is
                // retried with the same start index on the next run.
                if (incrementalContent.isNotEmpty()) {
                    renderer.appendPrinting(incrementalContent, true)
                    // ========== 更新已渲染位置 ==========
                    renderedLengthState.value = currentLength
                }
            }
        } catch (e: Exception) {
            // Failures are only logged, and any state changed before the throw is kept.
            Timber.tag("MarkdownView")
                .e(e, "  └─ [异常] 渲染失败: messageId=$messageId")
        }
    }

    // 使用 fillMaxWidth + wrapContentHeight（确保完整文本高度可见）
    val finalModifier = modifier
        .fillMaxWidth()
        .wrapContentHeight()  // 确保高度正确计算（防止文字被裁剪）

    // The factory runs once per view instance, while update runs on each recomposition.
    AndroidView(
        factory = { context ->
            // ========== 创建 PrinterMarkDownTextView ==========
            val markdownView = PrinterMarkDownTextView(context).apply {
                // Max measure width is the screen width minus 15dp margins and 13dp padding on
                // each side, for example 360 - 30 - 26 = 304dp, converted to pixels.
                minimumHeight = 0

                // ========== 设置固定的 TextView 宽度 ==========
                // 左右边距各 15dp + 内边距各 13dp
                setMaxWidthForMeasure(ToolUtil.dp2px((screenWidthDp - 15 * 2 - 13 - 13).toFloat()))
                // 初始化 Markdown 视图
                val styles = MarkdownViewHelper.getDefaultStyles()
                // These listeners capture the callback parameters from the composition that
                // created the view, so callbacks passed in later recompositions are not seen.
                val clickCallback = object : ElementClickEventCallback {
                    override fun onImageClicked(url: String, description: String) {
                        onImageClick?.invoke(url, description)
                    }

                    override fun onLinkClicked(params: MutableMap<String, Any?>?): Boolean {
                        // A supplied onLinkClick decides the handled result; without one, the
                        // interface's default handling answers.
                        return onLinkClick?.invoke(params) ?: super.onLinkClicked(params)
                    }
                }
                MarkdownViewHelper.initMarkdownView(this, styles, clickCallback)

                // ========== 创建渲染器并保持在 rendererState 中（便于在 LaunchedEffect 中使用）  ==========
                val streamRenderer = MarkdownStreamRenderer(this)
                // Publishing the renderer here lets later LaunchedEffect runs use it; the initial
                // step settings come from interval and chunkSize.
                rendererState.value = streamRenderer
                streamRenderer.setPrintParams(interval, chunkSize)

                // ========== 设置打印事件监听器 ==========
                streamRenderer.setPrintingEventListener(object : PrinterMarkDownTextView.PrintingEventListener {
                    override fun onPrintStart() {
                    }

                    override fun onPrintPaused(index: Int) {
                        //index 当前打印位置（字符索引）
                        Timber.tag("MarkdownView")
                            .w("onPrintStop(printAll: Boolean)----onPrintPaused(index: Int)----$index")
                    }

                    override fun onPrintResumed() {
                    }

                    override fun onPrintStop(printAll: Boolean) {
                        // 用于判断打印是否真正完成
                        // 判断条件：已渲染的长度 >= 文本总长度
                        val originText = streamRenderer.originText
                        // Completion compares characters received (renderedLength) with the
                        // renderer's originText length, not the print index; for example, 120
                        // received against a 120-character originText gives true, and an empty
                        // originText always gives false.
                        val isFullyPrinted =
                            originText.isNotEmpty() && renderedLengthState.value >= originText.length
                        Timber.tag("MarkdownView")
                            .w("onPrintStop(printAll: Boolean)----isFullyPrinted----$isFullyPrinted")
                        Timber.tag("MarkdownView")
                            .w("onPrintStop(printAll: Boolean)----renderedLength----${renderedLengthState.value}")
                        Timber.tag("MarkdownView")
                            .w("onPrintStop(printAll: Boolean)----originText----${originText.length}")
                        Timber.tag("MarkdownView")
                            .w("onPrintStop(printAll: Boolean)----streamRenderer.printIndex----${streamRenderer.printIndex}")

                        // 通知移除操作按钮
                        onPrintStop?.invoke(isFullyPrinted)
                    }
                })

                //  恢复打印状态：如果有保存的状态，则恢复
                if (onRestorePrintState != null) {
                    // Restored data goes only into the renderer; renderedLength and
                    // hasStartedPrinting still begin at 0 and false, so the first content run
                    // calls startPrinting.
                    val restoredData = onRestorePrintState()
                    if (restoredData != null) {
                        streamRenderer.restorePrintData(restoredData)
                        Timber.tag("MarkdownView").w("  ├─ [恢复] 打印状态已恢复")
                    }
                }

                // ========== 设置尺寸变化监听器 ==========
                if (onSizeChanged != null) {
                    // Throttle state lives in this closure, one per view; events at t, t+30 and
                    // t+50 fire, skip and fire, because the gap must exceed 40ms.
                    var lastSizeChangedTime = 0L
                    val CALLBACK_INTERVAL = 40L  // 每 40 毫秒最多触发一次

                    streamRenderer.setSizeChangedListener(object : PrinterMarkDownTextView.SizeChangedListener {
                        override fun onSizeChanged(old_width: Int, old_height: Int) {
                            val now = System.currentTimeMillis()
                            // 限流：避免过于频繁的回调
                            if (now - lastSizeChangedTime > CALLBACK_INTERVAL) {
                                lastSizeChangedTime = now
                                //  MarkdownView 高度变化时，通知 LazyColumn 重新排列
                                onSizeChanged.invoke()
                            }
                        }
                    })
                }
                Timber.tag("MarkdownView").w("  └─ [完成] 视图创建完成")
                this
            }

            markdownView
        },
        modifier = finalModifier,
        // ========== update 回调 ==========
        update = { view ->
            // 对于非流式模式，需要在 update 中直接设置文本
            if (!isStreaming && !view.isStarted) {
                // Setting renderedLength to the full length means an effect run with the same
                // content finds equal lengths and skips printing.
                view.setMarkdownText(content)
                renderedLengthState.value = content.length
            }
        }
    )

    // 当 Composable 被销毁时执行（包括 LazyColumn 中的回收）
    DisposableEffect(messageId) {
        Timber.tag("MarkdownView").w("🟢 [DisposableEffect] 启动: messageId=$messageId")
        // Runs when messageId changes or the composable leaves; isStreaming here is the value
        // captured when this effect started, so a message that later finished streaming is still
        // saved.
        onDispose {
            Timber.tag("MarkdownView").w(
                "🔴 [DisposableEffect-onDispose] messageId=$messageId, " +
                    "isStreaming=$isStreaming"
            )

            // 页面滑走时，保存打印状态
            // ✅ 只有流式消息才保存打印状态，非流式消息不需要
            if (rendererState.value != null && isStreaming) {

                // 保存打印状态，以便滑回时恢复
                onSavePrintState?.invoke(rendererState.value?.printData)
                Timber.tag("MarkdownView").w("  ├─ [保存] 打印状态已保存")
            }

            // 释放渲染器资源
            rendererState.value?.release()
            Timber.tag("MarkdownView").w("  ├─ [释放] renderer 已释放")
            // Clearing the holder makes any later effect run for this state return early instead
            // of using a released renderer.
            rendererState.value = null

            // Compose 管理 View 生命周期，无需手动清理 View
            Timber.tag("MarkdownView").w("  └─ [完成] 资源清理完成")
        }
    }
}

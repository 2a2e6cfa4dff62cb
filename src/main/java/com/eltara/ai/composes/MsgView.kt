/*
 * Renders one chat message as a row whose content is chosen by the message's type, with received
 * messages aligned to the start and sent ones to the end. Text messages sit in a rounded bubble
 * from textMsgBackground. Received text goes through markdown views, and a thinking section is
 * stacked above the body when the message has one. User actions in the rendered content are
 * forwarded to AIViewModel: scrolling to the bottom, opening images, following links and sending
 * suggested text. The print-state save and restore callbacks are not used here; they are only
 * passed down to each MarkdownView.
 */
package com.eltara.ai.composes

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.gallaren.afm.markdown.widget.PrinterMarkDownTextView
import com.eltara.ai.model.MessageTypeEnum
import com.eltara.ai.model.MsgDetail
import com.eltara.ai.model.TextReqMsgBody
import com.eltara.ai.vm.AIViewModel

/**
 * Entry point for one list item; the optional print-state callbacks go unchanged to MsgTextView
 * for text messages only.
 */
@Composable
fun MessageView(
    item: MsgDetail,
    viewModel: AIViewModel,
    onSavePrintState: ((PrinterMarkDownTextView.MarkDownPrintData) -> Unit)? = null,
    onRestorePrintState: (() -> PrinterMarkDownTextView.MarkDownPrintData?)? = null,
) {
    val id = item.id
    // Keyed on the message id, so a new MsgDetail with the same id reuses the earlier direction
    // instead of calling msgIsReceive again.
    val isReceive = remember(id) {
        item.msgIsReceive()
    }

    Column {
        Row(
            Modifier
                .padding(start = 15.dp, end = 15.dp, top = 7.5.dp, bottom = 7.5.dp)
                .fillMaxWidth(),
            horizontalArrangement = if (isReceive) Arrangement.Start else Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            // Compares the raw msgtype against each enum's value; any value not listed falls
            // through to OtherView.
            when (item.msgtype) {
                MessageTypeEnum.TEXT.value -> MsgTextView(
                    isReceive,
                    item.id,
                    item,
                    item.isStreaming,
                    viewModel,
                    onSavePrintState,
                    onRestorePrintState
                )

                MessageTypeEnum.LOADING.value -> LoadingMsgView()
                // A null query becomes an empty string before it reaches ImageMsgView.
                MessageTypeEnum.IMAGE.value -> ImageMsgView(item.query ?: "")
                // Tapping a suggestion sends its text straight away as a new text request through
                // the view model.
                MessageTypeEnum.WELCOME.value -> WelcomeMsgView(
                    suggestList = viewModel.suggestContent,
                    onSuggestClick = { body -> viewModel.sendTextMessage(TextReqMsgBody(body)) }
                )

                else -> OtherView()
            }
        }
    }
}


/**
 * Fallback for unrecognised message types, showing a fixed placeholder text.
 */
@Composable
fun OtherView() {
    Text(text = "这是没有实现的消息类型")
}


/**
 * Picks between a plain sent-text bubble, a received markdown bubble, and a received bubble with a
 * thinking section.
 */
@Composable
fun MsgTextView(
    isReceive: Boolean,
    messageId: String,
    msg: MsgDetail,
    isStreaming: Boolean,
    viewModel: AIViewModel,
    onSavePrintState: ((PrinterMarkDownTextView.MarkDownPrintData) -> Unit)? = null,
    onRestorePrintState: (() -> PrinterMarkDownTextView.MarkDownPrintData?)? = null,
) {
    // Received messages show the answer and sent ones show the query, each with null treated as an
    // empty string.
    val text = if (msg.msgIsReceive()) (msg.answer ?: "") else (msg.query ?: "")
    // The spring lets the bubble grow smoothly while streamed markdown keeps changing its size.
    Box(Modifier
        .textMsgBackground(isReceive)
        .animateContentSize(
            spring(
                dampingRatio = 0.75f,
                stiffness = 1500f
            )
        )
    ) {
        // 普通文本显示
        if (isReceive) {
            // receive->left markdown
            if (msg.hasThinkingContent) {
                // 显示思考内容（收起）+ 分隔线 + 正文内容
                MsgTextWithThinkingView(messageId, msg, isStreaming, viewModel, onSavePrintState, onRestorePrintState)
            } else {
                // 没有思考内容，正常显示
                MarkdownView(
                    modifier = Modifier.padding(
                        start = 10.dp,
                        end = 10.dp, top = 10.dp, bottom = 10.dp
                    ),
                    content = text,
                    messageId = messageId,
                    isPrinting = isStreaming,
                    onPrintingFinish = {
                        if (isStreaming) {
                            // Scrolls when printing finishes only during streaming, while any size
                            // change of the view always scrolls through onMeasureChange.
                            viewModel.scrollToBottom()
                        }
                    },
                    onMeasureChange = { viewModel.scrollToBottom() },
                    onClickImage = { url, _ ->
                        viewModel.viewBigImage(url)
                    },
                    onClickUrl = { items ->
                        viewModel.clickMDLink(items)
                        true
                    },
                    onSavePrintState = onSavePrintState,
                    onRestorePrintState = onRestorePrintState,
                    )
            }
        } else {
            // text
            Text(
                text, modifier = Modifier
                    .padding(start = 10.dp, end = 10.dp, top = 10.dp, bottom = 10.dp)
                    .defaultMinSize(minWidth = 20.dp), 
                fontSize = 15.sp, 
                color = Color(0xFFFFFFFF), 
                fontWeight = FontWeight.W500
                )
        }
    }
}

/**
 * 显示带思考内容的消息（使用ConstraintLayout）
 * 思考部分（带分隔线）+ 正文部分（markdown样式）
 */
@Composable
fun MsgTextWithThinkingView(
    messageId: String,
    msg: MsgDetail,
    isStreaming: Boolean,
    viewModel: AIViewModel,
    onSavePrintState: ((PrinterMarkDownTextView.MarkDownPrintData) -> Unit)? = null,
    onRestorePrintState: (() -> PrinterMarkDownTextView.MarkDownPrintData?)? = null,
) {
    // ConstraintLayout stacks the thinking view and the body view vertically, each filling the
    // bubble's width.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(13.dp)
    ) {
        // Only thinkingRef and bodyRef are given constraints below.
        val (thinkingRef, bodyRef, dividerRef) = createRefs()

        // 思考内容 - 放在顶部
        ThinkingMarkdownView(
            content = msg.thinkingContent ?: "",
            messageId = "${messageId}_thinking",
            isPrinting = isStreaming && !msg.thinkingCompleted,
            isCompleted = msg.thinkingCompleted,
            modifier = Modifier.constrainAs(thinkingRef) {
                // The thinking view is pinned to the top and both sides. While streaming, it
                // prints only until thinkingCompleted is set; for example, streaming with thinking
                // unfinished gives isPrinting true, and it turns false once thinking completes.
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            }
        )

        // 正文内容 - 放在思考内容下方（只有思考完成后才显示）
        if (msg.thinkingCompleted && !msg.bodyContent.isNullOrEmpty()) {
            // The body is added only after thinking has completed and bodyContent is non-empty, so
            // until then the bubble holds just the thinking view.
            Box(
                modifier = Modifier.constrainAs(bodyRef) {
                    // Starts 8dp below the thinking view and is tied to the parent's bottom, so
                    // the layout's height follows the body.
                    top.linkTo(thinkingRef.bottom, margin = 8.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                }
            ) {
                // The "_body" suffix gives this view an id distinct from the thinking view's id,
                // although both come from one message.
                MarkdownView(
                    content = msg.bodyContent ?: "",
                    messageId = "${messageId}_body",
                    isPrinting = isStreaming,
                    onPrintingFinish = {
                        if (isStreaming) {
                            // Same scroll rule as the plain markdown case: scroll on finish only
                            // while streaming.
                            viewModel.scrollToBottom()
                        }
                    },
                    onMeasureChange = { viewModel.scrollToBottom() },
                    onClickImage = { url, _ ->
                        viewModel.viewBigImage(url)
                    },
                    onClickUrl = { items ->
                        viewModel.clickMDLink(items)
                        true
                    },
                    onSavePrintState = onSavePrintState,
                    onRestorePrintState = onRestorePrintState
                )
            }
        }
    }
}

/**
 * Chooses the bubble fill and shape from the direction and adds it to the receiver chain before
 * the other modifiers.
 */
fun Modifier.textMsgBackground(isReceive: Boolean): Modifier {
    // Received bubbles have a square top-start corner, which points toward the start-aligned side.
    val modifier  = if (isReceive) {
        background(
            Color(0xFFF9F9F9), shape = androidx.compose.foundation.shape.RoundedCornerShape(
                topStart = 0.dp,
                topEnd = 10.dp, bottomStart = 10.dp, bottomEnd = 10.dp
            )
        )
    } else {
        // Sent bubbles have a square top-end corner instead, and their text is drawn in white by
        // MsgTextView.
        background(
            Color(0xFF0082FA), shape = androidx.compose.foundation.shape.RoundedCornerShape(
                topStart = 10.dp,
                topEnd = 0.dp, bottomStart = 10.dp, bottomEnd = 10.dp
            )
        )
    }
    return modifier
}

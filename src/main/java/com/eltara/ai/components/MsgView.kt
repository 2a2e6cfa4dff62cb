/*
 * Renders one chat message as a padded full-width row, aligning received messages to the start and
 * sent ones to the end, and picks a sub-view by comparing the message's type string against the
 * enum values. Text messages go to MsgTextView, which draws sent text as plain white text and
 * received text as streaming markdown, switching to a thinking-then-body layout when the message
 * has thinking content. Markdown callbacks report back into the shared AIViewModel for scrolling,
 * feedback setup, image viewing and link clicks. A like/dislike bar follows a received message
 * only when it has feedback and is not streaming.
 */
package com.eltara.ai.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayout
import com.gallaren.afm.markdown.widget.PrinterMarkDownTextView
import com.eltara.ai.model.MessageTypeEnum
import com.eltara.ai.model.MsgDetail
import com.eltara.ai.model.TextReqMsgBody
import com.eltara.ai.utils.noRippleClickable
import com.eltara.ai.vm.AIViewModel
import com.eltara.courier.R

/**
 * Entry point for one list item; the optional save and restore callbacks are forwarded untouched
 * to whichever markdown view ends up printing the answer.
 */
@Composable
fun MessageView(
    item: MsgDetail,
    viewModel: AIViewModel,
    onSavePrintState: ((PrinterMarkDownTextView.MarkDownPrintData) -> Unit)? = null,
    onRestorePrintState: (() -> PrinterMarkDownTextView.MarkDownPrintData)? = null
) {
    val in_detail = item
    val messageId = in_detail.id
    // Keyed only on messageId, so direction is computed once per id and is not recomputed if a new
    // item with the same id arrives.
    val isReceive = remember(messageId) {
        in_detail.msgIsReceive()
    }

    Column() {
        Row(
            modifier = Modifier
                .padding(start = 15.dp, end = 15.dp, top = 7.5.dp, bottom = 7.5.dp)
                .fillMaxWidth(),
            horizontalArrangement = if (isReceive) Arrangement.Start else Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // Any msgtype string that matches none of the four enum values falls through to the
            // placeholder view.
            when (item.msgtype) {
                MessageTypeEnum.TEXT.value -> {
                    MsgTextView(isReceive,messageId, in_detail, in_detail.isStreaming,viewModel,
                        onSavePrintState = onSavePrintState,
                        onRestorePrintState = onRestorePrintState)
                }
                MessageTypeEnum.LOADING.value -> {
                    LoadingMsgView()
                }
                MessageTypeEnum.IMAGE.value -> {
                    // A null query becomes an empty string before reaching the image view.
                    ImageMsgView(in_detail.query ?: "")
                }
                MessageTypeEnum.WELCOME.value -> {
                    // Each suggestion from the view model is shown in the welcome view, and
                    // tapping one sends its text as a new text request.
                    WelcomeMsgView(list = viewModel.getSuggestContent()) {
                        viewModel.sendTextMessage(TextReqMsgBody(it))
                    }
                }
                else -> {
                    OtherView()
                }
            }
        }
    }

}

@Composable
fun OtherView() {
    // Fixed placeholder text shown for message types this view does not handle.
    Text(text = "这是没有实现的消息类型")
}

/**
 * isReceive drives the bubble background and branch, while the displayed text is picked by calling
 * msg.msgIsReceive() again; received messages show answer and sent ones show query, with null as
 * "".
 */
@Composable
fun MsgTextView(
    isReceive: Boolean,
    messageId: String,
    msg: MsgDetail,
    isStreaming: Boolean,
    viewModel: AIViewModel,
    onSavePrintState: ((PrinterMarkDownTextView.MarkDownPrintData) -> Unit)? = null,
    onRestorePrintState: (() -> PrinterMarkDownTextView.MarkDownPrintData)? = null
) {
    val text = if (msg.msgIsReceive()) {
        msg.answer ?: ""
    } else {
        msg.query ?: ""
    }
    // The spring on content size lets the bubble grow smoothly as streamed text lengthens instead
    // of jumping on each chunk.
    Box(
        modifier = Modifier
            .textMsgBackground(isReceive)
            .animateContentSize(
                animationSpec = spring(
                    dampingRatio = Spring.DampingRatioLowBouncy,
                    stiffness = Spring.StiffnessMedium
                ),
            )
            ,
        contentAlignment = Alignment.TopStart
    ) {
        if (isReceive) {
            Column {
                // 检查是否有思考内容
                if (msg.hasThinkingContent) {
                    // This branch renders thinking and body content itself, so the answer text
                    // computed above is not used here.
                    MsgTextWithThinkingView(messageId,msg, isStreaming, viewModel, onSavePrintState, onRestorePrintState)
                } else {
                    // The save adapter skips null print data, so the caller's callback only ever
                    // gets non-null data; a null onSavePrintState is passed on as null.
                    MarkdownView(
                        modifier = Modifier.padding(10.dp),
                        content = text,
                        messageId = messageId,
                        isStreaming = isStreaming,
                        onSizeChanged = {
                            if (isStreaming) {
                                // Scrolling on size change is limited to streaming, so layout
                                // changes of finished messages do not move the list.
                                viewModel.scrollToBottom()
                            }
                        },
                        onPrintStop = { modified ->
                            viewModel.scrollToBottom()
                            if (modified) {
                                // When printing stops the list always scrolls to the bottom, and
                                // only a print that reports a modification sets up feedback for
                                // this message.
                                viewModel.initMessageFeedback(messageId)
                            }
                        },
                        onImageClick = { url, _ ->
                            viewModel.viewBigImage(url)
                            Unit
                        },
                        onLinkClick = {
                            viewModel.clickMDLink(it)
                            true
                        },
                        onSavePrintState = onSavePrintState?.let { save -> { data -> if (data != null) save(data) } },
                        onRestorePrintState = onRestorePrintState
                    )
                }
                val fb = msg.feedback
                // The rating bar needs both a feedback object and a finished stream; while text is
                // still arriving it stays hidden even if feedback exists.
                if (fb != null && !isStreaming) {
                    // The action string sent to submitRating is exactly "like" or "dislike",
                    // matching the values RatingBar compares currentRating against.
                    val onRatingClick = { action: String -> viewModel.submitRating(messageId = messageId, action = action) }
                    RatingBar(
                        messageId = messageId,
                        currentRating = fb.rating,
                        onRatingClick = onRatingClick,
                        modifier = Modifier.padding(start = 10.dp, end = 10.dp, bottom = 8.dp)
                    )
                }
            }
        } else {
            // Sent messages are white medium-weight text; the 20dp minimum width keeps a bubble
            // visible for a one-character or empty query.
            Text(
                text = text,
                modifier = Modifier
                    .padding(10.dp)
                    .defaultMinSize(minWidth = 20.dp),
                color = Color(0xFFFFFFFF),
                fontSize = 15.sp,
                fontWeight = FontWeight(500),
            )
        }
    }
}

/**
 * Shows the selected icon only when currentRating equals "like" or "dislike"; null or any other
 * value shows both normal icons. Clicking does not change local state; the highlight follows
 * currentRating as passed back in.
 */
@Composable
private fun RatingBar(
    messageId: String,
    currentRating: String?,
    onRatingClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val like = currentRating == "like"
        val dislike = currentRating == "dislike"
        val likeIcon = if (like) R.drawable.icon_like_select else R.drawable.icon_like_normal
        // The click lambda is rebuilt only when the onRatingClick reference changes.
        val likeClick = remember(onRatingClick) { { onRatingClick("like") } }
        Image(
            painter = painterResource(likeIcon),
            contentDescription = "点赞",
            modifier = Modifier
                .size(30.dp)
                .noRippleClickable(
                   tag = "rating_like_$messageId",
                   onClick = likeClick
               )
        )
        Spacer(modifier = Modifier.size(12.dp))
        // Tags include messageId, so like and dislike buttons of different messages carry distinct
        // tags.
        val dislikeTag = "rating_dislike_$messageId"
        val dislikeIcon = if (dislike) R.drawable.icon_unlike_select else R.drawable.icon_dislike_normal
        val dislikeClick = remember(onRatingClick) { { onRatingClick("dislike") } }
        Image(
            painter = painterResource(dislikeIcon),
            contentDescription = "点踩",
            modifier = Modifier
                .size(30.dp)
                .noRippleClickable(
                    tag = dislikeTag,
                    onClick = dislikeClick
                )
        )
    }
}

/**
 * Lays out thinking text, the body and a loading indicator in a ConstraintLayout; the body waits
 * until thinking is marked complete.
 */
@Composable
fun MsgTextWithThinkingView(
    messageId: String,
    msg: MsgDetail,
    isStreaming: Boolean,
    viewModel: AIViewModel,
    onSavePrintState: ((PrinterMarkDownTextView.MarkDownPrintData) -> Unit)? = null,
    onRestorePrintState: (() -> PrinterMarkDownTextView.MarkDownPrintData)? = null
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(13.dp),
    ) {
        // The thinking and body markdown views get the ids messageId_thinking and messageId_body,
        // so the two printers of one message never share an id.
        val (thinkContent, bodyContent, indicator) = createRefs()
        
        // 思考内容部分
        ThinkingMarkdownView(
            modifier = Modifier.constrainAs(thinkContent) {
                // Thinking content is pinned to the top-start; it streams only while the message
                // streams and thinking is not completed, e.g. streaming true with
                // thinkingCompleted true renders it as finished.
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            content = msg.thinkingContent ?: "",
            messageId = "${messageId}_thinking",
            isStreaming = isStreaming && !msg.thinkingCompleted,
            thinkingCompleted = msg.thinkingCompleted
        )

        // 正文部分 - 只在思考完成后显示
        if (msg.thinkingCompleted && !msg.bodyContent.isNullOrEmpty()) {
            // The body appears only once thinking is completed and bodyContent is neither null nor
            // empty; until then only thinking and the indicator show.
            val thinkContentRef = thinkContent
            // The constraint block is remembered against the thinking ref and places the body
            // directly under the thinking content.
            val bodyConstraintBlock = remember<ConstrainScope.() -> Unit>(thinkContentRef) {
                {
                    top.linkTo(thinkContentRef.bottom)
                    start.linkTo(parent.start)
                }
            }
            Box(
                modifier = Modifier.constrainAs(bodyContent, bodyConstraintBlock),
                contentAlignment = Alignment.TopStart
            ) {
                MarkdownView(
                    content = msg.bodyContent ?: "",
                    messageId = "${messageId}_body",
                    isStreaming = isStreaming,
                    onSizeChanged = {
                        if (isStreaming) {
                            viewModel.scrollToBottom()
                        }
                    },
                    onPrintStop = { modified ->
                        viewModel.scrollToBottom()
                        if (modified) {
                            // Feedback is set up with the plain messageId, not the _body id, so it
                            // attaches to the message as a whole.
                            viewModel.initMessageFeedback(messageId)
                        }
                    },
                    onImageClick = { url, _ ->
                        viewModel.viewBigImage(url)
                        Unit
                    },
                    onLinkClick = {
                        viewModel.clickMDLink(it)
                        true
                    },
                    onSavePrintState = onSavePrintState?.let { save -> { data -> if (data != null) save(data) } },
                    onRestorePrintState = onRestorePrintState
                )
            }
        }

        // 动态思考指示器 - 只在流式传输时显示
        if (isStreaming) {
            // The indicator exists only while streaming; with visible fixed at true, whether it
            // shows is decided by this branch alone.
            val enterTransition = fadeIn(
                animationSpec = spring(
                    dampingRatio = Spring.DampingRatioMediumBouncy,
                    stiffness = Spring.StiffnessMedium
                )
            )
            val exitTransition = fadeOut(
                animationSpec = spring(
                    dampingRatio = Spring.DampingRatioNoBouncy,
                    stiffness = Spring.StiffnessMedium
                )
            )
            AnimatedVisibility(
                modifier = Modifier.constrainAs(indicator) {
                    // The indicator is anchored to the bottom-start of the layout, below whichever
                    // of thinking or body is lowest.
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                },
                visible = true,
                enter = enterTransition,
                exit = exitTransition
            ) {
                LoadingMsgView()
            }
        }
    }
}

/**
 * Received bubbles are light grey with a square top-start corner; sent bubbles are blue with a
 * square top-end corner; all other corners are rounded by 10dp.
 */
fun Modifier.textMsgBackground(isReceive: Boolean) = if (isReceive) {
    this.background(
        Color(0xFFF9F9F9),
        shape = RoundedCornerShape(
            topStart = 0.dp,
            topEnd = 10.dp,
            bottomEnd = 10.dp,
            bottomStart = 10.dp
        )
    )
} else {
    this.background(
        Color(0xFF0082FA),
        shape = RoundedCornerShape(
            topStart = 10.dp,
            topEnd = 0.dp,
            bottomEnd = 10.dp,
            bottomStart = 10.dp
        )
    )
}

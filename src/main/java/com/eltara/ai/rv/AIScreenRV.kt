/*
 * Builds a chat screen in Compose that embeds an Android RecyclerView for messages, under a top
 * bar and above an input row that switches between text and hold-to-talk, a collapsible
 * quick-answer strip, an optional picture panel and a voice-record overlay. AIScreenRV collects
 * aiViewModel.uiState, and several LaunchedEffects react to its fields by calling back into the
 * view model, mostly scrollToBottom. The AndroidView update block acts on shouldScrollToBottom by
 * scrolling the list, then calls resetScrollFlag. Typed text and per-message print progress live
 * in the composable, and the adapter reads and writes that progress only through two lambdas.
 * Voice input is driven by raw touch events that move VoiceRecordStatus between RECORDING,
 * CANCELLING_STATE, SEND and CANCELLED_SEND, and VoiceOverlay sends recognized text only in SEND.
 */
package com.eltara.ai.rv

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import coil.ComponentRegistry
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.gallaren.afm.markdown.widget.PrinterMarkDownTextView
import com.eltara.ai.composeConfig.TopBarConfig
import com.eltara.ai.composes.PictureView
import com.eltara.ai.composes.OtherOperationView
import com.eltara.ai.composes.TopBar
import com.eltara.ai.composes.EffectiveAreaView
import com.eltara.ai.model.AIQuickAnswerBean
import com.eltara.ai.model.TextReqMsgBody
import com.eltara.ai.state.AiUiState
import com.eltara.ai.state.VoiceRecordStatus
import com.eltara.ai.utils.noRippleClickable
import com.eltara.ai.vm.AIViewModel
import com.eltara.ai.vm.PictureViewModel
import com.eltara.courier.R
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.base.util.SoftKeyBoardListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import timber.log.Timber

/**
 * File-level rather than remembered, so it outlives recomposition and is shared by every
 * AIScreenRV call; each run of the RecyclerView factory overwrites it with the newest listener.
 */
private var scrollListener: RecyclerView.OnScrollListener? = null

/**
 * AI对话主界面 - RecyclerView 版本
 */
@Composable
fun AIScreenRV(
    aiViewModel: AIViewModel,
    pictureViewModel: PictureViewModel,
    onBackClick: () -> Unit
) {
    // Later cast to FragmentActivity for the keyboard listener and the permission request, so the
    // screen must be hosted in one; otherwise the cast throws ClassCastException.
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Every new uiState value recomposes this function and re-runs the AndroidView update block
    // and any LaunchedEffect whose key changed.
    val uiState by aiViewModel.uiState.collectAsState()

    // 本地输入状态
    var inputText by remember { mutableStateOf("") }
    // 发送后待清空输入框的标记
    var clearInputOnUpdate by remember { mutableStateOf(false) }
    // 本地流式打印状态（支持多个消息同时打印）
    val localStreamingPrintStates = remember { mutableStateMapOf<String, PrinterMarkDownTextView.MarkDownPrintData>() }
    // 输入框焦点请求器
    val focusRequester = remember { FocusRequester() }

    // 创建 RecyclerView 适配器
    val adapter = remember {
        // Remembered so that one adapter instance survives recomposition and the RecyclerView
        // factory, which runs once, keeps pointing at it. Print progress lives in the local map,
        // and the adapter reaches it only through these two lambdas; a lookup for an id with no
        // entry returns null.
        AiMessageAdapter(
            viewModel = aiViewModel,
            getTypeWriterData = { msgId, data ->
                if (data != null) {
                    // Null data is ignored, so an earlier saved print state for the same message
                    // is kept rather than erased.
                    localStreamingPrintStates[msgId] = data
                }
            },
            getStreamingPrintState = { msgId ->
                localStreamingPrintStates[msgId]
            }
        )
    }

    // 键盘监听
    DisposableEffect(Unit) {
        // Keyed on Unit, so the listener is registered once when the screen enters composition and
        // cleared only when it leaves.
        SoftKeyBoardListener.setListener(
            context as FragmentActivity,
            KeyBoardListener(aiViewModel)
        )
        onDispose {
            SoftKeyBoardListener.ClearListener()
        }
    }

    // 消息列表变化时更新适配器和加载
    LaunchedEffect(uiState.msgList) {
        // The callback reads uiState.msgList when it runs. With 5 or fewer messages, for example
        // 3, it asks for more history; with 6 or more it does nothing.
        adapter.submitList(uiState.msgList) {
            // 消息列表加载回调：当消息数量较少时，自动触发加载历史消息
            if (uiState.msgList.size <= 5) {
                aiViewModel.loadMessages()
            }
        }
        // 消息列表变化后，移除已完成消息的打印状态，避免泄漏
        uiState.msgList.forEach { msg ->
            if (!msg.isStreaming && !TextUtils.isEmpty(msg.id)) {
                // Only finished messages with a non-empty id lose their entry. A message still
                // streaming keeps its progress, so a re-bound row can pick up where it stopped.
                localStreamingPrintStates.remove(msg.id)
            }
        }
        // 仅当输入框有内容时才清空
        if (inputText.isNotEmpty() && clearInputOnUpdate) {
            // Typed text is cleared only by the first message list change after a send.
            inputText = ""
        }
        // Reset after every list change, even when nothing was cleared, so a later change such as
        // a history load cannot wipe text typed after the send.
        clearInputOnUpdate = false
    }

    // 首次加载完成后，关闭 loading 并滚动到底部
    LaunchedEffect(uiState.isFirstLoadingComplete) {
        // The effect also runs on first composition with false, so this guard keeps the setup
        // steps for the true case only.
        if (uiState.isFirstLoadingComplete) {
            Timber.tag("AIScreenRV").w("📥 首次加载完成")
            // If the key changes during the 150 ms delay below, Compose cancels this coroutine and
            // neither the scroll nor the deep-link step runs.
            aiViewModel.setShowLoading(false)
            // 延迟滚动到底部
            kotlinx.coroutines.delay(150)
            aiViewModel.scrollToBottom()

            // Runs only after the first load is complete and the scroll has been requested.
            aiViewModel.handleDeepLinkIfNeeded()
        }
    }

    // 键盘状态变化处理
    LaunchedEffect(uiState.isKeyboardOpen) {
        // Opening the keyboard hides the picture and quick-answer panels; closing it changes
        // nothing here.
        if (uiState.isKeyboardOpen) {
            aiViewModel.setShowPicture(false)
            aiViewModel.setShowQuickAnswer(false)
            // 延迟滚动到底部
            delay(150)
            aiViewModel.scrollToBottom()
        }
    }

    // 图片面板显示状态变化处理
    LaunchedEffect(uiState.showPicture) {
        // Only opening the panel triggers the delayed scroll; closing it does not move the list.
        if (uiState.showPicture) {
            // 延迟滚动到底部
            delay(150)
            aiViewModel.scrollToBottom()
        }
    }

    // 流式响应时，监听的值每次变化都滚动到底部
    LaunchedEffect(uiState.isStreamingResponse) {
        // When streaming turns false, the key change cancels the previous collector, and this
        // early return keeps a new one from starting.
        if (!uiState.isStreamingResponse) return@LaunchedEffect

        // Reading uiState inside snapshotFlow observes the collected State, so new values are
        // seen. Only the count is watched: going from 10 to 11 messages scrolls, but text growing
        // inside message 11 does not.
        snapshotFlow {
            uiState.msgList.size
        }
            .distinctUntilChanged()
            .collect {
                aiViewModel.scrollToBottom()
            }
    }

    // 清除焦点事件
    LaunchedEffect(Unit) {
        // Collects for as long as the screen is composed; each event drops focus from the input
        // field.
        aiViewModel.clearFocusEvent.collect {
            focusManager.clearFocus()
        }
    }

    // Bottom-centre alignment places the voice overlay, drawn after the column, over the lower
    // part of the screen.
    Box(contentAlignment = Alignment.BottomCenter) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 顶部栏
            TopBar(
                title = "小百",
                onBackClick = onBackClick,
                config = TopBarConfig(
                    title = "小百",
                    backgroundColor = Color.Transparent,
                    titleColor = Color(0xFF333333),
                    backIconColor = Color(0xFF333333)
                )
            )

            // weight(1f) gives the list every pixel not used by the top bar, divider, input row
            // and panels.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                // 使用 AndroidView 嵌入 RecyclerView
                AndroidView(
                    factory = { ctx ->
                        RecyclerView(ctx).apply {
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            // 使用自定义 LayoutManager
                            layoutManager = ChatLayoutManager(ctx)
                            // With no item animator, inserts and changes to rows are not animated.
                            itemAnimator = null  // 禁用动画

                            this.adapter = adapter

                            // 添加滚动监听器
                            val listener = ChatScrollListener(aiViewModel)
                            addOnScrollListener(listener)
                            // The listener is kept in the file-level variable as well as
                            // registered on the view.
                            scrollListener = listener

                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                    update = { view ->
                        // 当需要滚动到底部时
                        if (uiState.shouldScrollToBottom && adapter.itemCount > 0) {
                            // The flag is consumed only when there are items; with an empty
                            // adapter it stays set until a later update finds rows. With 12 items
                            // the list jumps to position 11, without a smooth scroll.
                            val lastPosition = adapter.itemCount - 1
                            view.scrollToPosition(lastPosition)  // 滚动到最后一条消息
                            aiViewModel.resetScrollFlag()
                        }
                    }
                )
                // Drawn after the AndroidView in the same Box, so the white overlay hides the list
                // while loading is shown.
                if (uiState.showLoading) {
                    LoadingOverlay(context)
                }
            }

            // 分割线
            Divider(
                modifier = Modifier.height(1.dp),
                color = Color(0xFFF5F6F9)
            )

            // 输入区
            BottomInputArea(
                uiState = uiState,
                inputText = inputText,
                onInputChange = { inputText = it },
                model = aiViewModel,
                focusRequester = focusRequester,
                focusManager = focusManager,
                context = context,
                onSendClick = {
                    val content = inputText.trim()
                    if (content.isNotEmpty()) {
                        // Only trimmed, non-empty text is sent. The field is not cleared here;
                        // clearInputOnUpdate defers that to the next message list change.
                        focusManager.clearFocus()
                        aiViewModel.sendTextMessage(TextReqMsgBody(content))
                        clearInputOnUpdate = true
                        aiViewModel.setShowQuickAnswer(false)
                    } else {
                        // Whitespace-only input counts as empty, so only the toast appears and
                        // nothing is sent.
                        toast("请输入内容")
                    }
                }
            )

            // Picking a quick answer replaces the typed text rather than sending it, so the user
            // can still edit before pressing send.
            AnimatedQuickAnswer(uiState, aiViewModel) { answer ->
                inputText = answer
            }

            // The picture panel sits below the quick-answer strip and is removed from composition,
            // not just hidden, when showPicture is false.
            if (uiState.showPicture) {
                PictureView(
                    onPhotoClick = { pictViewType ->
                        aiViewModel.showPhotoDialog(pictViewType)
                    }
                )
            }
        }
        // 录音浮层
        if (uiState.showVoiceRecord) {
            // Composed only while showVoiceRecord is true; touch handling in BottomInputArea
            // checks the same flag before changing status on move or release.
            VoiceOverlay(uiState, aiViewModel)
        }
    }
}

/**
 * Shows the loading drawable through Coil on a white full-size box, so whatever lies beneath is
 * covered.
 */
@Composable
private fun LoadingOverlay(context: Context) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        val componentBuilder = ComponentRegistry.Builder().apply {
            // API 28 and above use the platform ImageDecoder path and older versions use
            // GifDecoder, so the loading image can animate on both.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
        }

        val imageLoader = ImageLoader.Builder(context)
            .components(componentBuilder.build())
            .build()
        // The image spans 80% of the box width and is centred by the parent Box.
        Image(
            painter = rememberAsyncImagePainter(
                R.drawable.loading,
                imageLoader
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(0.8f)
        )
    }
}


/**
 * pointerInteropFilter is experimental, which is why the opt-in is needed.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun BottomInputArea(
    uiState: AiUiState,
    inputText: String,
    onInputChange: (String) -> Unit,
    model: AIViewModel,
    focusRequester: FocusRequester,
    focusManager: FocusManager,
    context: Context,
    onSendClick: () -> Unit
) {
    // Holds the y of the press point so later move events can measure how far the finger has slid
    // upward.
    var dy by remember { mutableStateOf(0F) }
    Row(
        modifier = Modifier
            .defaultMinSize(minHeight = 51.dp)
            .padding(start = 15.dp, top = 8.dp, end = 15.dp, bottom = 18.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Row(
            modifier = Modifier
                .weight(1F)
                .height(36.dp)
                .background(
                    if (uiState.showVoice) Color(0xFFE5F2FE) else Color(0xFFF5F6F9),
                    shape = RoundedCornerShape(18.dp),
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(10.dp))
            Image(
                painter = painterResource(R.drawable.icon_associations),
                contentDescription = null,
                modifier = Modifier
                    .width(28.dp)
                    .noRippleClickable(tag = "icon_associations") {
                        // Focus is dropped and the picture panel closed first. The scroll is
                        // requested only when the strip is about to open, because uiState still
                        // holds the value from before the toggle.
                        model.requestClearFocus()
                        model.setShowPicture(false)
                        // 显示快捷answer时，滚动到底部
                        if (!uiState.showQuickAnswer) {
                            model.scrollToBottom()
                        }
                        model.setShowQuickAnswer(!uiState.showQuickAnswer)
                    }
            )
            Spacer(Modifier.width(10.dp))
            if (uiState.showVoice) {
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(1F)
                        .pointerInteropFilter { event ->
                            when (event.action) {
                                MotionEvent.ACTION_DOWN -> {
                                    // The permission is checked on each press. If it is missing,
                                    // the press only starts a request, recording does not begin,
                                    // and dy is not set.
                                    val checkPermission = PermissionTools.checkPermission(
                                        context,
                                        arrayOf(android.Manifest.permission.RECORD_AUDIO),
                                    )
                                    if (!checkPermission) {
                                        PermissionTools.request(
                                            context as FragmentActivity,
                                            arrayOf(android.Manifest.permission.RECORD_AUDIO),
                                            AudioPermissionCallback
                                        )
                                    } else {
                                        dy = event.y
                                        model.setVoiceRecordStatus(VoiceRecordStatus.RECORDING)
                                    }
                                    // Returning true on ACTION_DOWN claims the gesture, so the
                                    // later move and up events reach this filter.
                                    true
                                }

                                MotionEvent.ACTION_MOVE -> {
                                    // Moves are ignored until the record overlay is visible.
                                    if (uiState.showVoiceRecord) {
                                        // y grows downward, so a slide upward makes dy - y
                                        // positive. Example: pressed at 500, now at 380, gives 120
                                        // > 100, so cancelling; at 420 it gives 80 and stays
                                        // recording.
                                        val isUp = dy - event.y > 100
                                        model.setVoiceRecordStatus(if (isUp) VoiceRecordStatus.CANCELLING_STATE else VoiceRecordStatus.RECORDING)
                                    }
                                    true
                                }

                                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                                    if (uiState.showVoiceRecord) {
                                        // The outcome depends on the status set by the last move:
                                        // cancelling ends as CANCELLED_SEND, and any other status
                                        // ends as SEND.
                                        if (uiState.voiceRecordStatus == VoiceRecordStatus.CANCELLING_STATE) {
                                            toast("取消发送")
                                            model.setVoiceRecordStatus(VoiceRecordStatus.CANCELLED_SEND)
                                        } else {
                                            model.setVoiceRecordStatus(VoiceRecordStatus.SEND)
                                        }
                                    }
                                    true
                                }

                                else -> false
                            }
                        },
                    text = "按住说话",
                    color = Color(0xFF333333),
                    fontWeight = FontWeight.W500,
                    textAlign = TextAlign.Center
                )
                Image(
                    painter = painterResource(R.drawable.icon_keyboard),
                    contentDescription = null,
                    modifier = Modifier
                        .width(28.dp)
                        .noRippleClickable(tag = "icon_keyboard") {
                            // Switches the row back to the text field; voice mode is entered
                            // elsewhere.
                            model.setShowVoice(false)
                        }
                )
            } else {
                val textStyle = TextStyle(
                    fontSize = 14.sp,
                    color = Color(0xFF333333),
                    fontWeight = FontWeight.W500
                )
                // onFocusChanged reports focus to the view model on every change, and a lost focus
                // also marks the keyboard closed, so panels can open again without waiting for a
                // keyboard callback.
                BasicTextField(
                    value = inputText,
                    onValueChange = onInputChange,
                    modifier = Modifier
                        .weight(1F)
                        .focusRequester(focusRequester)
                        .onFocusChanged { focusState ->
                            model.setTextFieldFocused(focusState.hasFocus)
                            // 当焦点丢失时，也重置键盘状态
                            if (!focusState.hasFocus) {
                                model.setKeyboardOpen(false)
                            }
                        }
                        .focusable(),
                    textStyle = textStyle,
                    decorationBox = { innerTextField ->
                        if (inputText.isEmpty()) {
                            // The hint is drawn only while the text is empty and sits beneath the
                            // real field inside the decoration box.
                            Text(
                                text = "请输入询问内容",
                                color = Color(0xFF7F8C98)
                            )
                        }
                        innerTextField()
                    }
                )
                Image(
                    painter = painterResource(R.drawable.icon_send),
                    contentDescription = null,
                    modifier = Modifier
                        .width(28.dp)
                        .noRippleClickable(tag = "icon_send") { onSendClick() }
                )
            }
            Spacer(Modifier.width(10.dp))
        }
    }
}

//输入框上面的快捷回复按钮
@Composable
private fun AnimatedQuickAnswer(
    uiState: AiUiState,
    model: AIViewModel,
    onAnswerClick: (String) -> Unit
) {
    // Expand and collapse both take 166 ms, so a quick double tap on the toggle reverses the
    // animation partway through.
    AnimatedVisibility(
        visible = uiState.showQuickAnswer,
        enter = expandVertically(
            animationSpec = tween(166, easing = FastOutSlowInEasing),
        ),
        exit = shrinkVertically(
            animationSpec = tween(166, easing = FastOutSlowInEasing),
        )
    ) {
        // Each suggestion string is wrapped in a bean each time this recomposes; the click handler
        // receives onAnswerClick, which puts the chosen text into the input field.
        OtherOperationView(
            list = model.suggestContent.map {
                AIQuickAnswerBean(it)
            },
            onClick = QuickAnswerClick(model, onAnswerClick)
        )

    }
}

@Composable
private fun VoiceOverlay(uiState: AiUiState, model: AIViewModel) {
    // Text is sent only when the callback comes while the status is SEND and the result is not
    // empty; a cancelled or empty recording sends nothing.
    EffectiveAreaView(status = uiState.voiceRecordStatus) { result ->
        if (uiState.voiceRecordStatus == VoiceRecordStatus.SEND && result.isNotEmpty()) {
            model.sendTextMessage(TextReqMsgBody(result))
        }
    }
}

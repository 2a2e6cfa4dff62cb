/*
 * Renders a chat screen with an AI assistant: a message list, a text or hold-to-talk input bar, a
 * quick-answer panel, a picture picker and a voice-recording overlay. All screen flags come from
 * AIViewModel's uiState, and every user action is sent back to the view model as a setter or
 * request call. A set of LaunchedEffect blocks, each keyed on one uiState field, reacts to those
 * flags: scrolling the list, clearing focus or resetting voice results. Local Compose state holds
 * only the input text, the last sent text, the drag start point and the per-message streaming
 * print data.
 */
package com.eltara.ai.ui

import android.Manifest
import android.os.Build
import android.text.TextUtils
import android.view.MotionEvent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.ImageDecoderDecoder
import coil.decode.GifDecoder
import com.gallaren.afm.markdown.widget.PrinterMarkDownTextView
import com.eltara.ai.components.OtherOperationView
import com.eltara.ai.components.PictureView
import com.eltara.ai.components.TopBar
import com.eltara.ai.components.EffectiveAreaView
import com.eltara.ai.composeConfig.TopBarConfig
import com.eltara.ai.model.AIQuickAnswerBean
import com.eltara.ai.model.TextReqMsgBody
import com.eltara.ai.state.VoiceRecordStatus
import com.eltara.ai.utils.noRippleClickable
import com.eltara.ai.vm.AIViewModel
import com.eltara.ai.vm.PictureViewModel
import com.eltara.courier.R
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.base.util.SoftKeyBoardListener
import com.eltara.util.ToolUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import timber.log.Timber

/**
 * Hosts the whole screen; the hosting context must be a FragmentActivity, because the keyboard
 * listener casts it to one and would throw a ClassCastException otherwise.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AiScreen(aiViewModel:AIViewModel,pictureViewModel: PictureViewModel,onBackClick: () -> Unit){
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Every effect below is keyed on a field of this snapshot, so it restarts only when that
    // field's value changes, not when other fields change.
    val uiState by aiViewModel.uiState.collectAsState()

    // Print progress for streaming replies, keyed by message id and shared with each AiScreenItem;
    // entries are removed once their message is no longer streaming and has a non-empty id.
    val streamingPrintStates = remember { mutableStateMapOf<String, PrinterMarkDownTextView.MarkDownPrintData>() }
    val text = remember { mutableStateOf("") }
    // Input text at the moment of the last send, so that only that text is cleared afterwards.
    val sentText = remember { mutableStateOf<String?>(null) }
    // Keyed on the text, so it is rebuilt on each edit and decides between the send icon and the
    // voice icon.
    val showSend = remember(text.value) { mutableStateOf(text.value.isNotEmpty()) }
    // 为了在发送消息之后清除输入框文字
    LaunchedEffect(uiState.msgList.size) {
        // Runs on any change in list size, including an arriving reply. The input is cleared only
        // while it still holds the text that was just sent.
        if (text.value.isNotEmpty() && text.value == sentText.value) {
            text.value = ""
        }
        // Reset after the first size change so later changes leave newer typing alone. Example:
        // sending "hi" grows the list, the text equals "hi" and is cleared; if the user types "hi"
        // again before the reply arrives, the reply grows the list but sentText is null, so the
        // new text stays.
        sentText.value = null
    }

    // 跟踪消息列表变化，清理已完成的流式打印记录
    LaunchedEffect(uiState.msgList) {
        // 过滤出非流式消息，并获取它们的 id
        val nonStreamingMsgReqIds = uiState.msgList
            .filter { !it.isStreaming && !TextUtils.isEmpty(it.id) }
            .map { it.id }
            .toSet()

        // 清理 streamingPrintStates 中这些消息 ID 的记录
        nonStreamingMsgReqIds.forEach { msgReqId ->
            streamingPrintStates.remove(msgReqId)
        }
    }
    // 消息列表滚动状态
    val listState = rememberLazyListState()
    //手势录音
    val dragY = remember { mutableStateOf(0f) }
    // 输入框焦点请求器
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, so the keyboard listener is registered once when the screen enters
    // composition and forwards show and hide events to the view model.
    DisposableEffect(Unit) {
        SoftKeyBoardListener.setListener(context as FragmentActivity, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            // The reported height is not used; only the open or closed flag reaches the view
            // model.
            override fun keyBoardShow(height: Int) {
                aiViewModel.setKeyboardOpen(true)
            }

            override fun keyBoardHide(height: Int) {
                aiViewModel.setKeyboardOpen(false)
            }
        })
        onDispose {

        }
    }
// 键盘关闭时清除焦点
    LaunchedEffect(uiState.isKeyboardOpen) {
        // Focus is cleared only when the keyboard is reported closed while the field still has
        // focus; losing focus in turn sets the keyboard flag to false in the field's focus
        // listener.
        if (!uiState.isKeyboardOpen && uiState.isTextFieldFocused) {
            focusManager.clearFocus()

        }
    }

    // 键盘打开时滚动到底部（等待键盘开完后滚动）
    LaunchedEffect(uiState.isKeyboardOpen) {
        // Opening the keyboard hides the picture picker and the quick-answer panel so that only
        // one panel at a time takes space under the input bar.
        if (uiState.isKeyboardOpen) {
            // 键盘打开时，关闭图片选择器和快捷回答
            aiViewModel.setShowPicture(false)
            aiViewModel.setShowQuickAnswer(false)
            // 等待键盘动画
            delay(150)

            // Read after the delay so the count reflects the layout with the keyboard open. The
            // count includes the trailing anchor item, so with 5 messages itemCount is 6 and index
            // 5 is the anchor.
            val itemCount = listState.layoutInfo.totalItemsCount
            if (itemCount > 0) {
                // 滚动到列表最后一个 item
                val lastIndex = itemCount - 1
                // Logs the item count and the target index before scrolling.
                Timber.tag("AiScreen").w("  └─ 🎯 执行滚动: itemCount=$itemCount, 滚动到 index=$lastIndex")
                listState.scrollToItem(lastIndex)
            } else {
                Timber.tag("AiScreen").w("  └─ ❌ itemCount=0，跳过滚动")
            }
        }
    }

// 监听图片选择器显示状态（等待展开后滚动）
    LaunchedEffect(uiState.showPicture) {
        // Same pattern as the keyboard effect: wait 150 ms for the picker to expand, then jump to
        // the last item, which is the anchor.
        if (uiState.showPicture) {
            Timber.tag("AiScreen").w("🖼️ 图片选择器弹起，执行滚动")

            // 等待内容撑开完成
            delay(150)

            val itemCount = listState.layoutInfo.totalItemsCount
            if (itemCount > 0) {
                listState.scrollToItem(itemCount - 1)
            }
        }
    }

    //语音录制状态监听
    LaunchedEffect(uiState.voiceRecordStatus) {
        // Closing the recorder or cancelling a recording clears the recognised voice text so that
        // it is not sent later.
        when(uiState.voiceRecordStatus){
            VoiceRecordStatus.CLOSE,VoiceRecordStatus.CANCELLED_SEND->{
                aiViewModel.setVoiceResult("")
            }
            else -> {

            }
        }
    }

    // 滚动监听
    LaunchedEffect(listState) {
        // Reports the first visible index to the view model each time the snapshot value changes;
        // the collection lasts as long as listState stays the same object.
        snapshotFlow {
            listState.firstVisibleItemIndex
        }.collect { index ->
            aiViewModel.onScrollPositionChange(index)
        }
    }

    // ★★★ 首次加载完成后，滚动到底部 + 处理深链接 ★★★
    LaunchedEffect(uiState.isFirstLoadingComplete) {
        // Runs once the first load flag turns true; the loading overlay still covers the list
        // during both scrolls, so the jump is not visible.
        if (uiState.isFirstLoadingComplete) {
            Timber.tag("AiScreen").w("📥 首次加载完成")

            // 等待 UI 稳定
            delay(111)

            // Captured once and reused for both scrolls; items added during the 222 ms wait are
            // not included in the second scroll.
            val itemCount = listState.layoutInfo.totalItemsCount
            if (itemCount > 0) {
                Timber.tag("AiScreen").w("  └─ 🎯 滚动到底部: itemCount=$itemCount")
                // 滚到最后一项
                listState.scrollToItem(itemCount - 1)
                delay(222)
                // 二次 scrollToItem 保险
                listState.scrollToItem(itemCount - 1)
            }
            // Hidden even when the list is empty, and the deep link is handled only after the
            // overlay is gone.
            aiViewModel.setShowLoading(false)
            // 关闭加载后再处理深链接
            aiViewModel.handleDeepLinkIfNeeded()
        }
    }

    // 监听滚动到底部请求
    LaunchedEffect(uiState.shouldScrollToBottom) {
        // The flag must go back to false after each request; the effect restarts only on a value
        // change, so a flag left true would ignore every later scroll request.
        if (uiState.shouldScrollToBottom) {
            // ★ 检查消息列表是否为空，避免在无消息时触发滚动
            val itemCount = listState.layoutInfo.totalItemsCount
            // With no items there is nothing to scroll to, so the flag is reset and the effect
            // ends early.
            if (itemCount <= 0) {
                aiViewModel.resetScrollFlag()
                return@LaunchedEffect
            }

            // The item count is taken before the 188 ms wait, so the target is the item that was
            // last before the new message rendered.
            Timber.tag("AiScreen").w("  └─ 🎯 执行滚动")

            // ★ 延迟后再滚动，等待消息渲染
            delay(188)

            // 动画滚动到最后一个 item
            listState.animateScrollToItem(
                itemCount - 1,
                ToolUtil.dp2px(1f)
            )

            // 重置滚动标志
            aiViewModel.resetScrollFlag()

        }
    }

    // 监听流式回复期间的滚动
    LaunchedEffect(uiState.isStreamingResponse) {
        // While streaming is true, the list jumps to the end each time the message count changes;
        // text growing inside an existing message does not change the count and does not scroll.
        // The collection ends when the flag changes and the effect is cancelled.
        if (uiState.isStreamingResponse) {
            snapshotFlow {
                uiState.msgList.size
            }
                .distinctUntilChanged()
                .collect {
                    // 只在消息数量发生变化时触发滚动
                    val itemCount = listState.layoutInfo.totalItemsCount
                    if (itemCount > 0) {
                        listState.scrollToItem(itemCount - 1) // 滚到最后一项
                    }
                }
        }
    }

    // 清除焦点事件监听
    LaunchedEffect(Unit) {
        // Collects for the screen's lifetime; clearFocus(true) forces focus off the text field
        // even when it could not be released normally.
        aiViewModel.clearFocusEvent.collect {
            focusManager.clearFocus(true)
        }
    }


    // Bottom-centred, so the voice overlay drawn after the column sits at the bottom edge on top
    // of the input bar.
    Box(
        contentAlignment = Alignment.BottomCenter,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(Color(0xFFFFFFFF)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title and colours are passed both directly and through TopBarConfig.
            TopBar(title = "果宝", onBackClick = onBackClick

                , config =TopBarConfig("果宝", Color.Transparent, Color(0xFF333333), Color(0xFF333333)))
            // weight(1f) gives the list all height left between the top bar and the input area, so
            // opening a panel below shrinks the list.
            Box(
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // The bottom padding is the IME inset plus 2 dp, which keeps the last item above
                // the soft keyboard.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth(),
                    state = listState,
                    contentPadding = PaddingValues(
                        bottom = (WindowInsets.ime.asPaddingValues().calculateBottomPadding()+2.dp)
                    )
                ) {
                    // Message ids serve as keys, so they must be unique and must differ from
                    // "scroll_anchor"; contentType separates streaming rows from finished ones so
                    // that their compositions are reused only within the same kind.
                    items(
                        uiState.msgList,
                        key = { msg -> msg.id },
                        contentType = { msg -> msg.isStreaming }
                    ) { msg ->
                        AiScreenItem(msg, aiViewModel, streamingPrintStates)
                    }
                    // A 2 dp anchor after all messages; every "scroll to bottom" above targets
                    // totalItemsCount - 1, which is this item, so the last message is fully shown.
                    item(key = "scroll_anchor") {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(2.dp)
                        )
                    }
                }
                // A white overlay over the list with an animated loading image; the first-load
                // effect removes it.
                if (uiState.showLoading){
                    Box( modifier = Modifier
                        .fillMaxSize()
                        .background(Color(0xFFFFFFFF)),contentAlignment = Alignment.Center) {
                        // Animated images need a decoder: ImageDecoderDecoder on API 28 (P) and
                        // above, GifDecoder below that.
                        val imageLoader = ImageLoader.Builder(context)
                            .components {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    add(ImageDecoderDecoder.Factory())
                                } else {
                                    add(GifDecoder.Factory())
                                }
                            }
                            .build()
                        Image(
                            painter = rememberAsyncImagePainter(R.drawable.loading,imageLoader),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth(0.8f) // 这里设置宽度为父容器宽度的80%
                        )
                    }

                }
            }
            // A 1 dp line between the list area and the input bar.
            Divider(modifier = Modifier.height(1.dp), color = Color(0xFFF5F6F9))
            // The input bar is at least 51 dp tall, with 8 dp of top padding and 15 dp on each
            // side.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .defaultMinSize(minHeight = 51.dp)
                    .padding(top = 8.dp, start = 15.dp, end = 15.dp)
            ) {
                // A rounded 36 dp pill that takes the remaining width; its background turns light
                // blue in voice mode and grey in text mode.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .weight(1f)
                        .height((36).dp)
                        .background(
                            if (uiState.showVoice){Color(0xFFE5F2FE) } else{Color(0xFFF5F6F9)},
                            RoundedCornerShape(18.dp)
                        )
                ) {
                    Spacer(modifier = Modifier.width(10.dp))
                    // Toggles the quick-answer panel and hides the picture picker, so the two
                    // panels do not show together.
                    Image(
                        painter = painterResource(R.drawable.icon_associations),
                        contentDescription = null,
                        modifier = Modifier
                            .width((28).dp)
                            .noRippleClickable(tag = "icon_associations") {
                                aiViewModel.requestClearFocus()
                                aiViewModel.setShowPicture(false)
                                // uiState here still holds the value from before the toggle, so
                                // the list scrolls only when the panel is about to open.
                                if (!uiState.showQuickAnswer){
                                    aiViewModel.scrollToBottom()
                                }
                                aiViewModel.setShowQuickAnswer(!uiState.showQuickAnswer)
                            }
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    // Voice mode shows a hold-to-talk label and a keyboard icon; text mode shows
                    // the text field and a send or voice icon.
                    if (uiState.showVoice){
                        Text(text ="按住说话", modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .weight(1f)
                            .pointerInteropFilter { event ->
                                when (event.action) {
                                    // Returning true for DOWN claims the gesture, so MOVE and UP
                                    // are delivered to this filter as well.
                                    MotionEvent.ACTION_DOWN -> {
                                        if (PermissionTools.checkPermission(
                                                context, arrayOf(
                                                    Manifest.permission.RECORD_AUDIO
                                                )
                                            )
                                        ) {
                                            // The press position is stored so later MOVE events
                                            // can measure how far the finger slid up.
                                            dragY.value = event.y
                                            aiViewModel.setVoiceRecordStatus(VoiceRecordStatus.RECORDING)

                                        } else {
                                            // Recording does not start on this press even if
                                            // permission is granted afterwards; the user has to
                                            // press again.
                                            PermissionTools.request(
                                                context,
                                                permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
                                            ) {
                                                toast("请开启语音识别权限")
                                            }
                                        }
                                        true
                                    }

                                    MotionEvent.ACTION_MOVE -> {
                                        // Moving more than 100 px up from the press point switches
                                        // to cancelling. Example: press at y=400 and move to 280,
                                        // so 400-280=120 > 100 gives cancelling; moving back to
                                        // 350 gives 50 and recording again.
                                        if (uiState.showVoiceRecord) {
                                            if (dragY.value - event.y > 100) {
                                                aiViewModel.setVoiceRecordStatus(VoiceRecordStatus.CANCELLING_STATE)
                                            } else {
                                                aiViewModel.setVoiceRecordStatus(VoiceRecordStatus.RECORDING)
                                            }
                                        }
                                        true
                                    }
                                    MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL -> {
                                        // Only acts while the recording overlay is shown; a
                                        // release outside that state changes nothing.
                                        if (uiState.showVoiceRecord){

                                            // Releasing in the cancel zone gives CANCELLED_SEND,
                                            // which the voice-status effect turns into a cleared
                                            // voice result.
                                            if (uiState.voiceRecordStatus == VoiceRecordStatus.CANCELLING_STATE){
                                                toast("取消发送")
                                                aiViewModel.setVoiceRecordStatus(VoiceRecordStatus.CANCELLED_SEND)
                                            }else{

                                                // Any other release, including ACTION_CANCEL, marks
                                                // the recording to be sent.
                                                aiViewModel.setVoiceRecordStatus(VoiceRecordStatus.SEND )
                                            }


                                        }
                                        true
                                    }

                                    else -> false
                                }
                            },
                            color = Color(0xFF333333), fontWeight = FontWeight.W500,textAlign = TextAlign.Center)
                        // Switches the bar back to the text field.
                        Image(
                            painter = painterResource(R.drawable.icon_keyboard),
                            contentDescription = null,
                            modifier = Modifier
                                .width((28).dp)
                                .height(28.dp)
                                .noRippleClickable(tag = "icon_keyboard") {
                                    aiViewModel.setShowVoice(false)
                                }
                        )
                    } else{
                        // Each edit writes the text state, which recomputes showSend and swaps the
                        // icons.
                        BasicTextField(
                            value = text.value,
                            onValueChange = {
                                text.value = it
                            },
                            modifier = Modifier
                                .background(Color.Transparent)
                                .weight(1f)
                                .focusRequester(focusRequester)
                                .onFocusChanged { focusState -> // 焦点监听
                                    // 纯监听焦点，不处理控制逻辑
                                    aiViewModel.setTextFieldFocused(focusState.hasFocus)
                                    // 只处理键盘关闭时的无焦点状态
                                    if (!focusState.hasFocus) {
                                        // Losing focus also marks the keyboard closed, so the view
                                        // model's flag does not have to wait for the keyboard
                                        // listener.
                                        aiViewModel.setKeyboardOpen(false)
                                    }
                                }
                                .focusable(),

                            textStyle = TextStyle(
                                color = Color(0xFF333333),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.W500
                            ),
                            decorationBox = { innerTextField ->
                                // 占位符文本（当输入框为空时显示）
                                if (TextUtils.isEmpty(text.value)) {
                                    // The placeholder is drawn under the inner field only while
                                    // the text is empty.
                                    Text(
                                        text = "请输入询问内容",
                                        color = Color(0xFF7F8C98)
                                    )
                                }
                                innerTextField()
                            }
                        )

                        // Whitespace-only text still shows the send icon; a press then trims it to
                        // empty and shows a toast instead of sending.
                        if (showSend.value) {
                            Image(
                                painter = painterResource(R.drawable.icon_send),
                                contentDescription = null,
                                modifier = Modifier
                                    .width((28).dp)
                                    .noRippleClickable(tag = "icon_send") {
                                        // The trimmed text is sent, but sentText keeps the
                                        // untrimmed value so it still equals text.value when the
                                        // list-size effect compares the two.
                                        val content = text.value.trim()
                                        if (TextUtils.isEmpty(content)) {
                                            toast("请输入内容")
                                            return@noRippleClickable
                                        } else{
                                            focusManager.clearFocus()
                                            // Set before sendTextMessage, so it is already in
                                            // place when the new message grows the list and the
                                            // clear effect runs.
                                            sentText.value = text.value
                                            aiViewModel.sendTextMessage(TextReqMsgBody(content))
                                            // Sending closes the quick-answer panel.
                                            aiViewModel.setShowQuickAnswer(false)
                                        }
                                    }
                            )

                        } else {
                            // Shown while the input is empty; it switches the bar to hold-to-talk
                            // mode.
                            Image(
                                painter = painterResource(R.drawable.icon_voice),
                                contentDescription = null,
                                modifier = Modifier
                                    .width((28).dp)
                                    .noRippleClickable(tag = "icon_voice") {
                                        aiViewModel.setShowVoice(true)
                                    }
                            )
                        }
                    }
                    Spacer(modifier = Modifier.width(10.dp))
                }
            }
            // An 8 sp disclaimer line under the input bar, stating that answers are generated by
            // AI and should be checked.
            Text(
                text = "回答由 AI 生成，请注意核查",
                color = Color(0xFFCCCCCC),
                fontSize = 8.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .height(18.dp)
                    .fillMaxWidth()
                    .padding(bottom = 8.dp)
            )
            // The quick-answer panel expands and shrinks vertically over 166 ms.
            AnimatedVisibility(
                visible = uiState.showQuickAnswer,
                enter = (expandVertically(
                    animationSpec = tween(
                        166,
                        easing = FastOutSlowInEasing
                    )
                )),
                exit = (shrinkVertically(
                    animationSpec = tween(
                        166,
                        easing = FastOutSlowInEasing
                    )
                ))
            ) {
                // Each suggestion string from the view model is wrapped in an AIQuickAnswerBean
                // for the panel.
                val responseList = aiViewModel.getSuggestContent().map { aiQuickAnswerBean ->
                    AIQuickAnswerBean(aiQuickAnswerBean)
                }
                // Choosing a suggestion only fills the input; the user still presses send, which
                // also closes the panel.
                OtherOperationView(responseList) { item ->
                    text.value = item
                }
            }
            if (uiState.showPicture){
                // Passes each picker result to the view model's photo dialog.
                PictureView { result ->
                    aiViewModel.showPhotoDialog(result)
                }
            }
        }

        // Drawn after the column inside the outer Box, so it overlays the screen while recording
        // is shown.
        if (uiState.showVoiceRecord){
            EffectiveAreaView(uiState.voiceRecordStatus,{
                // The result is sent only when the status is SEND and the recognised text is not
                // empty; results from cancelled or too-short recordings are dropped.
                if (uiState.voiceRecordStatus == VoiceRecordStatus.SEND){
                    if (it.isNotEmpty()){
                        aiViewModel.sendTextMessage(TextReqMsgBody(it))
                    }
                }
            },{
                // This callback marks the recording to be sent and shows a toast saying the time
                // limit was reached and the recording is sent automatically.
                aiViewModel.setVoiceRecordStatus(VoiceRecordStatus.SEND)
                toast("录音时长已达上限，自动发送")
            },{
                // This callback cancels the send and shows a toast saying the speech was too short
                // and asking the user to speak again.
                aiViewModel.setVoiceRecordStatus(VoiceRecordStatus.CANCELLED_SEND)
                toast("识别时间过短，请重新说话")

            },)
        }
    }
}

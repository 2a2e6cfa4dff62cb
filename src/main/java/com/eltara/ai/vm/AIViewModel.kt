/*
 * Drives the AI chat screen. It exposes an immutable `AiUiState` through a `StateFlow` and
 * delivers one-off UI events through buffered channels. `loadMessages` pages history backwards
 * with `lastMsgId` as the cursor and prepends each page. `sendTextMessage` appends the user
 * message and a loading placeholder, then `sendMessageWithSseStream` streams the reply into one
 * assistant message, re-rendering it at most once per `UPDATE_INTERVAL`. The thinking-parse fields
 * form a per-stream state machine that `resetThinkingParams` must clear before each new stream.
 * Errors are turned into a red inline note plus a toast, with the query kept for
 * `retrySendMessage`.
 */
package com.eltara.ai.vm

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eltara.ai.api.AiService
import com.eltara.ai.api.AiSseService
import com.eltara.ai.model.FeedbackData
import com.eltara.ai.model.MessageRoleEnum
import com.eltara.ai.model.MessageTypeEnum
import com.eltara.ai.model.MsgDetail
import com.eltara.ai.model.MsgResponse
import com.eltara.ai.model.PictViewType
import com.eltara.ai.model.TextReqMsgBody
import com.eltara.ai.state.AiUiEvent
import com.eltara.ai.state.AiUiState
import com.eltara.ai.state.VoiceRecordStatus
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.sse.exception.SseConnectionException
import com.eltara.courier.base.sse.exception.SseNetworkException
import com.eltara.courier.base.sse.exception.SseParseException
import com.eltara.courier.base.sse.exception.SseReconnectFailedException
import com.eltara.courier.base.sse.exception.SseStreamInterruptedException
import com.eltara.courier.base.sse.exception.SseTimeoutException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

private const val SENDING_TEXT = "正在回答中…请等回复后再发送哦"

private const val TAG = "AIViewModel"

/**
 * AI 助手 ViewModel
 * 
 * 负责管理 AI 助手的业务逻辑和 UI 状态
 * 遵循单一职责原则，不直接操作 Context
 */
class AIViewModel : ViewModel() {
    
    // ==================== 状态管理 ====================
    
    /**
     * UI 状态（StateFlow）
     */
    private val _uiState = MutableStateFlow(AiUiState())
    val uiState: StateFlow<AiUiState> = _uiState.asStateFlow()
    
    /**
     * UI 事件（Channel）
     * 用于一次性事件，如显示 Toast、打开图片等
     */
    private val _uiEvent = Channel<AiUiEvent>(Channel.BUFFERED)
    /**
     * `receiveAsFlow` hands each event to only one collector. Events sent while no one is
     * collecting wait in the buffer.
     */
    val uiEvent: Flow<AiUiEvent> = _uiEvent.receiveAsFlow()
    
    /**
     * 清除焦点事件（专门用于清除 FocusManager 焦点）
     */
    private val _clearFocusEvent = Channel<Unit>(Channel.BUFFERED)
    /**
     * Uses the same one-shot delivery as `uiEvent`, but on its own channel.
     */
    val clearFocusEvent: Flow<Unit> = _clearFocusEvent.receiveAsFlow()
    
    // ==================== 私有变量 ====================
    
    /**
     * 最后一条消息 ID（用于分页加载）
     */
    private var lastMsgId = ""
    
    /**
     * 是否还有更多历史消息（null 表示未初始化）
     */
    private var hasMoreHistoryMsg: Boolean? = null
    
    /**
     * Think 内容解析相关参数
     * 用于优化 SSE 流式响应的 Think 内容解析性能
     */
    private var hasCheckedThinking = false
    /**
     * Decided on the first parse of a stream. It stays fixed for the rest of that stream.
     */
    private var hasThinkingContent = false
    private var thinkingCompleted = false
    private var thinkingContent = ""
    /**
     * Character index just after "</think>" in the streamed content. The body text starts here
     * once thinking is complete.
     */
    private var thinkingEndIndex = 0
    
    /**
     * 当前 SSE 请求的 Job（用于取消请求）
     */
    private var currentSseJob: Job? = null
    
    /**
     * 当前正在接收流式响应的消息 ID
     */
    private var currentStreamingMessageId: String? = null
    
    /**
     * SSE 消息更新节流参数
     * 用于优化 SSE 流式响应的消息更新频率
     */
    private var lastUpdateTime = 0L
    
    /**
     * SSE 消息更新节流间隔（毫秒）
     * 每 888ms 更新一次 UI，优化性能和打字机效果
     */
    private val UPDATE_INTERVAL = 888L
    
    /**
     * 最后一条失败的用户查询（用于重试功能）
     */
    private var lastFailedQuery: String? = null
    
    // ==================== 业务逻辑 ====================
    
    /**
     * 保存会话 ID（仅在尚未保存过时写入）
     * 
     * @param conversationId 会话 ID
     */
    fun saveConversationId(conversationId: String) {
        // Once a non-empty id is stored, later calls leave it unchanged.
        if (TextUtils.isEmpty(UserPref.getString("conversationId", ""))) {
            UserPref.putString("conversationId", conversationId)
        }
    }
    
    /**
     * 初始化数据
     * 重置首次加载完成标记并设置会话 ID
     *
     * @param conversationId 传入的 conversationId（可选）
     *                       如果有值，优先使用；如果为 null，使用 UserPref 中保存的旧值
     */
    fun initData(conversationId: String? = null) {
        // Only `null` falls back to the stored id. An empty string passed in is kept as an empty
        // conversation id.
        _uiState.update { currentState ->
            currentState.copy(
                isFirstLoadingComplete = false,
                conversationId = conversationId ?: UserPref.getString("conversationId", "")
            )
        }
    }

    /**
     * 开始获取数据
     * 只重置首次加载完成标记
     */
    fun startGetData() {
        _uiState.update { currentState ->
            currentState.copy(
                isFirstLoadingComplete = false
            )
        }
    }
    
    /**
     * 获取建议内容（固定推荐问题）
     * 
     * @return 推荐问题列表
     */
    fun getSuggestContent(): ArrayList<String> {
        // Returns a new list on each call, so callers may modify it.
        return arrayListOf(
            "如何给客户发放单号？", "如何绑定电子面单？", "如何查看电子面单余额？",
            "如何导出三个月前的订单？", "添加/绑定电子面单账号",
            "客户如何查询自己的寄件记录？", "如何向寄件的客户收取快递费？",
            "邮码怎么用？", "打印机卡纸了怎么办？"
        )
    }
    
    /**
     * 加载历史消息列表
     * 使用 viewModelScope 协程管理，自动处理异常
     */
    fun loadMessages() {
        // `isLoadingMsg` is set synchronously before the coroutine starts, so a second call made
        // before the first finishes returns here.
        if (uiState.value.isLoadingMsg) return
        if (hasMoreHistoryMsg == false) {
            // Still marks the first load complete, because `sendTextMessage` refuses to send until
            // this flag is set.
            _uiState.update { it.copy(isFirstLoadingComplete = true) }
            return
        }
        
        // 设置加载状态
        _uiState.update { it.copy(isLoadingMsg = true) }
        
        // Runs for failures in `getMsgList` or `handleMsgList`. No toast is shown while the
        // conversation id is empty. A welcome message is shown if nothing is listed yet.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ ->
            _uiState.update { it.copy(isFirstLoadingComplete = true, isLoadingMsg = false) }
            
            if (!TextUtils.isEmpty(_uiState.value.conversationId)) {
                _uiEvent.trySend(AiUiEvent.ShowToast("加载历史消息失败"))
            }
            if (_uiState.value.msgList.isEmpty()) {
                addWelcomeMsg(emptyList())
            }
        }) {
            // 调用数据层获取历史消息
            val response = AiService.getMsgList(
                _uiState.value.conversationId, 
                lastMsgId
            )
            // Updated only after a successful response, so a failed request leaves the paging
            // decision as it was.
            hasMoreHistoryMsg = response.has_more
            
            // 核心业务逻辑：处理消息列表
            handleMsgList(response)
            _uiState.update { it.copy(isFirstLoadingComplete = true, isLoadingMsg = false) }
        }
    }
    
    /**
     * 处理消息列表数据
     * 
     * @param response API 响应数据
     */
    private fun handleMsgList(response: MsgResponse) {
        // 更新最后一条消息 ID（用于下次分页加载）
        if (!response.data.isNullOrEmpty()) {
            // The first record's id becomes the cursor. A null id resets the cursor to "".
            lastMsgId = response.data.first().id ?: ""
        }
        
        // Each record yields a user query item and, if it has an answer, the record itself as the
        // assistant item. A page of n records therefore produces between n and 2n items, in record
        // order.
        val currentPageItems = mutableListOf<MsgDetail>()
        
        // 将响应数据转换为 MsgDetail 对象
        response.data?.forEach { detail ->
            // 添加用户查询消息
            currentPageItems.add(
                MessageFactory.createTextMsg(
                    TextReqMsgBody(detail.query ?: "", "", "${detail.id}_query")
                )
            )
            
            // 如果有助手回复，也添加
            if (!TextUtils.isEmpty(detail.answer)) {
                // These assignments change the response objects in place; they are not copied.
                detail.role = MessageRoleEnum.ASSISTANT.value
                detail.msgtype = MessageTypeEnum.TEXT.value
                if (detail.feedback == null) {
                    detail.feedback = FeedbackData()
                }
                // 解析 Think 内容（一次性完整解析）
                val parsedContent = com.eltara.ai.utils.ThinkContentParser.parse(detail.answer ?: "")
                detail.thinkingContent = parsedContent.thinkingContent
                detail.bodyContent = parsedContent.bodyContent
                detail.thinkingCompleted = parsedContent.thinkingCompleted
                detail.hasThinkingContent = parsedContent.hasThinkingContent
                currentPageItems.add(detail)
            }
        }
        
        // 处理空列表情况：如果当前页和UI状态列表都为空，添加欢迎语
        if (_uiState.value.msgList.isEmpty() && currentPageItems.isEmpty()) {
            addWelcomeMsg(currentPageItems)
        } else {
            // 历史消息插入到列表前部
            val currentList = _uiState.value.msgList
            // The new page goes in front of the existing items, so older history stays at the top.
            _uiState.update { it.copy(msgList = currentPageItems + currentList) }
        }
    }
    
    /**
     * 添加欢迎消息
     * 在传入列表末尾追加欢迎语
     * 
     * @param msgList 消息列表（可能为空列表）
     */
    private fun addWelcomeMsg(msgList: List<MsgDetail>) {
        // Copies the list so the caller's list is not changed. The result replaces `msgList`
        // entirely, with the welcome message last.
        val finalList = msgList.toMutableList()
        finalList.add(
            MsgDetail(
                id = java.util.UUID.randomUUID().toString(),
                msgtype = MessageTypeEnum.WELCOME.value,
                display = "show"
            )
        )
        
        _uiState.update { 
            it.copy(
                msgList = finalList,
                shouldScrollToBottom = true
            )
        }
    }
    
    // ==================== 消息发送逻辑 ====================
    
    /**
     * 发送文本消息
     * 遵循单一职责原则：业务逻辑在 ViewModel，UI 操作在 View
     * 
     * @param body 消息体，包含要发送的文本内容
     */
    fun sendTextMessage(body: TextReqMsgBody) {
        // 检查页面是否已初始化完成（防止状态未初始化时发送消息）
        if (!_uiState.value.isFirstLoadingComplete) {
            // `loadMessages` sets the flag on both success and failure, so this only blocks sends
            // before the first history load finishes.
            _uiEvent.trySend(AiUiEvent.ShowToast("正在初始化中……请稍等"))
            return
        }
        
        // 防抖：正在发送或正在接收流式响应时不允许发送新消息
        if (_uiState.value.isSending || _uiState.value.isStreamingResponse) {
            _uiEvent.trySend(AiUiEvent.ShowToast("正在回答中…请等回复后再发送哦"))
            return
        }

        // 创建用户消息
        val item = MessageFactory.createTextMsg(body)
        
        // 标记发送中并清空上次的错误信息
        _uiState.update { 
            // `isSending` is set before the stream coroutine starts, so a second tap in the same
            // frame is already rejected by the check above.
            it.copy(
                isSending = true,
                sseError = null,
                retryableMessageId = null
            )
        }
        
        // 重置 Think 内容解析参数（新的流式响应开始）
        resetThinkingParams()
        
        // 创建加载中消息对象，与用户消息一起追加到列表末尾（移除欢迎消息）
        val loadingMsg = MessageFactory.createLoadingMsg()
        // Removes any welcome message, then appends the user message and the loading placeholder
        // in that order.
        val finalList = _uiState.value.msgList.filterNot { it.msgtype == MessageTypeEnum.WELCOME.value } + listOf(item, loadingMsg)
        
        _uiState.update { 
            it.copy(
                msgList = finalList,
                shouldScrollToBottom = true
            )
        }
        Timber.tag("AIViewModel").w("【调试】消息列表已更新，准备调用 sendMessageWithSseStream")
        
        // 使用 SSE 流式响应
        sendMessageWithSseStream(body.content)
    }
    
    /**
     * 重置 Think 内容解析参数
     * 在新的流式响应开始时调用
     */
    private fun resetThinkingParams() {
        // The parse state carries across `parseThinkingContent` calls, so leaving it set would
        // apply the previous answer's thinking offsets to the new stream.
        hasCheckedThinking = false
        hasThinkingContent = false
        thinkingCompleted = false
        thinkingContent = ""
        thinkingEndIndex = 0
    }
    
    /**
     * 移除 Loading 消息
     */
    private fun removeLoadingMessage() {
        // Removes every loading item, including those added by `retrySendMessage`.
        val filteredList = _uiState.value.msgList.filterNot { it.msgtype == MessageTypeEnum.LOADING.value }
        _uiState.update {
            it.copy(
                msgList = filteredList
            )
        }
    }
    
    // ==================== 状态更新方法（供 View 调用） ====================
    
    /**
     * 列表滚动位置变化：首个可见项接近顶部（索引 0..2）时加载更早的历史消息
     */
    fun onScrollPositionChange(firstVisibleIndex: Int) {
        // Repeated calls cost little: `loadMessages` returns at once while a load is running or
        // once no more history remains.
        if (firstVisibleIndex <= 2) loadMessages()
    }

    /**
     * 重置滚动标志
     */
    fun resetScrollFlag() {
        _uiState.update { it.copy(shouldScrollToBottom = false) }
    }
    
    /**
     * 滚动到文末
     */
    fun scrollToBottom() {
        _uiState.update { it.copy(shouldScrollToBottom = true) }
    }
    
    /**
     * 查看大图
     */
    fun viewBigImage(url: String) {
        _uiEvent.trySend(AiUiEvent.OpenBigImage(url))
    }
    
    /**
     * 点击 Markdown 链接
     */
    fun clickMDLink(params: Map<String, Any?>?) {
        _uiEvent.trySend(AiUiEvent.ClickMDLink(params))
    }
    
    /**
     * 显示照片对话框
     */
    fun showPhotoDialog(pictViewType: PictViewType) {
        _uiEvent.trySend(AiUiEvent.ShowPhotoDialog(pictViewType))
    }
    
    /**
     * 请求清除焦点
     */
    fun requestClearFocus() {
        _clearFocusEvent.trySend(Unit)
    }
    
    /**
     * 设置是否显示语音输入
     */
    fun setShowVoice(show: Boolean) {
        _uiState.update { it.copy(showVoice = show) }
    }
    
    /**
     * 设置是否显示快速回答
     */
    fun setShowQuickAnswer(show: Boolean) {
        _uiState.update { it.copy(showQuickAnswer = show) }
    }
    
    /**
     * 设置是否显示图片面板
     */
    fun setShowPicture(show: Boolean) {
        _uiState.update { it.copy(showPicture = show) }
    }
    
    /**
     * 设置语音录音状态
     */
    fun setVoiceRecordStatus(status: VoiceRecordStatus) {
        _uiState.update { 
            it.copy(
                voiceRecordStatus = status,
                showVoiceRecord = status == VoiceRecordStatus.RECORDING || status == VoiceRecordStatus.CANCELLING_STATE
            )
        }
    }
    
    /**
     * 设置语音识别结果
     */
    fun setVoiceResult(result: String) {
        _uiState.update { it.copy(voiceResult = result) }
    }
    
    /**
     * 设置键盘显示状态
     */
    fun setKeyboardOpen(isOpen: Boolean) {
        _uiState.update { it.copy(isKeyboardOpen = isOpen) }
    }
    
    /**
     * 设置输入框焦点状态
     */
    fun setTextFieldFocused(isFocused: Boolean) {
        _uiState.update { it.copy(isTextFieldFocused = isFocused) }
    }
    
    /**
     * 设置是否显示加载对话框
     */
    fun setShowLoading(show: Boolean) {
        _uiState.update { it.copy(showLoading = show) }
    }
    
    /**
     * 设置 DeepLink 跳转数据
     */
    fun setDeepLinkData(queryText: String, imageUri: String) {
        _uiState.update { 
            it.copy(
                deepLinkQueryText = queryText,
                deepLinkImageUri = imageUri
            )
        }
    }
    
    /**
     * 处理 DeepLink 跳转数据
     */
    fun handleDeepLinkIfNeeded() {
        // Reads a snapshot before `sendTextMessage` changes the state. The query text is cleared
        // even when `sendTextMessage` rejected it, for example because the first load was not yet
        // complete.
        val state = _uiState.value
        if (state.deepLinkQueryText.isNotEmpty()) {
            // 发送文本消息（使用现有的消息发送方法）
            sendTextMessage(TextReqMsgBody(state.deepLinkQueryText))
            // 清空
            clearDeepLinkQueryText()
        }
        if (state.deepLinkImageUri.isNotEmpty()) {
            // 发送事件到 UI 层处理图片
            _uiEvent.trySend(AiUiEvent.HandleDeepLinkImage(state.deepLinkImageUri))
            // 清空
            clearDeepLinkImageUri()
        }
    }
    
    /**
     * 清空 DeepLink 查询文本
     */
    fun clearDeepLinkQueryText() {
        _uiState.update { it.copy(deepLinkQueryText = "") }
    }
    
    /**
     * 清空 DeepLink 图片 URI
     */
    fun clearDeepLinkImageUri() {
        _uiState.update { it.copy(deepLinkImageUri = "") }
    }
    
    // ==================== SSE 流式响应相关方法 ====================
    
    /**
     * 发送消息（使用 SSE 流式响应）
     * 
     * @param query 用户查询内容
     */
    private fun sendMessageWithSseStream(query: String) {
        Timber.tag("AIViewModel").w("sendMessageWithSseStream 开始, query=$query")
        // 取消之前的 Job（防止多个 Job 同时运行）
        currentSseJob?.cancel()
        currentStreamingMessageId = null
        
        // 保存失败查询用于重试
        lastFailedQuery = query
        
        // 创建助手消息（用于流式更新）
        val assistantMsg = MsgDetail(
            id = java.util.UUID.randomUUID().toString(),
            role = "assistant",
            msgtype = MessageTypeEnum.TEXT.value,
            display = "show",
            isStreaming = true
        )
        
        // 保存当前正在接收流式响应的消息 ID
        currentStreamingMessageId = assistantMsg.id
        
        // 更新 UI 状态
        _uiState.update { 
            it.copy(
                currentStreamingMessageId = assistantMsg.id
            )
        }
        
        // 在 viewModelScope 中启动协程，保存 Job 引用以便取消
        currentSseJob = viewModelScope.launch(CoroutineExceptionHandler { _, exception ->
            handleSseError(exception, assistantMsg)
            _uiState.update {
                it.copy(
                    isSending = false,
                    currentStreamingMessageId = null,
                    isStreamingResponse = false,
                    isProhibitScrolling = false
                )
            }
            currentStreamingMessageId = null
        }) {
            // 标记开始接收流式响应
            _uiState.update { it.copy(isSending = false, isStreamingResponse = true) }
            
            lastUpdateTime = System.currentTimeMillis()
            
            // 开始接收流式响应
            val response = AiSseService.sendMessageStream(
                query = query,
                conversationId = _uiState.value.conversationId,
                onChunk = { content ->
                    // 流式输出期间禁止自动滚动
                    if (!_uiState.value.isProhibitScrolling) {
                        // Guarded so the flag is written once per stream instead of on every
                        // chunk.
                        _uiState.update { it.copy(isProhibitScrolling = true) }
                    }
                    
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastUpdateTime >= UPDATE_INTERVAL) {
                        lastUpdateTime = currentTime
                        
                        // 优化 Think 内容解析：只有在检测到 thinking 时才解析
                        val parsedContent = parseThinkingContent(content)
                        
                        // Copies from the original `assistantMsg` so the id stays the same and the
                        // list entry is replaced in place.
                        val updatedMsg = assistantMsg.copy(
                            answer = content,
                            conversation_id = _uiState.value.conversationId,
                            isStreaming = true,
                            thinkingContent = parsedContent.thinkingContent,
                            bodyContent = parsedContent.bodyContent,
                            thinkingCompleted = parsedContent.thinkingCompleted,
                            hasThinkingContent = parsedContent.hasThinkingContent
                        )
                        updateMessageInList(updatedMsg, false)
                    }
                }
            )
            
            // 移除 loading 消息
            removeLoadingMessage()
            
            // 更新最后一条消息 ID
            if (TextUtils.isEmpty(lastMsgId)) {
                lastMsgId = response.messageId
            }
            
            // 保存 conversationId
            saveConversationId(response.conversationId)
            
            // 解析 Think 内容（最终完整解析）
            val parsedContent = parseThinkingContent(response.fullContent)
            
            val finalMsg = assistantMsg.copy(
                messageId = response.messageId,
                answer = response.fullContent,
                isStreaming = false,
                thinkingContent = parsedContent.thinkingContent,
                bodyContent = parsedContent.bodyContent,
                thinkingCompleted = parsedContent.thinkingCompleted,
                hasThinkingContent = parsedContent.hasThinkingContent
            )
            // `isFinal` set to true is what triggers the scroll to the bottom after streaming.
            updateMessageInList(finalMsg, true)
            
            // 重置更新时间
            lastUpdateTime = 0L
            
            // 更新 UI 状态
            _uiState.update { 
                // Adopts the conversation id returned by the server, which may differ from the one
                // used for the request.
                it.copy(
                    isSending = false,
                    conversationId = response.conversationId,
                    currentStreamingMessageId = null,
                    isStreamingResponse = false,
                    isProhibitScrolling = false,
                    sseError = null,
                    retryableMessageId = null
                )
            }
            
            currentStreamingMessageId = null
            
            // 清空失败查询（请求成功，清空保存的查询）
            lastFailedQuery = null
        }
    }
    
    /**
     * 解析 Think 内容（优化版）
     * 
     * 优化点：
     * 1. 只有第一次检测到 thinking 时才解析整个内容来查找位置
     * 2. Think 完成后只截取 body 部分
     * 3. 减少重复解析开销
     * 
     * @param content 完整的流式内容
     * @return 解析后的内容
     */
    private fun parseThinkingContent(content: String): com.eltara.ai.utils.ThinkContentParser.ParsedContent {
        // There are four branches. The first call parses fully and records the result. With no
        // thinking, later calls only trim the content. With thinking still open, later calls
        // re-parse until it closes. Once closed, the body is cut at `thinkingEndIndex`. Example:
        // for "<think>ab</think>hi", "</think>" starts at 9, plus its 8 characters gives 17, and
        // `substring(17)` is "hi".
        return if (!hasCheckedThinking) {
            // 第一次检测：解析整个内容以查找 thinking 标签
            val parsed = com.eltara.ai.utils.ThinkContentParser.parse(content)
            hasCheckedThinking = true
            hasThinkingContent = parsed.hasThinkingContent
            thinkingCompleted = parsed.thinkingCompleted
            thinkingContent = parsed.thinkingContent
            if (parsed.thinkingCompleted && parsed.hasThinkingContent) {
                val thinkCloseIndex = content.lastIndexOf("</think>")
                thinkingEndIndex = if (thinkCloseIndex != -1) thinkCloseIndex + 8 else -1
            }
            parsed
        } else if (!hasThinkingContent) {
            // 没有 thinking 标签，直接使用内容
            val bodyContent = content.trim()
            com.eltara.ai.utils.ThinkContentParser.ParsedContent(
                thinkingContent = "",
                bodyContent = bodyContent,
                thinkingCompleted = true,
                hasThinkingContent = false
            )
        } else if (thinkingCompleted) {
            // Think 已完成，只需要提取 body 部分（增量解析优化）
            val bodyText = content.substring(thinkingEndIndex)
            com.eltara.ai.utils.ThinkContentParser.ParsedContent(
                thinkingContent = thinkingContent,
                bodyContent = bodyText.trim(),
                thinkingCompleted = true,
                hasThinkingContent = true
            )
        } else {
            // Think 未完成，重新解析整个内容以检查是否完成
            val parsed = com.eltara.ai.utils.ThinkContentParser.parse(content)
            if (parsed.thinkingCompleted && !thinkingCompleted) {
                thinkingCompleted = true
                thinkingContent = parsed.thinkingContent
                val thinkCloseIndex = content.lastIndexOf("</think>")
                thinkingEndIndex = if (thinkCloseIndex != -1) thinkCloseIndex + 8 else -1
            }
            parsed
        }
    }
    
    /**
     * 更新消息列表中的消息
     * 
     * @param updatedMsg 更新后的消息
     * @param isFinal 是否为最终消息（流式响应完成），用于控制滚动行为
     */
    private fun updateMessageInList(updatedMsg: MsgDetail, isFinal: Boolean = false) {
        val list = _uiState.value.msgList.toMutableList()
        // Every update strips loading placeholders, whether or not the message itself changes.
        list.removeAll { it.msgtype == MessageTypeEnum.LOADING.value }
        
        // With an empty answer the message is neither inserted nor replaced, but the list without
        // loading items is still published.
        if (!TextUtils.isEmpty(updatedMsg.answer)) {
            val msgIndex = list.indexOfFirst { it.id == updatedMsg.id }
            if (msgIndex != -1) {
                list[msgIndex] = updatedMsg
            } else {
                // A new id is appended at the end, after the user's query.
                list.add(updatedMsg)
            }
        }
        
        // 只在最终完成时触发滚动
        _uiState.update { 
            it.copy(
                msgList = list.toList(),
                shouldScrollToBottom = isFinal
            )
        }
    }
    
    /**
     * 处理 SSE 错误
     * 
     * @param error 错误异常
     * @param assistantMsg 助手消息对象
     */
    private fun handleSseError(error: Throwable, assistantMsg: MsgDetail) {
        removeLoadingMessage()
        lastUpdateTime = 0L
        resetThinkingParams()
        
        // Maps each SSE exception type to a user-facing text. Unknown errors use their own message
        // or a generic retry text.
        val errorMessage = when (error) {
            is SseTimeoutException -> "请求超时，请检查网络后重试"
            is SseNetworkException -> "网络连接失败：${error.message ?: "请检查网络设置"}"
            is SseStreamInterruptedException -> "连接中断：${error.message ?: "网络不稳定"}"
            is SseParseException -> {
                val message = error.message ?: "数据解析失败"
                // Messages that already contain the server-error marker pass through without the
                // parse-failure prefix.
                if (!message.contains("服务器返回错误")) {
                    // 只有非后端错误码的解析错误才添加"数据解析失败"前缀
                    "数据解析失败：$message"
                } else {
                    // 后端返回的错误信息直接使用，不添加前缀
                    message
                }
            }
            is SseConnectionException -> "连接失败：${error.message ?: "无法连接到服务器"}"
            is SseReconnectFailedException -> "多次重连失败，请稍后重试"
            else -> error.message ?: "请求失败，请重试"
        }
        
        val currentMsgList = _uiState.value.msgList
        // Finds the partially rendered reply, if any chunk was shown.
        val lastVisibleMsg = currentMsgList.lastOrNull { it.id == assistantMsg.id }
        
        val finalMsg = lastVisibleMsg?.copy(
            answer = lastVisibleMsg.answer + "<br><span style=\"color: red;\">$errorMessage</span>",
            isStreaming = false,
            bodyContent = lastVisibleMsg.bodyContent + "<br><span style=\"color: red;\">$errorMessage</span>",
            thinkingCompleted = true
        ) ?: assistantMsg.copy(
            isStreaming = false,
            thinkingCompleted = true
        )
        
        updateMessageInList(finalMsg, true)
        
        // 发送 Toast 事件
        _uiEvent.trySend(AiUiEvent.ShowToast(errorMessage))
        
        _uiState.update {
            it.copy(
                isSending = false,
                currentStreamingMessageId = null,
                isStreamingResponse = false,
                isProhibitScrolling = false,
                sseError = errorMessage,
                retryableMessageId = currentStreamingMessageId
            )
        }
        
        currentStreamingMessageId = null
    }
    
    // ==================== 消息反馈相关方法 ====================
    
    /**
     * 初始化消息反馈状态
     * 为助手消息初始化反馈空对象，用于 UI 显示反馈按钮
     * 
     * @param messageId 消息 ID
     */
    fun initMessageFeedback(messageId: String) {
        val list = _uiState.value.msgList.toMutableList()
        val index = list.indexOfFirst { it.id == messageId }
        // Does nothing if the id is absent or feedback already exists, so existing ratings are
        // never reset.
        if (index != -1 && list[index].feedback == null) {
            list[index] = list[index].copy(
                feedback = FeedbackData()
            )
            _uiState.update { it.copy(msgList = list.toList()) }
        }
    }
    
    /**
     * 提交评分
     * 支持取消操作：如果点击当前已选中的评分，则取消评分
     * 
     * @param messageId 本地消息 ID
     * @param action 评分值；与当前评分相同时视为取消评分
     */
    fun submitRating(messageId: String, action: String) {
        // 查找消息
        val message = _uiState.value.msgList.find { it.id == messageId } ?: return
        
        // 判断是否为取消操作：如果当前评分和点击的评分相同，则取消
        val currentRating = message.feedback?.rating
        // Toggle: if the current rating is "x" and "x" is clicked again, `finalRating` is "".
        // Locally the rating becomes null, and "" is sent to the server. Clicking "y" instead
        // stores and sends "y".
        val finalRating = if (currentRating == action) {
            // 取消操作：传空字符串
            ""
        } else {
            // 正常评分操作
            action
        }
        
        // 更新本地消息的反馈状态
        val list = _uiState.value.msgList.toMutableList()
        val index = list.indexOfFirst { it.id == messageId }
        if (index != -1) {
            list[index] = list[index].copy(
                feedback = FeedbackData(
                    rating = if (finalRating.isEmpty()) null else finalRating
                )
            )
            _uiState.update { it.copy(msgList = list.toList()) }
        }
        
        // 异步调用后端接口（优先使用服务器返回的 messageId）
        val apiMessageId = message.messageId ?: message.id
        // A failed request is only logged. The local rating is not rolled back.
        viewModelScope.launch(CoroutineExceptionHandler { _, exception ->
            // 静默失败，不影响用户体验
            Timber.tag("AIViewModel").e(exception, "submitRating failed: messageId=$messageId")
        }) {
            AiService.submitRating(apiMessageId, finalRating)
        }
    }
    
    /**
     * 重试发送消息
     * 重新发送上一条失败的用户查询
     */
    fun retrySendMessage() {
        // Non-null after any failed or stopped stream, because it is cleared only on success.
        val query = lastFailedQuery
        if (query == null) {
            // 没有可重试的查询
            _uiEvent.trySend(AiUiEvent.ShowToast("没有可重试的消息"))
            return
        }
        
        // 更新发送状态并清空上次的错误信息
        _uiState.update {
            it.copy(
                isSending = true,
                sseError = null,
                retryableMessageId = null
            )
        }
        
        // 添加 loading 消息
        val loadingMsg = MessageFactory.createLoadingMsg()
        val currentList = _uiState.value.msgList
        // Only a new placeholder is appended. The user query is not added again, and the failed
        // reply keeps its error note while the retry streams into a new message.
        _uiState.update { it.copy(msgList = (currentList + listOf(loadingMsg)), shouldScrollToBottom = true) }
        
        // 重新发送消息
        sendMessageWithSseStream(query)
    }
    
    /**
     * 停止 SSE 流式响应
     */
    private fun stopSseStreaming() {
        // 停止底层 SSE 请求
        AiSseService.stopCurrentStream()
        
        // 取消协程 Job
        currentSseJob?.cancel()
        currentSseJob = null
        
        // 重置状态
        lastUpdateTime = 0L
        resetThinkingParams()
        
        // 移除 loading 消息（避免提问时沉底）
        removeLoadingMessage()
        
        // 处理正在接收的消息：结束输入状态并标记思考完成
        currentStreamingMessageId?.let { messageId ->
            val list = _uiState.value.msgList.toMutableList()
            val index = list.indexOfFirst { it.id == messageId }
            if (index != -1) {
                list[index] = list[index].copy(
                    isStreaming = false,
                    thinkingCompleted = true
                )
                _uiState.update { it.copy(msgList = list.toList()) }
            }
        }
        
        // 重置 UI 状态
        _uiState.update { 
            it.copy(
                isSending = false,
                currentStreamingMessageId = null,
                isStreamingResponse = false,
                isProhibitScrolling = false
            )
        }
        currentStreamingMessageId = null
    }
    
    // ==================== 生命周期管理 ====================
    
    /**
     * ViewModel 清理时调用
     */
    override fun onCleared() {
        // Stops any active stream when the ViewModel is cleared.
        super.onCleared()
        // 取消当前的 SSE 请求
        stopSseStreaming()
    }
}

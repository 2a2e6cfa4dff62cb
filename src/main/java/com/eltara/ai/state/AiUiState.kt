package com.eltara.ai.state

import com.eltara.ai.model.AIQuickAnswerBean
import com.eltara.ai.model.AddressInfo
import com.eltara.ai.model.MsgDetail
import com.eltara.ai.model.PromptBodyButtons

/**
 * UI State - 统一管理所有 UI 状态
 * 使用单一状态对象
 */
data class AiUiState(
    // ===================== 消息相关 =====================
    val msgList: List<MsgDetail> = emptyList(),
    
    // ===================== 输入相关 =====================
    val promptButtonArray: List<PromptBodyButtons> = emptyList(),
    val addressList: List<AddressInfo> = emptyList(),
    val quickAnswerList: List<AIQuickAnswerBean> = emptyList(),
    
    // ===================== 加载状态 =====================
    val loadingState: LoadingState = LoadingState.Idle,
    val isFirstLoadingComplete: Boolean = false,
    
    // 综合加载状态（保持向后兼容）
    @Deprecated("请使用 loadingState 替代", ReplaceWith("loadingState is LoadingState.Loading && loadingState.loadingType == LoadingType.LOAD_MORE"))
    val isLoadingMsg: Boolean = false,
    @Deprecated("请使用 loadingState 替代", ReplaceWith("loadingState is LoadingState.Loading && loadingState.loadingType == LoadingType.SENDING_MESSAGE"))
    val isSending: Boolean = false,
    
    // 滚动相关
    val shouldScrollToBottom: Boolean = false,

    val showVoice: Boolean = false,
    val showQuickAnswer: Boolean = false,
    val showPicture: Boolean = false,
    
    // 语音输入
    val voiceResult: String = "",
    val voiceRecordStatus: VoiceRecordStatus = VoiceRecordStatus.CLOSE,
    val showVoiceRecord: Boolean = false,

    val showLoading: Boolean = true,

    // ------IME键盘相关状态---------
    val isKeyboardOpen: Boolean = false,
    val isTextFieldFocused: Boolean = false,
    
    // ===================== DeepLink 相关 =====================
    val deepLinkQueryText: String = "",          // DeepLink query 文本

    val deepLinkImageUri: String = "",           // DeepLink image 链接

    val conversationId: String = "",

    // ===================== SSE流式更新相关 =====================
    val currentStreamingMessageId: String? = null,  // 当前流式消息ID
    val isStreamingResponse: Boolean = false,
    val isProhibitScrolling: Boolean = false,
    val sseError: String? = null,
    val retryableMessageId: String? = null
) {
    /**
     * 便捷属性：判断是否正在加载更多消息
     */
    val isLoadingMessages: Boolean
        get() = loadingState is LoadingState.Loading && loadingState.loadingType == LoadingType.LOAD_MORE

    /**
     * 便捷属性：判断是否正在发送消息
     */
    val isSendingMessage: Boolean
        get() = loadingState is LoadingState.Loading && loadingState.loadingType == LoadingType.SENDING_MESSAGE
}

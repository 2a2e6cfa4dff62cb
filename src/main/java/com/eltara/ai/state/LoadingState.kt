package com.eltara.ai.state

/**
 * 加载状态（用于消息加载相关操作）
 */
sealed class LoadingState {
    /** 空闲状态 */
    data object Idle : LoadingState()
    
    /** 加载中 */
    data class Loading(val loadingType: LoadingType) : LoadingState()
    
    /** 成功 */
    data object Success : LoadingState()
    
    /** 错误 */
    data class Error(val errorMessage: String) : LoadingState()
}

package com.eltara.ai.state

import com.eltara.ai.model.PictViewType

/**
 * UI 副作用事件
 */
sealed class AiUiEvent {
    /**
     * 显示 Toast 消息
     */
    data class ShowToast(val message: String) : AiUiEvent()

    /**
     * 显示加载对话框
     */
    data class ShowLoading(val message: String) : AiUiEvent()

    /**
     * 隐藏加载对话框
     */
    data object HideLoading : AiUiEvent()

    /**
     * 导航到登录页
     */
    data object NavigateToLogin : AiUiEvent()

    /**
     * 导航到订单列表
     */
    data object NavigateToOrderList : AiUiEvent()

    /**
     * 打开微信支付分
     */
    data object OpenWechatPaymentPoints : AiUiEvent()

    /**
     * 导航到订单详情
     */
    data class NavigateToOrderDetail(val expId: Long, val sign: String) : AiUiEvent()

    /**
     * 显示图片对话框
     */
    data class ShowPhotoDialog(val pictViewType: PictViewType) : AiUiEvent()

    /**
     * 打开大图
     */
    data class OpenBigImage(val url: String) : AiUiEvent()

    /**
     * 滚动到底部
     */
    data object ScrollToBottom : AiUiEvent()

    /**
     * 点击MD链接
     */
    data class ClickMDLink(val params: Map<String, Any?>?) : AiUiEvent()

    /**
     * 处理深度链接图片
     */
    data class HandleDeepLinkImage(val imageUri: String) : AiUiEvent()
}

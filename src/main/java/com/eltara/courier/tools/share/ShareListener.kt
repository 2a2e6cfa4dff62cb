/*
 * Hooks for the stages of a share, each given the ShareData involved. Their bodies are empty by
 * default, so implementers override only the events they need.
 */
package com.eltara.courier.tools.share

interface ShareListener {
    /**
     * 分享开始
     */
    fun onStart(shareData: ShareData) {}

    /**
     * 分享成功
     */
    fun onSuccess(shareData: ShareData) {}

    /**
     * 错误
     */
    fun onError(shareData: ShareData, msg: String) {}

    /**
     * 取消
     */
    fun onCancel(shareData: ShareData) {}
}

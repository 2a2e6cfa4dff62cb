package com.eltara.courier.base.mvp

import com.eltara.courier.base.ext.toast

/**
 * Only onRefreshSuccess is required. The start and load-more success hooks do nothing, and both
 * failure hooks only toast the message.
 */
interface PullToRefreshView<T> : MvpView {

    /**
     * 刷新成功
     *
     * @param result
     */
    fun onRefreshSuccess(result: T)

    /**
     * 刷新开始(使用加载圈)
     */
    fun onRefreshStart() {

    }

    /**
     * 刷新失败
     *
     * @param error
     */
    fun onRefreshFail(error: String) {
        error.toast()
    }

    /**
     * 加载更多成功
     *
     * @param result
     */
    fun onLoadMoreSuccess(result: T) {

    }

    /**
     * 加载更多开始
     */
    fun onLoadMoreStart() {

    }

    /**
     * 加载更多失败
     *
     * @param error
     */
    fun onLoadMoreFail(error: String) {
        error.toast()
    }
}

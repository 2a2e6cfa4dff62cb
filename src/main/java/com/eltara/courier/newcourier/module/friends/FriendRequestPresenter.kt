/*
 * Loads friend-request messages page by page and accepts single requests, passing each result to
 * the attached view. currentPage is the shared state: a refresh requests page 0, and a load-more
 * requests currentPage + 1. The counter changes only in onSuccess, so a failed load-more retries
 * the same page next time. acceptRequest shows a loading indicator while the call runs and, on
 * success, passes the accepted message id back to the view.
 */
package com.eltara.courier.newcourier.module.friends

import com.eltara.courier.base.api.ApiDataResultSubscriber
import com.eltara.courier.base.mvp.BasePresenter
import com.eltara.courier.base.mvp.PullToRefreshView
import com.eltara.courier.newcourier.module.friends.entity.RequestMessage
import com.eltara.courier.newcourier.module.friends.repository.FriendRepository

class FriendRequestPresenter : BasePresenter<FriendRequestPresenter.FriendRequestView>() {
    /**
     * Index of the last page loaded successfully; after a refresh and two successful load-mores it
     * is 2, having requested pages 0, 1 and 2.
     */
    private var currentPage = 0

    fun getRequestMessages(isRefresh: Boolean) {
        FriendRepository.getRequestMessages(
            if (isRefresh) 0 else currentPage + 1
        ).subscribe(object : ApiDataResultSubscriber<List<RequestMessage>>() {
            override fun onSuccess(t: List<RequestMessage>?) {
                if (isRefresh) {
                    // A null list from the server reaches the view as an empty list, and a refresh
                    // always resets the counter to page 0.
                    mvpView?.onRefreshSuccess(t ?: listOf())
                    currentPage = 0
                } else {
                    mvpView?.onLoadMoreSuccess(t ?: listOf())
                    currentPage += 1
                }
            }

            override fun onError(msg: String) {
                if (isRefresh) {
                    mvpView?.onRefreshFail(msg)
                } else {
                    mvpView?.onLoadMoreFail(msg)
                }
            }
        })
    }

    fun acceptRequest(msgId: Long) {
        FriendRepository.acceptApply(msgId)
            .subscribe(object : ApiDataResultSubscriber<Any?>() {
                // Loading starts before the request; both onError and onSuccess hide it, so the
                // indicator does not stay on.
                override fun onStart() {
                    super.onStart()
                    mvpView?.showLoading()
                }

                override fun onError(msg: String) {
                    mvpView?.hideLoading()
                    mvpView?.showError(msg)
                }

                override fun onSuccess(t: Any?) {
                    mvpView?.hideLoading()
                    // msgId is returned so the view knows which request was accepted.
                    mvpView?.onApplyRequestSuccess(msgId)
                }
            })
    }

    interface FriendRequestView : PullToRefreshView<List<RequestMessage>> {
        fun onApplyRequestSuccess(msgId: Long)
    }
}

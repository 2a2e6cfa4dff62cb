/*
 * Runs the friend-detail server calls through FriendRepository and reports their results to an
 * attached FriendDetailView. Both calls first require an attached view. Callbacks reach the view
 * through mvpView?. and so do nothing if the view has detached.
 */
package com.eltara.courier.newcourier.module.friends

import com.eltara.courier.base.api.ApiDataResultSubscriber
import com.eltara.courier.base.mvp.BasePresenter
import com.eltara.courier.base.mvp.MvpView
import com.eltara.courier.newcourier.module.friends.repository.FriendRepository

class FriendDetailPresenter : BasePresenter<FriendDetailPresenter.FriendDetailView>() {

    /**
     * The view shows loading first, then gets a success message and onDeleteFriendSuccess, or
     * hides loading and shows the error text.
     */
    fun deleteFriend(friendId: Long) {
        checkViewAttached()
        FriendRepository.deleteFriend(friendId).subscribe(object : ApiDataResultSubscriber<Any?>() {
            override fun onStart() {
                super.onStart()
                mvpView?.showLoading("正在删除好友...")
            }

            override fun onSuccess(t: Any?) {
                mvpView?.hideLoading()
                mvpView?.showSuccess("好友删除成功")
                mvpView?.onDeleteFriendSuccess()
            }

            override fun onError(msg: String) {
                mvpView?.hideLoading()
                mvpView?.showError(msg)
            }

        })
    }

    fun remark(friendId: Long, remark: String) {
        checkViewAttached()
        // Subscribed with empty callbacks: an error is swallowed, and no loading, success or error
        // message reaches the view.
        FriendRepository.remark(friendId, remark).subscribe({ }, { })
    }

    /**
     * FriendDetailActivity finishes itself in onDeleteFriendSuccess.
     */
    interface FriendDetailView : MvpView {
        fun onDeleteFriendSuccess()
    }
}

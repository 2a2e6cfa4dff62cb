/*
 * Searches friends by mobile input and relays remark edits from the friends repository to the
 * attached view. `search` subscribes to the repository query and brackets it with loading on
 * start, then hides loading on success or error. The remark listener is registered in `onCreate`
 * and removed in `onDestroy`, so the view hears about remark changes only between those two calls.
 */
package com.eltara.courier.newcourier.module.friends

import com.eltara.courier.base.api.ApiDataResultSubscriber
import com.eltara.courier.base.mvp.BasePresenter
import com.eltara.courier.base.mvp.MvpView
import com.eltara.courier.newcourier.module.friends.entity.Friend
import com.eltara.courier.newcourier.module.friends.repository.FriendRepository

class FriendSearchPresenter : BasePresenter<FriendSearchPresenter.FriendSearchView>() {

    fun search(input: String) {
        checkViewAttached()
        FriendRepository.searchByMobile(input)
            .subscribe(object : ApiDataResultSubscriber<List<Friend>>() {
                override fun onStart() {
                    super.onStart()
                    mvpView?.showLoading()
                }

                override fun onSuccess(t: List<Friend>?) {
                    mvpView?.hideLoading()
                    // A null payload is turned into an empty list, so the view always gets a
                    // non-null result.
                    mvpView?.onFriendSearchResult(t ?: emptyList())
                }

                override fun onError(msg: String) {
                    mvpView?.hideLoading()
                    mvpView?.showError(msg)
                }
            })
    }

    /**
     * This lambda lives in a field so the same instance is passed to both register and unregister,
     * letting unregister receive the exact object that was registered.
     */
    private val remarkChange: (Long, String) -> Unit = { fid, remark ->
        mvpView?.onRemarkChanged(fid, remark)
    }

    override fun onCreate() {
        super.onCreate()
        FriendRepository.registerRemarkChangeListener(remarkChange)
    }

    override fun onDestroy() {
        super.onDestroy()
        FriendRepository.unRegisterRemarkChangeListener(remarkChange)
    }

    interface FriendSearchView : MvpView {
        fun onFriendSearchResult(result: List<Friend>)
        fun onRemarkChanged(fid: Long, remark: String)
    }
}

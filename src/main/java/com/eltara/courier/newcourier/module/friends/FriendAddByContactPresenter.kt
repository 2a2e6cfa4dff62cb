/*
 * Serves the add-by-contacts screen: it loads the user's address book and sends, for a given
 * mobile number, either a registration invitation or a friend application. Each method subscribes
 * to a FriendRepository stream. The subscriber's onStart opens a loading state or a refresh state,
 * and success or failure closes it and reports to the view. getUserBook needs a view to be
 * attached when it is called, because it reads the context through mvpView!!. Every callback uses
 * mvpView?, so results that arrive after detachView are dropped without error.
 */
package com.eltara.courier.newcourier.module.friends

import com.eltara.courier.base.api.ApiDataResultSubscriber
import com.eltara.courier.base.mvp.BasePresenter
import com.eltara.courier.base.mvp.DefaultSubscriber
import com.eltara.courier.base.mvp.PullToRefreshView
import com.eltara.courier.newcourier.module.friends.contact.UserContact
import com.eltara.courier.newcourier.module.friends.repository.FriendRepository

class FriendAddByContactPresenter : BasePresenter<FriendAddByContactPresenter.FriendAddByContactView>() {
    interface FriendAddByContactView : PullToRefreshView<List<UserContact>>

    /**
     * Reports through the pull-to-refresh callbacks instead of the loading dialog: onRefreshStart,
     * then onRefreshSuccess with the contact list or onRefreshFail.
     */
    fun getUserBook() {
        FriendRepository.getUserBookAsync(mvpView!!.context())
            .subscribe(object : DefaultSubscriber<List<UserContact>>() {
                override fun onStart() {
                    super.onStart()
                    mvpView?.onRefreshStart()
                }

                override fun onNext(result: List<UserContact>) {
                    super.onNext(result)
                    mvpView?.onRefreshSuccess(result)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // When the throwable has no message, the view receives the text "null".
                    mvpView?.onRefreshFail(e.message.toString())
                }
            })
    }

    /**
     * Invites a mobile number to register. Success and failure both hide the loading state before
     * they report.
     */
    fun applyRegister(mobile: String) {
        FriendRepository.applyRegister(mobile)
            .subscribe(object : ApiDataResultSubscriber<Any>() {
                override fun onStart() {
                    super.onStart()
                    mvpView?.showLoading("正在发送邀请")
                }

                override fun onSuccess(t: Any?) {
                    mvpView?.hideLoading()
                    mvpView?.showSuccess("好友邀请发送成功...")
                }

                override fun onError(msg: String) {
                    mvpView?.hideLoading()
                    mvpView?.showError(msg)
                }
            })
    }

    /**
     * Sends a friend application to a mobile number found in the address book, with the same
     * loading and reporting order as applyRegister.
     */
    fun applyByMobileBook(mobile: String) {
        FriendRepository.applyByMobileBook(mobile)
            .subscribe(object : ApiDataResultSubscriber<Any>() {
                override fun onStart() {
                    super.onStart()
                    mvpView?.showLoading("正在发送好友申请...")
                }

                override fun onSuccess(t: Any?) {
                    mvpView?.hideLoading()
                    mvpView?.showSuccess("好友申请发送成功")
                }

                override fun onError(msg: String) {
                    mvpView?.hideLoading()
                    mvpView?.showError(msg)
                }
            })
    }
}

/*
 * Sends friend requests to the server, either by a searched mobile number or by an id read from a
 * scanned send QR code. Both methods run the same subscriber flow: onStart shows a loading
 * message, success hides it and calls onApplyFriendSuccess, and failure hides it and shows the
 * error text. The view is reached through mvpView with safe calls, so callbacks that arrive while
 * no view is attached do nothing.
 */
package com.eltara.courier.newcourier.module.friends

import com.eltara.courier.base.api.ApiDataResultSubscriber
import com.eltara.courier.base.mvp.BasePresenter
import com.eltara.courier.base.mvp.MvpView
import com.eltara.courier.newcourier.module.friends.repository.FriendRepository

class FriendAddPresenter : BasePresenter<FriendAddPresenter.FriendAddByMobileSearchView>() {

    interface FriendAddByMobileSearchView : MvpView {
        fun onApplyFriendSuccess()
    }

    fun applyByMobileSearch(mobile: String) {
        val mPhone = mobile
        // The repository call returns a stream, and the request runs once this anonymous
        // subscriber is attached.
        FriendRepository.applyByMobileSearch(mPhone)
                .subscribe(object : ApiDataResultSubscriber<Any?>() {
                    override fun onStart() {
                        super.onStart()
                        mvpView?.showLoading("正在发送好友申请...")
                    }

                    override fun onSuccess(t: Any?) {
                        mvpView?.hideLoading()
                        mvpView?.onApplyFriendSuccess()
                    }

                    override fun onError(msg: String) {
                        mvpView?.hideLoading()
                        mvpView?.showError(msg)
                    }
                })
    }

    /**
     * This follows the same loading, success and error handling as applyByMobileSearch, but the
     * request is keyed by the numeric sid.
     */
    fun applyByScanSendQR(sid: Long) {
        FriendRepository.applyByScanSendQR(sid)
                .subscribe(object : ApiDataResultSubscriber<Any?>() {
                    override fun onStart() {
                        super.onStart()
                        mvpView?.showLoading("正在发送好友申请...")
                    }

                    override fun onSuccess(t: Any?) {
                        mvpView?.hideLoading()
                        mvpView?.onApplyFriendSuccess()
                    }

                    override fun onError(msg: String) {
                        mvpView?.hideLoading()
                        mvpView?.showError(msg)
                    }
                })
    }
}

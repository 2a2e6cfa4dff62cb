/*
 * Looks up the user behind a scanned QR code from its sign and optor values. The result goes to
 * FriendAddByScanView, and loading is shown for the length of the request.
 */
package com.eltara.courier.newcourier.module.friends

import com.eltara.courier.base.api.ApiDataResultSubscriber
import com.eltara.courier.base.mvp.BasePresenter
import com.eltara.courier.base.mvp.MvpView
import com.eltara.courier.newcourier.module.friends.entity.Friend
import com.eltara.courier.newcourier.module.friends.repository.FriendRepository

class FriendAddByScanPresenter : BasePresenter<FriendAddByScanPresenter.FriendAddByScanView>() {
    interface FriendAddByScanView : MvpView {
        fun onQueryScanInfoSuccess(friend: Friend?)
    }

    fun getBySendQR(sign: String, optor: String) {
        FriendRepository.getBySendQR(sign, optor)
            .subscribe(object : ApiDataResultSubscriber<Friend>() {
                override fun onStart() {
                    super.onStart()
                    mvpView?.showLoading()
                }

                // The friend can be null, so onQueryScanInfoSuccess must handle an empty result.
                // Loading is hidden before either outcome is passed on.
                override fun onSuccess(t: Friend?) {
                    mvpView?.hideLoading()
                    mvpView?.onQueryScanInfoSuccess(t)
                }

                override fun onError(msg: String) {
                    mvpView?.hideLoading()
                    mvpView?.showError(msg)
                }
            })
    }
}

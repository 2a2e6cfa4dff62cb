/*
 * Presenter that fetches every channel's coupons for the type screen and passes the whole
 * ChannelCoupons to its view. A fetch shows loading with no message, then reports either the
 * result or the error message. onResume and the listener callback push the repository's cached
 * value instead, so the view can be updated from two sources.
 */
package com.eltara.courier.newcourier.module.coupon

import com.eltara.courier.base.api.ApiDataResultSubscriber
import com.eltara.courier.base.mvp.BasePresenter
import com.eltara.courier.base.mvp.MvpView
import com.eltara.courier.newcourier.module.coupon.entity.ChannelCoupons
import com.eltara.courier.newcourier.module.coupon.repository.CouponRepository

class CouponBindingTypePresenter : BasePresenter<CouponBindingTypePresenter.CouponBindingTypeView>(), CouponRepository.OnChannelCouponChangeListener {

    interface CouponBindingTypeView : MvpView {
        fun onChannelCouponChanged(result: ChannelCoupons?)
    }

    fun getChannelCoupons(sign: String) {
        com.eltara.courier.newcourier.module.coupon.repository.CouponRepository
                .fetchChannelCoupons(sign)
                .subscribe(object : ApiDataResultSubscriber<ChannelCoupons>() {
                    override fun onStart() {
                        super.onStart()
                        mvpView?.showLoading()
                    }

                    // The fetched result goes straight to the view; nothing here stores it in the
                    // repository.
                    override fun onSuccess(t: ChannelCoupons?) {
                        mvpView?.hideLoading()
                        mvpView?.onChannelCouponChanged(t)
                    }

                    override fun onError(msg: String) {
                        mvpView?.hideLoading()
                        mvpView?.showError(msg)
                    }

                })
    }

    override fun onResume() {
        super.onResume()
        // A null at value or data reaches the view as null, which the activity's handler ignores.
        mvpView?.onChannelCouponChanged(CouponRepository.getChannelCoupons().value?.data)
    }

    override fun onChannelCouponChange(channelCoupons: ChannelCoupons?) {
        mvpView?.onChannelCouponChanged(channelCoupons)
    }


}

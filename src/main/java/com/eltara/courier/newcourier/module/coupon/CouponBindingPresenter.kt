/*
 * Presenter for one coupon channel. It binds or unbinds a coupon through
 * CouponRepository.bindChannel and gives the view the coupon for a channel. Bind and unbind call
 * the same endpoint and differ only in the last flag. On success, each writes the change into the
 * repository's cached ChannelCoupons and then reads it back for the view. onResume and the
 * listener callback look up the constructor's channel in the same way, so the view receives a
 * single Coupon or null.
 */
package com.eltara.courier.newcourier.module.coupon

import com.eltara.courier.base.api.ApiDataResultSubscriber
import com.eltara.courier.base.mvp.BasePresenter
import com.eltara.courier.base.mvp.MvpView
import com.eltara.courier.newcourier.module.coupon.entity.ChannelCoupons
import com.eltara.courier.newcourier.module.coupon.entity.Coupon
import com.eltara.courier.newcourier.module.coupon.repository.CouponRepository

class CouponBindingPresenter(val channel: String) : BasePresenter<CouponBindingPresenter.CouponBindingView>(), CouponRepository.OnChannelCouponChangeListener {

    interface CouponBindingView : MvpView {
        fun onChannelCouponChanged(result: Coupon?)
    }

    /**
     * The channel argument shadows the constructor property, so the cache update and the lookup
     * below use this argument, not the presenter's own channel. The flag "N" is what sets this
     * call apart from unBindCoupon.
     */
    fun bindCoupon(channel: String, coupon: Coupon, sign: String) {
        CouponRepository
                .bindChannel(channel, coupon.id, sign, "N")
                .subscribe(object : ApiDataResultSubscriber<Any>() {
                    override fun onStart() {
                        super.onStart()
                        mvpView?.showLoading("正在绑定...")
                    }

                    override fun onSuccess(t: Any?) {
                        mvpView?.hideLoading()
                        CouponRepository.updateChannelCoupon(channel,coupon)
                        // The view gets the coupon read back from the repository cache after the
                        // update, not the coupon passed in. If the cache value or its data is
                        // null, the view receives null.
                        mvpView?.onChannelCouponChanged(CouponRepository.getChannelCoupons().value?.data?.getCoupon(channel))
                    }

                    override fun onError(msg: String) {
                        mvpView?.hideLoading()
                        mvpView?.showError("绑定失败")
                    }
                })
    }

    fun unBindCoupon(channel: String, cardid: String, sign: String) {
        CouponRepository
                .bindChannel(channel, cardid, sign, "Y")
                .subscribe(object : ApiDataResultSubscriber<Any>() {
                    override fun onStart() {
                        super.onStart()
                        mvpView?.showLoading("正在解绑...")
                    }

                    override fun onSuccess(t: Any?) {
                        mvpView?.hideLoading()
                        // Passing null clears this channel's entry in the cache, and the next line
                        // refreshes the view from that cleared entry.
                        CouponRepository.updateChannelCoupon(channel,null)
                        mvpView?.onChannelCouponChanged(CouponRepository.getChannelCoupons().value?.data?.getCoupon(channel))
                    }

                    override fun onError(msg: String) {
                        mvpView?.hideLoading()
                        mvpView?.showError("解绑失败")
                    }

                })
    }

    override fun onResume() {
        super.onResume()
        mvpView?.onChannelCouponChanged(CouponRepository.getChannelCoupons().value?.data?.getCoupon(channel))
    }

    /**
     * A null ChannelCoupons reaches the view as a null coupon.
     */
    override fun onChannelCouponChange(channelCoupons: ChannelCoupons?) {
        mvpView?.onChannelCouponChanged(channelCoupons?.getCoupon(channel))
    }




}

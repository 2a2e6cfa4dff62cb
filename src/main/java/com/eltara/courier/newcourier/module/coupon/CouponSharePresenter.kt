/*
 * Runs the repository's createFiles request on behalf of an attached view, showing a loading
 * indicator while it runs and then handing back either the resulting string list or an error
 * message. A null list is passed on as empty. Every view call is null-safe, so callbacks arriving
 * after the view is detached are dropped. Two helpers build share URLs from their arguments and
 * login data.
 */
package com.eltara.courier.newcourier.module.coupon

import com.eltara.courier.base.api.ApiDataResultSubscriber
import com.eltara.courier.base.mvp.BasePresenter
import com.eltara.courier.base.mvp.MvpView
import com.eltara.courier.newcourier.module.coupon.repository.CouponRepository
import com.eltara.courier.pojo.login.LoginData

class CouponSharePresenter : BasePresenter<CouponSharePresenter.CouponShareView>() {
    fun createFiles(title: String, url: String, comment: String) {
        CouponRepository.createFiles(title, url, comment)
            .subscribe(object : ApiDataResultSubscriber<List<String>?>() {
                override fun onStart() {
                    super.onStart()
                    mvpView?.showLoading("加载中,请稍候...")
                }

                override fun onSuccess(strings: List<String>?) {
                    mvpView?.hideLoading()
                    mvpView?.onCreateFilesSuccess(strings ?: emptyList())
                }

                override fun onError(msg: String) {
                    mvpView?.hideLoading()
                    mvpView?.showError(msg)
                }
            })
    }

    /**
     * Joins the arguments into the query as given, in the order picture path, token, courier id.
     */
    fun getCodeImageUrl(name: String, token: String, courierId: String): String {
        return "https://cp.courier-service.example/cpuser/downloadcode.do?picpath=" + name + "&token=" + token +
                "&courierid=" + courierId
    }

    /**
     * Reads sign and optor from the LoginData singleton at call time, so both must already be
     * loaded.
     */
    fun getCodeUrl(couponId: String): String {
        return "https://m.courier-service.example/order/market/eb.jsp?_mta_ref_id=android_coushare&coupon_id=" + couponId +
                "&sign=" + LoginData.getInstance().mktInfo.sign + "&optor=" + LoginData.getInstance().loginData.optor
    }

    interface CouponShareView : MvpView {
        fun onCreateFilesSuccess(files: List<String>)
    }
}

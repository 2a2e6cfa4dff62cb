/*
 * Loads and saves the package code rule, an integer setting, through DispatchRepository for a view
 * implementing DispatchPackageRuleView. Both calls show loading when they start and hide it on
 * success or error. Errors go to showError, and results go to the matching success callback.
 */
package com.eltara.courier.newcourier.module.dispatch

import com.eltara.courier.base.api.ApiDataResultSubscriber
import com.eltara.courier.base.mvp.BasePresenter
import com.eltara.courier.base.mvp.MvpView
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository

class DispatchPackageRulePresenter :
        BasePresenter<DispatchPackageRulePresenter.DispatchPackageRuleView>() {

    fun getPackageCodeRule() {
        DispatchRepository.getPackageCodeRule().subscribe(object : ApiDataResultSubscriber<Int>() {
            override fun onStart() {
                super.onStart()
                mvpView?.showLoading()
            }

            override fun onSuccess(t: Int?) {
                mvpView?.hideLoading()
                // A null rule from the server is reported as 0.
                mvpView?.onGetPackageCodeRuleSuccess(t ?: 0)
            }

            override fun onError(msg: String) {
                mvpView?.hideLoading()
                mvpView?.showError(msg)
            }
        })
    }

    fun savePackageCodeRule(rule: Int) {
        DispatchRepository.setPackageCodeRule(rule).subscribe(object : ApiDataResultSubscriber<Any>() {
            override fun onStart() {
                super.onStart()
                mvpView?.showLoading()
            }

            override fun onSuccess(t: Any?) {
                mvpView?.hideLoading()
                // Reports the rule that was sent, since the response body is typed Any and not
                // read.
                mvpView?.onSavePackageCodeRuleSuccess(rule)
            }

            override fun onError(msg: String) {
                mvpView?.hideLoading()
                mvpView?.showError(msg)
            }
        })
    }

    interface DispatchPackageRuleView : MvpView {
        fun onGetPackageCodeRuleSuccess(rule: Int)
        fun onSavePackageCodeRuleSuccess(rule: Int)
    }
}

/*
 * Sends a package-output request with a file to DispatchRepository, either by a keyword or by an
 * order id, on an IO thread and handles the result on the main thread. The keyword path can fail
 * in two recognised ways, chosen by the error message text: no matching order, or several orders.
 * For several orders it hands the candidate orders back together with the same file, so the view
 * has what it needs to call outputByOrderId with one order's id. The order-id path only reports
 * success or the error message.
 */
package com.eltara.courier.newcourier.module.dispatch

import com.eltara.courier.base.api.ApiDataResultSubscriber
import com.eltara.courier.base.error.CustomError
import com.eltara.courier.base.mvp.BasePresenter
import com.eltara.courier.base.mvp.MvpView
import com.eltara.courier.newcourier.module.coupon.entity.DeliveryOrder
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository
import java.io.File
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PackageOutputCapturePresenter : BasePresenter<PackageOutputCapturePresenter.PackageOutputCaptureView>() {


    interface PackageOutputCaptureView : MvpView {
        fun showWhenHasMoreOrders(orders: List<DeliveryOrder>, file: File)
        fun showWhenHasNoOrders()
        fun onOutputPackageFail()
        fun onOutputPackageSuccess()
    }

    /**
     * The keyword is passed to the repository's courier-number lookup.
     */
    fun outputByKeyword(keyword: String, file: File) {
        DispatchRepository.outputByCourierNumber(keyword, file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiDataResultSubscriber<Any>() {
                    override fun onStart() {
                        super.onStart()
                        mvpView?.showLoading("正在出库")
                    }

                    override fun onSuccess(t: Any?) {
                        mvpView?.hideLoading()
                        mvpView?.onOutputPackageSuccess()
                    }

                    override fun onError(msg: String) {
                        mvpView?.hideLoading()
                        // Branches on the message string itself, not on CustomError.error as
                        // PackageOutputByUserPresenter does.
                        if ("ERROR_HAS_NO_ORDER" == msg) {
                            mvpView?.showWhenHasNoOrders()
                        } else if ("ERROR_HAS_MORE_THAN_ONE" == msg) {
                            // For this message the error is cast to CustomError without a check.
                            var error = (error as CustomError)
                            // If extra is not a list, nothing further is shown after the loading
                            // is hidden.
                            if (error.extra is List<*>) {
                                // Only the list type is checked; its elements are taken as
                                // DeliveryOrder without a check.
                                val orders = error.extra as List<DeliveryOrder>
                                mvpView?.showWhenHasMoreOrders(orders, file)
                            }
                        } else {
                            // Only failures other than the two known messages call both showError
                            // and onOutputPackageFail.
                            mvpView?.showError(msg)
                            mvpView?.onOutputPackageFail()
                        }
                    }
                })
    }

    /**
     * Success here goes through showSuccess rather than onOutputPackageSuccess, and failures never
     * call onOutputPackageFail, so the view's output callbacks fire only for the keyword path.
     */
    fun outputByOrderId(id: Long, file: File) {
        DispatchRepository.outputByOrderId(id, file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiDataResultSubscriber<Any>() {
                    override fun onStart() {
                        super.onStart()
                        mvpView?.showLoading("正在出库")
                    }

                    override fun onSuccess(t: Any?) {
                        mvpView?.hideLoading()
                        mvpView?.showSuccess("出库成功")
                    }

                    override fun onError(msg: String) {
                        mvpView?.hideLoading()
                        mvpView?.showError(msg)
                    }
                })
    }
}

/*
 * Drives the package check-out screen. It searches checked-in orders, marks one order as rejected
 * or received, uploads a proof photo, and persists whether the direct-output tip is still shown.
 * Each request goes through DispatchRepository and shows loading on start and hides it on both
 * outcomes. Only the order search explicitly runs on the io scheduler and returns on the main
 * thread.
 */
package com.eltara.courier.newcourier.module.dispatch

import com.eltara.courier.base.api.ApiDataResultSubscriber
import com.eltara.courier.base.api.ApiResultSubscriber
import com.eltara.courier.base.mvp.BasePresenter
import com.eltara.courier.base.mvp.MvpView
import com.eltara.courier.newcourier.data.remote.entity.resulte.DeliveryOrder
import com.eltara.courier.newcourier.module.dispatch.api.OutputOrderResult
import com.eltara.courier.newcourier.module.dispatch.config.DispatchConfig
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PackageOutputPresenter : BasePresenter<PackageOutputPresenter.PackageOutputCaptureView>() {

    fun isShowPkgDirectOutputTip() = DispatchConfig.isShowPkgDirectOutputTip()

    /**
     * Stores false in DispatchConfig, so later isShowPkgDirectOutputTip calls read false; the
     * presenter keeps no flag of its own.
     */
    fun dismissPkgDirectOutputTip() {
        DispatchConfig.setIsShowPkgDirectOutputTip(false)
    }

    /**
     * Always sends the INPUT status with the fixed values 0 and 20 plus the keyword, so every
     * search repeats the same request window. A null list becomes an empty one, so the view always
     * receives a list.
     */
    fun getOrderList(keyword: String) {
        DispatchRepository.getOrderList("INPUT", 0, 20, keyword)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiDataResultSubscriber<List<DeliveryOrder>>() {
                override fun onStart() {
                    super.onStart()
                    mvpView?.showLoading()
                }

                override fun onError(msg: String) {
                    mvpView?.hideLoading()
                    mvpView?.onQueryOrdersFail(msg)
                }

                override fun onSuccess(t: List<DeliveryOrder>?) {
                    mvpView?.hideLoading()
                    mvpView?.onQueryOrdersSuccess(t ?: emptyList())
                }
            })
    }

    /**
     * Sends the id as a one-element list under REJECTED with the comment. takePic never reaches
     * the server and is only handed back on success.
     */
    fun outputPackageByReject(id: Long, comment: String, takePic: Boolean) {
        DispatchRepository.outputOrder("REJECTED", arrayListOf(id), comment)
            .subscribe(object : ApiResultSubscriber<OutputOrderResult>() {
                override fun onStart() {
                    super.onStart()
                    mvpView?.showLoading()
                }

                override fun onError(msg: String) {
                    mvpView?.hideLoading()
                    mvpView?.onRejectFail(msg)
                }

                override fun onSuccess(t: OutputOrderResult) {
                    mvpView?.hideLoading()
                    mvpView?.onRejectSuccess(id, takePic)
                }

            })
    }

    /**
     * Same single-id flow as rejection but with RECEIVE and no comment; the result body is ignored
     * and only the id is reported.
     */
    fun outputPackageByReceive(id: Long) {
        DispatchRepository.outputOrder("RECEIVE", arrayListOf(id))
            .subscribe(object : ApiResultSubscriber<OutputOrderResult>() {
                override fun onStart() {
                    super.onStart()
                    mvpView?.showLoading()
                }

                override fun onError(msg: String) {
                    mvpView?.hideLoading()
                    mvpView?.onReceiveFail(msg)
                }

                override fun onSuccess(t: OutputOrderResult) {
                    mvpView?.hideLoading()
                    mvpView?.onReceiveSuccess(id)
                }
            })
    }

    /**
     * A view must be attached when this is called: the context is taken with a non-null assertion,
     * so a missing view throws before any request starts. Server messages are not shown; fixed
     * texts accompany each outcome callback.
     */
    fun sendOrderPic(id: Long, filePath: String) {
        DispatchRepository
            .sendOrderPic(mvpView!!.context(), id, "upload", filePath)
            .subscribe(object : ApiDataResultSubscriber<Any>() {
                override fun onStart() {
                    super.onStart()
                    mvpView?.showLoading("正在上传图片")
                }

                override fun onError(msg: String) {
                    mvpView?.hideLoading()
                    mvpView?.showError("图片上传失败")
                    mvpView?.onUploadPicFail()
                }

                override fun onSuccess(t: Any?) {
                    mvpView?.hideLoading()
                    mvpView?.showSuccess("图片上传成功")
                    mvpView?.onUploadPicSuccess()
                }
            })
    }

    /**
     * Outcome callbacks for PackageOutputPresenter; loading, error and success messages come from
     * MvpView.
     */
    interface PackageOutputCaptureView : MvpView {

        fun onQueryOrdersSuccess(orders: List<DeliveryOrder>)

        fun onQueryOrdersFail(msg: String)

        fun onRejectSuccess(id: Long, takePic: Boolean)

        fun onRejectFail(error: String)

        fun onReceiveSuccess(id: Long)

        fun onReceiveFail(error: String)

        fun onUploadPicSuccess()

        fun onUploadPicFail()

    }

}

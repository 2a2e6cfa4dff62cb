/*
 * Sends outbound requests for parcels and uploads a parcel photo, reporting each step to an
 * attached PackageSearchView. Each method subscribes to a DispatchRepository call, shows loading
 * on start and hides it on both success and error. It keeps the subscription through addTask.
 * Callbacks go through mvpView?., so results that arrive after the view is gone are dropped.
 */
package com.eltara.courier.newcourier.module.dispatch

import com.eltara.courier.base.api.ApiDataResultSubscriber
import com.eltara.courier.base.api.ApiResultSubscriber
import com.eltara.courier.base.mvp.BasePresenter
import com.eltara.courier.base.mvp.MvpView
import com.eltara.courier.newcourier.module.dispatch.api.OutputOrderResult
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository

class PackageSearchPresenter : BasePresenter<PackageSearchPresenter.PackageSearchView>() {
    /**
     * takePic is not used in the request; it is passed back on success so the view can act on it.
     * Only this path sends a comment with the ids.
     */
    fun outputPackageByReject(ids: List<Long>, comment: String, takePic: Boolean) {
        val subscription = DispatchRepository.outputOrder("REJECTED", ids, comment)
                .subscribe(object : ApiResultSubscriber<OutputOrderResult>() {
                    override fun onStart() {
                        super.onStart()
                        mvpView?.showLoading()
                    }

                    // A successful call can still carry failures, which failCount reports along
                    // with the ids that were sent.
                    override fun onSuccess(data: OutputOrderResult) {
                        mvpView?.hideLoading()
                        mvpView?.onRejectSuccess(data.failCount, ids, takePic)
                    }

                    override fun onError(error: String) {
                        mvpView?.hideLoading()
                        mvpView?.onRejectFail(error)
                    }

                })

        addTask(subscription)
    }

    fun outputPackageByReceive(ids: List<Long>) {
        val subscription = DispatchRepository.outputOrder("RECEIVE", ids)
                .subscribe(object : ApiResultSubscriber<OutputOrderResult>() {
                    override fun onStart() {
                        super.onStart()
                        mvpView?.showLoading()
                    }

                    override fun onSuccess(data: OutputOrderResult) {
                        mvpView?.hideLoading()
                        mvpView?.onReceiveSuccess(data.failCount, ids)
                    }

                    override fun onError(error: String) {
                        mvpView?.hideLoading()
                        mvpView?.onReceiveFail(error)
                    }

                })
        addTask(subscription)
    }

    fun sendOrderPic(id: Long, filePath: String) {
        // mvpView!! throws if no view is attached when the upload starts, because the context is
        // needed before subscribing.
        val subscription = DispatchRepository.sendOrderPic(mvpView!!.context(), id, "upload", filePath)
                .subscribe(object : ApiDataResultSubscriber<Any>() {
                    override fun onStart() {
                        super.onStart()
                        mvpView?.showLoading("正在上传图片")
                    }

                    override fun onSuccess(data: Any?) {
                        mvpView?.hideLoading()
                        mvpView?.showSuccess("上传成功")
                    }

                    // The server's error text is dropped and a fixed message is shown instead.
                    override fun onError(error: String) {
                        mvpView?.hideLoading()
                        mvpView?.showError("上传失败")
                    }
                })
        addTask(subscription)
    }

    /**
     * Only the outbound results get their own callbacks, while upload results go through the
     * generic MvpView success and error messages.
     */
    interface PackageSearchView : MvpView {

        fun onRejectSuccess(failCount: Int, ids: List<Long>, takePic: Boolean)

        fun onRejectFail(error: String)

        fun onReceiveSuccess(failCount: Int, ids: List<Long>)

        fun onReceiveFail(error: String)
    }
}

/*
 * Sends dispatch-code print requests through PrinterRepository on an IO thread and handles the
 * results on the main thread, showing a loading message while each request runs. The no-argument
 * call passes no printer details and turns its two printer-selection error codes into view
 * callbacks, so the view can react to having no printer or several printers. The four-argument
 * call only reports by toast. mvpView is read with safe calls, so callbacks are skipped if no view
 * is attached when a response arrives.
 */
package com.eltara.courier.newcourier.module.dispatch

import com.eltara.courier.base.api.ApiDataResultSubscriber
import com.eltara.courier.base.error.CustomError
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.mvp.BasePresenter
import com.eltara.courier.base.mvp.MvpView
import com.eltara.courier.newcourier.module.printer.repository.PrinterRepository
import com.eltara.courier.print.data.CloudPrinter
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PackageOutputByUserPresenter : BasePresenter<PackageOutputByUserPresenter.PackageOutputByUser>() {

    /**
     * Extra callbacks for the two printer-selection outcomes, which only the no-argument print can
     * trigger.
     */
    interface PackageOutputByUser : MvpView {
        fun onHasNotPrinter()
        fun onHasMultiPrinters(printers: List<CloudPrinter>)
    }

    fun printDispatchCode() {
        PrinterRepository.printDispatchCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiDataResultSubscriber<Any>() {
                    override fun onStart() {
                        super.onStart()
                        mvpView?.showLoading("正在打印...")
                    }

                    override fun onSuccess(t: Any?) {
                        mvpView?.hideLoading()
                    }

                    override fun onError(msg: String) {
                        mvpView?.hideLoading()
                        // Copies the subscriber's error property into a local so the smart cast
                        // after the is-check applies to the reads below.
                        val error = error
                        // Only a CustomError with one of the two known codes reaches the view; a
                        // CustomError with any other code ends with nothing shown beyond hiding
                        // the loading, while any other error shows its message.
                        if (error is CustomError) {
                            if (error.error == "ERROR_HAS_NO_PRINTER") {
                                mvpView?.onHasNotPrinter()
                            } else if (error.error == "ERROR_HAS_MULTI_PRINTER") {
                                // The extra is cast without a check, so this code relies on it
                                // holding the printer list for this error code.
                                val printers = error.extra as List<CloudPrinter>
                                mvpView?.onHasMultiPrinters(printers)
                            }
                        } else {
                            toast(msg)
                        }
                    }

                })
    }

    /**
     * Takes explicit print parameters. No error code is interpreted here: every failure is shown
     * as a toast of its message, and success shows a confirmation toast.
     */
    fun printDispatchCode(siid: String,
                          machineid: String,
                          upsign: String,
                          type: String) {
        PrinterRepository.printDispatchCode(siid, machineid, upsign, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiDataResultSubscriber<Any>() {
                    override fun onStart() {
                        super.onStart()
                        mvpView?.showLoading("正在打印...")
                    }

                    override fun onSuccess(t: Any?) {
                        mvpView?.hideLoading()
                        toast("打印成功")
                    }

                    override fun onError(msg: String) {
                        mvpView?.hideLoading()
                        toast(msg)
                    }

                })
    }
}

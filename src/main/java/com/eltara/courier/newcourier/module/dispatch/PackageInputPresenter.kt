/*
 * Drives the package check-in screen: each public method either reads DispatchConfig or starts one
 * DispatchRepository request, then passes the result to the attached PackageInputView through
 * null-safe calls. Shelf loading, the code-tail lookup and the SMS count run on the io scheduler
 * and report on the Android main thread. The other requests use whatever scheduling the repository
 * streams have. The only state held here is the template cached by restoreTemplate.
 */
package com.eltara.courier.newcourier.module.dispatch

import com.eltara.courier.base.api.ApiDataResultSubscriber
import com.eltara.courier.base.api.ApiResultSubscriber
import com.eltara.courier.base.db.entity.SmsTemplate
import com.eltara.courier.base.mvp.BasePresenter
import com.eltara.courier.base.mvp.MvpView
import com.eltara.courier.newcourier.module.dispatch.api.InputOrderReq
import com.eltara.courier.newcourier.module.dispatch.api.Inventory
import com.eltara.courier.newcourier.module.dispatch.api.SmsLeftRes
import com.eltara.courier.newcourier.module.dispatch.config.DispatchConfig
import com.eltara.courier.newcourier.module.dispatch.entity.FrameAreas
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PackageInputPresenter : BasePresenter<PackageInputPresenter.PackageInputView>() {

    /**
     * Stays null until restoreTemplate runs, and also when DispatchConfig holds no post template;
     * hasTemplate and getTemplate read only this cached value.
     */
    private var template: SmsTemplate? = null

    /**
     * Reloads the template from DispatchConfig and tells the view whether one exists, so call it
     * before relying on hasTemplate or getTemplate.
     */
    fun restoreTemplate() {
        template = DispatchConfig.getPostTemplate()
        mvpView?.onTemplateExistState(template != null)
    }

    fun hasTemplate() = template != null

    fun getTemplate() = template

    fun loadShelf() {
        DispatchRepository.loadSendShelf()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiDataResultSubscriber<List<FrameAreas>>() {

                override fun onStart() {
                    super.onStart()
                    mvpView?.showLoading()
                }

                override fun onError(msg: String) {
                    mvpView?.hideLoading()
                    mvpView?.showError(msg)
                }

                // A null list still clears the loading state, but the view then gets neither a
                // shelf callback nor an error.
                override fun onSuccess(t: List<FrameAreas>?) {
                    mvpView?.hideLoading()
                    if (t != null) {
                        mvpView?.onLoadShelfSuccess(t)
                    }
                }
            })

    }

    /**
     * Fetches the next code tail for a frame and area and passes it to callback. If either value
     * is null or empty, nothing is requested and nothing is shown, and the same silence follows a
     * null tail, so callback may never run. When showLoading is false, the loading indicator is
     * skipped at both start and finish.
     */
    fun getNextPkgCode(frame: String?, area: String?, showLoading: Boolean, callback: (String) -> Unit) {
        if (!frame.isNullOrEmpty() && !area.isNullOrEmpty()) {
            // This is the only request in the presenter registered through addTask.
            val task = DispatchRepository.getPackageCodeTail(frame, area)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiDataResultSubscriber<String>() {

                    override fun onStart() {
                        super.onStart()
                        if (showLoading) {
                            mvpView?.showLoading()
                        }
                    }

                    override fun onError(msg: String) {
                        // server code "500" clears the saved frame and area
                        if ("500" == serverCode) {
                            DispatchConfig.saveFrame("")
                            DispatchConfig.saveArea("")
                        }

                        if (showLoading) {
                            mvpView?.hideLoading()
                        }

                        mvpView?.showError(msg)
                    }

                    override fun onSuccess(t: String?) {
                        if (showLoading) {
                            mvpView?.hideLoading()
                        }

                        if (t != null) {
                            callback(t)
                        }
                    }
                })

            addTask(task)
        }
    }

    fun getSmsCount() {
        DispatchRepository.getSmsCount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiResultSubscriber<SmsLeftRes>() {
                override fun onError(msg: String) {
                    mvpView?.showError(msg)
                }

                override fun onSuccess(t: SmsLeftRes) {
                    mvpView?.onGetSmsCountSuccess(t)
                }
            })
    }

    /**
     * Nothing here shows a loading indicator, yet both outcomes hide one, so the caller is
     * expected to show it first. isPrintPkgCode is not sent to the server; it is handed back
     * unchanged with a possibly null Inventory.
     */
    fun inputPackage(inputOrder: InputOrderReq, isPrintPkgCode: Boolean) {
        DispatchRepository.inputOrder(inputOrder)
            .subscribe(object : ApiDataResultSubscriber<Inventory>() {
                override fun onError(msg: String) {
                    mvpView?.hideLoading()
                    mvpView?.onInputPackageFail(msg)
                }

                override fun onSuccess(t: Inventory?) {
                    mvpView?.hideLoading()
                    mvpView?.onInputPackageSuccess(t, isPrintPkgCode)
                }

            })
    }

    /**
     * Failure calls onRecCourierFail without the message; success passes the company string, which
     * may be null.
     */
    fun autoRecCourierNum(kuaidiNum: String) {
        DispatchRepository.autoRecCourierNum(kuaidiNum)
            .subscribe(object : ApiDataResultSubscriber<String>() {
                override fun onError(msg: String) {
                    mvpView?.onRecCourierFail()
                }

                override fun onSuccess(t: String?) {
                    mvpView?.onRecCourierNumSuccess(t)
                }
            })
    }

    /**
     * The view always gets a rule: a null result or any error falls back to 1, and an error also
     * shows its message.
     */
    fun getPackageCodeRule() {
        DispatchRepository.getPackageCodeRule()
            .subscribe(object : ApiDataResultSubscriber<Int>() {
                override fun onSuccess(t: Int?) {
                    mvpView?.onGetPackageCodeRuleResult(t ?: 1)
                }

                override fun onError(msg: String) {
                    mvpView?.showError(msg)
                    mvpView?.onGetPackageCodeRuleResult(1)
                }

            })
    }

    /**
     * Outcome callbacks for this presenter; loading and error display come from MvpView.
     */
    interface PackageInputView : MvpView {

        fun onTemplateExistState(exist: Boolean)

        fun onLoadShelfSuccess(data: List<FrameAreas>)

        fun onGetSmsCountSuccess(smsLeftRes: SmsLeftRes)

        fun onInputPackageSuccess(inventory: Inventory?, isPrintPkgCode: Boolean)

        fun onInputPackageFail(error: String)

        fun onRecCourierNumSuccess(company: String?)

        fun onGetPackageCodeRuleResult(rule: Int)

        fun onRecCourierFail()

    }

}

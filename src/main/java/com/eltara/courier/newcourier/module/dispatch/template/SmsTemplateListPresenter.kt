/*
 * Deletes and reorders SMS templates through DispatchRepository, running each request on the IO
 * scheduler and delivering results on the Android main thread. Deletion drives the attached view's
 * loading indicator and reports back through a callback. The two sort calls send a new ordering
 * without notifying the view.
 */
package com.eltara.courier.newcourier.module.dispatch.template

import com.eltara.courier.base.api.ApiDataResultSubscriber
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.mvp.BasePresenter
import com.eltara.courier.base.mvp.MvpView
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SmsTemplateListPresenter : BasePresenter<MvpView>() {
    /**
     * On success the deleted id is handed to success so the caller can drop that row. On failure
     * the loading indicator is hidden and the message is shown as a toast.
     */
    fun delCourierSendTemplate(id: Long, success: (Long) -> Unit) {
        DispatchRepository.delCourierSendTemplate(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiDataResultSubscriber<Any>() {
                override fun onStart() {
                    super.onStart()
                    mvpView?.showLoading("正在删除...")
                }

                override fun onSuccess(t: Any?) {
                    mvpView?.hideLoading()
                    success.invoke(id)
                }

                override fun onError(msg: String) {
                    mvpView?.hideLoading()
                    toast(msg)
                }
            })
    }

    /**
     * sortIds maps each template id to its new position; both the result and any error are
     * discarded.
     */
    fun sortCourierSendTemplate(sortIds: Map<Long, Int>) {
        DispatchRepository.sortCourierSendTemplate(sortIds)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { })
    }

    fun sortPostTemplate(sortIds: Map<Long, Int>) {
        DispatchRepository.sortPostTemplate(sortIds)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { })
    }
}

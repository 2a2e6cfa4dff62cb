/*
 * Loads every station's status through DispatchRepository and delivers the list to the attached
 * CompanyListView. The view shows a loading state when the request starts and hides it on both
 * success and error. On error the view gets the error message instead of the list.
 */
package com.eltara.courier.newcourier.module.dispatch

import com.eltara.courier.base.api.ApiDataResultSubscriber
import com.eltara.courier.base.mvp.BasePresenter
import com.eltara.courier.base.mvp.MvpView
import com.eltara.courier.newcourier.module.dispatch.api.StationStatus
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CompanyListPresenter: BasePresenter<CompanyListPresenter.CompanyListView>() {

    interface CompanyListView: MvpView {

        fun onFetchStationStatusSuccess(stationList: List<StationStatus>)

    }

    fun fetchAllStationStatus() {
        // The request runs on the IO scheduler, and results come back on the main thread so the
        // view callbacks can touch the UI.
        DispatchRepository.fetchAllStationStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiDataResultSubscriber<List<StationStatus>>() {

                    override fun onStart() {
                        super.onStart()
                        // mvpView is null-safe, so the callbacks do nothing if no view is
                        // attached.
                        mvpView?.showLoading()
                    }

                    override fun onSuccess(t: List<StationStatus>?) {
                        mvpView?.hideLoading()
                        // A null result becomes an empty list, so the view always receives a
                        // non-null list.
                        mvpView?.onFetchStationStatusSuccess(t ?: listOf())
                    }

                    override fun onError(msg: String) {
                        mvpView?.hideLoading()
                        mvpView?.showError(msg)
                    }

                })
    }

}

/*
 * Runs the station screen's server calls through DispatchRepository: fetching a station by courier
 * company code, and opening or closing it. Open and close use the same sync call and differ only
 * in the status they first write onto the given StationInfo: 1 for open, 0 for close. Every call
 * shows loading when it starts and hides it on either outcome. Results go to the CompanyView
 * callbacks, and errors go to showError. Because mvpView is reached through ?., each callback does
 * nothing once no view is attached.
 */
package com.eltara.courier.newcourier.module.dispatch

import com.eltara.courier.base.api.ApiDataResultSubscriber
import com.eltara.courier.base.mvp.BasePresenter
import com.eltara.courier.base.mvp.MvpView
import com.eltara.courier.newcourier.module.dispatch.api.StationInfo
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository

class CompanyPresenter : BasePresenter<CompanyPresenter.CompanyView>() {

    fun openStation(stationInfo: StationInfo) {
        // Changes the caller's own object before the request, so it keeps status 1 even if the
        // sync then fails.
        stationInfo.status = 1
        DispatchRepository.syncStationInfo(data = stationInfo).subscribe(object : ApiDataResultSubscriber<StationInfo>() {
            override fun onStart() {
                super.onStart()
                mvpView?.showLoading()
            }

            // The returned station may be null and is passed on as it is.
            override fun onSuccess(t: StationInfo?) {
                mvpView?.hideLoading()
                mvpView?.onOpenStationSuccess(t)
            }

            override fun onError(msg: String) {
                mvpView?.hideLoading()
                mvpView?.showError(msg)
            }
        })
    }

    /**
     * kuaidicom is handed unchanged to the repository lookup.
     */
    fun fetchStationInfo(kuaidicom: String) {
        DispatchRepository.findStationInfo(kuaidicom).subscribe(object : ApiDataResultSubscriber<StationInfo>() {
            override fun onStart() {
                super.onStart()
                mvpView?.showLoading()
            }

            override fun onSuccess(t: StationInfo?) {
                mvpView?.hideLoading()
                mvpView?.onFetchStationInfoSuccess(t)
            }

            override fun onError(msg: String) {
                mvpView?.hideLoading()
                mvpView?.showError(msg)
            }
        })
    }

    fun closeStation(stationInfo: StationInfo) {
        // As in openStation, the passed object itself is changed, here to status 0, whatever the
        // request outcome.
        stationInfo.status = 0
        DispatchRepository.syncStationInfo(data = stationInfo).subscribe(object : ApiDataResultSubscriber<StationInfo>() {
            override fun onStart() {
                super.onStart()
                mvpView?.showLoading()
            }

            override fun onSuccess(t: StationInfo?) {
                mvpView?.hideLoading()
                mvpView?.onCloseStationSuccess(t)
            }

            override fun onError(msg: String) {
                mvpView?.hideLoading()
                mvpView?.showError(msg)
            }
        })
    }

    /**
     * Implemented by the screen to receive each call's result; errors and loading come through
     * MvpView.
     */
    interface CompanyView : MvpView {
        fun onFetchStationInfoSuccess(stationInfo: StationInfo?)
        fun onOpenStationSuccess(stationInfo: StationInfo?)
        fun onCloseStationSuccess(stationInfo: StationInfo?)
        fun onUpdateStationSuccess(stationInfo: StationInfo?)
    }
}

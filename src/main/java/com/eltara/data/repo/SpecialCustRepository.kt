/*
 * Forwards special-customer requests to SpecialCustService. Most methods return
 * LiveData<Result<…>> through asApiDataLiveData. The two settings updates instead return RxJava
 * Observables checked by ApiCheckResultFunc, with the request running on the io scheduler and
 * results delivered on the Android main thread.
 */
package com.eltara.data.repo

import androidx.lifecycle.LiveData
import com.eltara.courier.base.api.ApiCheckResultFunc
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.arch.asApiDataLiveData
import com.eltara.courier.base.arch.result.Result
import com.eltara.data.api.cust.InviteResult
import com.eltara.data.api.cust.SpecialCustService
import com.eltara.data.entity.cust.CustomerElecShare
import com.eltara.data.entity.cust.HomePage
import com.eltara.data.entity.cust.PotentialCust
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object SpecialCustRepository {
    private val API = SpecialCustService.API

    fun updateStatus(id: Long, status: String) =
        API.updateStatus(id, status).asApiDataLiveData()

    fun fetchStatistics(id: Long) = API.fetchStatistics(id).asApiDataLiveData()

    fun findPotentialList(): LiveData<Result<List<PotentialCust>>> =
        API.findPotentialList().asApiDataLiveData()

    /**
     * Sends true when noDesensitize is set and null otherwise, so false is never passed
     * explicitly.
     */
    fun getHomePage(customerId: Long, noDesensitize: Boolean = false): LiveData<Result<HomePage>> =
        API.getHomePage(customerId, if (noDesensitize) noDesensitize else null).asApiDataLiveData()

    fun invitePotential(potentialCustIds: String): LiveData<Result<InviteResult>> =
        API.smsInvitePotential(potentialCustIds).asApiDataLiveData()

    fun wechatInvitePotential(potentialCustId: Long): LiveData<Result<Map<String, String>>> =
        API.wechatInvitePotential(potentialCustId).asApiDataLiveData()

    fun getCustomerElecShare(id: Long): LiveData<Result<List<CustomerElecShare>>> =
        API.getCustomerElecShare(id).asApiDataLiveData()

    fun saveCustomerElecShare(customerId: Long, kuaidiCom: String, status: Byte) =
        API.saveCustomerElecShare(customerId, kuaidiCom, status).asApiDataLiveData()

    /**
     * The flag is inverted: isOpen true sends 0 and false sends 1.
     */
    fun setBillStatus(customerId: Long, isOpen: Boolean): Observable<ApiDataResult<Any>> =
        API.saveBillHideFlag(customerId, if (isOpen.not()) 1 else 0)
            .flatMap(ApiCheckResultFunc())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Built like setBillStatus: the result is passed through ApiCheckResultFunc, requested on io
     * and observed on the main thread.
     */
    fun updateAutoGetKuaidiNum(customerId: Long, autoGetKuaidiNum: Int): Observable<ApiDataResult<Any>> =
        API.updateAutoGetKuaidiNum(customerId, autoGetKuaidiNum)
            .flatMap(ApiCheckResultFunc())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}

/*
 * Keeps the potential-customer list and the two invite flows (SMS and WeChat) behind LiveData for
 * the UI. Each use case's observe() stream is bound into MediatorLiveData: the list result feeds
 * potentialCustomers and custListLoading, both invite results feed globalLoading, and a WeChat
 * success becomes a one-shot share URL event. A successful SMS invite marks the matching customers
 * invited and republishes the list. Property initializers and init blocks run in source order, so
 * every binding exists before the last init block triggers the first list fetch.
 */
package com.eltara.martin.mine.view.month

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.NetworkState
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.result.bindResultStatus
import com.eltara.courier.base.arch.result.bindSuccessData
import com.eltara.courier.base.arch.result.isSuccess
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.toast
import com.eltara.data.entity.cust.PotentialCust
import com.eltara.domain.cust.PotentialCustListUseCase
import com.eltara.domain.cust.SmsInviteUseCase
import com.eltara.domain.cust.WechatInviteUseCase

class CustPotentialViewModel : ViewModel() {
    private val getPotentialCustListUseCase = PotentialCustListUseCase()
    /**
     * Calling execute on the use case pushes its outcome into this stream, which the init blocks
     * bind to the public LiveData.
     */
    private val getCustListResult = getPotentialCustListUseCase.observe()

    val potentialCustomers = MediatorLiveData<List<PotentialCust>>()

    private val smsInviteUseCase = SmsInviteUseCase()
    private val smsInviteResult = smsInviteUseCase.observe()

    private val wechatInviteUseCase = WechatInviteUseCase()
    private val wechatInviteResult = wechatInviteUseCase.observe()


    //全局的loading
    val globalLoading = MediatorLiveData<Event<NetworkState>>()

    //客户列表查询的loading
    val custListLoading = MediatorLiveData<Event<NetworkState>>()

    /**
     * Both invite results bind to the same globalLoading, so one loading indicator serves SMS and
     * WeChat invites alike.
     */
    init {
        globalLoading.bindResultStatus(
            smsInviteResult, smsLoadingText = "正在发送邀请..."
        )

        globalLoading.bindResultStatus(
            wechatInviteResult, smsLoadingText = "正在邀请..."
        )

        custListLoading.bindResultStatus(
            getCustListResult
        )
        potentialCustomers.bindSuccessData(getCustListResult)
    }

    val wechatInviteEvent = MediatorLiveData<Event<String>>()

    /**
     * This block must stay below the wechatInviteEvent declaration, because it runs in source
     * order and the property would still be null if it ran first.
     */
    init {
        wechatInviteEvent.addSource(wechatInviteResult, NoNullObserver<Result<Map<String, String>>> { result ->
            if (result.isSuccess() && result.data != null) {
                // The keys must match exactly; a missing key gives null, and the string template
                // in getShareUrl writes it into the URL as the text "null".
                val mktid = result.data!!["mktid"]
                val workerId = result.data!!["workerId"]
                val userId = result.data!!["userId"]

                wechatInviteEvent.postValue(Event(getShareUrl(mktid, workerId, userId)))
            }
        })

        smsInviteResult.observeForever(object : Observer<Result<List<Long>>> {
            override fun onChanged(result: Result<List<Long>>?) {
                if (result != null && result.isSuccess()) {
                    // toSet removes duplicate ids and speeds up the contains checks. A null data
                    // payload counts as empty, so a success with no ids still shows the failure
                    // toast.
                    val ids = result.data?.toSet() ?: emptyList()
                    if (ids.isEmpty()) {
                        toast("邀请失败，稍后重试")
                    } else {
                        val customers = potentialCustomers.value ?: emptyList()
                        for (c in customers) {
                            // Customers are changed in place. Anyone whose id is in this response
                            // is marked invited; others keep their current state.
                            if (ids.contains(c.id)) {
                                c.hasInvited = true
                            }
                        }
                        // The same list instance is posted again so that observers are told about
                        // the in-place changes to hasInvited.
                        potentialCustomers.postValue(customers)
                        toast("已发送邀请")
                    }
                }
            }
        })
    }

    private fun getShareUrl(mktid: String?, workerId: String?, userId: String?): String {
        return "http://cc.courier.example/sa/oauth.shtml?mktid=${mktid}&workerid=${workerId}&userid=$userId"
    }

    /**
     * This runs after the bindings above, so the first list result already has listeners when it
     * arrives.
     */
    init {
        refreshPotentialCustList()
    }

    fun refreshPotentialCustList() {
        getPotentialCustListUseCase.execute(Unit)
    }

    fun batchSmsInvite(ids: List<Long>) {
        smsInviteUseCase.execute(ids)
    }

    fun wechatInvite(id: Long) {
        wechatInviteUseCase.execute(id)
    }
}

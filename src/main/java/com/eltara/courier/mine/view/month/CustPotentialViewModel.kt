/*
 * Backs a screen of potential customers, who can be invited by SMS in batches or one at a time
 * through WeChat. Construction wires three use-case results into LiveData and then starts the
 * first list load. List results fill potentialCustomers and custListLoading, and invite results
 * drive globalLoading. A successful WeChat invite yields mktid, workerId and userId values, which
 * are built into a share link and emitted as an Event. A successful SMS invite returns the invited
 * ids, which flag the matching customers already loaded.
 */
package com.eltara.courier.mine.view.month

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.NetworkState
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
    private val getCustListResult = getPotentialCustListUseCase.observe()
    val potentialCustomers = MediatorLiveData<List<PotentialCust>>()

    private val smsInviteUseCase = SmsInviteUseCase()
    private val smsInviteResult = smsInviteUseCase.observe()

    private val wechatInviteUseCase = WechatInviteUseCase()
    private val wechatInviteResult = wechatInviteUseCase.observe()

    val globalLoading = MediatorLiveData<Event<NetworkState>>()
    val custListLoading = MediatorLiveData<Event<NetworkState>>()
    val wechatInviteEvent = MediatorLiveData<Event<String>>()

    init {
        globalLoading.apply {
            bindResultStatus(smsInviteResult, "正在发送邀请...")
            bindResultStatus(wechatInviteResult, "正在邀请...")
        }
        custListLoading.apply {
            bindResultStatus(getCustListResult)
        }
        potentialCustomers.bindSuccessData(getCustListResult)
        wechatInviteEvent.apply {
            addSource(wechatInviteResult, NoNullObserver { result ->
                if (result.isSuccess() && result.data != null) {
                    with(result.data!!) {
                        // Any of the three values that is null is written into the link as the
                        // text null, because getShareUrl puts its nullable arguments straight into
                        // a string template.
                        val shareUrl = getShareUrl(get("mktid"), get("workerId"), get("userId"))
                        wechatInviteEvent.postValue(Event(shareUrl))
                    }
                }
            })
        }
        // observeForever needs no lifecycle owner, so this handler runs for every emission until
        // it is removed. A success carrying a null or empty id list is treated as a failure and
        // leaves the list untouched.
        smsInviteResult.observeForever { result ->
            if (result != null && result.isSuccess()) {
                val invitedIdList = result.data.orEmpty()
                if (invitedIdList.isEmpty()) {
                    toast("邀请失败，稍后重试")
                    return@observeForever
                }

                val customers = potentialCustomers.value.orEmpty()
                // Only customers in this batch's ids are marked as invited; earlier marks are kept.
                customers.forEach { customer ->
                    if (invitedIdList.contains(customer.id)) customer.hasInvited = true
                }
                // The same list objects are posted back with their hasInvited flags changed.
                // Example: ids [3, 5] against loaded customers 1, 3 and 7 flag only customer 3.
                potentialCustomers.postValue(customers)
                toast("已发送邀请")
            }
        }

        // Runs after every source is attached, so the first list result reaches both
        // potentialCustomers and custListLoading.
        refreshPotentialCustList()
    }

    private fun getShareUrl(mktid: String?, workerId: String?, userId: String?): String {
        return "https://cc.share.example/sa/oauth.shtml?mktid=$mktid&workerid=$workerId&userid=$userId"
    }

    fun refreshPotentialCustList() {
        getPotentialCustListUseCase.execute(Unit)
    }

    /**
     * The ids are passed through as given, and the outcome is handled by the observeForever
     * handler set up in init.
     */
    fun batchSmsInvite(ids: List<Long>) {
        smsInviteUseCase.execute(ids)
    }

    fun wechatInvite(id: Long) {
        wechatInviteUseCase.execute(id)
    }
}

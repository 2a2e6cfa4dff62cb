/*
 * Keeps the courier's express-company list and authorised electronic waybill list as LiveData,
 * filled together by one EleBillService call in requestEleBillList. loadEleBill drives the
 * screen's status events and, once per set channel, a scroll-position event. Delete, remark,
 * delete-account and set-default actions each show a loading dialog, call the service, reload both
 * lists with the company code stored by setCurrentComCode, then toast. forceShowLoading is a
 * one-shot flag that every loadEleBill clears, whether it succeeds or fails.
 */
package com.eltara.courier.ele

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.toast
import com.eltara.courier.ele.model.EleBillAccountData
import com.eltara.courier.ele.model.EleBillService
import com.eltara.courier.ele.model.EleBillSourceData
import com.eltara.courier.ele.model.EleBillWrapper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class EleBillViewModel : BaseViewModel() {

    val eleBillCategoryList = MutableLiveData<List<EleBillSourceData>>() // 获取用户绑定的快递公司
    val eleBillWrapperList = MutableLiveData<ArrayList<EleBillWrapper>>() // 获取用户被授权的电子面单
    /**
     * Status is wrapped in Event so each RUNNING, SUCCESS or FAILED is handled once, not replayed
     * to new observers.
     */
    val eventLoadEleBillStatus = MutableLiveData<Event<Status>>()

    var kuaidiCom: String? = null // 快递公司简拼
    var locationChannel: String? = null //电子面单所在界面的位置
    /**
     * Carries the list index to scroll to after a load, or -1 when a "share" channel finds no
     * shared waybill.
     */
    val eventAutoLocationList = MutableLiveData<Event<Int>>()
    var forceShowLoading: Boolean = false
    val eventFetchElecDetail = MutableLiveData<Event<EleBillAccountData>>()

    // 当前值，为空时返回空列表
    fun currentEleBillCategoryList(): List<EleBillSourceData> {
        return eleBillCategoryList.value ?: ArrayList()
    }

    // 当前值，为空时返回空列表
    fun currentEleBillWrapperList(): ArrayList<EleBillWrapper> {
        return eleBillWrapperList.value ?: ArrayList()
    }

    /**
     * @param comCode 快递公司简拼
     */
    fun setCurrentComCode(comCode: String? = null) {
        this.kuaidiCom = comCode
    }

    //距离电子面单页面的位置
    fun setListLocation(channel: String? = null) {
        this.locationChannel = channel
    }

    // 设置是否强制展示loading
    fun needForceShowLoading() {
        forceShowLoading = true
    }

    fun resetForceShowFlag() {
        forceShowLoading = false
    }

    /**
     * @param isNeedLoading 是否需要显示刷新状态
     */
    fun loadEleBill(isNeedLoading: Boolean = true, comCode: String? = null) {
        uiScope.launch(CoroutineExceptionHandler { _, ex ->
            defaultHandle(ex)
            // Re-evaluated when the failure happens, so a silent refresh still posts FAILED if the
            // list is empty.
            if (currentEleBillWrapperList().isEmpty() || isNeedLoading || forceShowLoading) {
                eventLoadEleBillStatus.value = Event(Status.FAILED)
            }
            // Cleared here too, so a forced flag never carries over to the next load after a
            // failure.
            resetForceShowFlag()
        }) {
            // Status events fire only when the list is empty, loading was requested, or it was
            // forced, so a background refresh with data on screen stays silent. The condition is
            // read once before the request, so RUNNING and SUCCESS are posted together.
            val showStatus = currentEleBillWrapperList().isEmpty() || isNeedLoading || forceShowLoading
            if (showStatus) {
                eventLoadEleBillStatus.value = Event(Status.RUNNING)
            }
            requestEleBillList(comCode)
            if (showStatus) {
                eventLoadEleBillStatus.value = Event(Status.SUCCESS)
            }
            // Runs after requestEleBillList, so the index is computed against the freshly loaded
            // list; blanking the channel afterwards makes later loads skip the scroll.
            if (!TextUtils.isEmpty(locationChannel)) {
                eventAutoLocationList.value = Event(getAutoLocationPosition(locationChannel))
                locationChannel = ""
            }
            resetForceShowFlag()
        }
    }

    /**
     * "share" yields the index of the first wrapper whose platform is "share", e.g. platforms [a,
     * share, share] gives 1, and -1 if none; any other channel yields 0.
     */
    private fun getAutoLocationPosition(locationChannel: String?): Int {
        var index = 0
        return if (locationChannel == "share") {
            currentEleBillWrapperList().forEach { eleBillChild ->
                if (eleBillChild.platform == "share") {
                    // forEach is inline, so this return exits getAutoLocationPosition, not just
                    // the lambda.
                    return index
                }
                index++
            }
            -1
        } else {
            index
        }

    }

    /**
     * 获取用户绑定的快递公司
     * 获取用户被授权的电子面单
     * */
    private suspend fun requestEleBillList(comCode: String? = null) {
        val data = EleBillService.getEleBillList(comCode)
        // Categories are set before wrappers, so an observer of the category list briefly sees the
        // new categories beside the old wrappers.
        eleBillCategoryList.value = data.first
        eleBillWrapperList.value = data.second
    }

    /**
     * The reload uses kuaidiCom, not the comCode last passed to loadEleBill, and posts no status
     * events.
     */
    fun deleteAuthorizedAccount(authAccountId: Long? = null) {
        uiScope.launch(CoroutineExceptionHandler { _, ex ->
            defaultHandle(ex)
            hideLoading()
        }) {
            showLoading("正在删除授权账号...")
            EleBillService.deleteAutAccount(authAccountId)
            // If the delete succeeds but this reload throws, the handler hides the dialog and the
            // success toast is skipped.
            requestEleBillList(kuaidiCom)
            toast("授权账号已删除")
            hideLoading()
        }
    }

    fun editEleBillRemark(eleBill: EleBillWrapper? = null, remark: String = "") {
        uiScope.launch(CoroutineExceptionHandler { _, ex ->
            defaultHandle(ex)
            hideLoading()
        }) {
            showLoading("正在设置面单备注...")
            // A null waybill or account passes null ids straight to the service.
            val elecAccountId = eleBill?.elecAccount?.id
            val shareId = eleBill?.elecAccount?.shareId
            EleBillService.editEleBillRemark(elecAccountId, shareId, remark)
            requestEleBillList(kuaidiCom)
            toast("设置成功")
            hideLoading()
        }
    }

    fun deleteEleBillAccount(eleBill: EleBillWrapper? = null) {
        uiScope.launch(CoroutineExceptionHandler { _, ex ->
            defaultHandle(ex)
            hideLoading()
        }) {
            showLoading("正在删除电子面单...")
            val elecAccountId = eleBill?.elecAccount?.id
            val shareId = eleBill?.elecAccount?.shareId
            EleBillService.deleteEleBill(elecAccountId, shareId)
            requestEleBillList(kuaidiCom)
            toast("电子面单已删除")
            hideLoading()
        }
    }

    /**
     * Finds the first loaded account with the same company code and def == 1 and returns its
     * shareCount, else 0; a null argument matches accounts whose company code is null.
     */
    fun getDefaultEleBillShareCount(eleBill: EleBillWrapper? = null): Long {
        val defaultEleBill = currentEleBillWrapperList().firstOrNull {
            it.elecAccount?.kuaidiCom == eleBill?.elecAccount?.kuaidiCom && it.elecAccount?.def == 1
        }

        return defaultEleBill?.elecAccount?.shareCount ?: 0
    }

    fun fetchElecDetail(elecId: String?) {
        // Checked before launching, so a blank id shows a toast and never opens the loading
        // dialog.
        if (elecId.isNullOrBlank()) {
            toast("面单信息异常")
            return
        }
        uiScope.launch(CoroutineExceptionHandler { _, ex ->
            defaultHandle(ex)
            hideLoading()
        }) {
            showLoading("正在获取面单信息...")
            val data = EleBillService.queryElecDetail(elecId)
            // Hidden before the null check so both outcomes close the dialog.
            hideLoading()
            if (data != null) {
                eventFetchElecDetail.value = Event(data)
            } else {
                toast("获取面单详情失败")
            }
        }
    }

    fun setDefaultEleBill(eleBill: EleBillWrapper? = null) {
        uiScope.launch(CoroutineExceptionHandler { _, ex ->
            defaultHandle(ex)
            hideLoading()
        }) {
            showLoading("正在设置默认面单...")
            val elecId = eleBill?.elecAccount?.id
            val elecShareId = eleBill?.elecAccount?.shareId

            // Fully qualified because inside this class a bare setDefaultEleBill would resolve to
            // this member method.
            com.eltara.courier.ele.model.setDefaultEleBill(elecId.orEmpty(), elecShareId)
            requestEleBillList(kuaidiCom)
            toast("设为默认成功")
            hideLoading()
        }
    }
}

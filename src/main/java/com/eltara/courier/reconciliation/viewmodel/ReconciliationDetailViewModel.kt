/*
 * Drives the reconciliation detail screen: it forwards detail query parameters to a CheckBillRepo
 * created in initViewModel and exposes that repo's detail listing. Pay-way filter options are
 * fetched once through ReconciliationService, cached, and posted on getPayWayEvent together with
 * the caller's type. showDrawerEvent opens the filter drawer with all and selected tags mapped to
 * filter tags. confirmFilterEvent turns the chosen tags back into a comma-joined id string plus a
 * pay-way list on payWayChangeEvent. initViewModel must run before getListing or
 * setDetailRequestParams.
 */
package com.eltara.courier.reconciliation.viewmodel

import androidx.lifecycle.MutableLiveData

import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.reconciliation.model.mapper.ReconciliationInfoMapper
import com.eltara.courier.reconciliation.model.service.CheckBillRepo
import com.eltara.courier.reconciliation.model.service.ReconciliationService
import com.eltara.courier.reconciliation.model.vo.ReconciliationDetailInfo
import com.eltara.courier.reconciliation.model.vo.ReconciliationFilterTagInfo
import com.eltara.courier.reconciliation.model.vo.ReconciliationPayWayInfo

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ReconciliationDetailViewModel: BaseViewModel() {

    /**
     * Holds pay-way options after the first successful fetch and stays null if that fetch throws,
     * so the next call retries.
     */
    private var _payWayCacheData : List<ReconciliationPayWayInfo>? = null

    private lateinit var repo: CheckBillRepo

    val getPayWayEvent = MutableLiveData<Event<Pair<Int, List<ReconciliationPayWayInfo>>>>()

    val showDrawerEvent = MutableLiveData<Event<Pair<List<ReconciliationFilterTagInfo>, List<ReconciliationFilterTagInfo>>>>()

    val payWayChangeEvent = MutableLiveData<Event<Pair<String, List<ReconciliationPayWayInfo>>>>()


    fun initViewModel(){
        repo = CheckBillRepo()
    }

    /**
     * 获取对账详情列表
     */
    fun getListing(): Listing<ReconciliationDetailInfo> {
        return repo.detailListing
    }

    /**
     * 设置查询参数
     * @param timeStart 查询开始时间 2022-05-28
     * @param timeEnd 查询结束时间 2022-05-28
     * @param workerId  机构Ids 200,2001
     * @param payWay  付款方式，多个以逗号分隔
     * @param reconciliationType  0已缴款,1未缴款
     */
    fun setDetailRequestParams(timeStart: String?, timeEnd: String?, workerId: String?,
                                       payWay: String?, reconciliationType: Int){
        repo.setDetailRequestParams(timeStart, timeEnd,  workerId, payWay, reconciliationType )
    }

    /**
     * 获取支付方式数据
     */
    fun getPayWayFilterData(type: Int){
        // On failure with no cache, the default handler runs and an empty list is posted;
        // otherwise the cached list is posted. showError runs in both cases.
        uiScope.launch(CoroutineExceptionHandler { coroutineContext, throwable ->
            if(_payWayCacheData == null){
                defaultHandle(throwable)
                getPayWayEvent.value = Event(Pair(type, ArrayList()))
            }else{
                getPayWayEvent.value = Event(Pair(type, _payWayCacheData ?: emptyList()))
            }
            showError(throwable)
        }) {
            showLoading("正在获取筛选数据...")
            if(_payWayCacheData == null){
                _payWayCacheData = ReconciliationService.getALLPayWayInfo()
            }
            // The type argument is echoed back so observers can tell which request this result
            // answers.
            getPayWayEvent.value = Event(Pair(type, _payWayCacheData ?: emptyList()))
            hideLoading("获取成功")
        }
    }

    fun getAllPayWayTag(): ReconciliationPayWayInfo {
       // Builds a new option named 全部 with an empty id on each call.
       return ReconciliationPayWayInfo("全部","")
    }

    /**
     * 展示右侧筛选栏
     */
    fun showDrawerEvent(allTags: List<ReconciliationPayWayInfo>, selected: List<ReconciliationPayWayInfo>){
        this.showDrawerEvent.value = Event(Pair(ReconciliationInfoMapper.arrayToFilterTagInfo(allTags),
            ReconciliationInfoMapper.arrayToFilterTagInfo(selected)))
    }

    /**
     * 确认选择的条件，并通知刷新列表
     */
    fun confirmFilterEvent(selected: List<ReconciliationFilterTagInfo>){
        var tagIds = ""
        val list = mutableListOf<ReconciliationPayWayInfo>()
        for ((index, selectedItem) in selected.withIndex()) {
            list.add(ReconciliationPayWayInfo(selectedItem.tagName,selectedItem.tagId))
            // Joins ids with commas and no trailing comma, so ids 5 and 7 give "5,7"; an empty
            // selection leaves tagIds empty.
            tagIds += if(index == selected.size -1) selectedItem.tagId else {
                "${selectedItem.tagId},"
            }
        }
        this.payWayChangeEvent.value = Event(Pair(tagIds, ReconciliationInfoMapper.arrayToPayWayInfo(selected)))
    }

    companion object{
        const val RECONCILIATION_TYPE_PAID = 0
    }




}

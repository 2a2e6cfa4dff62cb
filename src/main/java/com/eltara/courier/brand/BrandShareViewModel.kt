/*
 * ViewModel behind a paged list of brand share records, with filter options and actions on shared
 * electronic waybills (电子面单) and price tables. initViewModel must run first, because the list, the
 * filters and every action go through the repository it creates. Filter options are fetched once
 * and cached until clearFilterOptionCache. Each action runs in uiScope under a
 * CoroutineExceptionHandler, which usually sends a failure flag to a LiveData and shows the error.
 * Results carry the list row position so the view can update that row.
 */
package com.eltara.courier.brand

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.ui.PagingViewModel
import com.eltara.courier.brand.bean.BrandShareFilterOptionData
import com.eltara.courier.brand.bean.BrandShareManageData
import com.eltara.courier.brand.bean.PriceShareStatusData
import com.eltara.courier.brand.bean.WorkerEleBillShareData
import com.eltara.courier.brand.service.BrandShareRepo
import com.eltara.courier.mine.bean.PriceItemInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class BrandShareViewModel : PagingViewModel<BrandShareManageData>() {

    /**
     * Filter type codes accepted by getFilterOptions. Codes 1 to 3 are also written as the first
     * element of the filterEvent Triple.
     */
    companion object{
        const val NO_FILTER = 0
        const val FILTER_SHARE_TARGET = 1
        const val FILTER_SHARE_CONTENT = 2
        const val FILTER_SHARE_BRAND = 3
    }

    /**
     * Set only by initViewModel. Any use before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var repo: BrandShareRepo

    /**
     * Holds the filter type, then the codes, then the display labels. Code and label at the same
     * index belong together.
     */
    var filterEvent = MutableLiveData<Event<Triple<Int,ArrayList<String>,ArrayList<String>>>>()
    var getFilterOptionEvent = MutableLiveData<Event<BrandShareFilterOptionData?>>()

    var residueSettingEvent = MutableLiveData<Event<Pair<Int,Long>>>()
    var deleteEleBill = MutableLiveData<Event<Pair<Int,Boolean>>>()
    var switchEleBill = MutableLiveData<Event<Pair<Int, Boolean>>>()

    /**
     * Holds a success flag, a flag set only by updateWorkerEleShareMainSwitch, and the data, which
     * is null on failure.
     */
    var workerEleShareList = MutableLiveData<Triple<Boolean,Boolean,WorkerEleBillShareData?>>()

    var priceShareStatus = MutableLiveData<PriceShareStatusData>()
    var deletePrice = MutableLiveData<Event<Pair<Int,Boolean>>>()
    var priceDetail = MutableLiveData<Event<Pair<PriceItemInfo?,Boolean>>>()

    fun initViewModel(){
        repo = BrandShareRepo()
    }

    override fun getListing(): Listing<BrandShareManageData> = repo.listing


    /**
     * A non-null value makes getFilterOptions skip the repository. A null result from the
     * repository leaves nothing cached, so the next call fetches again.
     */
    private var filterOptionCache : BrandShareFilterOptionData? = null

    fun clearFilterOptionCache(){
        filterOptionCache = null
    }

    /**
     * With isNeedLoadStatus false, no loading UI is shown and any failure is silently dropped, so
     * no event is emitted.
     */
    fun getFilterOptions(filterType: Int,isNeedLoadStatus: Boolean = true){
        if (null != filterOptionCache){
            // On a cache hit the event is dispatched at once, not in a coroutine.
            dealDiffFilter(filterType,filterOptionCache)
            return
        }
        uiScope.launch(CoroutineExceptionHandler{_, t ->
            if (isNeedLoadStatus) showError(t)
        }){
            if (isNeedLoadStatus) showLoading("正在获取筛选选项...")
            val filterOption = repo.getFilterOptions()
            // The result is cached before dispatch, so later calls with another filter type reuse
            // the same fetch.
            filterOptionCache = filterOption
            dealDiffFilter(filterType, filterOption)
            if (isNeedLoadStatus) hideLoading("获取成功")
        }
    }

    /**
     * A filterType outside 0 to 3 emits nothing.
     */
    private fun dealDiffFilter(filterType: Int, filterOption: BrandShareFilterOptionData?){
        when(filterType){
            NO_FILTER -> getFilterOptionEvent.value = Event(filterOption)
            FILTER_SHARE_TARGET -> {
                val contentList = ArrayList<String>()
                val codeList = ArrayList<String>()
                if (null != filterOption){
                    val sharePeople = filterOption.sharePeople
                    if (null != sharePeople){
                        sharePeople.forEach {
                            // Each entry's first component goes to codeList and its second to
                            // contentList. For example, the entry ("a", "A") adds "a" at index i
                            // of codeList and "A" at the same index of contentList.
                            it.forEach { (t, u) ->
                                codeList.add(t)
                                contentList.add(u)
                            }
                        }
                    }
                }
                // A null option or a missing list still emits empty lists, so the view always gets
                // a reply.
                filterEvent.value = Event(Triple(1,codeList,contentList))
            }
            FILTER_SHARE_CONTENT -> {
                val contentList = ArrayList<String>()
                val codeList = ArrayList<String>()
                if (null != filterOption){
                    val shareContent = filterOption.shareContent
                    if (null != shareContent){
                        shareContent.forEach {
                            it.forEach { (t, u) ->
                                codeList.add(t)
                                contentList.add(u)
                            }
                        }
                    }
                }
                filterEvent.value = Event(Triple(2,codeList,contentList))
            }
            FILTER_SHARE_BRAND -> {
                val contentList = ArrayList<String>()
                val codeList = ArrayList<String>()
                if (null != filterOption){
                    val kuaiDiCom = filterOption.kuaidiCom
                    if (null != kuaiDiCom){
                        kuaiDiCom.forEach {
                            it.forEach { (t, u) ->
                                codeList.add(t)
                                contentList.add(u)
                            }
                        }
                    }
                }
                filterEvent.value = Event(Triple(3,codeList,contentList))
            }
        }
    }

    fun setFilterParams(target: String?, content: String?, brand: String?){
        repo.setFilterParams(target, content, brand)
    }

    fun removeItemByUserId(userId: Long){
        repo.removeShareDataWithUserId(userId)
    }

    fun updateItemByData(data: BrandShareManageData){
        repo.updateShareData(data)
    }

    fun setEleBillShareResidue(itemPosition: Int, userId: Long,kuaidiCom: String, limitType: Int, count: Long){
        uiScope.launch(CoroutineExceptionHandler{ _, t ->
            showError(t)
        }){
            showLoading("正在设置电子面单余量...")
            val res = repo.setEleBillShareResidue(userId,kuaidiCom,limitType, count)
            // Pairs the row with the residue returned by the server, not with the requested count.
            residueSettingEvent.value = Event(Pair(itemPosition, res.residue))
            hideLoading("设置成功")
        }
    }

    fun deleteEleBill(userId: Long,kuaidiCom: String, itemPosition: Int){
        uiScope.launch(CoroutineExceptionHandler{_, t ->
            deleteEleBill.value = Event(Pair(itemPosition,false))
            showError(t)
        }){
            showLoading("正在删除电子面单...")
            // Deletion uses the same repository call as switching, with status 1.
            repo.switchEleBill(userId,kuaidiCom,1)
            deleteEleBill.value = Event(Pair(itemPosition,true))
            hideLoading("删除成功")
        }
    }

    fun switchEleBill(userId: Long, kuaidiCom: String, status: Int, itemPosition: Int){
        uiScope.launch(CoroutineExceptionHandler{_, t ->
            switchEleBill.value = Event(Pair(itemPosition,status != 0))
            showError(t)
        }){
            if (status == 0) showLoading("正在开启电子面单...") else showLoading("正在关闭电子面单...")
            repo.switchEleBill(userId,kuaidiCom,status)
            // Status 0 means turning on, so true here means the waybill is now on.
            switchEleBill.value = Event(Pair(itemPosition, status == 0))
            hideLoading("设置成功")
        }
    }

    fun getWorkerEleShareList(workerId: String){
        // A failure posts (false, false, null) with no error UI. A NumberFormatException from
        // workerId.toLong() also ends up here.
        uiScope.launch(CoroutineExceptionHandler{_, _ ->
            workerEleShareList.postValue(Triple(false,false,null))
        }){
            val eleBillShareList = repo.getWorkerEleShareListByWorderId(workerId.toLong())
            // postValue delivers asynchronously, unlike the .value assignments elsewhere.
            workerEleShareList.postValue(Triple(true,false, eleBillShareList))
        }
    }

    fun getWorkerEleShareListBySSOUserId(userId: String){
        uiScope.launch(CoroutineExceptionHandler{_, _ ->
            workerEleShareList.postValue(Triple(false,false,null))
        }){
            val eleBillShareList = repo.getWorkerEleShareListBySSOUserId(userId)
            workerEleShareList.postValue(Triple(true,false, eleBillShareList))
        }
    }

    fun updateWorkerEleShareMainSwitch(workerId: String, switchOn: Boolean){
        uiScope.launch(CoroutineExceptionHandler{_, t ->
            workerEleShareList.postValue(Triple(false,true, null))
            showError(t)
        }){
            if (switchOn) showLoading("正在开启电子面单...") else showLoading("正在关闭电子面单...")
            val eleBillShareList = repo.updateWorkerEleShareSwitchMain(workerId.toLong(), switchOn)
            workerEleShareList.postValue(Triple(true,true, eleBillShareList))
            hideLoading("设置成功")
        }
    }

    fun getPriceShareStatus(id: Long){
        // Errors go to defaultHandle, and no loading state is shown.
        uiScope.launch(CoroutineExceptionHandler{_, t ->
            defaultHandle(t)
        }){
            // An id of 0 skips the request and emits nothing.
            if (id != 0L){
                val status = repo.getPriceShareStatus(id)
                priceShareStatus.value = status
            }
        }
    }

    fun deletePrice(id: Long,userId: Long, itemPosition: Int){
        uiScope.launch(CoroutineExceptionHandler{_, t ->
            deletePrice.value = Event(Pair(itemPosition,false))
            showError(t)
        }){
            showLoading("正在删除价格表...")
            repo.deletePrice(id,userId)
            deletePrice.value = Event(Pair(itemPosition,true))
            hideLoading("删除成功")
        }
    }

    fun getPriceDetailData(schemeId: Long, info: PriceItemInfo){
        uiScope.launch(CoroutineExceptionHandler{_, t ->
            priceDetail.value = Event(Pair(null,false))
            showError(t)
        }){
            showLoading("获取价格表详情...")
            val priceDetailInfo = repo.getPriceDetailData(schemeId, info)
            priceDetail.value = Event(Pair(priceDetailInfo, true))
            hideLoading("获取成功")
        }
    }

}

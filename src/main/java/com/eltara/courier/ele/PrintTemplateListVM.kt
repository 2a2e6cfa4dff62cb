/*
 * Fetches the print template list for a courier code inside uiScope and publishes it through
 * printTemplateList, with loadDataStatus set to RUNNING before the request and SUCCESS after it;
 * tempList reads the last published list.
 */
package com.eltara.courier.ele

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.ele.bean.EleTemplateData
import com.eltara.courier.ele.model.EleBillService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * 电子面单打印模板列表VM
 * 只负责net请求
 */
class PrintTemplateListVM : BaseViewModel() {

    //请求列表状态
    val loadDataStatus = MutableLiveData<Status>()

    //本地打印模板列表
    val printTemplateList = MutableLiveData<ArrayList<EleTemplateData>>()
    /**
     * Null until something has set printTemplateList.
     */
    val tempList: ArrayList<EleTemplateData>? get() = printTemplateList.value

    /**
     * 获取面单模板列表
     * @param isNeedLoading 为true时请求失败会将状态置为失败
     */
    fun getPrintTempList(kuaidiCom: String, isNeedLoading: Boolean) {
        uiScope.launch(CoroutineExceptionHandler { _, exception ->
            defaultHandle(exception)
            // Errors always reach defaultHandle, but FAILED is posted only when isNeedLoading is
            // true; otherwise the status is not changed on failure.
            if (isNeedLoading) loadDataStatus.value = Status.FAILED
        }) {
            loadDataStatus.value = Status.RUNNING
            // A null response is stored as an empty list.
            printTemplateList.value = EleBillService.getPrintTempList(kuaidiCom) ?: arrayListOf()
            loadDataStatus.value = Status.SUCCESS
        }
    }

}

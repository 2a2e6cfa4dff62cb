/*
 * Loads a company's logo and name from the local database by company number, and fetches a
 * searchable share list from the service layer, publishing each result through LiveData for the
 * screen to observe. Both loads launch on uiScope, and their errors go to defaultHandle.
 */
package com.eltara.courier.eleshare.vm

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.eleshare.api.EleShareServiceImpl
import com.eltara.courier.eleshare.bean.EleShareData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class EleShareManagerVM : BaseViewModel() {
    //页面加载状态
    val loadDataStatus = MutableLiveData<Status>()
    //快递公司logo
    val companyLogo = MutableLiveData<String>()
    //快递公司名称
    val companyName = MutableLiveData<String>()
    //高地址
    val eleAddress = MutableLiveData<String>()
    //协议账号
    val eleShareList = MutableLiveData<ArrayList<EleShareData>>()

    fun getCompanyData(kuaidiCom: String?) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.defaultHandle()
        }) {
            // The database read runs on Dispatchers.IO, and the result comes back to the launching
            // context before the LiveData assignments below.
            val company = withContext(Dispatchers.IO) {
                DBHelper.getCompanyByNumber(context, kuaidiCom)
            }

            // An unknown company still publishes empty strings, so observers always get a value.
            companyLogo.value = company?.logoUrl ?: ""
            companyName.value = company?.name ?: ""
        }
    }

    /**
     * 共享协议账号
     */
    fun getShareDataList(eleId: String, isNeedLoading: Boolean, keyword: String? = "") {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.defaultHandle()
            // Only a loading-driven request marks the page FAILED; a silent refresh that fails
            // leaves the status as it was.
            if (isNeedLoading) {
                loadDataStatus.value = Status.FAILED
            }
        }) {
            // A null keyword is sent as an empty string.
            val shareList = EleShareServiceImpl.getEleShareList(eleId, keyword.orEmpty())

            // A null result publishes an empty list, and SUCCESS is set whether or not loading was
            // requested.
            eleShareList.value = shareList ?: arrayListOf()
            loadDataStatus.value = Status.SUCCESS
        }
    }

}

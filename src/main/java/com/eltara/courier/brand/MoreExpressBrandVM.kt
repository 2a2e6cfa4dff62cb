/*
 * Loads a brand's detail through BrandService on the UI scope and publishes its print-template
 * flag, electronic accounts and account count as LiveData. Accounts are enriched on the IO
 * dispatcher from the local company database using kuaidiCom, so setKuaidCom should run before
 * getBrandDetail. getCompanyData separately reads one company's logo and name from that database.
 */
package com.eltara.courier.brand

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.brand.bean.ElecAccountData
import com.eltara.courier.brand.service.BrandService
import com.eltara.courier.db.sqlite.DBHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MoreExpressBrandVM : BaseViewModel() {

    val loadDataStatus = MutableLiveData<Status>()
    val elcList = MutableLiveData<ArrayList<ElecAccountData>>()
    val elcCount = MutableLiveData<Int>()
    val printTemplateAvailable = MutableLiveData<Boolean>()
    val companyShortName = MutableLiveData<String>()
    val companyLogo = MutableLiveData<String>()
    var kuaidiCom = ""

    fun setKuaidCom(kuaidiCom: String) {
        this.kuaidiCom = kuaidiCom
    }

    /**
     * A list that was never loaded (null) also counts as empty.
     */
    fun isEmptyElcList() = elcList.value?.isEmpty() ?: true

    fun getBrandDetail(id: String, isNeedLoading: Boolean) {
        getUiScope().launch(
            CoroutineExceptionHandler { _, exception ->
                defaultHandle(exception)
                // Status changes only when isNeedLoading, so silent refreshes never touch
                // loadDataStatus.
                if (isNeedLoading) loadDataStatus.value = Status.FAILED
            }
        ) {
            if (isNeedLoading) loadDataStatus.value = Status.RUNNING
            val data = BrandService.getBrandDetail(id)
            // Only the value 1 means available; a null response gives false.
            printTemplateAvailable.value = data?.printTemplateAvailable == 1
            // A null response or null account list publishes an empty list.
            elcList.value = convertData(data?.elecAccounts ?: arrayListOf())
            elcCount.value = data?.elecCount
            if (isNeedLoading) loadDataStatus.value = Status.SUCCESS
        }

    }

    // Accounts on the "net" platform take the icon of the current company
    private suspend fun convertData(list: ArrayList<ElecAccountData>): ArrayList<ElecAccountData> {
        return withContext(Dispatchers.IO) {
            for (data in list) {
                if ("net" == data.platform) {
                    // Looks up the same company once per "net" account; if none is found, iconUrl
                    // becomes null.
                    data.iconUrl = DBHelper.getCompanyByNumber(context, kuaidiCom)?.logoUrl
                }
            }
            list
        }
    }

    fun getCompanyData(kuaidiCom: String) {
        getUiScope().launch(CoroutineExceptionHandler { _, exception ->
            defaultHandle(exception)
        }) {
            val company = withContext(Dispatchers.IO) { DBHelper.getCompanyByNumber(context, kuaidiCom) }
            // A missing company publishes empty strings instead of null.
            companyLogo.value = company?.logoUrl ?: ""
            companyShortName.value = company?.name ?: ""
        }
    }

}

/*
 * Loads the partner list for a user and type from EleShareServiceImpl on the UI coroutine scope
 * and publishes it as a grouped list in cooperateList. When the caller asks for loading feedback,
 * progress goes to loadDataStatus. Subclasses can inspect the raw list through matchData before it
 * is grouped. Grouping runs on the IO dispatcher: each record with an account list becomes a
 * Level0Item whose sub-items are its accounts.
 */
package com.eltara.courier.eleshare.vm

import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.eleshare.api.EleShareServiceImpl
import com.eltara.courier.eleshare.bean.ShareComData
import com.eltara.courier.eleshare.share.Level0Item
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseBrandShareControlVM : BaseViewModel() {
    val loadDataStatus = MutableLiveData<Status>()

    val cooperateList = MutableLiveData<ArrayList<MultiItemEntity>>()

    /**
     * 当前合作列表的值
     */
    val currentCooperateList: ArrayList<MultiItemEntity>?
        get() = cooperateList.value

    /*
     * 获取合作列表
     */
    public fun getCooperatesV3(userId: String? = "", type: String?, isNeedLoading: Boolean) {
        // Exceptions from the service call, matchData or the conversion end up here, and FAILED is
        // posted only when the caller asked for loading feedback.
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            defaultHandle(exception)
            if (isNeedLoading) loadDataStatus.value = Status.FAILED
        }
        uiScope.launch(exceptionHandler) {
            if (isNeedLoading) loadDataStatus.value = Status.RUNNING
            // A null userId or type is sent as an empty string.
            val list = EleShareServiceImpl.getCooperatesV3(userId.orEmpty(), type.orEmpty())
            // matchData runs before conversion and receives the raw result, which may be null.
            matchData(list)
            cooperateList.value =
                convert2MultiItemList(list ?: ArrayList())
            if (isNeedLoading) loadDataStatus.value = Status.SUCCESS
        }
    }

    open suspend fun matchData(shareComList: ArrayList<ShareComData>?) {
    }

    private suspend fun convert2MultiItemList(shareComList: ArrayList<ShareComData>) = withContext(Dispatchers.IO) {
        val listData = ArrayList<MultiItemEntity>()
        for (e in shareComList) {
            val terrace =
                Level0Item(e.id, e.kuaidiCom, e.status)
            val elecAccounts = e.elecAccounts
            if (elecAccounts != null) {
                val num = elecAccounts.size
                for (i in 0 until num) {
                    // Flags only the last account of each group, so with three accounts only index
                    // 2 gets endPosition set to true; this changes the account objects themselves.
                    if (i == elecAccounts.size - 1) {
                        elecAccounts[i].endPosition = true
                    }
                    terrace.addSubItem(elecAccounts[i])
                }
                // Records with a null account list are dropped, but an empty list still adds a
                // group with no sub-items.
                listData.add(terrace)
            }
        }
        listData
    }
}

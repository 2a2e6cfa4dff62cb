/*
 * Restores a saved selection of companies and accounts and exports the current one as JSON.
 * setSelectData parses the saved JSON into the two maps below, and matchData copies those statuses
 * onto freshly loaded company lists, so saved state only shows up if setSelectData runs first.
 * getSharedList walks currentCooperateList and serializes every company with status 1 together
 * with its accounts that have status 1.
 */
package com.eltara.courier.eleshare.vm

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.reflect.TypeToken
import com.eltara.courier.base.ext.fromJson
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.eleshare.bean.ElecAccount
import com.eltara.courier.eleshare.bean.ElecData
import com.eltara.courier.eleshare.bean.ProtocolAddBean
import com.eltara.courier.eleshare.bean.ShareComData
import com.eltara.courier.eleshare.share.Level0Item

class ProtocolAddShareControlVM : BaseBrandShareControlVM() {
    /**
     * Saved company status keyed by kuaidiCom.
     */
    private val selectParentMap = HashMap<String, Int>()
    private val selectChildMap = HashMap<String, ElecAccount>()// <elecId, account>
    override suspend fun matchData(shareComList: ArrayList<ShareComData>?) {
        // With no saved companies nothing changes, even if accounts were saved.
        if (selectParentMap.size <= 0) return
        (shareComList ?: emptyList()).forEach {
            // A company missing from the map gets a null status, replacing whatever it had.
            it.status = selectParentMap[it.kuaidiCom]
            // This skips only the account loop for this company.
            if (selectChildMap.size <= 0) return@forEach
            it.elecAccounts?.forEach { item ->
                selectChildMap[item.elecId]?.let { eleAccData ->
                    item.status = eleAccData.status ?: 0
                    item.limit = eleAccData.limit
                }
            }
        }
    }


    /**
     * 获取选定的数据
     */
    fun getSharedList(): String? {
        val cooperateItemList = currentCooperateList ?: emptyList()
        val protocolAddBean: ArrayList<ProtocolAddBean> = arrayListOf()
        cooperateItemList.forEach {
            if (it is Level0Item) {
                // Only companies with status 1 are exported.
                if (it.status == 1) {
                    val elecData: ArrayList<ElecAccount> = arrayListOf()
                    protocolAddBean.add(ProtocolAddBean(it.kuaidiCom, it.status, elecData))
                    // Null sub-items are dropped, and only accounts with status 1 are kept.
                    it.subItems?.filterNotNull()?.filter { item -> item.status == 1 }?.forEach { data ->
                        elecData.add(
                            ElecAccount(
                                data.elecId, data.limit, data.status
                            )
                        )
                    }
                }
            }
        }
        return protocolAddBean.toJson()
    }


    /***
     * 设置选定的数据
     */
    fun setSelectData(selectedData: String?) {
        // A null input leaves both maps untouched.
        selectedData?.run {
            fromJson<ArrayList<ProtocolAddBean>>(object :
                TypeToken<ArrayList<ProtocolAddBean>>() {})?.forEach { bean ->
                (bean.kuaidiCom ?: "").takeIf { it.isNotEmpty() }?.apply {
                    // A missing status is stored as 0.
                    selectParentMap[this] = bean.status ?: 0
                    bean.elecAccounts.forEach { item ->
                        (item.elecId ?: "").takeIf { it.isNotEmpty() }?.apply {
                            // Accounts with a null or empty elecId are skipped, and a repeated
                            // elecId overwrites the earlier entry.
                            selectChildMap[this] = item
                        }
                    }
                }
            }
        }
    }

}

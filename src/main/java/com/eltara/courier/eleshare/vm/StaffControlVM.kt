/*
 * Filters a shared company list in place, after the base matching, down to the company matching
 * kuaidiCom and its accounts matching elecId.
 */
package com.eltara.courier.eleshare.vm

import android.text.TextUtils
import com.eltara.courier.eleshare.bean.ElecData
import com.eltara.courier.eleshare.bean.ShareComData
import com.eltara.util.StringUtils

class StaffControlVM : BaseBrandShareControlVM() {

    var kuaidiCom :String = ""  //所属快递编码
    var elecId:String = ""  //员工id

    override suspend fun matchData(shareComList: ArrayList<ShareComData>?) {
        super.matchData(shareComList)
        // Either filter empty leaves the base result unchanged.
        if (StringUtils.isEmpty(kuaidiCom) || StringUtils.isEmpty(elecId)) return
        //按照员工id过滤账户
        shareComList ?: return
        val matchComData = shareComList.firstOrNull {
            TextUtils.equals(it.kuaidiCom, kuaidiCom)
        }
        // Cleared even with no match, leaving the caller an empty list.
        shareComList.clear()
        val matchElecList = arrayListOf<ElecData>()
        if (matchComData != null) {
            shareComList.add(matchComData)
            val elecAccounts = matchComData?.elecAccounts
            elecAccounts?.forEach {
                if (TextUtils.equals(it.elecId, elecId)) {
                    matchElecList.add(it)
                }
            }
        }
        // Accounts replaced in place; with no elecId match the company remains with none.
        matchComData?.elecAccounts?.clear()
        matchComData?.elecAccounts?.addAll(matchElecList)
    }

}

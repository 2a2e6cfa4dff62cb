/*
 * Handles taps on child views inside rows of a BaseQuickAdapter list of EleShareData, choosing
 * among the navigation, dialog and status-switch helpers inherited from BaseShareClick by the
 * tapped view's id. kuaidiCom and eleId are fixed when the object is constructed. remark and
 * companyName can be replaced later through updateDisplayInfo and are used only by the
 * quota-change detail branch.
 */
package com.eltara.courier.eleshare

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eltara.courier.R
import com.eltara.courier.eleshare.bean.EleShareData
import com.eltara.courier.eleshare.vm.ShareItemClickVM

class MyItemChildClick(context: Context, viewModel: ShareItemClickVM, private var kuaidiCom: String, private var eleId: String, private var remark: String = "", private var companyName: String = "") : BaseShareClick(context, viewModel) {

    /**
     * Nulls become empty strings, so the quota detail call always gets non-null values.
     */
    fun updateDisplayInfo(remark: String?, companyName: String?) {
        this.remark = remark ?: ""
        this.companyName = companyName ?: ""
    }

    override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // A null adapter or a missing item ends the call silently; an item that is not
        // EleShareData makes the cast throw ClassCastException.
        val item = adapter?.getItem(position) ?: return
        val eleShareData = item as EleShareData

        // Ids not matched below do nothing.
        when {
            view?.id == R.id.tv_bill_statement_detail -> {
                // Missing fields fall back to defaults: userId to 0 and type to an empty string.
                go2StatementDetail(
                    eleShareData.userId ?: 0,
                    kuaidiCom,
                    eleId,
                    eleShareData.type ?: "",
                    eleShareData.isUsedDisable
                )
            }

            view?.id == R.id.tv_quota_change_detail -> {
                // Unlike the other branches, nullable fields pass through here without defaults.
                go2QuotaChangeDetail(
                    eleShareData.shareId,
                    eleId,
                    eleShareData.name,
                    eleShareData.mobile,
                    eleShareData.type,
                    eleShareData.logo,
                    remark,
                    companyName
                )
            }

            view?.id == R.id.tv_available_use_detail -> {
                // A missing limit becomes 0L; position goes along with the shareId to identify the
                // row.
                showNumSettingDialog(
                    eleShareData.shareId ?: "",
                    eleShareData.limit ?: 0L,
                    position
                )
            }

            view?.id == R.id.iv_cancel_share -> {
                // The cancel-share request always sends status 0, together with the row's shareId
                // and type.
                val params = hashMapOf<String, Any>()
                params["shareId"] = eleShareData.shareId ?: ""
                params["status"] = 0
                params["type"] = eleShareData.type ?: ""
                switchEleStatus(params, position)
            }
        }
    }

}

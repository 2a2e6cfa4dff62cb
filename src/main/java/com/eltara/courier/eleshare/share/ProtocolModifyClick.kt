/*
 * Handles child-view clicks in the brand share list for one protocol customer and branches on the
 * row type. Brand rows (Level0Item) toggle the brand's status through the view model. ElecData
 * rows can open the statement detail, open the usage-limit dialog, or build a request map that
 * toggles sharing. All of these are keyed by customerId and use the type "MONTHCUST". The carrier
 * code for the detail screen comes from the row's parent brand.
 */
package com.eltara.courier.eleshare.share

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eltara.courier.R
import com.eltara.courier.base.ext.toast
import com.eltara.courier.eleshare.BaseShareClick
import com.eltara.courier.eleshare.adapter.BrandShareControlAdapter
import com.eltara.courier.eleshare.bean.ElecData
import com.eltara.courier.eleshare.vm.ProtocolShareItemClickVM
import com.kyleduo.switchbutton.SwitchButton

/**
 * 协议客户修改点击
 */
class ProtocolModifyClick(
    context: Context,
    private var shareItemClickVM: ProtocolShareItemClickVM,
    val customerId: Long,
    val protocolAcctType: String = ""
) : BaseShareClick(context, shareItemClickVM) {

    override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // A position the adapter can't resolve gives null, and the click is ignored.
        val item = adapter?.getItem(position) ?: return
        if (item is Level0Item) {
            if (view?.id == R.id.es_share_switch) {
                // 1 - status turns 0 into 1 and 1 into 0; a null status counts as 0 and so sends
                // 1.
                shareItemClickVM.switchBrandStatus(
                    customerId.toString(),
                    item.kuaidiCom ?: "",
                    1 - (item.status ?: 0),
                    position
                )
            }
        } else {
            if (item is ElecData) {
                // Only BrandShareControlAdapter can resolve the parent brand row, so any other
                // adapter, or a parent that is not a Level0Item, gives an empty carrier code.
                val kuaidiCom = if (adapter is BrandShareControlAdapter) {
                    val parentItem = adapter.getItem(adapter.getParentPosition(item))
                    if (parentItem is Level0Item) parentItem.kuaidiCom ?: "" else ""
                } else ""
                if (view?.id == R.id.tv_bill_statement_detail) {
                    go2StatementDetail(customerId, kuaidiCom, item.elecId ?: "", "MONTHCUST",item.isUsedDisable())
                } else if (view?.id == R.id.tv_available_use_detail) {
                    // A row with status 0 gets a toast and no dialog, so no limit is set before
                    // sharing is on.
                    if (item.status == 0) {
                        toast("请在开启共享后设置")
                        return
                    }
                    showNumSettingDialog(item.shareId ?: "", item.limit ?: 0, position)
                } else if (view?.id == R.id.sb_cancel_share) {
                    // An unchecked switch sends status 1 and a checked one sends 0.
                    val checked = if (!(view as SwitchButton).isChecked) 1 else 0
                    val param = mutableMapOf<String, Any>()
                    // An existing shareId alone identifies the share; without one, the record is
                    // described by elecId, type, the item's own kuaidiCom and customerId as dbId.
                    if ((item.shareId ?: "").isNotEmpty()) {
                        param.put("shareId", item.shareId ?: "")
                    } else {
                        param.put("elecId", item.elecId ?: "")
                        param.put("type", "MONTHCUST")
                        param.put("kuaidiCom", item.kuaidiCom ?: "")
                        param.put("dbId", customerId)
                    }
                    param.put("status", checked)
                    // customerId is added only when protocolAcctType equals "ENT"; the default ""
                    // never matches.
                    if (TextUtils.equals(protocolAcctType, "ENT")) {
                        param.put("customerId", customerId)
                    }
                    switchEleStatus(param, position)
                }
            }
        }
    }

    /**
     * Turning sharing on and turning it off both go through deleteEleBill, with the row position
     * passed along for the result.
     */
    override fun switchEleStatus(map: Map<String, Any>, position: Int) {
        shareItemClickVM.deleteEleBill(map, position)
    }
}

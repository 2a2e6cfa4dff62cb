/*
 * Handles child-view clicks on ElecData rows in a staff member's share list, keyed by userId with
 * the type "WORKER". Rows of any other type are ignored. A click opens the statement detail, opens
 * the usage-limit dialog, or builds a request map that toggles sharing through ShareItemClickVM.
 */
package com.eltara.courier.eleshare.share

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eltara.courier.R
import com.eltara.courier.base.ext.toast
import com.eltara.courier.eleshare.BaseShareClick
import com.eltara.courier.eleshare.adapter.BrandShareControlAdapter
import com.eltara.courier.eleshare.bean.ElecData
import com.eltara.courier.eleshare.vm.ShareItemClickVM
import com.kyleduo.switchbutton.SwitchButton

/**
 * 下级员工点击事件
 */
class StaffChildClick(
    context: Context,
    private var shareItemClickVM: ShareItemClickVM,
    private var userId: Long
) : BaseShareClick(context, shareItemClickVM) {

    override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = adapter?.getItem(position) ?: return
        if (item is ElecData) {
            // The carrier code is taken from the parent brand row when BrandShareControlAdapter
            // can resolve it; otherwise it is "".
            val kuaidiCom = if (adapter is BrandShareControlAdapter) {
                val parentItem = adapter.getItem(adapter.getParentPosition(item))
                if (parentItem is Level0Item) parentItem.kuaidiCom ?: "" else ""
            } else ""
            if (view?.id == R.id.tv_bill_statement_detail) {
                go2StatementDetail(userId, kuaidiCom, item.elecId ?: "", "WORKER",item.isUsedDisable())
            } else if (view?.id == R.id.tv_available_use_detail) {
                // Status 0 blocks the limit dialog with a toast.
                if (item.status == 0) {
                    toast("请在开启共享后设置")
                    return
                }
                showNumSettingDialog(item.shareId ?: "", item.limit ?: 0, position)
            } else if (view?.id == R.id.sb_cancel_share) {
                // Unchecked maps to status 1 and checked maps to 0.
                val checked = if (!(view as SwitchButton).isChecked) 1 else 0
                val param = mutableMapOf<String, Any>()
                // With a shareId, only that id is sent; otherwise elecId, "WORKER", the item's
                // kuaidiCom and userId as dbId describe the record.
                if ((item.shareId ?: "").isNotEmpty()) {
                    param.put("shareId", item.shareId ?: "")
                } else {
                    param.put("elecId", item.elecId ?: "")
                    param.put("type", "WORKER")
                    param.put("kuaidiCom", item.kuaidiCom ?: "")
                    param.put("dbId", userId)
                }
                param.put("status", checked)
                switchEleStatus(param, position)
            }
        }
    }

    /**
     * Both directions of the toggle are sent to deleteEleBill together with the position.
     */
    override fun switchEleStatus(map: Map<String, Any>, position: Int) {
        shareItemClickVM.deleteEleBill(map, position)
    }

}

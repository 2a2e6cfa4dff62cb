/*
 * Handles taps on the add-share brand list. A brand row's switch flips its status, expanding it
 * when on. When off, it resets its child shares and collapses if expanded. A share row either
 * opens the limit dialog, which needs sharing enabled, or flips its own status in place.
 */
package com.eltara.courier.eleshare.share

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eltara.courier.R
import com.eltara.courier.base.ext.toast
import com.eltara.courier.eleshare.BaseShareClick
import com.eltara.courier.eleshare.bean.ElecData
import com.eltara.courier.eleshare.vm.ShareItemClickVM

class ProtocolAddClick constructor(var context: Context, var shareItemClickVM: ShareItemClickVM) : BaseShareClick(context, shareItemClickVM) {

    override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = adapter?.getItem(position) ?: return
        if (item is Level0Item) {
            if (view?.id == R.id.es_share_switch) {
                // Null status counts as 0, so the first tap turns the brand on.
                item.status = 1 - (item.status ?: 0)
                when (item.status) {
                    1 -> adapter.expand(position)
                    else -> if (item.isExpanded) {
                        // Children are switched off before collapsing, so hidden shares never stay
                        // enabled.
                        item.subItems?.run {
                            for (data in this) {
                                data ?: continue
                                data.status = 0
                            }
                        }
                        adapter.collapse(position)
                    }
                }
            }
        } else if (item is ElecData) {
            val data = item as ElecData
            if (view?.id == R.id.tv_available_use_detail) {
                // Status 0 means sharing is off. Otherwise the dialog gets the shareId (empty if
                // null), the current limit (0 if null) and the row position.
                if (data.status != 0) {
                    showNumSettingDialog(
                        data.shareId.orEmpty(),
                        data.limit ?: 0,
                        position
                    )
                } else {
                    "请在开启共享后设置".toast()
                }
            } else if (view?.id == R.id.sb_cancel_share) {
                // Toggles 0 to 1 and back, changing only this row's local state.
                data.status = 1 - data.status
                adapter.notifyItemChanged(position)
            }
        }
    }
}

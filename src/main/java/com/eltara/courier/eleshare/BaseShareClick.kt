/*
 * Routes child-item clicks in the share list to a web page, a quota log screen, a count dialog or
 * a confirm-then-delete flow. Every data change goes through the shared ShareItemClickVM, which is
 * given the list position so it can refresh the matching row. Removing a share takes two steps:
 * switchEleStatus opens an action sheet, and only the confirm button of confirmDialog calls
 * deleteEleBill.
 */
package com.eltara.courier.eleshare

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.eltara.constants.WebHelper
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.base.widget.ActionSheet
import com.eltara.courier.eleshare.quota.ShareQuotaLogActivity
import com.eltara.courier.eleshare.vm.ShareItemClickVM
import com.eltara.courier.mine.view.ele.widget.EleBillSetNumDialog

abstract class BaseShareClick(
    private var context: Context,
    private var viewModel: ShareItemClickVM
) : OnItemChildClickListener() {

    open fun go2StatementDetail(userId: Long, kuaidiCom: String, elcId: String, type: String, isDisable: Boolean) {
        // When disabled, only a toast is shown and no page opens.
        if (isDisable) {
            toast("功能升级中，暂无法查看明细")
            return
        }
        var url =
            "https://m.parcel-portal.example/h5Activities/shareElectricSheet/index.html?userId=${userId}&kuaidiCom=${kuaidiCom}&elcId=${elcId}&type=${type}"
        WebHelper.openWeb(context, url)
    }

    open fun go2QuotaChangeDetail(
        shareId: String?, elecId: String, name: String?,
        mobile: String?, type: String?, logo: String?, remark: String?, companyName: String?
    ) {
        // A null, non-numeric, zero or negative id all end at the invalid-share toast; for example
        // "abc" becomes 0 and "-5" stays -5.
        val shareId = shareId?.toLongOrNull() ?: 0
        if (shareId <= 0) {
            toast("共享关系无效")
            return
        }
        context.startActivity(
            ShareQuotaLogActivity.newIntent(
                context,
                shareId,
                elecId,
                name,
                mobile,
                type,
                logo,
                remark,
                companyName
            )
        )
    }

    open fun showNumSettingDialog(shareId: String, availableCount: Long, position: Int) {
        // The dialog starts in limited mode unless availableCount is -1. On confirm, a limited
        // entry of "20" sends flag 0 with 20, a non-numeric limited entry sends flag 0 with 0, and
        // unlimited sends flag 1 with -1.
        EleBillSetNumDialog(context, availableCount != -1L)
            .setOnConfirmClickedListener { isLimited, num ->
                // an unlimited quota is sent as -1
                viewModel.udpateEleAvailableCount(
                    position,
                    shareId,
                    if (isLimited) 0 else 1,
                    if (isLimited) (num.toLongOrNull() ?: 0) else -1
                )
            }.show()
    }

    open fun switchEleStatus(map: Map<String, Any>, position: Int) {
        ActionSheet().actionItems(
            listOf("解除共享")
        ).actionClickListener { _, index ->
            if (index == 0) {
                confirmDialog(map, position)
            }
        }.show((context as AppCompatActivity).supportFragmentManager, null)
    }


    private fun confirmDialog(map: Map<String, Any>, position: Int) {
        context.showAlert2(
            "提示",
            "解除共享后，对方将无法继续使用该电子面单，是否继续",
            "继续",
            {
                // Deletion is requested before the dialog closes; cancel only dismisses it.
                viewModel.deleteEleBill(map, position)
                it?.dismissAllowingStateLoss()
            },
            "取消",
            {
                it?.dismissAllowingStateLoss()
            }
        )

    }

}

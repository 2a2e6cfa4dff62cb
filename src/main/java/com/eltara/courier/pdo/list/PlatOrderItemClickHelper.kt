/*
 * Routes a tap on a platform order to the matching detail screen, and triggers a list refresh when
 * that screen returns. Personal orders go to one of three detail pages, chosen by status and
 * payed. Business orders open BusinessOrderActivity in pending, received or paid mode. Every
 * launch uses one of the two request codes, which onActivityResult recognises.
 */
package com.eltara.courier.pdo.list

import android.content.Intent
import androidx.fragment.app.Fragment
import com.eltara.courier.DetailPayedActivityNew
import com.eltara.courier.base.ext.toast
import com.eltara.courier.pdo.list.model.vo.IPlatOrderItem
import com.eltara.courier.pdo.list.model.vo.OrderItemBusiness
import com.eltara.courier.pdo.list.model.vo.PlatOrderItem
import com.eltara.courier.pdo.list.view.BusinessOrderActivity
import com.eltara.courier.order_detail.view.UnPayOrderDetailPage
import com.eltara.courier.order_detail.view.UnPayOrderDetailWithTransPage

class PlatOrderItemClickHelper {

    companion object {
        const val REQUEST_CODE_DETAIL = 100
        const val REQUEST_CODE_BUSINESS_ORDER = 200
    }

    fun click(fragment: Fragment, order: IPlatOrderItem?) {
        if (order == null) {
            return
        }
        // Statuses below 12 take the pending branch. Otherwise payed == 1 opens the paid detail,
        // and anything else takes the received branch; for example, status 12 with payed 2 reaches
        // jumpToDetailWhenReceived.
        if (IPlatOrderItem.isPersonal(order)) {
            val personalOrder = order as PlatOrderItem
            val status = personalOrder.status
            if (status < 12) {
                jumpToDetailWhenPending(fragment, personalOrder)
            } else if (personalOrder.payed == 1) {
                jumpToDetailWhenPayed(fragment, personalOrder)
            } else {
                jumpToDetailWhenReceived(fragment, personalOrder)
            }
        } else if (IPlatOrderItem.isBusiness(order)) {
            val businessOrder = order as OrderItemBusiness
            // The checks run in the order pending, received, payed, so the first match wins. A
            // business order matching none opens nothing, and a null cusName is sent as an empty
            // string.
            if (businessOrder.isPending()) {
                jumpToBusinessOrderPage(fragment, BusinessOrderActivity.newPendingOrderIntent(fragment.context, businessOrder.cusId.toString(), businessOrder.cusName ?: ""))
            } else if (businessOrder.isReceived()) {
                jumpToBusinessOrderPage(fragment, BusinessOrderActivity.newReceivedOrderIntent(fragment.context, businessOrder.cusId.toString(), businessOrder.cusName ?: ""))
            } else if (businessOrder.isPayed()) {
                jumpToBusinessOrderPage(fragment, BusinessOrderActivity.newPaidOrderIntent(fragment.context, businessOrder.cusId.toString(), businessOrder.cusName ?: ""))
            }
        }
    }

    private fun jumpToBusinessOrderPage(fragment: Fragment, intent: Intent) {
        fragment.startActivityForResult(intent, REQUEST_CODE_BUSINESS_ORDER)
    }

    private fun jumpToDetailWhenPending(fragment: Fragment, order: PlatOrderItem) {
        // The toast does not return early, but statuses 5 and 6 are below 8, so these orders open
        // no page. A status of 7 likewise opens nothing and shows no toast.
        if ((order.status == 6 || order.status == 5) && order.dialStatus == 1) {
            "提交取件时间后才可查看信息".toast()
        }
        // Only statuses 8 to 11 reach this line from click(); expid is passed as a string extra.
        if (order.status >= 8) {
            fragment.startActivityForResult(Intent(fragment.context, UnPayOrderDetailPage::class.java).putExtra("expid", order.expid.toString()), REQUEST_CODE_DETAIL)
        }
    }

    private fun jumpToDetailWhenReceived(fragment: Fragment, order: PlatOrderItem) {
        // kdType 3 with payed 2 is shown on the paid detail page. Every other order that reaches
        // this branch opens UnPayOrderDetailWithTransPage.
        if (order.kdType == 3 && order.payed == 2) {
            jumpToDetailWhenPayed(fragment, order)
        } else {
            fragment.startActivityForResult(Intent(fragment.context, UnPayOrderDetailWithTransPage::class.java).putExtra("expid", order.expid.toString()), REQUEST_CODE_DETAIL)
        }
    }

    private fun jumpToDetailWhenPayed(fragment: Fragment, order: PlatOrderItem) {
        fragment.startActivityForResult(Intent(fragment.context, DetailPayedActivityNew::class.java).putExtra("expid", order.expid.toString()), REQUEST_CODE_DETAIL)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, refreshAction: () -> Unit): Boolean {
        // Either request code runs refreshAction and returns true whatever the resultCode, so even
        // a cancelled screen refreshes the list. Any other code returns false, leaving it for the
        // caller to handle.
        if (requestCode == REQUEST_CODE_DETAIL || requestCode == REQUEST_CODE_BUSINESS_ORDER) {
            refreshAction.invoke()
            return true
        }
        return false
    }

}

/*
 * Handles a chosen electronic waybill account: the base listener handles it first, then the
 * fragment applies the same account, which may be null.
 */
package com.eltara.courier.order.view

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.eltara.courier.brand.bean.EleBillAccountSimpleData
import com.eltara.courier.brand.dialog.MyOnAccountChosenListener
import com.eltara.courier.order.model.vo.OrderDetailData

/**
 * 电子面单切换
 */
class EleBillChooseListener(isAddAccount: Boolean, private val fragment: OrderDetailNewFragment, context: Context, detailData: OrderDetailData, launcher: ActivityResultLauncher<Intent>) :
    MyOnAccountChosenListener(context, isAddAccount, detailData, launcher) {

    override fun invoke(account: EleBillAccountSimpleData?): Void? {
        // The base handling must run before the fragment reacts, because the fragment's handling
        // follows whatever the base listener has done with the account.
        super.invoke(account)
        fragment.dealChoseEleBill(account)
        // The Void? signature needs a value, so null is returned.
        return null
    }
}

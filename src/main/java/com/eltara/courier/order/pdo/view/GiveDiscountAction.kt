/*
 * Asks the server to grant the shared-order discount for the current order, showing a loading
 * state meanwhile. On success it continues collecting money through the view model. On failure it
 * hides the loading state and shows the server's message.
 */
package com.eltara.courier.order.pdo.view

import com.eltara.api.CourierHelperApi
import com.eltara.base.MyHttpCallBack
import com.eltara.courier.base.ext.toast
import com.eltara.courier.order.viewmodel.OrderDetailViewModel
import org.json.JSONObject

/**
 * 主动给优惠：向服务器申请给予拼单优惠，成功后按原流程继续收款
 */
internal class GiveDiscountAction(
    private val viewModel: OrderDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        // Without an order id the click does nothing, and no loading state is shown.
        val expId = viewModel.orderDetail?.expid ?: return
        viewModel.showLoading("正在给予优惠...")
        CourierHelperApi.letItOff(expId, object : MyHttpCallBack() {
            override fun suc(j: JSONObject?) {
                viewModel.hideLoading()
                // The loading state is hidden before collection resumes, so the next step can show
                // its own progress.
                viewModel.dealOrderCollectMoney(false)
            }

            override fun notSuc(info: String?) {
                viewModel.hideLoading()
                toast("给予优惠失败，$info")
            }
        })
    }
}

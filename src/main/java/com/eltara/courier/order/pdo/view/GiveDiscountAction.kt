package com.eltara.courier.order.pdo.view

import com.eltara.api.CourierHelperApi
import com.eltara.base.MyHttpCallBack
import com.eltara.courier.base.ext.toast
import org.json.JSONObject

/**
 * 主动给优惠：向服务器申请给予拼单优惠，成功后按原流程继续收款
 */
internal class GiveDiscountAction(
    private val fragment: PlatOrderDetailFragment,
) : () -> Unit {
    override fun invoke() {
        val expId = fragment.order?.expid ?: return
        fragment.viewModel.showLoading("正在给予优惠...")
        CourierHelperApi.letItOff(expId, object : MyHttpCallBack() {
            override fun suc(j: JSONObject?) {
                fragment.viewModel.hideLoading()
                fragment.viewModel.dealOrderCollectMoney(false)
            }

            override fun notSuc(info: String?) {
                fragment.viewModel.hideLoading()
                toast("给予优惠失败，$info")
            }
        })
    }
}

/*
 * Handles the choice of an electronic waybill account when staff sharing is on. If the chosen
 * account is not shared with the order's collecting courier, it shows an alert. The negative
 * button only counts an analytics event and closes the dialog. The positive button opens the
 * staff-sharing screen with the courier's SSO user id, the account id and the order's company
 * code, through the supplied launcher. Otherwise nothing happens.
 */
package com.eltara.courier.brand.dialog

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.brand.bean.EleBillAccountSimpleData
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.order.model.vo.OrderDetailData
import com.eltara.courier.pojo.courier.CourierListCache

/**
 * 支持员工共享时：选中面单账号时，优先询问是否需要取号。
 * a. 若员工未共享被点击账号，则提示“该面单账号还未共享给员工xxx，是否直接取号？”。
 * b. 若员工已共享被点击账号，则直接进入。
 * @property context Context?
 * @property isStaffShare Boolean 员工共享
 * @property orderDetail OrderDetailData?
 */
open class MyOnAccountChosenListener(
    var context: Context?,
    var isStaffShare: Boolean,
    var orderDetail: OrderDetailData?,
    var activityResultLauncher: ActivityResultLauncher<Intent>
) : (EleBillAccountSimpleData?) -> Void? {
    /**
     * Implements the function type so an instance can be passed as an account callback; it always
     * returns null, since Void has no instances.
     */
    override fun invoke(elecAccount: EleBillAccountSimpleData?): Void? {
        //只有开启员工共享，才做拦截
        if (isStaffShare) {
            // A null account counts as not shared, so the prompt still appears.
            if (elecAccount?.isWorkerShared() != true) {
                context?.showAlert2(
                    title = "提示",
                    content = "该面单账号还未共享给员工${CourierListCache.getCourierName(orderDetail?.gotcourier?:"")}，是否直接取号？",
                    negativeText = "直接使用，不共享",
                    onNegative = {
                        // 点击“直接使用，不共享”
                        JAnalyticsUtil.countEvent("Elec_staff_direct_use_click")
                        it?.dismissAllowingStateLoss()
                    },
                    positiveText = "去开启共享",
                    onPositive = {
                        //参数传 快递员的id : orderDetail?.gotcourier
                        val courierSSOUserId = CourierListCache.getSSOUserIdById(orderDetail?.gotcourier)
                        val postcard = ARouter
                            .getInstance()
                            .build("/brand/share/control/staff")
                            .withLong("userId", courierSSOUserId?.toLong() ?: 0) // SSOUserId
                            .withString("elecId",elecAccount?.id?: "") // 电子面单账号ID
                            .withString("kuaidiCom", orderDetail?.comcode?: "") // ComCode
                        LogisticsCenter.completion(postcard)
                        if (context != null) {
                            // The route is resolved by hand into a plain Intent so the screen
                            // starts through the launcher, not ARouter navigation, and its result
                            // returns to the caller. With a null context nothing launches, but the
                            // event is still counted.
                            val intent = Intent(context, postcard.destination)
                            intent.putExtras(postcard.extras)
                            activityResultLauncher.launch(intent)
                        }
                        // 点击“去开启共享”
                        JAnalyticsUtil.countEvent("Elec_staff_go_2_share_click")
                        it?.dismissAllowingStateLoss()
                    },
                )
            }
        }
        return null
    }
}

/*
 * Shows the prompts an order screen needs when no usable electronic waybill account is found, and
 * runs two related lookups. Each dialog button turns an ARouter path into an explicit Intent and
 * launches it through the caller's ActivityResultLauncher, so the caller gets the result; most
 * buttons also record an analytics event. The two queries run on a main-thread coroutine scope and
 * report back through optional callbacks. The helper observes its owner's lifecycle, and onDestroy
 * ends both the tracked dialog and the scope, so it should be built once per screen.
 */
package com.eltara.courier.order.helper

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.base.ext.showTip2
import com.eltara.courier.base.ext.toLong
import com.eltara.courier.brand.bean.EleBillAccountSimpleData
import com.eltara.courier.brand.service.BrandShareRepo
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.order.model.service.OrderDetailService
import com.eltara.courier.pojo.courier.CourierListCache
import com.eltara.util.SpannableUtil
import com.eltara.widget.dialog.ConfirmDialog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Each constructor registers the instance as an observer, so teardown happens only through the
 * owner's onDestroy.
 */
class OrderEleDialogHelper : DefaultLifecycleObserver {

    constructor(fragment: Fragment) {
        // The fragment's context is read once, here; if the fragment is not attached yet it is
        // null, and every dialog method then shows nothing until the public field is set.
        this.context = fragment.context
        fragment.lifecycle.addObserver(this)
    }

    constructor(activity: FragmentActivity) {
        this.context = activity
        activity.lifecycle.addObserver(this)
    }

    /**
     * Each dialog method checks this before showing anything, and the click callbacks also use it
     * as the Intent's context.
     */
    var context: Context?

    val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Only the dialog from showEleEmptyHelpDialog is kept, so that its link click and onDestroy
     * can dismiss it; the alert dialogs are not tracked.
     */
    private var eleHelpDialog: ConfirmDialog? = null

    //暂无可用电子面单
    fun showEleEmptyHelpDialog(laucherForResult2UpdateElecData: ActivityResultLauncher<Intent>?) {
        // The text mixes plain lines with one blue clickable span, which reacts to taps only
        // because LinkMovementMethod is set on the dialog below.
        val msg = SpannableStringBuilder()
            .append("1.如您还未添加电子面单，可")
            .append(SpannableUtil.click({
                    // completion fills in the destination class and extras without navigating, so
                    // a plain Intent can go through the result launcher; a null launcher opens
                    // nothing, but the dialog is still dismissed.
                    val nav = ARouter.getInstance().build("/ele/type/select")
                    LogisticsCenter.completion(nav)
                    val intent = Intent(context, nav.destination)
                    intent.putExtras(nav.extras)
                    laucherForResult2UpdateElecData?.launch(intent)
                    eleHelpDialog?.dismissAllowingStateLoss()
                },
                SpannableUtil.color(
                    color(R.color.font_color_blue),
                    "点击前往添加>>",
                )
            )
            )
            .append( "\n2.如您已添加电子面单，请确认该订单是否绑定了员工或协议客户。\n--绑定员工的订单，如您未给该员工共享面单，需要员工自己添加账号。\n--绑定协议客户的订单，需要将面单共享给协议客户才可显示。")

        // If context is null the chain yields null, and apply still runs, so eleHelpDialog is
        // reset to null rather than keeping an older dialog.
        context?.let {
            it.showTip2("暂无可用电子面单？", msg, "我知道了")
        }?.setContentMoveMethod(LinkMovementMethod.getInstance())
            .apply {
                // This overwrites any earlier reference, so a previous help dialog that is still
                // showing is no longer dismissed by onDestroy.
                eleHelpDialog = this
            }
    }

    /**
     * 显示协议客户电子面单账号为空的提示
     */
    fun showAgreedCustomerEmptyEleAccountDialog(
        payAccount: String?,
        comcode: String?,
        laucherForResult2UpdateElecData: ActivityResultLauncher<Intent>?
    ) {
        context?.let { con ->
            con.showAlert2(
                "提示",
                "该订单为协议客户订单，请确认店长是否已为该客户共享此品牌面单。",
                "去设置共享",
                { dialog ->
                    // 进共享页面改共享账号
                    val intent = ARouter.getInstance().build("/brand/share/control/protocol_modify")
                        .withLong("extra_data", payAccount?.toLong(0L) ?: 0L)
                        .withString("comcode", comcode ?: "")
                    // A null payAccount is sent as 0 and a null comcode as an empty string, so the
                    // share page always receives both extras.
                    LogisticsCenter.completion(intent)
                    val i = Intent(context, intent.destination)
                    i.putExtras(intent.extras)
                    laucherForResult2UpdateElecData?.launch(i)
                    JAnalyticsUtil.countEvent("Order_customer_case_2_share_click")
                    dialog?.dismissAllowingStateLoss() }, "去添加面单", { dialog ->
                    val nav = ARouter.getInstance().build("/ele/manager/list")
                    LogisticsCenter.completion(nav)
                    val intent = Intent(context, nav.destination)
                    intent.putExtras(nav.extras)
                    laucherForResult2UpdateElecData?.launch(intent)
                    JAnalyticsUtil.countEvent("Order_customer_case_2_add_click")
                    dialog?.dismissAllowingStateLoss()
                })?.setTextColor(rightTextColor = color(R.color.blue_317ee7))
        }
        // The show event is counted even when context is null and no dialog appears.
        JAnalyticsUtil.countEvent("Order_customer_case_no_elec_show")
    }


    /**
     * 员工电子面单列表无数据提示
     */
    fun showStaffEmptyEleAccountDialog(
        gotcourier: String?,
        laucherForResult2UpdateElecData: ActivityResultLauncher<Intent>?
    ) {
        // If the courier id is not in CourierListCache, the method returns with no dialog and no
        // show event; the cached object found here is passed serialized to the staff edit page.
        val gotCourierData = CourierListCache.getCourierInfoById(gotcourier) ?: return
        context?.let { con ->
            con.showAlert2("提示", "该订单绑定的员工[${CourierListCache.getCourierName(gotcourier)
                    ?: ""}]暂无可用的电子面单，请确认员工有添加或设置员工共享",
                "去设置共享",
                { dialog ->
                    //进修改员工页面
                    val intent =
                        ARouter.getInstance().build("/employee/staff/addormodify")
                            .withBoolean("isModify", true)
                            .withSerializable("info", gotCourierData)
                    LogisticsCenter.completion(intent)
                    val i = Intent(context, intent.destination)
                    i.putExtras(intent.extras)
                    laucherForResult2UpdateElecData?.launch(i)
                    JAnalyticsUtil.countEvent("Order_staff_case_2_share_click")
                    dialog?.dismissAllowingStateLoss()
                },
                "我知道了",
                { dialog ->
                    JAnalyticsUtil.countEvent("Order_staff_case_i_know_click")
                    dialog?.dismissAllowingStateLoss()
                })
        }
        // Reached only when the courier lookup above succeeded.
        JAnalyticsUtil.countEvent("Order_staff_case_no_elec_show")
    }

    /**
     * 电子面单列表无数据(且不是协议客户或员工面单)
     */
    fun showNormalEmptyEleAccountDialog(laucherForResult2UpdateElecData: ActivityResultLauncher<Intent>?) {
        // Unlike the two cases above, the title is null and the second button has no callback of
        // its own, so it only closes the dialog.
        context?.let { con ->
            con.showAlert2(
                null,
                "暂未找到该快递公司的可用面单，请确认是否已添加电子面单。", "去添加面单", { dialog ->
                val nav = ARouter.getInstance().build("/ele/manager/list")
                LogisticsCenter.completion(nav)
                val intent = Intent(context, nav.destination)
                intent.putExtras(nav.extras)
                laucherForResult2UpdateElecData?.launch(intent)
                JAnalyticsUtil.countEvent("Order_manager_case_2_add_click")
                dialog?.dismissAllowingStateLoss() },
                "我知道了")
        }
        JAnalyticsUtil.countEvent("Order_manager_case_no_elec_show")
    }

    /**
     * 去修改面单账号弹窗
     */
    fun showUpdateElecAccount(content: String?, comcode: String?, elecId: String?, laucherForResult2UpdateElecData: ActivityResultLauncher<Intent>?) {
        // The message text is supplied by the caller; comcode is forwarded as-is even when null,
        // while a null elecId becomes an empty string.
        context?.let { con ->
            con.showAlert2(
                null,
                content,
                "修改面单账号",
                { dialog ->
                    val nav = ARouter.getInstance().build("/ele/edit/netaccount")
                        .withString("comcode", comcode)
                        .withInt("extra_type",1)
                        .withString("id", elecId ?: "")
                    LogisticsCenter.completion(nav)
                    val i = Intent(context, nav.destination)
                    i.putExtras(nav.extras)
                    laucherForResult2UpdateElecData?.launch(i)
                    JAnalyticsUtil.countEvent("Order_elec_account_2_update_click")
                    dialog?.dismissAllowingStateLoss() },
                "取消")
        }
        JAnalyticsUtil.countEvent("Order_elec_account_check_fail_show")
    }

    /**
     * 查询员工是否有共享的电子面单
     */
    fun queryStaffElecSwitch(
        gotCourier: String?,
        failure: (() -> Unit)? = null,
        success: ((isOn: Boolean) -> Unit)? = null
    ) {
        // Any exception goes to defaultHandle and then failure, and success is not called; once
        // onDestroy has cancelled uiScope, new launches never run their body, so neither callback
        // fires.
        uiScope.launch(
            CoroutineExceptionHandler { _, e ->
                e.defaultHandle()
                failure?.invoke()
            }
        ) {
            val repo = BrandShareRepo()
            // If the courier is not cached, the id passed to the repo may be null.
            val ssoUserId = CourierListCache.getSSOUserIdById(gotCourier)
            val listData = repo.getWorkerEleShareListBySSOUserId(ssoUserId)
            // success receives true only when the list is non-null and has at least one entry; a
            // null response reports false, not failure.
            success?.invoke(listData?.comList?.isNotEmpty() == true)
        }
    }

    /**
     * 查询电子面单余额
     */
    fun getEleBalance(
        expId: String?,
        eleBillAccount: EleBillAccountSimpleData?,
        failure: (() -> Unit)? = null,
        loading: (() -> Unit)? = null,
        success: ((status: Int, extra: String?) -> Unit)? = null
    ) {
        uiScope.launch(
            CoroutineExceptionHandler { _, e ->
                e.defaultHandle()
                failure?.invoke()
            }
        ) {
            // loading runs on the main thread before the request; there is no matching
            // end-of-loading call, so the caller must clear it in success or failure.
            loading?.invoke()
            // Null ids become empty strings, so the request is always sent.
            val bill = OrderDetailService.getEleRest(
                expId.orEmpty(),
                eleBillAccount?.id.orEmpty(),
                eleBillAccount?.shareId.orEmpty()
            )
            // The status comes from "data", with -2 passed as the fallback argument, and the tip
            // from "tips"; if either read throws, the handler calls failure instead of success.
            success?.invoke(bill.optIntOrThrow("data", -2), bill.optStringOrThrow("tips"))
        }
    }

    /**
     * Cancelling uiScope stops pending queries before their callbacks reach a destroyed screen;
     * the scope is never recreated, so the helper cannot be reused afterwards.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        eleHelpDialog?.dismissAllowingStateLoss()
        uiScope.cancel()
        super.onDestroy(owner)
    }

}

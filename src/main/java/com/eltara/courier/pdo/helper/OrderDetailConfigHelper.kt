/*
 * Runs order-detail service calls on a main-thread coroutine scope and hands results back through
 * callbacks. Call bind first: it stores the activity that the lazily built progress dialog needs
 * and registers for lifecycle events, so onDestroy cancels the scope and any pending request. The
 * loaders show the dialog before the call and hide it afterwards, and their exception handlers
 * also hide it when a call fails. The remaining methods pick an electronic bill account from a
 * list by id, shareId or the def flag.
 */
package com.eltara.courier.pdo.helper

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.isNullOrEmpty
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.brand.bean.EleBillAccountSimpleData
import com.eltara.courier.brand.service.BrandService
import com.eltara.courier.receive.order.model.service.OrderService
import com.eltara.courier.sms.sendSms.model.service.SendSmsService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class OrderDetailConfigHelper : DefaultLifecycleObserver {
    /**
     * Set only by bind, so using progressHelper before bind throws.
     */
    private lateinit var activity: FragmentActivity

    /**
     * SupervisorJob keeps one failed launch from cancelling the others, and Dispatchers.Main lets
     * callbacks touch views directly.
     */
    val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var mCheckShowRedDotListener: ((Boolean) -> Unit)? = null

    /**
     * Built on first use from the bound activity. It cannot be dismissed by back or by touching
     * outside.
     */
    private val progressHelper by lazy {
        ProgressHelper(activity).cancelable(false).canceledOnTouchOutside(false)
    }

    fun bind(activity: FragmentActivity): OrderDetailConfigHelper {
        activity.lifecycle.addObserver(this)
        this.activity = activity
        return this
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Cancelling here stops in-flight requests, so callbacks do not run after the activity is
        // destroyed.
        uiScope.cancel()
    }

    /**
     * 检测是否需要显示右上角消息小红点
     */
    fun checkIsShowRightTopRedDot() {
        // Errors are only printed, and the listener is not called on failure.
        uiScope.launch(CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
            // If no listener is set when the check finishes, the result is dropped.
            mCheckShowRedDotListener?.invoke(SendSmsService.checkIsNeedShowSmsTip())
        }
    }

    fun setCheckShowRedDotListener(listener: (Boolean) -> Unit) {
        mCheckShowRedDotListener = listener
    }


    fun getOrderBankUpPic(
        isShowProgress: Boolean = false,
        expId: String = "",
        success: ((ArrayList<String>) -> Unit)? = null
    ) {
        // The hide at the end of the block is skipped when the call throws, so the handler hides
        // the dialog.
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            defaultHandle(e)
            if (isShowProgress) progressHelper.hide()
        }) {
            if (isShowProgress) {
                progressHelper.show("正在加载中...")
            }
            val bankUpPic = OrderService.getBackUpPic(expId)
            val picPathList = ArrayList<String>()
            // Each returned path is appended to the fixed prefix in order. An empty result passes
            // an empty list to success.
            bankUpPic.forEach { url ->
                picPathList.add("https://pics.example${url}")
            }
            success?.invoke(picPathList)
            if (isShowProgress) progressHelper.hide()
        }
    }


    /**
     * 获取绑定的电子面单账号
     *
     * kuaidicom: 快递公司
     */
    fun queryEleBillAccountList(
        isShowProgress: Boolean = false,
        kuaidicom: String = "",
        expid: String = "",
        failure: (() -> Unit)? = null,
        success: ((List<EleBillAccountSimpleData>) -> Unit)? = null
    ) {
        // failure runs only on an exception, and success does not run in that case.
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            defaultHandle(e)
            failure?.invoke()
            if (isShowProgress) progressHelper.hide()
        }) {
            if (isShowProgress) progressHelper.show("正在加载中...")
            success?.invoke(BrandService.queryEleBillAccountList(kuaidicom, expid))
            if (isShowProgress) progressHelper.hide()
        }
    }


    /**
     * 检测 [list] 中默认账号并返回，没有默认账号时返回第一个
     */
    fun getDefaultEleBillAccount(list: List<EleBillAccountSimpleData>): EleBillAccountSimpleData? {
        // The first account with def == 1 wins. For defs [0,1,1], the second item is returned.
        list.forEach { bill ->
            if (bill.def == 1) {
                return bill
            }
        }
        // Reached only when no account is the default. An empty list gives null, and otherwise the
        // first item is returned.
        if (list.isNullOrEmpty()) {
            return null
        }
        return list[0]
    }

    /**
     * 根据是否已选择返回正确的账号
     */
    fun getSelectedEleBillAccount(
        list: List<EleBillAccountSimpleData>,
        eleBill: EleBillAccountSimpleData?
    ): EleBillAccountSimpleData? {
        // With a selection, matching is by id alone, and no match returns null instead of falling
        // back to the default.
        eleBill?.let {
            list.forEach { ele ->
                if (ele.id == it.id) {
                    return ele
                }
            }
            return null
        }
        // With no selection, this follows the same rule as getDefaultEleBillAccount.
        list.forEach { bill ->
            if (bill.def == 1) {
                return bill
            }
        }
        if (list.isNullOrEmpty()) {
            return null
        }
        return list[0]
    }

    /**
     * 在 [list] 中查找是否有与 [eleBill] id 和 shareId 都匹配的账号，没有返回 null
     */
    fun findTargetEleBillAccount(
        list: List<EleBillAccountSimpleData>,
        eleBill: EleBillAccountSimpleData?
    ): EleBillAccountSimpleData? {
        list.forEach { ele ->
            if (ele.id == eleBill?.id && ele.shareId == eleBill?.shareId) {
                return ele
            }
        }
        return null
    }

}

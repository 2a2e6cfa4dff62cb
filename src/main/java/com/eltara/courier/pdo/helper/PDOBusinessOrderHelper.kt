/*
 * Runs courier order actions for a FragmentActivity: checking a customer's pickup code, requesting
 * batch payment, and editing the sender or receiver details of an order. Each action launches a
 * coroutine on the main thread that shows a progress dialog, calls PDOService, passes the outcome
 * to a registered listener, then hides the dialog. Exceptions go to defaultHandle and also hide
 * the dialog. bind must be called before any action, because the progress dialog and input dialog
 * both use the activity. The coroutine scope is cancelled when that activity is destroyed.
 */
package com.eltara.courier.pdo.helper

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.pdo.model.PDOService
import com.eltara.courier.pdo.weight.InputCodeDialog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * **Describe** PDO业务订单处理类
 */
class PDOBusinessOrderHelper : DefaultLifecycleObserver {

    /**
     * Reading this before bind throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: FragmentActivity

    /** 设计协程在UI线程工作，并在生命周期结束后自动取消 */
    val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Called with true when a code was already entered; otherwise called with the server's check
     * result, which may be false or null.
     */
    private var mCheckedPickUpCodeListener: ((customerId: String, checked: Boolean?) -> Unit)? = null
    private var mDialogCancelListener: (() -> Unit)? = null
    private var mInitiatePaidSuccessListener: ((hasInitiatePaid: Boolean) -> Unit)? = null
    private var mModifySuccessListener: ((isSender: Boolean, expId: String, name: String, mobile: String, addr: String, xzq: String, tel: String, company: String) -> Unit)? =
        null

    /** 加载进度条 */
    private val progressHelper: ProgressHelper by lazy {
        // Built lazily on first use, after bind has set the activity. It cannot be dismissed by
        // the user, so it stays up until the request finishes or fails.
        ProgressHelper(activity).cancelable(false).canceledOnTouchOutside(false)
    }

    fun bind(activity: FragmentActivity): PDOBusinessOrderHelper {
        // Registering as an observer is what lets onDestroy cancel pending requests with the
        // activity.
        activity.lifecycle.addObserver(this)
        this.activity = activity
        return this
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Once cancelled, coroutines launched later in this scope are cancelled at once, so
        // actions called after destroy do nothing.
        uiScope.cancel()
    }

    /**
     * 如果没有输入过取件码则弹出输入框
     */
    fun queryHasCheckCode(customerId: String) {
        // The SupervisorJob keeps one failed request from cancelling the others. The handler hides
        // the progress dialog because the normal hide call below is skipped on failure.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            progressHelper.hide()
        }) {
            progressHelper.show("正在查询取件码...")
            val hasCheckCode = PDOService.queryHasCheckCode(customerId)
            // Only an explicit true skips the dialog; false or null asks for the code.
            if (hasCheckCode == true) mCheckedPickUpCodeListener?.invoke(customerId, true)
            else showInputCodeDialog(customerId)
            progressHelper.hide()
        }
    }

    private fun showInputCodeDialog(customerId: String) {
        InputCodeDialog().setDialogTitle("请输入取件码").setDialogTitleTip("(每个客户每天只需输入一次)")
            .setDialogConfirmText("提交")
            .setOnConfirmClickedListener { code, dialog ->
                requestCheckCode(code, customerId)
                // The check runs in uiScope rather than in the dialog, so dismissing the dialog
                // does not stop it.
                dialog.dismiss()
            }
            .setOnCancelClickedListener {
                mDialogCancelListener?.invoke()
            }
            .show(activity.supportFragmentManager, null)
    }

    private fun requestCheckCode(code: String, customerId: String) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            progressHelper.hide()
        }) {
            progressHelper.show("正在确认取件码...")
            val result = PDOService.requestCheckCode(code, customerId)
            // The listener runs for every result, including false or null, before the error toast
            // is shown.
            mCheckedPickUpCodeListener?.invoke(customerId, result)
            if (result != true) "取件码错误".toast()
            progressHelper.hide()
        }
    }

    fun setDialogCancelListener(listener: () -> Unit) {
        mDialogCancelListener = listener
    }

    fun setCheckedPickUpCodeListener(listener: (customerId: String, checked: Boolean?) -> Unit) {
        mCheckedPickUpCodeListener = listener
    }

    /**
     * 请求批量收款
     * @param weight      重量
     * @param baggingFee  包装费
     */
    fun businessOrderInitiatePaid(expId: String, weight: String, baggingFee: String? = null) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            progressHelper.hide()
        }) {
            progressHelper.show("正在请求批量收款...")
            PDOService.businessInitiatePaid(expId, weight, baggingFee)
            // Reached only if the service call returned without throwing, so the listener never
            // receives false.
            mInitiatePaidSuccessListener?.invoke(true)
            progressHelper.hide()
        }
    }

    fun setInitiatePaidSuccessListener(listener: (hasInitiatePaid: Boolean) -> Unit) {
        mInitiatePaidSuccessListener = listener
    }

    /**
     * 修改寄件方基本信息
     */
    fun modifySendInfo(
        expId: String, name: String, mobile: String, addr: String, xzq: String, tel: String,
        company: String
    ) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            progressHelper.hide()
        }) {
            progressHelper.show("正在修改寄件方信息...")
            // true marks the sender side; modifyReceiveInfo passes false through the same service
            // call and the same listener.
            PDOService.modifyOrderAddrInfo(true, expId, name, mobile, addr, xzq, tel, company)
            mModifySuccessListener?.invoke(true, expId, name, mobile, addr, xzq, tel, company)
            progressHelper.hide()
        }
    }


    /**
     * 修改收件方基本信息
     */
    fun modifyReceiveInfo(
        expId: String, name: String, mobile: String, addr: String, xzq: String, tel: String,
        company: String
    ) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            progressHelper.hide()
        }) {
            progressHelper.show("正在修改收件方信息...")
            PDOService.modifyOrderAddrInfo(false, expId, name, mobile, addr, xzq, tel, company)
            mModifySuccessListener?.invoke(false, expId, name, mobile, addr, xzq, tel, company)
            progressHelper.hide()
        }
    }

    fun setModifySuccessListener(listener: (isSender: Boolean, expId: String, name: String, mobile: String, addr: String, xzq: String, tel: String, company: String) -> Unit) {
        mModifySuccessListener = listener
    }

    /**
     * toInt keeps the low 32 bits, and the shift and mask then test bit 24. For example,
     * 0x01000000 gives true and 0x00FFFFFF gives false.
     */
    fun isInitiatePayed(optRss: Long): Boolean = ((optRss.toInt() ushr 24) and 1) == 1

    /**
     * Uses the same bit-24 test as isInitiatePayed, applied to the status value.
     */
    fun isPayed(optStatus: Long): Boolean = ((optStatus.toInt() ushr 24) and 1) == 1
}

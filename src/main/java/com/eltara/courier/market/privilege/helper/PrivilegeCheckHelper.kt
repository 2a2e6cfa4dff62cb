/*
 * Asks the server which market privileges the logged-in user holds and reports a yes/no answer for
 * one privilege key to a callback set by the caller. A check runs a coroutine on the main thread
 * that fetches the full privilege map, caches it as JSON in UserPref and passes the result to
 * dealCheckResult, which calls the listener for that key. bind must be called first, because the
 * activity it stores backs the progress dialog, the tip dialog and the web navigation, and the
 * activity's destroy event cancels pending checks. The helper also shows a purchase prompt that
 * opens a page chosen by the user's role.
 */
package com.eltara.courier.market.privilege.helper

import android.graphics.Color
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.eltara.constants.WebHelper
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.market.privilege.model.PrivilegeService
import com.eltara.courier.pojo.login.LoginData
import com.eltara.widget.dialog.MineYesOrNotDialog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PrivilegeCheckHelper : DefaultLifecycleObserver {
    private lateinit var activity: FragmentActivity
    /**
     * Registers this helper as a lifecycle observer of the activity and keeps the activity for
     * later calls; it returns the helper so setup calls can be chained.
     */
    fun bind(activity: FragmentActivity): PrivilegeCheckHelper {
        activity.lifecycle.addObserver(this)
        this.activity = activity
        return this
    }

    /**
     * SupervisorJob keeps one failed check from cancelling the scope, so later checks can still
     * run on the same scope.
     */
    val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Cancelling the scope stops pending checks after the activity is destroyed, so no listener or
     * dialog runs against a dead activity.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        uiScope.cancel()
    }

    /**
     * Built on first use from the bound activity, so touching it before bind fails on the
     * uninitialized activity; the dialog can't be dismissed by back or an outside tap.
     */
    private val progressHelper by lazy {
        ProgressHelper(activity)
            .cancelable(false)
            .canceledOnTouchOutside(false)
    }

    /**
     * When needProgress is true, a blocking progress dialog is shown for the length of the request
     * and hidden on both success and failure.
     */
    private fun checkPrivilege(privilegeKey: String, needProgress: Boolean) {
        // On a failed fetch or cache write, no listener is called; the error goes to defaultHandle
        // and the progress dialog is closed here.
        val handler = CoroutineExceptionHandler { _, ex ->
            defaultHandle(ex)
            if (needProgress) {
                progressHelper.hide()
            }
        }
        uiScope.launch(handler) {
            if (needProgress) {
                progressHelper.show("正在检查特权状态...")
            }
            val marketPrivilege = PrivilegeService.getMarketAllPrivilege()
            UserPref.putString(SP_PRIVILEGE_SERVICE_DATA, Gson().toJson(marketPrivilege))
            //返回数据中存在对应key即视为拥有该特权
            marketPrivilege?.get(privilegeKey).let { value ->
                dealCheckResult(privilegeKey, value != null)
            }
            if (needProgress) {
                progressHelper.hide()
            }
        }
    }

    /**
     * A null privilege map or a missing key both give false, but the listener still gets true when
     * LoginData.hasNewVipEnable() is true. An unknown key or an unset listener does nothing.
     */
    internal fun dealCheckResult(privilegeKey: String, result: Boolean) {
        when (privilegeKey) {
            BATCHADDNEW -> {
                mBatchPrivilegeListener?.let { listener ->
                    listener.invoke(result || LoginData.hasNewVipEnable())
                }
            }
            APPLIST3MONTH -> {
                m3MonthOrderPrivilegeListener?.let { listener ->
                    listener.invoke(result || LoginData.hasNewVipEnable())
                }
            }
            EXCEPTIONNOTICE -> {
                mEarlyWarningPrivilegeListener?.let { listener ->
                    listener.invoke(result || LoginData.hasNewVipEnable())
                }
            }
            APPEXPORT3MONTH -> {
                mExportOrderPrivilegeListener?.let { listener ->
                    listener.invoke(result || LoginData.hasNewVipEnable())
                }
            }
        }
    }

    /**
     * Each check method below pairs one privilege key with its own listener; set the listener
     * before checking, or the result is dropped.
     */
    fun checkExportOrderPrivilege(needProgress: Boolean = false) =
        checkPrivilege(APPEXPORT3MONTH, needProgress)

    private var mExportOrderPrivilegeListener: ((Boolean) -> Unit)? = null

    fun setExportOrderPrivilegeListener(listener: (Boolean) -> Unit) {
        this.mExportOrderPrivilegeListener = listener
    }


    fun check3MonthOrderPrivilege(needProgress: Boolean = false) =
        checkPrivilege(APPLIST3MONTH, needProgress)

    private var m3MonthOrderPrivilegeListener: ((Boolean) -> Unit)? = null

    fun set3MonthOrderPrivilegeListener(listener: (Boolean) -> Unit) {
        this.m3MonthOrderPrivilegeListener = listener
    }

    fun checkBatchRecognitionPrivilege(needProgress: Boolean = false) =
        checkPrivilege(BATCHADDNEW, needProgress)

    private var mBatchPrivilegeListener: ((Boolean) -> Unit)? = null

    fun setBatchPrivilegeListener(listener: (Boolean) -> Unit) {
        this.mBatchPrivilegeListener = listener
    }

    fun checkEarlyWarningPrivilege(needProgress: Boolean = false) =
        checkPrivilege(EXCEPTIONNOTICE, needProgress)

    private var mEarlyWarningPrivilegeListener: ((Boolean) -> Unit)? = null

    fun setEarlyWarningPrivilegeListener(listener: (Boolean) -> Unit) {
        this.mEarlyWarningPrivilegeListener = listener
    }

    /**
     * Shows a two-button prompt built from the bound activity; only the right button opens the
     * purchase page, tagged with source.
     */
    fun showPrivilegeTipDialog(tip: CharSequence, source: String) {
        val dialog = MineYesOrNotDialog(activity)
        dialog.setDialogTitle("温馨提示")
        dialog.setDialogTitleSize(18)
        dialog.setContent(tip)
        dialog.setContentSize(16)
        dialog.setContentGravity(Gravity.CENTER_HORIZONTAL)
        dialog.setLeftButtonText("暂时不用")
        dialog.setRightButtonText("立即开通")
        dialog.setRightBtBgColor(Color.parseColor("#D8AA5E"))
        dialog.setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
            override fun leftButtonClick() {
                dialog.dismiss()
            }

            override fun rightButtonClick() {
                jumpToOpenNotGranted(source)
                dialog.dismiss()
            }

        })
        dialog.show()
    }

    /**
     * Managers and other users are sent to different purchase pages, and source is added to the
     * URL as its query value.
     */
    fun jumpToOpenNotGranted(source: String) {
        val isManager = LoginData.isManager()

        if (isManager) {
            WebHelper.openWeb(
                activity,
                String.format("https://m.vendor.example/h5Activities/platinum/index.html?source=%s", source)
            )
        } else {
            WebHelper.openWeb(
                activity,
                String.format("https://m.vendor.example/h5Activities/platinum_index/index.html?source=%s", source)
            )
        }
    }

    /**
     * The SOURCE values are passed as source to the purchase page, and the four privilege keys are
     * the values dealCheckResult matches.
     */
    companion object {
        //高级权益购买页面的source参数值
        const val SOURCE_MEMBER_CENTER_PAY = "member_center_pay"
        const val SOURCE_ABNORMAL_ORDER_WARNING_PAY = "abnormalorder_warning_pay"

        //Sp 缓存key
        const val SP_PRIVILEGE_SERVICE_DATA = "SP_PRIVILEGE_SERVICE_DATA"

        //关闭特权提示的时间
        const val SP_RECEIVE_PRIVILEGE_TIP_CLOSED_TIME = "SP_RECEIVE_PRIVILEGE_TIP_CLOSED_TIME"

        const val BATCHADDNEW = "BATCHADDNEW"   //批量识别
        const val APPLIST3MONTH = "APPLIST3MONTH"   //90天历史订单
        const val EXCEPTIONNOTICE = "EXCEPTIONNOTICE"   //异常预警
        const val APPEXPORT3MONTH = "APPEXPORT3MONTH"   //订单导出
    }
}

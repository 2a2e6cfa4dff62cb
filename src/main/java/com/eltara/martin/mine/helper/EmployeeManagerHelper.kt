/*
 * Runs server-side privilege checks for managing employees and assistants, and reports the results
 * to caller-registered listeners. A caller binds the helper to a FragmentActivity first; that
 * activity is then reused for the progress dialog, the membership prompt dialog and opening web
 * pages. Each check runs in a main-thread coroutine scope. The scope is cancelled when the bound
 * activity's lifecycle reaches ON_DESTROY. When the employee check is refused, a styled prompt is
 * shown whose buttons lead to one of two membership web pages.
 */
package com.eltara.martin.mine.helper

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.eltara.constants.WebHelper
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ui.dialog.TripleAlertDialog
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.base.util.SpannableUtil
import com.eltara.courier.market.privilege.model.PrivilegeService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 主要是做检查权限功能
 */
class EmployeeManagerHelper : LifecycleObserver {

    /**
     * SupervisorJob keeps one failed check from cancelling the scope, so later checks can still be
     * launched until onDestroy cancels it.
     */
    val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Must be set through bind before any check, dialog or web method runs; otherwise reading it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: FragmentActivity

    /**
     * Registers for lifecycle events and stores the activity, returning this so calls can be
     * chained.
     */
    fun bind(activity: FragmentActivity): EmployeeManagerHelper {
        activity.lifecycle.addObserver(this)
        this.activity = activity
        return this
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        uiScope.cancel()
    }

    /**
     * Created lazily on first use, so it reads the activity bound at that moment; the dialog
     * cannot be cancelled by the user.
     */
    private val progressHelper by lazy {
        ProgressHelper(activity).cancelable(false).canceledOnTouchOutside(false)
    }

    /**
     * Receives whether the request completed, the server's result flag, and the count.
     */
    private var mCheckAssistantResultListener: ((Boolean, Boolean, Int) -> Unit)? = null

    /**
     * 检查是否有助理权限
     *
     * @param isShowProgress 是否显示进度条
     */
    fun checkAssistantManagerAble(isShowProgress: Boolean) {
        // The handler catches failures from the request or from parsing the response, then hides
        // any progress shown.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.defaultHandle()
            // A failure is reported as (false, false, 0), so the first argument separates an error
            // from a real refusal.
            mCheckAssistantResultListener?.invoke(false, false, 0)
            if (isShowProgress) progressHelper.hide()
        }) {
            if (isShowProgress) {
                progressHelper.show("正在检查权限...")
            }
            // If a key is absent, the supplied defaults false and 0 apply, for example a response
            // with only result true gives (true, true, 0).
            val s = PrivilegeService.checkAssistantManagerAble()
            mCheckAssistantResultListener?.invoke(
                true,
                s.optBooleanOrThrow("result", false),
                s.optIntOrThrow("count", 0)
            )
            if (isShowProgress) {
                progressHelper.hide()
            }
        }
    }

    /**
     * 设置 检查是否有助理权限 结果监听
     */
    fun setCheckAssistantResultListener(listener: (Boolean, Boolean, Int) -> Unit) {
        mCheckAssistantResultListener = listener
    }

    /**
     * Receives only the result flag; unlike the assistant check, nothing is reported here when the
     * request fails.
     */
    private var mCheckPermissionsResultListener: ((Boolean) -> Unit)? = null

    /**
     * 检查是否有权限添加员工
     */
    fun checkAddEmployeeAble(isShowProgress: Boolean) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.defaultHandle()
            if (isShowProgress) progressHelper.hide()
        }) {
            if (isShowProgress) {
                progressHelper.show("正在检查权限...")
            }
            val s = PrivilegeService.checkMemberPermissions("workerNum")
            mCheckPermissionsResultListener?.invoke(s.optBooleanOrThrow("result", false))
            // A refusal builds a message with the server's count highlighted, e.g. count 5 puts 5
            // in red inside the limit sentence.
            if (!s.optBooleanOrThrow("result", false)) {
                val builder = SpannableStringBuilder()
                builder.append("一个账户最多添加")
                builder.append(
                    SpannableUtil.color(
                        Color.RED,
                        s.optIntOrThrow("count", 0).toString()
                    )
                )
                builder.append("个员工\n开通会员")
                builder.append(
                    SpannableUtil.color(
                        Color.parseColor("#FF7F02"),
                        "不限制员工数量。"
                    )
                )
                builder.append(
                    SpannableUtil.color(
                        Color.parseColor("#CCCCCC"),
                        "\n（开通会员享11大特权）"
                    )
                )
                // The first action opens the recharge page on tab 1; the second opens the
                // membership info page at index 9.
                showPaidTip(builder,
                    {
                        skipToRechargeMemberWeb("APP_WORKERLIMIT", 1)
                    }, {
                        skipToKnowMemberWeb("APP_add_worker", 9)
                    })
            }
            if (isShowProgress) {
                progressHelper.hide()
            }
        }
    }

    /**
     * 检查是否有权限添加员工 结果监听
     */
    fun setCheckPermissionsResultListener(listener: (Boolean) -> Unit) {
        mCheckPermissionsResultListener = listener
    }

    /**
     * 显示会员引导弹窗
     */
    private fun showPaidTip(
        content: CharSequence,
        openListener: (() -> Unit),
        knowListener: (() -> Unit)
    ) {
        // The third button has no action beyond closing the dialog.
        TripleAlertDialog()
            .content(content)
            .contentGravity(Gravity.CENTER)
            .first("马上开通会员") {
                openListener.invoke()
            }
            .second("了解会员") { knowListener.invoke() }
            .third("取消")
            .show(activity.supportFragmentManager, null)
    }

    fun skipToKnowMemberWeb(source: String, index: Int) {
        // Both values are inserted with %s, so source APP_add_worker and index 9 become
        // source=APP_add_worker&index=9.
        val url = String.format(
            "https://m.courier-app.example/h5Activities/platinum_index/index.html?source=%s&index=%s",
            source,
            index
        )
        WebHelper.openWeb(activity, url)
    }

    fun skipToRechargeMemberWeb(source: String, tab: Int) {
        // Builds the recharge page address the same way, with the int placed in the tab parameter.
        val url = String.format(
            "https://m.courier-app.example/h5Activities/platinum/index.html?source=%s&tab=%s",
            source,
            tab
        )
        WebHelper.openWeb(activity, url)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
    }
}

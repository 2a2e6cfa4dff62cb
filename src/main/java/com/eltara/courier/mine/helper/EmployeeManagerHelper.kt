/*
 * Wraps the employee-management checks and navigation of a courier screen around a
 * FragmentActivity, which bind must supply first. Each check launches a coroutine on uiScope,
 * shows the shared progressHelper when asked, calls a service and reports the outcome through a
 * callback. uiScope runs on the main thread and is cancelled when the bound lifecycle reaches
 * onDestroy. Assistant and member-permission results go to listeners stored by their setters, so
 * those setters should be called before the checks; checkDeviceCode takes its listener per call
 * instead. openEmployeeDetail uses cached or unmasked employee info directly and fetches from
 * MineService only when a phone or card number is masked.
 */
package com.eltara.courier.mine.helper

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.eltara.constants.WebHelper
import com.eltara.courier.base.api.old.MobileInfos
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ui.dialog.TripleAlertDialog
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.market.privilege.model.PrivilegeService
import com.eltara.courier.mine.model.MineService
import com.eltara.courier.pojo.courier.CourierInfo
import com.eltara.courier.pojo.login.LoginData
import com.eltara.util.SpannableUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Observes the activity lifecycle so that onDestroy can cancel every coroutine this helper
 * started.
 */
class EmployeeManagerHelper : DefaultLifecycleObserver {

    /**
     * SupervisorJob keeps one failed check from cancelling the others in the same scope, and the
     * Main dispatcher means listeners and dialogs run on the UI thread.
     */
    val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private lateinit var activity: FragmentActivity

    private var mCheckPermissionsResultListener: ((Boolean) -> Unit)? = null
    private var mCheckAssistantResultListener: ((Boolean, Boolean, Int) -> Unit)? = null

    /**
     * Must run before any other method because activity is lateinit and progressHelper, the dialog
     * and the web helpers all read it. It returns this so calls can be chained.
     */
    fun bind(activity: FragmentActivity): EmployeeManagerHelper {
        // 绑定activity和添加生命周期
        activity.lifecycle.addObserver(this)
        this.activity = activity
        return this
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Cancelling here drops any pending request, so its listener is not invoked after the
        // screen is gone.
        uiScope.cancel()
    }

    @SuppressLint("CheckResult")
    fun checkDeviceCode(isShowProgress: Boolean, listener: ((isSuccess: Boolean) -> Unit)? = null) {
        // On failure the listener receives false and progress is hidden. A ServerCodeError with
        // code "416" also opens a web page that carries the device tra value and the logged-in
        // phone number.
        uiScope.launch(
            CoroutineExceptionHandler { _, t ->
                t.defaultHandle()
                listener?.invoke(false)
                if (isShowProgress) progressHelper.hide()
                if (t is ServerCodeError && t.code == "416") {
                    WebHelper.openWeb(
                        activity,
                        "https://m.parcel-portal.example/h5activities/risk_control/index.html#/?tra=${
                            MobileInfos.getTra(
                                activity
                            )
                        }&phoneNumber=${LoginData.getInstance().loginData.phone}&source=setmanager"
                    )
                }
            }
        ) {
            if (isShowProgress) {
                progressHelper.show("正在检查设备信息...")
            }
            // The listener gets true only after this call returns without throwing, and the
            // returned value is not read.
            MineService.checkDeviceCode()
            listener?.invoke(true)

            if (isShowProgress) progressHelper.hide()
        }
    }

    /**
     * 检查助手员工管理权限，结果通过 [setCheckAssistantResultListener] 设置的回调返回：
     * 是否成功获取信息、是否开通助手员工管理权限、接口返回的 count
     * @param isShowProgress 是否显示进度条
     */
    fun checkAssistantManagerAble(isShowProgress: Boolean) {
        // Errors report (false, false, 0), so the caller can tell a failed lookup from a
        // successful one whose result is false.
        uiScope.launch(
            CoroutineExceptionHandler { _, t ->
                t.defaultHandle()
                mCheckAssistantResultListener?.invoke(false, false, 0)
                if (isShowProgress) progressHelper.hide()
            }
        ) {
            if (isShowProgress) {
                progressHelper.show("正在检查权限...")
            }

            // The first argument, true, marks a successful fetch, while result and count are read
            // with the defaults false and 0.
            PrivilegeService.checkAssistantManagerAble()
                .run { // isSuccess 是否成功获取信息
                    mCheckAssistantResultListener?.invoke(
                        true,
                        optBooleanOrThrow("result", false),
                        optIntOrThrow("count", 0)
                    )
                }

            if (isShowProgress) {
                progressHelper.hide()
            }
        }
    }

    fun setCheckAssistantResultListener(listener: ((Boolean, Boolean, Int) -> Unit)) {
        mCheckAssistantResultListener = listener
    }

    /**
     * 检查是否可以添加员工
     *
     * @param isShowProgress 是否显示进度条
     * */
    @SuppressLint("CheckResult")
    fun checkAddEmployeeAble(isShowProgress: Boolean) {
        // Unlike the other checks, a failure here only hides progress and never calls
        // mCheckPermissionsResultListener.
        uiScope.launch(
            CoroutineExceptionHandler { _, t ->
                t.defaultHandle()
                if (isShowProgress) progressHelper.hide()
            }) {
            if (isShowProgress) {
                progressHelper.show("正在检查权限...")
            }
            PrivilegeService.checkMemberPermissions("workerNum")
                .run {
                    mCheckPermissionsResultListener?.invoke(
                        optBooleanOrThrow("result", false)
                    )

                    // When result is false, the upsell dialog shows count in red; for example,
                    // count 5 gives "一个账户最多添加5个员工". Its buttons open the recharge page with source
                    // APP_WORKERLIMIT and tab 1, or the info page with source APP_add_worker and
                    // index 9.
                    if (!optBooleanOrThrow("result", false)) showPaidTip(
                        SpannableStringBuilder().apply {
                            append("一个账户最多添加")
                            append(SpannableUtil.color(Color.RED, optIntOrThrow("count", 0).toString()))
                            append("个员工\n开通会员")
                            append(SpannableUtil.color(Color.parseColor("#FF7F02"), "不限制员工数量。"))
                            append(
                                SpannableUtil.color(
                                    Color.parseColor("#CCCCCC"),
                                    "\n（开通会员享11大特权）"
                                )
                            )
                        },
                        openListener = {
                            skipToRechargeMemberWeb("APP_WORKERLIMIT", 1)
                        },
                        knowListener = {
                            skipToKnowMemberWeb("APP_add_worker", 9)
                        }
                    )

                    // The hide call sits inside run, so it happens after both the listener and the
                    // dialog.
                    if (isShowProgress) progressHelper.hide()
                }
        }
    }

    fun setCheckPermissionsResultListener(listener: ((isOpenMemberPermission: Boolean) -> Unit)) {
        mCheckPermissionsResultListener = listener
    }

    /**
     * 显示开通会员界面
     */
    private fun showPaidTip(
        content: CharSequence,
        openListener: () -> Unit,
        knowListener: () -> Unit
    ) {
        // The first and second buttons run the given callbacks, and the third only dismisses the
        // dialog.
        TripleAlertDialog()
            .content(content)
            .contentGravity(Gravity.CENTER)
            .first("马上开通会员") {
                openListener()
            }
            .second("了解会员") {
                knowListener()
            }
            .third("取消").show(activity.supportFragmentManager, null)
    }

    /**
     * 跳转到了解会员H5
     */
    fun skipToKnowMemberWeb(source: String, index: Int) {
        // source and index are formatted with %s into the query string, so index 9 becomes
        // index=9.
        WebHelper.openWeb(
            activity,
            String.format(
                "https://m.parcel-portal.example/h5Activities/platinum_index/index.html?source=%s&index=%s",
                source,
                index
            )
        )
    }

    /**
     * 跳转到充值会员H5
     */
    fun skipToRechargeMemberWeb(source: String, tab: Int) {
        WebHelper.openWeb(
            activity,
            String.format(
                "https://m.parcel-portal.example/h5Activities/platinum/index.html?source=%s&tab=%s",
                source,
                tab
            )
        )
    }

    /**
     * 打开员工详情页面。先从缓存或传递的基础信息展示，如果信息中包含脱敏字段则调用接口获取明文。
     *
     * @param cache    已获取过的员工信息缓存。
     * @param baseInfo 用来展示的基础信息，可能是列表或子页面直接传递的对象。
     * @param onReady  获取到最终信息（明文或缓存或原信息）后的回调，用于启动页面。
     */
    fun openEmployeeDetail(
        cache: MutableMap<String, CourierInfo>,
        baseInfo: CourierInfo,
        onReady: (CourierInfo) -> Unit
    ) {
        // A null id returns without calling onReady, so nothing is opened.
        val courierId = baseInfo.id ?: return
        val cached = cache[courierId]
        // A cache hit wins even over unmasked baseInfo, so a plaintext record fetched earlier is
        // reused.
        if (cached != null) {
            onReady(cached)
            return
        }
        if (!needsPlaintextFetch(baseInfo)) {
            onReady(baseInfo)
            return
        }
        uiScope.launch(
            CoroutineExceptionHandler { _, t ->
                progressHelper.hide()
                t.defaultHandle()
            }
        ) {
            progressHelper.show("正在获取员工信息...")
            val workerDetail = MineService.findWorker(courierId)
            // The merged result is cached under the id, so reopening the same employee skips the
            // network. On failure nothing is cached and onReady is not called.
            val merged = WorkerDetailMapper.merge(baseInfo, workerDetail)
            cache[courierId] = merged
            progressHelper.hide()
            onReady(merged)
        }
    }

    private fun needsPlaintextFetch(courierInfo: CourierInfo): Boolean =
        courierInfo.phone.containsMask() || courierInfo.cardnum.containsMask()

    /**
     * For example, "138****5678" contains "**" and triggers a fetch, while null, "" or a single
     * "*" do not.
     */
    private fun String?.containsMask(): Boolean =
        !isNullOrEmpty() && contains("**")

    /**
     * Created lazily from the bound activity on first use, so touching it before bind throws. The
     * back key and outside touches cannot cancel it.
     */
    private val progressHelper: ProgressHelper by lazy {
        ProgressHelper(activity)
            .cancelable(false)
            .canceledOnTouchOutside(false)
    }
}

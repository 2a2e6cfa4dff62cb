/*
 * A panel that lets a courier switch personal push-order receiving on or off, open dispatch
 * settings, open a price table, and set up pre-signing. onCreate creates a main-thread coroutine
 * scope, and onDestroy cancels it. initView wires the click handlers and then calls loadData.
 * loadData fetches the personal apply detail, stores its id, sets the switch and only then
 * attaches the switch listener. Turning the switch on sends a request straight away, while turning
 * it off first asks for confirmation. A failed request silently flips the switch back, and server
 * code 501 opens a holiday prompt instead.
 */
package com.eltara.courier.pdo.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.view.isVisible
import com.eltara.constants.WebHelper
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.EasyVBFragment
import com.eltara.courier.base.ui.dialog.TripleAlertDialog
import com.eltara.courier.databinding.FragmentPdoSettingBinding
import com.eltara.courier.mine.view.platform_dispatch_orders.PreSignInDialog
import com.eltara.courier.mktcourier.holiday.HolidaySettingActivity
import com.eltara.courier.mktcourier.holiday.model.HolidayService
import com.eltara.courier.pdo.model.PDOService
import com.eltara.courier.pdo.model.entity.ApplyType
import com.eltara.data.live.WorkerStatus
import com.eltara.widget.dialog.MineYesOrNotDialog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 推单快捷设置
 */
class FastSettingFragment : EasyVBFragment<FragmentPdoSettingBinding>() {

    /**
     * SupervisorJob keeps one failed request from cancelling the others, and Dispatchers.Main lets
     * the coroutines touch views directly.
     */
    private lateinit var uiScope: CoroutineScope
    /**
     * Built on the first close attempt and reused on every later one.
     */
    private var confirmDialog: MineYesOrNotDialog? = null
    /**
     * Set by loadData from the apply detail and sent with every status update; it stays 0 until
     * loading succeeds.
     */
    private var applyId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    /**
     * The left button puts the switch back to on without firing the listener, and only the right
     * button sends the close request.
     */
    private fun showEnsureCloseDialog() {
        if (confirmDialog == null) {
            confirmDialog = MineYesOrNotDialog(activity)
            confirmDialog!!.setDialogTitle("关闭后系统将暂停给您推单，确定要关闭吗？")
            confirmDialog!!.setLeftButtonText("取消")
            confirmDialog!!.setRightButtonText("确定关闭")
            confirmDialog!!.setCancelable(false)
            confirmDialog!!.setEndEqualsLeftButton(true)
            confirmDialog!!.setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
                override fun leftButtonClick() {
                    // 继续营业
                    setStatusWithoutListener(true)
                }

                override fun rightButtonClick() {
                    // 确定关闭
                    changeStatus(false)
                }
            })
        }
        confirmDialog!!.show()
    }

    /**
     * Sends 1 for open and 2 for close for the personal type, then mirrors the same code into the
     * local WorkerStatus cache on success.
     */
    private fun changeStatus(isChecked: Boolean) {
        uiScope.launch(CoroutineExceptionHandler { _, exception ->
            hideProgress()
            // Reverts to the state before the tap without triggering the listener; for example, a
            // failed attempt to turn on sets the switch back to false.
            setStatusWithoutListener(!isChecked)
            // Code "501" is routed to the holiday prompt, and any other error goes to
            // defaultHandle.
            if (exception is ServerCodeError && exception.code == "501") {
                showHolidayAlert()
            } else defaultHandle(exception)
        }) {
            showProgress("正在" + if (isChecked) "开启..." else "关闭...")
            PDOService.updateWorkStatus(
                if (isChecked) 1 else 2,
                ApplyType.PERSONAL,
                applyId
            )
            // Hidden here on success; the exception handler hides it on failure.
            hideProgress()
            toast(if (isChecked) "已开启" else "已关闭")

            // 同步更新本地状态
            WorkerStatus.updateDispatchStatus(
                ApplyType.PERSONAL, if (isChecked) 1 else 2
            )
        }
    }

    /**
     * Only cancels today's holiday and shows a toast; the switch stays off until the user toggles
     * it again.
     */
    private fun cancelHoliday() {
        uiScope.launch(CoroutineExceptionHandler { _, exception ->
            hideProgress()
            defaultHandle(exception)
        }) {
            showProgress("正在取消当日休假...")
            HolidayService.cancelHoliday()
            hideProgress()
            toast("当日休假取消成功")
        }
    }

    /**
     * Shown when opening fails with code 501 and offers to cancel the holiday or edit it in the
     * holiday settings screen.
     */
    private fun showHolidayAlert() {
        TripleAlertDialog()
            .title("提示")
            .content("您设置了今天为休假时间吗，请先取消休假才能开启接单。")
            .first("取消当日休假") { cancelHoliday() }
            .second("重新设置休假时间") {
                // Skips the navigation if the fragment is no longer attached when the button is
                // tapped.
                context?.let {
                    startActivity(
                        HolidaySettingActivity.newIntent(
                            requireContext()
                        )
                    )
                }
            }
            .third("返回", null)
            .show(childFragmentManager, null)
    }

    /**
     * Kept as a field so setStatusWithoutListener can detach and reattach this same instance.
     */
    private val statusCheckChangeListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                changeStatus(true)
            } else {
                // 取消接单的话 出个弹窗确认一下
                showEnsureCloseDialog()
            }
        }

    /**
     * Without detaching first, setting isChecked would call changeStatus again or reopen the
     * confirmation dialog.
     */
    private fun setStatusWithoutListener(status: Boolean) {
        myViewBinding.switchStatusPersonal.setOnCheckedChangeListener(null)
        myViewBinding.switchStatusPersonal.isChecked = status
        myViewBinding.switchStatusPersonal.setOnCheckedChangeListener(
            statusCheckChangeListener
        )
    }

    /**
     * Called only after loadData has set the initial state, so the loaded value never triggers a
     * request.
     */
    private fun initSwitchListener() {
        myViewBinding.switchStatusPersonal.setOnCheckedChangeListener(statusCheckChangeListener)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentPdoSettingBinding.inflate(inflater, container, false)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Defaults to true, so the "new" marker stays visible until itemPreSign is tapped once.
        val preSignNew = UserPref.getBoolean(KEY_PRE_SIGN_NEW, true)

        myViewBinding.preSignNew.isVisible = preSignNew


        // Prefers the personal type, falls back to business, and opens nothing if neither is
        // enabled.
        myViewBinding.itemSetting.setOnClickListener {
            if (WorkerStatus.isDispatchEnable(ApplyType.PERSONAL)) {
                activity?.startActivity(
                    PDOSettingActivity.newIntent(
                        activity,
                        ApplyType.PERSONAL
                    )
                )
            } else if (WorkerStatus.isDispatchEnable(ApplyType.BUSINESS)) {
                activity?.startActivity(
                    PDOSettingActivity.newIntent(
                        activity,
                        ApplyType.BUSINESS
                    )
                )
            }
            // Dismisses the panel in every branch, including when no screen was opened.
            dismiss()
        }
        myViewBinding.backLayer.setOnClickListener { dismiss() }

        // 价格表 三个要分开 个人 商家 或者个人商家都要
        if (WorkerStatus.isDispatchEnable(ApplyType.PERSONAL) && WorkerStatus.isDispatchEnable(
                ApplyType.BUSINESS
            )
        ) {
            // With both types enabled, a null type is passed to get the combined table; with
            // neither enabled, the item keeps its layout text and gets no click handler.
            myViewBinding.itemPriceTableName.text = "快递100官方推单价格表（个人件 + 商家件）"
            myViewBinding.itemPriceTable.setOnClickListener {
                WebHelper.openWeb(activity, PriceTabUrlManager.getPriceTableUrl(null, 0L))
            }
        } else if (WorkerStatus.isDispatchEnable(ApplyType.PERSONAL)) {
            myViewBinding.itemPriceTableName.text = "快递100官方推单价格表（个人件）"
            myViewBinding.itemPriceTable.setOnClickListener {
                WebHelper.openWeb(activity, PriceTabUrlManager.getPriceTableUrl(ApplyType.PERSONAL, 0L))
            }
        } else if (WorkerStatus.isDispatchEnable(ApplyType.BUSINESS)) {
            myViewBinding.itemPriceTableName.text = "快递100官方推单价格表（商家件）"
            myViewBinding.itemPriceTable.setOnClickListener {
                WebHelper.openWeb(activity, PriceTabUrlManager.getPriceTableUrl(ApplyType.BUSINESS, 0L))
            }
        }

        // Marks the status "已设置" only when the dialog reports success.
        myViewBinding.itemPreSign.setOnClickListener {
            PreSignInDialog()
                .successListener {
                    myViewBinding.tvPreSignStatus.text = "已设置"
                }
                .show(childFragmentManager, null)
            // Cleared on tap, whether or not the dialog later succeeds.
            UserPref.putBoolean(KEY_PRE_SIGN_NEW, false)
        }

        // Both the pre-sign row and the personal status row take their visibility from whether
        // personal dispatch is enabled.
        myViewBinding.itemPreSign.setGone(WorkerStatus.isDispatchEnable(ApplyType.PERSONAL))
        myViewBinding.itemStatusPersonal.setGone(WorkerStatus.isDispatchEnable(ApplyType.PERSONAL))

        loadData()
    }

    /**
     * The switch is hidden while loading, so it cannot be toggled before applyId is known. On
     * failure the loader is hidden but the switch stays hidden.
     */
    private fun loadData() {
        uiScope.launch(CoroutineExceptionHandler { _, exception ->
            defaultHandle(exception)
            myViewBinding.loadingView.visibility = View.GONE
        }) {
            myViewBinding.loadingView.visibility = View.VISIBLE
            myViewBinding.switchStatusPersonal.visibility = View.GONE
            val applyDetail = PDOService.queryApplyDetail(ApplyType.PERSONAL)
            applyId = applyDetail.id
            myViewBinding.switchStatusPersonal.visibility = View.VISIBLE
            // Set before the listener is attached, so this assignment sends no request.
            myViewBinding.switchStatusPersonal.isChecked = applyDetail.isOpened()
            myViewBinding.tvPreSignStatus.text =
                if (applyDetail.isPreSigned()) "已设置" else "未设置"
            initSwitchListener()
            myViewBinding.loadingView.visibility = View.GONE
        }
    }

    /**
     * Does nothing if the fragment is not attached to a manager.
     */
    private fun dismiss() {
        fragmentManager?.let {
            it.beginTransaction()?.remove(this)?.commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending requests so their callbacks do not touch views after destruction.
        uiScope.cancel()
    }

    companion object {

        /**
         * UserPref key for the flag that shows the pre-sign "new" marker.
         */
        private const val KEY_PRE_SIGN_NEW = "KEY_PRE_SIGN_NEW"

    }

}

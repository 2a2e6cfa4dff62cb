/*
 * Shows a centered dialog where the courier picks whether to start or stop receiving, and passes
 * that choice to a registered CallBack. While open, it fetches the holiday setting status on the
 * main dispatcher. It then reveals the divider and a status label whose tap opens the holiday
 * settings screen. The coroutine scope lives until the fragment is destroyed.
 */
package com.eltara.courier.mine_new.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.databinding.DialogStatusSwitchBinding
import com.eltara.courier.mktcourier.holiday.HolidaySettingActivity
import com.eltara.courier.mktcourier.holiday.model.HolidayService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class StatusSwitchDialog : BaseVBDialogFragment<DialogStatusSwitchBinding>() {

    private var callBack: CallBack? = null
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope; onDestroy cancels it.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogStatusSwitchBinding {
        return DialogStatusSwitchBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dismisses before notifying; with no CallBack set, a tap only closes the dialog.
        viewBind.layoutStart.setOnClickListener {
            dismiss()
            callBack?.onStartReceive()
        }
        viewBind.layoutStop.setOnClickListener {
            dismiss()
            callBack?.onStopReceive()
        }
        // Stays hidden until the query returns; on failure the handler only prints the stack
        // trace, so the divider and label stay as inflated.
        viewBind.divider.gone()
        queryHolidaySettingStatus()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a query still in flight so it cannot update the label after destruction.
        uiScope.cancel()
    }

    private fun queryHolidaySettingStatus() {
        val handler = CoroutineExceptionHandler { _, e ->
            e.printStackTrace()
        }

        uiScope.launch(handler) {
            // Suspends without blocking; the code below resumes on the main thread.
            val setHoliday = HolidayService.isSetHoliday()
            viewBind.divider.visible()
            // status 0: no holiday configured yet
            if (setHoliday.status == 0) {
                viewBind.tvStatus.text = "未设置  >"
                viewBind.tvStatus.setTextColor(R.color.font_color_blue.color())
                viewBind.tvStatus.setOnClickListener {
                    dismiss()
                    startActivity(HolidaySettingActivity.newIntent(requireContext(), 0))
                }
            } else {
                viewBind.tvStatus.text = "已设置  >"
                viewBind.tvStatus.setTextColor(R.color.font_color_gray.color())
                viewBind.tvStatus.setOnClickListener {
                    dismiss()
                    // Mode 1 also passes the holiday count, while mode 0 above passes none.
                    startActivity(HolidaySettingActivity.newIntent(requireContext(), 1, setHoliday.setHolidayCount))
                }
            }
        }
    }

    interface CallBack {
        fun onStartReceive()
        fun onStopReceive()
    }

    /**
     * Replaces any earlier CallBack; passing null stops notifications.
     */
    fun setCallBack(callBack: CallBack?) {
        this.callBack = callBack
    }

    override val gravity: Int get() {
        return Gravity.CENTER
    }

    override val style: Int get() {
        return 0
    }

    override val widthRatio: Float get() {
        return 0.9f
    }
}

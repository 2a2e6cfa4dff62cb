/*
 * Shows a centered dialog, 90% of the screen width, that offers start and stop receiving options
 * and reports the tap through CallBack after dismissing itself. When the view is created, it
 * starts a holiday-status query on a main-thread coroutine scope. Once the result arrives, it
 * shows the divider and makes tv_status open HolidaySettingActivity. The scope lives until
 * onDestroy cancels it.
 */
package com.eltara.martin.mine_new.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.dialog.BaseDialogFragment
import com.eltara.courier.mktcourier.holiday.HolidaySettingActivity
import com.eltara.courier.mktcourier.holiday.model.HolidayService

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class StatusSwitchDialog : BaseDialogFragment() {

    private var callBack: CallBack? = null
    /**
     * SupervisorJob keeps one failed launch from cancelling the whole scope, and Main dispatch
     * lets the query's result update views directly.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun getStyle() = 0

    override fun getGravity() = Gravity.CENTER

    override fun getWidthRatio() = 0.9f

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_status_switch, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each option dismisses first and then notifies callBack; if no callBack was set, a tap
        // only closes the dialog.
        getView()!!.findViewById<LinearLayout>(R.id.layout_start).setOnClickListener {
            dismiss()
            callBack?.onStartReceive()
        }
        getView()!!.findViewById<LinearLayout>(R.id.layout_stop).setOnClickListener {
            dismiss()
            callBack?.onStopReceive()
        }

        // The divider stays hidden until the holiday query succeeds; on failure the handler only
        // prints the error, so it stays hidden and tv_status keeps its layout text.
        getView()!!.findViewById<View>(R.id.divider).gone()
        // 获取节假日设置状态
        queryHolidaySettingStatus()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops a pending query from resuming after the fragment is destroyed.
        uiScope.cancel()
    }

    private fun queryHolidaySettingStatus() {
        val handler = CoroutineExceptionHandler { _, ex ->
            ex.printStackTrace()
        }
        uiScope.launch(handler) {
            val isSetHoliday = HolidayService.isSetHoliday()
            getView()!!.findViewById<View>(R.id.divider).visible()
            // A status of 0 opens the settings screen in mode 0; any other status opens mode 1 and
            // also passes setHolidayCount.
            if (isSetHoliday.status == 0) {
                getView()!!.findViewById<TextView>(R.id.tv_status).text = "未设置  >"
                getView()!!.findViewById<TextView>(R.id.tv_status).setTextColor(color(R.color.font_color_blue))
                getView()!!.findViewById<TextView>(R.id.tv_status).setOnClickListener {
                    dismiss()
                    startActivity(HolidaySettingActivity.newIntent(context!!, 0))
                }
            } else {
                getView()!!.findViewById<TextView>(R.id.tv_status).text = "已设置  >"
                getView()!!.findViewById<TextView>(R.id.tv_status).setTextColor(color(R.color.font_color_gray))
                getView()!!.findViewById<TextView>(R.id.tv_status).setOnClickListener {
                    dismiss()
                    startActivity(HolidaySettingActivity.newIntent(context!!, 1, isSetHoliday.setHolidayCount))
                }
            }
        }
    }


    interface CallBack {
        fun onStartReceive()

        fun onStopReceive()
    }

    fun setCallBack(callBack: CallBack?) {
        this.callBack = callBack
    }

}

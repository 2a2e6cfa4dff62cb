/*
 * Shows one printer box's details and passes user actions to an ESPDetailViewModel taken from the
 * host activity's scope. Observers registered in onCreate copy LiveData state into the views. They
 * also turn one-shot events into navigation: pages opened for a result, a nav-graph move to Wi-Fi
 * setup, or closing the activity after a delete. onActivityResult hands results from the name,
 * concentration and print-range pages back to the view model. LoginData.isManager() decides
 * whether delete, rename and the auto-print switch take effect.
 */
package com.eltara.martin.mine.view.printer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation

import com.dornemex.mylibrary.customwidget.SwitchView
import com.dornemex.mylibrary.data.LoginData
import com.eltara.courier.R
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.CacheViewFragment
import com.eltara.courier.print.data.BoxDetail
import com.eltara.martin.mine.model.AutoPrintDetail
import com.eltara.widget.dialog.MineYesOrNotDialog
import kotlinx.android.synthetic.main.page_show_print_esp_detail.*

class ESPDetailFragment : CacheViewFragment() {

    // Assigned in onCreate before any observer or view setup reads it. Because it is scoped to the
    // activity, other fragments in the same activity that request this class get the same instance
    // and state.
    private lateinit var viewModel: ESPDetailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // activity!! throws if the fragment is not attached, which it is by the time onCreate
        // runs.
        viewModel = ViewModelProviders.of(activity!!).get(ESPDetailViewModel::class.java)
        // Registered once per fragment instance with the fragment as lifecycle owner, so values
        // arrive only while it is started, after the synthetic views exist.
        registerObservers()
    }

    private fun registerObservers() {
        viewModel.boxDetail.observe(this, NoNullObserver {
            dealWithBoxDetail(it)
        })
        viewModel.concentration.observe(this, NoNullObserver {
            tv_concentration.text = it.toString()
        })

        viewModel.eventSetConcentration.observe(this, EventObserver {
            goConcentrationSetPage(it)
        })
        viewModel.eventDeleteSuccess.observe(this, EventObserver {
            // RESULT_OK tells the launching screen that the box was deleted before this activity
            // closes.
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        })

        viewModel.autoPrintDetail.observe(this, NoNullObserver {
            tv_print_range.text = it.printRangeStr
        })
        viewModel.eventEditBoxName.observe(this, EventObserver {
            goEditBoxName()
        })
        viewModel.autoPrint.observe(this, NoNullObserver {
            dealWithAutoPrint(it)
        })
        viewModel.eventShowAutoPrintTip.observe(this, EventObserver {
            showTipsDialog()
        })

        viewModel.eventGoRangePage.observe(this, EventObserver {
            goPrintRangePage(it)
        })

        viewModel.eventGoRecordPage.observe(this, EventObserver{
            goRecordPage(it)
        })
    }

    private fun goEditBoxName() {
        val intent = Intent(context, ChangePrintBoxNamePage::class.java)
        // boxDetail_2 may still be null here, in which case the name and upsign extras are put as
        // null.
        intent.putExtra("name", viewModel.boxDetail_2?.comment)
        intent.putExtra("siid", viewModel.siid)
        intent.putExtra("upsign", viewModel.boxDetail_2?.upsign)
        startActivityForResult(intent, REQUEST_CODE_CHANGE_NAME)
    }

    private fun showTipsDialog() {
        val dialog = MineYesOrNotDialog(context)
        dialog.setDialogTitle("开启自动打印后，所选客户的订单都会自动打印，注意单号损耗，避免浪费。")
        dialog.setRightButtonText("先去设置打印范围")
        // The left button is hidden, so the dialog's only action leads to the print-range setup.
        dialog.hideLeftButton()
        dialog.setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
            override fun rightButtonClick() {
                viewModel.onPrintRangeClick()
            }

            override fun leftButtonClick() {

            }
        })
        dialog.show()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Only managers get the delete action in the title bar. For everyone else the right view
        // keeps its layout default.
        if (LoginData.isManager()) {
            title_bar.rightView.visible()
            title_bar.rightView.text = "删除"
            title_bar.rightView.setOnClickListener {
                confirmToDelete()
            }
        }
        // siid is read from the view model, so it must already be set when the view is built.
        tv_siid.text = viewModel.siid
        initAutoPrintSwitch()

        tv_save.setOnClickListener {
            viewModel.onSaveQrCodeClicked()
        }
        tv_print.setOnClickListener {
            viewModel.onPrintQRCodeClick()
        }

        tv_box_name.setOnClickListener {
            // Rename is gated here and not in the view model. Non-managers only see a toast.
            if (LoginData.isManager()) {
                viewModel.onEditNameClick()
            } else
                toast("您没有权限修改名称")
        }

        tv_box_record.setOnClickListener {
            viewModel.onRecordClick()
        }
        item_concentration.setOnClickListener {
            viewModel.onConcentrationClick()
        }
        item_print_range.setOnClickListener {
            viewModel.onPrintRangeClick()
        }

        item_scan_wifi.setOnClickListener {
            viewModel.scanWifi()
        }
        // This observer is registered in initView rather than onCreate, so the nav controller can
        // be found from the view passed in here.
        viewModel.eventShowWifiList.observe(this, EventObserver {
            Navigation.findNavController(view).navigate(R.id.action_configure_wifi)
        })
    }

    private fun initAutoPrintSwitch() {
        // Non-managers may not change the setting, so the switch is flipped back
        sw_auto_print.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: SwitchView) {
                if (LoginData.isManager()) {
                    viewModel.setAutoPrint(true)
                } else {
                    toast("无此权限")
                    // Puts the switch back into the state it had before the non-manager's toggle,
                    // so the screen keeps showing the real setting.
                    sw_auto_print.isOpened = false
                }
            }

            override fun toggleToOff(view: SwitchView) {
                if (LoginData.isManager()) {
                    viewModel.setAutoPrint(false)
                } else {
                    toast("无此权限")
                    sw_auto_print.isOpened = true
                }
            }
        })
    }

    private fun dealWithAutoPrint(autoPrint: Boolean) {
        sw_auto_print.toggleSwitch(autoPrint)
        // The print-range row makes sense only while auto-print is on, so it is shown or hidden
        // with the switch.
        item_print_range.visibility = if (autoPrint) View.VISIBLE else View.GONE
    }


    // Status text is picked by three nested checks. Offline shows offline and an unknown version.
    // Online without a connected printer shows the exception icon. Online with printer and Wi-Fi
    // shows the Wi-Fi name, and online with printer but no Wi-Fi shows online only. In the offline
    // branch the status icon is left as it was before.
    private fun dealWithBoxDetail(info: BoxDetail) {
        tv_box_name.text = info.comment
        qr_code_view.setContent(info.url)
        // Sets the switch state from the fetched detail.
        sw_auto_print.isOpened = info.isAutoPrint

        if (info.isOnline) {
            if (info.isPrinterConnected) {
                if (info.isWifiConnected) {
                    tv_isOnline_wifiName.text = "在线|无线网络（ ${info.wifiname} ）"
                    if (info.canBLE()) {
                        // tv_info_wifi is filled only when the box reports BLE ability.
                        tv_info_wifi.text = info.wifiname
                    }
                } else {
                    tv_isOnline_wifiName.text = "在线"
                }
                iv_online_status.setImageResource(R.drawable.printer_online)
            } else {
                tv_isOnline_wifiName.text = "异常"
                iv_online_status.setImageResource(R.drawable.printer_exception)
            }
            tv_system_version.text = info.version
        } else {
            tv_isOnline_wifiName.text = "离线"
            tv_system_version.text = "无法获取"
        }
        // The Wi-Fi scan row depends only on canBLE(), not on the online state.
        if (info.canBLE()) {
            item_scan_wifi.visibility = View.VISIBLE
        } else {
            item_scan_wifi.visibility = View.GONE
        }
    }

    private fun goPrintRangePage(printRangeInfo: AutoPrintDetail) {
        val intent = Intent(context, PrintRangeShowPage::class.java)
        // AutoPrintDetail is passed as an extra, so it must be Serializable or Parcelable.
        intent.putExtra(PRINT_RANGE_INFO, printRangeInfo)
        startActivityForResult(intent, REQUEST_CODE_PRINT_RANGE)
    }

    private fun goRecordPage(boxDetail: BoxDetail) {
        val intent = Intent(context,PrinterStatusShowPage::class.java)
        intent.putExtra("siid",viewModel.siid)
        intent.putExtra("info",boxDetail)
        // upsign is sent on its own as well as inside the whole BoxDetail.
        intent.putExtra("upsign",boxDetail.upsign)
        startActivity(intent)
    }

    private fun confirmToDelete() {
        val dialog = MineYesOrNotDialog(context)
        dialog.setDialogTitle("是否确认删除该打印机？")
        dialog.setLeftButtonText("否")
        dialog.setRightButtonText("是")
        dialog.setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
            override fun rightButtonClick() {
                viewModel.deletePrintBox()
            }

            override fun leftButtonClick() {
            }
        })
        dialog.show()
    }

    private fun goConcentrationSetPage(concentration: Int) {
        val intent = Intent(context, PrintConcentrationAndOrientationSetPage::class.java)
        intent.putExtra("concentration", concentration)
        intent.putExtra("siid", viewModel.siid)
        // The same siid and upsign extras as the rename page, so both pages identify the box the
        // same way.
        intent.putExtra("upsign", viewModel.boxDetail_2?.upsign)
        startActivityForResult(intent, REQUEST_CODE_SET_CONCENTRATION)
    }

    // Each request code maps to one view-model update, and results from other request codes are
    // ignored.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CHANGE_NAME && resultCode == Activity.RESULT_OK) {
            // A missing name extra becomes an empty string rather than null.
            val name = data?.getStringExtra("name") ?: ""
            viewModel.setBoxName(name)
        } else if (requestCode == REQUEST_CODE_SET_CONCENTRATION && resultCode == Activity.RESULT_OK) {
            // On RESULT_OK data must be non-null or this throws. A missing extra falls back to 1.
            val concentration = data!!.getIntExtra("concentration", 1)
            viewModel.setConcentration(concentration)
        } else if (requestCode == REQUEST_CODE_PRINT_RANGE) {
            // Refreshes whatever the result code is, so cancelling the range page also reloads the
            // range.
            viewModel.refreshPrintRange()
        }
    }

    companion object {
        /**
         * Request codes must stay distinct so onActivityResult can tell the three pages apart.
         */
        private const val REQUEST_CODE_CHANGE_NAME = 0
        private const val REQUEST_CODE_SET_CONCENTRATION = 1
        private const val REQUEST_CODE_PRINT_RANGE = 2
        /**
         * Public key under which the print-range info is put into the range page's intent.
         */
        const val PRINT_RANGE_INFO = "print_range_info"
    }

    // This layout supplies the synthetic view ids used throughout the fragment.
    override fun getLayoutResId(): Int = R.layout.page_show_print_esp_detail
}

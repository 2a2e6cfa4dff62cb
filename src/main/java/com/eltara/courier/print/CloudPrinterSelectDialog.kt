/*
 * Shows a dialog that lists cloud printers from a CloudViewModel shared with the host activity and
 * forwards the user's pick to that model. LiveData observers fill the adapter, mark the selected
 * device and switch the empty view and bottom button between a Bluetooth-off prompt and a
 * manage-printers action. The screens it opens return through onActivityResult. Their request code
 * decides whether the model rescans or reloads owned printers.
 */
package com.eltara.courier.print

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.base.ext.drawable
import com.eltara.courier.base.ui.dialog.BaseDialogFragment
import com.eltara.courier.base.util.RecyclerIndentDivider
import com.eltara.courier.base.util.SpannableUtil
import com.eltara.courier.print.v1.CloudViewModel
import com.eltara.courier.mine.view.printer.PrinterChooseNewPage
import com.eltara.courier.mine.view.printer.SearchCloudPrinterActivity
import com.eltara.util.UmengEventCountHelper
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class CloudPrinterSelectDialog : BaseDialogFragment() {

    /**
     * The request codes only tell onActivityResult which screen returned. The location and
     * Bluetooth codes both lead to a rescan, and the configure and add codes both lead to a
     * refresh of owned printers.
     */
    companion object {
        private const val REQUEST_CODE_OPEN_GPS = 1000
        private const val REQUEST_CODE_OPEN_BT = 2000
        private const val REQUEST_CODE_CONFIGURE = 3000
        private const val REQUEST_CODE_ADD_PRINTER = 4000
    }

    private lateinit var viewModel: CloudViewModel

    private val printersAdapter: PrinterSelectAdapter by lazy { PrinterSelectAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model is scoped to the activity, not this fragment, so devices and selection are
        // shared with the host. The activity!! call throws if the dialog is not attached yet.
        viewModel = ViewModelProviders.of(activity!!).get(CloudViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.print_cp_select_dialog, container, false)
    }

    override val style: Int get() = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LinearLayout>(R.id.view_close).setOnClickListener { dismiss() }

        with(requireView().findViewById<RecyclerView>(R.id.recycler_printers)) {
            layoutManager = LinearLayoutManager(this@CloudPrinterSelectDialog.context, RecyclerView.VERTICAL, false)
            adapter = printersAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_printers).addItemDecoration(
                RecyclerIndentDivider.Builder()
                .context(context)
                .dividerHeight(1f)
                .color(R.color.divider)
                .build()
        )
        // A null list is passed as an empty list, so the adapter falls back to the empty view
        // instead of keeping stale rows.
        viewModel.allDevices.observe(viewLifecycleOwner, Observer {
            printersAdapter.submitList(it ?: emptyList())
        })
        viewModel.blueToothStatus.observe(viewLifecycleOwner, Observer {
            // A null Bluetooth status is treated as disabled, which shows the prompt to turn
            // Bluetooth on.
            onBlueToothStateChanged(it ?: false)
        })
        viewModel.selectedDevice.observe(viewLifecycleOwner, Observer {
            printersAdapter.setSelected(it)
        })
        // onBlueToothStateChanged reads printersAdapter.emptyView. LiveData delivers values only
        // once the view lifecycle is started, which happens after this method has set the empty
        // view.
        printersAdapter.setEmptyView(R.layout.print_cp_select_empty, requireView().findViewById(R.id.recycler_printers))
        printersAdapter.setOnItemClickListener { _, _, position ->
            val item = printersAdapter.getItem(position)
            // Header rows and positions with no item are ignored, so section titles are not
            // clickable.
            if (item == null || item.isHeader) return@setOnItemClickListener
            // Unowned (new) devices and owned devices go to separate model handlers, and only
            // new-device clicks are counted as an analytics event.
            if (item.isNewDevice) {
                UmengEventCountHelper.countEvent("cloud-print_new-device-list_click")
                viewModel.onNewDeviceClick(item)
            } else {
                viewModel.onOwnedDeviceClick(item)
            }
        }
    }

    /**
     * Each call rewrites the empty-view message and the bottom button's text and listener. Each
     * listener replaces the previous one, so repeated status changes do not stack handlers.
     */
    private fun onBlueToothStateChanged(enable: Boolean) {
        val emptyView = printersAdapter.emptyView
        val msg = emptyView.findViewById<TextView>(R.id.tv_empty_msg)
        val addBtn = emptyView.findViewById<QMUIRoundButton>(R.id.btn_printer_add)

        addBtn.setChangeAlphaWhenPress(true)
        if (enable) {
            msg.text = "附近范围未搜索到云打印机"
            requireView().findViewById<Button>(R.id.btn_bottom).text = "管理云打印机"
            requireView().findViewById<Button>(R.id.btn_bottom).setOnClickListener { jumpToPrinterListPage() }
        } else {
            msg.text = "请检查手机是否已开启蓝牙\n或附近的云打印机是否已开机"
            requireView().findViewById<Button>(R.id.btn_bottom).text = SpannableStringBuilder().apply {
                append(SpannableUtil.image(drawable(R.drawable.print_ic_bluetooth)))
                append(" 开启蓝牙,自动发现附近的云打印机 >>")
            }
            // Bluetooth is checked before location. With Bluetooth off, the Bluetooth request
            // opens. With Bluetooth on but location off, location settings open. With both on, the
            // click does nothing.
            requireView().findViewById<Button>(R.id.btn_bottom).setOnClickListener {
                if (!BlueToothUtil.isBTEnable()) openBlueTooth()
                else if (!BlueToothUtil.isLocationEnable()) openGPS()
            }
        }
        addBtn.setOnClickListener {
            startActivityForResult(SearchCloudPrinterActivity.newIntent(context), REQUEST_CODE_ADD_PRINTER)
        }
    }

    private fun jumpToPrinterListPage() {
        startActivityForResult(PrinterChooseNewPage.newIntent(context, 1, false), REQUEST_CODE_CONFIGURE)
    }

    /**
     * Forwards the listener to the adapter's scan action and returns this dialog so calls can be
     * chained before showing it.
     */
    fun setOnScanClickListener(listener: View.OnClickListener) = apply { printersAdapter.setOnScanClicked(listener) }

    private fun openGPS() {
        startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CODE_OPEN_GPS)
    }

    private fun openBlueTooth() {
        startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_CODE_OPEN_BT)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so even a cancelled settings screen triggers a scan or
        // refresh with whatever state the device now has.
        if (requestCode == REQUEST_CODE_OPEN_BT || requestCode == REQUEST_CODE_OPEN_GPS) {
            viewModel.startScan()
        }
        if (requestCode == REQUEST_CODE_CONFIGURE || requestCode == REQUEST_CODE_ADD_PRINTER) {
            viewModel.refreshOwnedPrinters()
        }
    }
}

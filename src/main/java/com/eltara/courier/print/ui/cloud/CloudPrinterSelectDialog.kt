/*
 * Shows a dialog that lists cloud printers from a CloudViewModel shared with the host activity, so
 * the dialog and the activity see the same device list and selection. The dialog observes three
 * LiveData streams: the device list, the Bluetooth status and the selected device. It sends row
 * clicks back to the view model. The Bluetooth status switches the empty view and the bottom
 * button between a "manage printers" action and a prompt that opens the system Bluetooth or
 * location screens. When those screens return, scanning restarts. When the configure or
 * add-printer screens return, the owned printers are reloaded.
 */
package com.eltara.courier.print.ui.cloud

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.ext.drawable
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.base.util.RecyclerIndentDivider
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.print.PrintRouter
import com.eltara.courier.print.R
import com.eltara.courier.print.databinding.PrintCpSelectDialogBinding
import com.eltara.courier.print.util.BlueToothUtil
import com.eltara.util.SpannableUtil
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class CloudPrinterSelectDialog : BaseVBDialogFragment<PrintCpSelectDialogBinding>() {
    companion object {
        /**
         * onActivityResult handles these codes in two pairs: GPS and Bluetooth restart the scan,
         * while configure and add-printer refresh the owned printers. The four values must stay
         * distinct.
         */
        private const val REQUEST_CODE_OPEN_GPS = 1000
        private const val REQUEST_CODE_OPEN_BT = 2000
        private const val REQUEST_CODE_CONFIGURE = 3000
        private const val REQUEST_CODE_ADD_PRINTER = 4000
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PrintCpSelectDialogBinding {
        // Inflates with the fragment's own layoutInflater and ignores both parameters, so the root
        // is not attached to container.
        return PrintCpSelectDialogBinding.inflate(layoutInflater)
    }

    /**
     * Set in onCreate from the activity scope, so onViewCreated and onActivityResult rely on
     * onCreate having run first.
     */
    private lateinit var viewModel: CloudViewModel
    /**
     * Created lazily, so setOnScanClickListener can be called before the view exists; the same
     * instance is later attached to the list.
     */
    private val printersAdapter: PrinterSelectAdapter by lazy {
        PrinterSelectAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = requireActivity().getViewModel(CloudViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBind.viewClose.setOnClickListener {
            dismiss()
        }
        viewBind.recyclerPrinters.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        viewBind.recyclerPrinters.adapter = printersAdapter
        viewBind.recyclerPrinters.addItemDecoration(
            RecyclerIndentDivider.Builder()
                .context(context)
                .dividerHeight(1f)
                .color(R.color.divider)
                .build()
        )
        // A null list becomes an empty one, which lets the adapter show the empty view registered
        // below.
        viewModel.allDevices.observe(viewLifecycleOwner) {
            printersAdapter.submitList(it ?: listOf())
        }
        viewModel.blueToothStatus.observe(viewLifecycleOwner) {
            // A null status is treated as "off", so the Bluetooth-disabled texts and button are
            // shown.
            onBlueToothStateChanged(it ?: false)
        }
        viewModel.selectedDevice.observe(viewLifecycleOwner) {
            printersAdapter.setSelected(it)
        }
        // This runs before any observer fires, because LiveData delivers only once the view
        // lifecycle is started. onBlueToothStateChanged depends on that, since it looks up views
        // inside this empty view.
        printersAdapter.setEmptyView(R.layout.print_cp_select_empty, viewBind.recyclerPrinters)
        // Header rows ignore clicks. New-device rows log an analytics event before reaching
        // onNewDeviceClick; all other rows go to onOwnedDeviceClick.
        printersAdapter.setOnItemClickListener { _, _, position ->
            val item = printersAdapter.getItem(position) ?: return@setOnItemClickListener
            if (item.isHeader) return@setOnItemClickListener
            if (item.isNewDevice) {
                JAnalyticsUtil.countEvent("cloud-print_new-device-list_click")
                viewModel.onNewDeviceClick(item)
            } else {
                viewModel.onOwnedDeviceClick(item)
            }
        }
    }

    /**
     * Runs on every status change. setOnClickListener replaces the earlier listener rather than
     * adding another. The !! asserts that the empty layout contains both ids.
     */
    private fun onBlueToothStateChanged(enable: Boolean) {
        val emptyView = printersAdapter.emptyView
        val emptyTv: TextView = emptyView.findViewById(R.id.tv_empty_msg)!!
        val addBtn: QMUIRoundButton = emptyView.findViewById(R.id.btn_printer_add)!!
        addBtn.setChangeAlphaWhenPress(true)
        if (enable) {
            emptyTv.text = "附近范围未搜索到云打印机"
            viewBind.btnBottom.text = "管理云打印机"
            viewBind.btnBottom.setOnClickListener {
                PrintRouter.navToChooseCloudPrinter(this, REQUEST_CODE_CONFIGURE)
            }
        } else {
            emptyTv.text = "请检查手机是否已开启蓝牙\n或附近的云打印机是否已开机"
            viewBind.btnBottom.text = SpannableStringBuilder().apply {
                append(SpannableUtil.image(drawable(R.drawable.print_ic_bluetooth)))
                append(" 开启蓝牙,自动发现附近的云打印机 >>")
            }
            // If Bluetooth and location are both already on, this click does nothing. Scanning
            // restarts only through onActivityResult.
            viewBind.btnBottom.setOnClickListener {
                // Ask for Bluetooth first, then for location
                if (!BlueToothUtil.isBTEnable()) {
                    openBlueTooth()
                } else if (!BlueToothUtil.isLocationEnable()) {
                    openGPS()
                }
            }
        }
        // Set in both states, so the add button always opens the search screen.
        addBtn.setOnClickListener {
            PrintRouter.navToSearchCloud(this, REQUEST_CODE_ADD_PRINTER)
        }
    }

    /**
     * Returns this so the call can be chained, for example setOnScanClickListener(l).show(fm,
     * tag).
     */
    fun setOnScanClickListener(listener: View.OnClickListener): CloudPrinterSelectDialog {
        printersAdapter.onScanClicked = listener
        return this
    }

    private fun openGPS() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        startActivityForResult(intent, REQUEST_CODE_OPEN_GPS)
    }

    private fun openBlueTooth() {
        val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        startActivityForResult(intent, REQUEST_CODE_OPEN_BT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so scanning restarts even when the user backs out of the
        // settings screen.
        if (requestCode == REQUEST_CODE_OPEN_GPS || requestCode == REQUEST_CODE_OPEN_BT) {
            viewModel.startScan()
        }
        if (requestCode == REQUEST_CODE_CONFIGURE || requestCode == REQUEST_CODE_ADD_PRINTER) {
            viewModel.refreshOwnedPrinters()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Skip showing once the manager is destroyed or its state is already saved
        if (!manager.isDestroyed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    override val style: Int get() = 0

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Only delegates to the superclass, as do onHiddenChanged and onResume above.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }
}

/*
 * Shows the saved Bluetooth printers in a two-column list and lets the user connect, add, rename,
 * change the brand of, test-print or delete each one. All data goes through BTPrinterViewModel:
 * actions here call its methods, and registerObserver reacts to its live list and one-shot events
 * by switching the status view, replacing adapter data, refreshing rows or starting a print. Lazy
 * loading is on with isLoadEveryTime true, so startLoad runs again each time the page loads. A
 * result from the add-printer screen also reloads it. The progress dialog is shared by view-model
 * loading events and the test-print listener.
 */
package com.eltara.courier.mine.view.printer.bt_printer

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.bigkoo.convenientbanner.ConvenientBanner
import com.eltara.courier.R
import com.eltara.courier.advert.AD
import com.eltara.courier.advert.ADBannerHelper
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.isContainsChinese
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastLong
import com.eltara.courier.base.ui.EasyVBFragment
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.FragmentBtPrinterManagerListBinding
import com.eltara.courier.print.InputBrandAndTypePage
import com.eltara.courier.print.PrinterHelper
import com.eltara.courier.print.SimplePrintListener
import com.eltara.courier.print.data.BlueToothPrinter
import com.eltara.courier.print.params.TestParams
import com.eltara.courier.print.ui.MainThreadPrintListener
import com.eltara.courier.print.ui.bluetooth.BTPrinterViewModel
import com.eltara.courier.print.ui.bluetooth.BlueToothController
import com.eltara.courier.print.ui.bluetooth.ScanBTDeviceActivity
import com.eltara.courier.print.util.BlueToothUtil
import com.eltara.widget.dialog.InputContentDialog
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout
import java.lang.ref.WeakReference

/**
 * Description: 蓝牙打印机列表
 */
class BTPrinterListFragment : EasyVBFragment<FragmentBtPrinterManagerListBinding>() {

    companion object {
        fun newInstance(): BTPrinterListFragment {
            val args = Bundle()
            val fragment = BTPrinterListFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Request code for the scan screen; any result carrying it reloads the list, whatever the
         * resultCode.
         */
        private const val REQUEST_CODE_ADD_PRINTER = 1_0001
    }

    /**
     * Assigned in onCreate, so every later callback can use it; reading it earlier throws.
     */
    private lateinit var viewModel: BTPrinterViewModel

    /**
     * Built on first use and bound to the host activity, so it may only be touched while the
     * fragment is attached, since requireActivity throws otherwise.
     */
    private val printerHelper by lazy { PrinterHelper().bind(requireActivity()) }

    /**
     * One dialog serves both the view model's global loading events and the print listener, so
     * either can hide what the other showed.
     */
    private val progressHelper by lazy { ProgressHelper(this).cancelable(true).canceledOnTouchOutside(true) }

    private lateinit var tvTitle: TextView

    private val adapter by lazy { BTPrinterListAdapter() }

    private lateinit var blueToothController: BlueToothController

    /**
     * Stays null until the empty view first appears; the non-null check in dealEmptyView keeps the
     * ad banner from being bound twice.
     */
    private var emptyBanner: ConvenientBanner<AD>? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBtPrinterManagerListBinding {
        // Inflates with the fragment's own inflater and ignores the container, so the root is not
        // attached here.
        return FragmentBtPrinterManagerListBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(BTPrinterViewModel::class.java)
        // The controller lives with the fragment and is reused for every test print.
        blueToothController = BlueToothController(this)
    }

    override fun isEnableLazyLoad(): Boolean {
        return true
    }

    override fun isEnableCacheView(): Boolean {
        return true
    }

    override fun isLoadEveryTime(): Boolean {
        return true
    }

    override fun startLoad() {
        super.startLoad()
        // Passes whether the current cached list is null or empty, e.g. true on a first load and
        // false when printers are already shown.
        viewModel.loadBTPrinters(viewModel.getBtPrinterListValue().isNullOrEmpty())
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Observers are registered before the adapter and header are set up.
        registerObserver()
        myViewBinding.btPrinterList.layoutManager = GridLayoutManager(requireContext(), 2)
        myViewBinding.btPrinterList.adapter = adapter
        // The header is inflated without a parent and starts with empty text until the list
        // observer fills in the count.
        val headerView = View.inflate(requireContext(), R.layout.item_rv_tip_content, null)
        tvTitle = headerView.findViewById<TextView>(R.id.item_tip_tv_text)
        tvTitle.text = ""
        tvTitle.textSize = 13f
        tvTitle.setTextColor(color(R.color.grey_878787))
        tvTitle.setPadding(dip2px(5f), 0, dip2px(5f), 0)
        // The header occupies adapter position 0, so list indexes must be shifted by
        // headerLayoutCount when notifying single rows.
        adapter.addHeaderView(headerView)
        myViewBinding.btPrinterAdd.setChangeAlphaWhenPress(true)
        initListener()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_ADD_PRINTER) {
            // Reloads even when the scan screen was cancelled, because only the request code is
            // checked.
            startLoad()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    private fun initListener() {
        myViewBinding.btPrinterStatusView.setOnRetryClickListener {
            startLoad()
        }
        // The row position is not needed to connect; only the printer is passed on.
        adapter.setOnConnectClicked { printer, position ->
            dealConnect(printer)
        }
        adapter.setOnOperationClicked { printer, position ->
            showPrinterAbilityDialog(printer, position)
        }
        myViewBinding.btPrinterAdd.setOnClickListener {
            skipToAddPrinter()
        }
    }

    private fun registerObserver() {
        // RUNNING shows the event message, or an empty message when it is null; SUCCESS and FAILED
        // both just close the dialog.
        viewModel.globalLoading.observe(this, EventObserver {
            when (it.status) {
                Status.RUNNING -> progressHelper.show(it.msg ?: "")
                Status.SUCCESS -> progressHelper.hide()
                Status.FAILED -> progressHelper.hide()
                else -> {}
            }
        })
        //请求状态
        viewModel.eventLoadPrinterStatus.observe(this, EventObserver {
            when (it) {
                Status.SUCCESS -> {
                    val list = viewModel.getBtPrinterListValue()
                    // A successful load with no printers shows the empty page; otherwise the list
                    // content is shown.
                    if (list.isNullOrEmpty()) {
                        dealEmptyView()
                    } else {
                        myViewBinding.btPrinterStatusView.showContent()
                    }
                }
                Status.RUNNING -> myViewBinding.btPrinterStatusView.showLoading()
                Status.FAILED -> myViewBinding.btPrinterStatusView.showError()
                else -> {}
            }
        })
        // Null values are skipped; each new list replaces the adapter data and the header count,
        // e.g. "共3台打印机" for three printers.
        viewModel.btPrinterList.observe(this, NoNullObserver {
            adapter.replaceData(it)
            tvTitle.text = "共${it.size}台打印机"
            // An empty list can reach dealEmptyView from here and from the status event, which is
            // why the banner setup guards against repeats.
            if (it.isEmpty()) {
                dealEmptyView()
            }
        })
        viewModel.eventConnectSuccess.observe(this, EventObserver {
            // The whole list is redrawn so every row shows the new connection state.
            adapter.notifyDataSetChanged()
            toast("连接成功")
        })
        viewModel.eventConnectFailure.observe(this, EventObserver {
            // The error tip offers two ways out: open the add-printer screen, or retry connecting
            // to the printer it returns.
            printerHelper.showConnectErrorTip(
                it,
                { skipToAddPrinter() },
                { target -> dealConnect(target) })
        })
        viewModel.eventStartPrint.observe(this, EventObserver {
            // Rows are refreshed before printing so the connection state is current while the test
            // page prints.
            adapter.notifyDataSetChanged()
            dealTestPrint()
        })
        viewModel.eventUpdateFinish.observe(this, EventObserver {
            // The event value is a list index without the header, e.g. index 2 in a list of 4
            // refreshes adapter row 3; a negative or out-of-range index falls back to a full
            // reload.
            if (it >= 0 && it < (viewModel.getBtPrinterListValue() ?: emptyList()).size) {
                adapter.notifyItemChanged(it + adapter.headerLayoutCount)
            } else {
                viewModel.loadBTPrinters(viewModel.getBtPrinterListValue().isNullOrEmpty())
            }
        })
        viewModel.eventShowPrinterBrandDialog.observe(this, EventObserver {
            showPrinterBrandDialog(it.first, it.second)
        })
    }

    private fun dealEmptyView() {
        myViewBinding.btPrinterStatusView.showEmpty()
        // The click listener is set each time the empty view appears; only the banner below is set
        // up once.
        myViewBinding.btPrinterStatusView.getEmptyView().findViewById<QMUIRoundLinearLayout>(R.id.printer_empty_ll_content)
            .setOnClickListener { skipToAddPrinter() }
        if (emptyBanner != null)
            return
        emptyBanner = myViewBinding.btPrinterStatusView.getEmptyView().findViewById(R.id.printer_empty_ad_banner)
        // Bound once with automatic turning every 4000 ms and 8f rounded corners.
        ADBannerHelper("courier_connect_bluetooth_printer", 0, 0).bind(this, emptyBanner!!)
            .setAutoTurningTime(4000)
            .setImageRound(8f)
            .startLoad()
    }

    /**
     * 打印机列表点击【连接】按钮
     */
    private fun dealConnect(data: BlueToothPrinter) {
        // With Bluetooth off, the user is sent to the system Bluetooth settings and no connection
        // is attempted.
        if (!BlueToothUtil.isBTEnable()) {
            toast("请先开启蓝牙")
            startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
            return
        }
        // Connects only when the tapped printer's address differs from the connected one; with
        // nothing connected, the null address always differs.
        if (viewModel.getCurrentConnectedPrinter()?.address != data.address) {
            viewModel.connectPrinter(data)
        }
    }

    /**
     * 跳转到添加打印机
     */
    private fun skipToAddPrinter() {
        // The current list goes to the scan screen as JSON; a null result is sent as an empty
        // string.
        val json = toJson(viewModel.getBtPrinterListValue())
        this.startActivityForResult(
            ScanBTDeviceActivity.newIntent(requireContext(), json ?: ""),
            REQUEST_CODE_ADD_PRINTER
        )
    }

    /**
     * 打开打印机中心对话框
     */
    private fun showPrinterAbilityDialog(data: BlueToothPrinter, relativePosition: Int) {
        // Every dialog callback reuses the printer and position captured here.
        BTPrinterAbilityDialog().setTargetPrinter(data)
            .setEditRemarkListener {
                showEditRemarkDialog(data, relativePosition)
            }
            .setModifyModelListener {
                showPrinterBrandDialog(data, relativePosition)
            }
            .setTestPrintListener {
                // A null printer from the dialog is ignored; otherwise the view model connects and
                // later fires eventStartPrint.
                it?.let {
                    viewModel.connectForTestPrint(it)
                }
            }
            .setDeleteListener {
                dealDelete(data)
            }
            .show(childFragmentManager, null)
    }

    /**
     * 测试打印
     */
    private fun dealTestPrint() {
        blueToothController.setSceneType(6)
        // The listener is passed through a WeakReference, while the lazy printListener field keeps
        // a strong reference for as long as the fragment exists.
        blueToothController.startPrint(TestParams(), MainThreadPrintListener(WeakReference(printListener)))
    }

    /**打印监听*/
    private val printListener by lazy {
        object : SimplePrintListener() {
            override fun onStart() {
                super.onStart()
                // The same progress dialog moves through start, tip messages and completion, and
                // is hidden on success or failure.
                progressHelper.show("准备打印...")
            }

            override fun onTip(message: String) {
                progressHelper.show(message)
            }

            override fun onComplete() {
                progressHelper.hide()
                toastLong("打印成功")
            }

            override fun onFail(e: Throwable) {
                progressHelper.hide()
                // The exception text is shown only when isContainsChinese accepts it; any other
                // message becomes the generic failure text.
                if (e.message.isContainsChinese()) {
                    toastLong("打印失败,${e.message}")
                } else {
                    toastLong("打印失败")
                }
            }
        }
    }

    private fun showPrinterBrandDialog(data: BlueToothPrinter, relativePosition: Int) {
        // The current brand and model are preselected; confirm passes the row position so
        // eventUpdateFinish can refresh one row, and notFound opens manual entry.
        printerHelper.selectPrinterBrand(
            currentBrand = data.brand,
            currentModel = data.model,
            confirm = { brand, model ->
                viewModel.updatePrinterBrand(data, brand, model, relativePosition)
            },
            notFound = { startActivity(Intent(requireContext(), InputBrandAndTypePage::class.java)) })
    }

    /**展示编辑备注弹窗*/
    private fun showEditRemarkDialog(item: BlueToothPrinter, relativePosition: Int) {
        val dialog = InputContentDialog(requireContext()).setTitleText("打印机备注")
            .setInputHintText("请输入打印机名称")
            .setInitData(item.nickName ?: "")
            .setInputType(InputType.TYPE_CLASS_TEXT)
            .setLeftText("取消")
            .setRightText("确定")
        dialog.setOnConfirmClickedListener { input, _dialog ->
            if (input.length > 10) {
                toast(" 备注上限为10个字哦")
            } else {
                viewModel.editPrinterRemark(item, input, relativePosition)
                _dialog.dismiss()
            }
        }.show()
    }

    /**
     * 删除打印机
     */
    private fun dealDelete(device: BlueToothPrinter) {
        // Without a context, such as after detaching, nothing is shown and nothing is deleted.
        context?.let { t ->
            t.showAlert2("温馨提示", "确认删除该打印机？", null, {
                toast("删除打印机")
                // Only the printer is passed and no row position, so the list changes only through
                // the view model's updates.
                viewModel.deletePrinter(device)
                it?.dismiss()
            })?.setGravity(contentGravity = Gravity.CENTER)
                ?.setTextSize(contentSize = 16f, leftTextSize = 16f, rightTextSize = 16f)
        }
    }
}

/*
 * Shows one cloud printer's details in a header above a paged list of customer rows, and lets the
 * user rename it, set up its network or print a test page. The view model is taken from the
 * activity, so its printerInfo and events are shared with the host. Each onResume asks the view
 * model for fresh printer info. The result comes back through eventFetchPrinterInfo and is drawn
 * by updatePrintInfo. Drawing sets the status badge colours, the Wi-Fi icon and the test-print
 * button's action from the printer's status code. On the first visit only, a spotlight guide
 * points at the network button.
 */
package com.eltara.courier.mine.view.cloudp

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.ui.IListAdapter
import com.eltara.courier.base.ui.PagingFragment
import com.eltara.courier.base.ui.dialog.EditInputDialog
import com.eltara.courier.base.widget.EmptyView
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.mine.view.cloudp.model.CloudPrinterBean
import com.eltara.courier.mine.view.cloudp.model.CloudPrinterCustomerBean
import com.eltara.courier.mine.widget.ShadowGuideDialog
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout

/**
 * 打印机配置主界面
 */
class CloudPrinterConfigFragment : PagingFragment<CloudPrinterCustomerBean>() {

    /**
     * Set in onCreate from the activity's scope, so it must not be read before onCreate runs.
     */
    lateinit var viewModel: CloudPrinterConfigViewModel

    private var param2: String? = null

    /**
     * Assigned on each updatePrintInfo call; setStatus reads it, so it is only usable after the
     * first call.
     */
    private lateinit var printerStatus: QMUIRoundButton

    /**
     * One drawable is reused for every status: setStatus changes its fill and stroke, and
     * updatePrintInfo then sets it as the badge background.
     */
    private val bg = QMUIRoundButtonDrawable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, not this fragment, so the printer info and events outlive the
        // fragment and are shared with the host screen.
        viewModel = requireActivity().getViewModel(CloudPrinterConfigViewModel::class.java)
        arguments?.let { param2 = it.getString("extra_data2") }
    }

    @AopKeep
    override fun onResume() {
        super.onResume()
        // Refetches on every resume, so the header is current after the user returns from network
        // setup. The data arrives through eventFetchPrinterInfo.
        viewModel.fetchPrinterInfo()
    }

    override fun useRefresh(): Boolean {
        return false
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Observers are registered before initHeader, so an event sent during header setup is not
        // missed.
        initObserver()
        initHeader()
    }

    private fun initObserver() {
        viewModel.eventUpdatePrinterName.observe(this, EventObserver {
            // An empty name is skipped, so the label keeps its current text.
            if (it.isEmpty()) return@EventObserver
            getTopLayout().findViewById<TextView>(R.id.tv_printer_name).text = it
        })

        viewModel.eventFetchPrinterInfo.observe(this, EventObserver {
            if (it != null) {
                updatePrintInfo(it)
            }
        })
    }

    private fun initHeader() {
        getTopLayout().findViewById<TextView>(R.id.btn_config_net).setOnClickListener {
            JAnalyticsUtil.countEvent("cloud_express_configure_wifi")
            startActivity(CloudPNetConfigConfirmActivity.newIntent(requireContext(),
                    viewModel.printerInfo?.siid))
        }
        getTopLayout().findViewById<TextView>(R.id.tv_printer_name).setOnClickListener {
            showEditDialog()
        }

        // Draws any printer info the shared view model already holds at once, before onResume's
        // fetch returns.
        viewModel.printerInfo?.let {
            updatePrintInfo(it)
        }

        if (UserPref.getBoolean(SP_HAS_SHOW_CLOUD_GUIDE_KEY, false)) {
            return
        }
        // The flag is stored before the guide is shown, so the guide will not show again even if
        // this visit is cut short.
        UserPref.putBoolean(SP_HAS_SHOW_CLOUD_GUIDE_KEY, true)
        dealThirdGuideShow()
    }

    private fun showEditDialog() {
        EditInputDialog()
                .title("请输入打印机名称")
                .preFill(viewModel.printerInfo?.printerName)
                .focus()
                .remark("*打印机名称最大长度为10个字")
                .negativeListener { _, u -> u.dismiss() }
                .positiveListener { _, u ->
                    val name = u.getInputText()
                    // Accepts 1 to 10 characters: "" and an 11-character name each show a toast
                    // and leave the dialog open. Only a valid name is sent and closes it.
                    if (name.isEmpty()) {
                        toast("打印机名称不能为空！")
                    } else if (name.length > 10) {
                        toast("最大长度为10个字！")
                    } else {
                        viewModel.updatePrinterName(name)
                        u.dismiss()
                    }
                }
                .show(requireFragmentManager(), null)
    }

    private fun updatePrintInfo(printer: CloudPrinterBean) {
        val tvPrinterName = getTopLayout().findViewById<TextView>(R.id.tv_printer_name)
        val qrCodeText = getTopLayout().findViewById<TextView>(R.id.tv_printer_code)
        val tvWifiName = getTopLayout().findViewById<TextView>(R.id.tv_wifi_name)
        val ivWifiSignal = getTopLayout().findViewById<ImageView>(R.id.iv_wifi_signal)
        val ivPrinterIcon = getTopLayout().findViewById<ImageView>(R.id.iv_printer_pic)
        val btnPrintTest = getTopLayout().findViewById<TextView>(R.id.btn_print_test)
        printerStatus = getTopLayout().findViewById(R.id.tv_printer_status)

        tvPrinterName.text = printer.printerName
        qrCodeText.text = printer.siid

        Glide.with(requireContext())
                .load(printer.picUrl)
                .error(R.drawable.ic_default_image)
                .into(ivPrinterIcon)

        // Example: a wiFiSignal of "-45" gives level 3 and the print_ic_wifi3 icon. A null signal
        // gives level 1.
        val signalLevel = getWiFiSignalLevel(printer.wiFiSignal)
        when (signalLevel) {
            2 -> ivWifiSignal.setImageResource(R.drawable.print_ic_wifi2)
            3 -> ivWifiSignal.setImageResource(R.drawable.print_ic_wifi3)
            4 -> ivWifiSignal.setImageResource(R.drawable.print_ic_wifi4)
            else -> ivWifiSignal.setImageResource(R.drawable.print_ic_wifi1)
        }

        tvWifiName.text = printer.wiFiName

        // Each known code sets the badge text and colours and replaces the test-button action. An
        // unknown code changes neither, so the badge and button keep whatever the last known
        // status set.
        when (printer.status) {
            "0" -> {
                printerStatus.text = "离线"
                tvWifiName.text = "待联网"
                // Colours are #RRGGBB or #AARRGGBB. The fill "#1ABEBEBE" is the grey with alpha
                // 0x1A, so it is a faint tint of the text colour.
                setStatus("#878787", "#1ABEBEBE", "#878787")
                registPrintTestBtn {
                    showAlert("请配置网络后使用", "取消", "配置网络", {
                        startActivity(CloudPNetConfigConfirmActivity.newIntent(requireContext(),
                                viewModel.printerInfo?.siid))
                        it?.dismiss()
                    })
                }
            }
            "1" -> {
                printerStatus.text = "在线"
                setStatus("#0CC100", "#1A1DE310", "#2AE31E")
                btnPrintTest.setTextColor(Color.parseColor("#333333"))
                // When online with no signal value, the signal icon's container is hidden rather
                // than showing the weakest level.
                if (printer.wiFiSignal.isNullOrEmpty()) {
                    getTopLayout().findViewById<QMUIRoundFrameLayout>(R.id.iv_wifi_signal_container).visibility = View.GONE
                }
                registPrintTestBtn {
                    viewModel.printQrCode()
                }
            }
            "2" -> {
                printerStatus.text = "开盖"
                setStatus("#F76560", "#1AF76560", "#F76560")

                registPrintTestBtn {
                    showAlert("云打印机开盖，请合盖")
                }
            }
            "5" -> {
                printerStatus.text = "缺纸"
                setStatus("#F76560", "#1AF76560", "#F76560")
                registPrintTestBtn {
                    showAlert("云打印机缺纸，请安装")
                }
            }
            "65" -> {
                printerStatus.text = "异常"
                tvWifiName.text = "网络异常"
                setStatus("#F76560", "#1AF76560", "#F76560")
                registPrintTestBtn {
                    showAlert("云打印机异常，请检查")
                }
            }
            else -> {
            }
        }
        // Assigned after the when block so the drawable carries the colours setStatus just set.
        // For an unknown code it keeps the earlier colours.
        printerStatus.background = bg
    }


    private fun registPrintTestBtn(listener: ((View) -> Unit)? = null) {
        // Each call replaces the earlier listener on the same button, so only the most recent
        // status decides what a tap does.
        getTopLayout().findViewById<TextView>(R.id.btn_print_test).setOnClickListener {
            listener?.invoke(it)
        }
    }

    private fun showAlert(
        content: String,
        negText: String? = null,
        posText: String = "确认",
        onPos: ((DialogFragment?) -> Unit)? = null,
        onNeg: ((DialogFragment?) -> Unit)? = null,
    ) {
        // Uses the nullable context, so nothing is shown if the fragment is detached. Arguments
        // are passed as content, an empty second slot, then positive text and action, then
        // negative text and action.
        context?.showAlert2(content, null, posText, onPos, negText, onNeg)
    }

    private fun setStatus(textColor: String, bgColor: String, strokeColor: String) {
        printerStatus.setTextColor(Color.parseColor(textColor))
        // This mutates the shared bg drawable. The badge only shows the change once
        // updatePrintInfo assigns bg as its background.
        bg.setBgData(ColorStateList.valueOf(Color.parseColor(bgColor)))
        bg.setStrokeData(dip2px(0.5f), ColorStateList.valueOf(Color.parseColor(strokeColor)))
    }

    /**
     * @return 1，2，3，4 分别对应 信号强度的4级别 1弱  2中  3较强  4强
     */
    private fun getWiFiSignalLevel(signal: String?): Int {
        if (signal.isNullOrEmpty()) return 1
        // A non-numeric string makes toInt throw. Thresholds are checked from strongest down, so
        // "-30" gives 4, "-60" gives 3, "-90" gives 2 and "-91" gives 1.
        val signalInt = signal.toInt()
        if (signalInt >= -30) {//强度 4级别
            return 4
        }
        if (signalInt >= -60) {//强度 3级别
            return 3
        }
        if (signalInt >= -90) {//强度 2级别
            return 2
        }
        return 1
    }

    override fun createAdapter(): IListAdapter<CloudPrinterCustomerBean> {
        return CloudPrinterConfigCustListAdapter()
    }

    override fun getListing(): Listing<CloudPrinterCustomerBean> {
        return viewModel.getListing()
    }

    override fun startLoad() {
        // Loads the list without the refresh indicator, which fits with useRefresh returning
        // false.
        refreshSilently()
    }

    override fun createStatusView(context: Context): AbsStatusView? {
        // Inflated with recyclerView as the parent for layout params but not attached; the status
        // view base decides where it goes.
        val view = LayoutInflater.from(context)
                .inflate(R.layout.fragment_cloud_send_guide, recyclerView, false)
        return MyStatusView(view)
    }

    private inner class MyStatusView(view: View) : AbsStatusView(view) {

        private val emptyView: EmptyView = view.findViewById(R.id.empty_view)
        private val guideView: View = view.findViewById(R.id.ll_guide_view)

        override fun showSuccess() {
        }

        /**
         * On error, both the empty view and the guide view are hidden.
         */
        override fun showError(error: Throwable) {
            emptyView.gone()
            guideView.gone()
        }

        override fun showLoading() {
            guideView.gone()
        }

        /**
         * On empty, only the empty view is hidden, so the guide view stays visible in place of an
         * empty message.
         */
        override fun showEmpty() {
            emptyView.gone()
        }
    }

    override fun getTopResId(): Int {
        return R.layout.fragment_cloud_printer_config_header
    }

    private fun dealThirdGuideShow() {
        val view = getTopLayout().findViewById<TextView>(R.id.btn_config_net)
        val treeObserver = view.viewTreeObserver
        // Waits for a layout pass so getLocationOnScreen returns the button's real position rather
        // than zeros.
        treeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so the guide is built only once, even though later layouts fire
                // this listener again.
                view.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                val location = IntArray(2)
                view.getLocationOnScreen(location)
                // The guide's top is the button's screen y minus the status bar height and 9dp.
                // For example, y = 600px with a 72px bar at density 3 gives 600 - 72 - 27 = 501.
                ShadowGuideDialog()
                        .setGuideElementParams(intArrayOf(21),
                                location[1] - QMUIDisplayHelper.getStatusBarHeight(requireContext()) - dip2px(9f),
                                0,
                                0,
                                dip2px(26f),
                                0,
                                0,
                                0,
                                0,
                                R.drawable.cloudp_guide_element
                        ).setGuideOperationParams(R.drawable.icon_ok_bt, dip2px(111f)) {
                            it.dismiss()
                        }
                        .show(requireFragmentManager(), null)
            }
        })
    }

    companion object {

        /**
         * This key marks in UserPref that the guide has been shown; the stored string differs from
         * the constant's name.
         */
        private const val SP_HAS_SHOW_CLOUD_GUIDE_KEY = "SP_HAS_SHOW_CLOUDP_GUIDE_KEY"

        @JvmStatic
        fun newInstance(printer: CloudPrinterBean? = null, param2: String = "") =
                CloudPrinterConfigFragment().apply {
                    // The printer goes under "extra_data" and param2 under "extra_data2"; onCreate
                    // reads back only "extra_data2".
                    arguments = Bundle().apply {
                        putSerializable("extra_data", printer)
                        putString("extra_data2", param2)
                    }
                }
    }

    @AopKeep
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    @AopKeep
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

}

/*
 * Renders the cloud-print menu (printer, template, paper and paper-orientation rows) from an
 * activity-scoped CloudViewModel and sends taps back to it. onCreate must assign the lateinit
 * viewModel and start scanning before initView subscribes to its LiveData. Each emission
 * re-renders one row, and the device emission also re-evaluates the orientation row. The template
 * "modify" link opens a page for result, and an OK result makes the view model reload both
 * template and paper.
 */
package com.eltara.courier.print.ui.cloud

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.drawable
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.isVisible
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.EasyVBFragment
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.R
import com.eltara.courier.print.data.CloudPrinter
import com.eltara.courier.print.data.CloudTemplate
import com.eltara.courier.print.data.Paper
import com.eltara.courier.print.data.ScannedDevice
import com.eltara.courier.print.databinding.FragmentPrintMenuNormalBinding
import com.eltara.courier.print.ui.sendcode.SendCodePaperSizeHelper
import com.eltara.courier.print.ui.stamp.StampPaperSizeHelper
import com.eltara.courier.router.EleRouter
import com.eltara.util.SpannableUtil

class CloudFragment : EasyVBFragment<FragmentPrintMenuNormalBinding>() {

    companion object {
        private const val REQUEST_SKIP_TO_CHOOSE_TEMPLATE = 10001

        private const val URL_SHOP_YOUZAN =
            "https://shop.example/v2/showcase/homepage?alias=placeholder"

        /**
         * Creates the fragment with an empty arguments bundle, so no state comes in through
         * arguments.
         */
        fun newInstance(): CloudFragment {
            val args = Bundle()
            val fragment = CloudFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var viewModel: CloudViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is obtained from the activity, so any other screen using the same
        // activity sees the same selected printer, template and paper state.
        viewModel = requireActivity().getViewModel(CloudViewModel::class.java)
        viewModel.startScan()
    }

    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentPrintMenuNormalBinding {
        return FragmentPrintMenuNormalBinding.inflate(layoutInflater)
    }

    override fun startLoad() {
        super.startLoad()
        // Called from the base class's load hook; with lazy loading enabled, this is where the
        // view model is told the tab is being shown.
        viewModel.onTabShow()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        viewModel.paper.observe(this) { showPaper(it) }
        viewModel.template.observe(this) { showTemplate(it) }
        viewModel.selectedDevice.observe(this) { showDevice(it) }
        viewModel.newDevices.observe(this) { showIfNewDevices(it ?: emptyList()) }
        // A non-zero direction checks the back option and 0 checks the front option, the same 0/1
        // values that the radio listeners pass to updateDirection.
        viewModel.paperDirection.observe(this, NoNullObserver { direct ->
            if (direct != 0) {
                myViewBinding.itemOrientation.check(R.id.rb_orientation_back)
            } else {
                myViewBinding.itemOrientation.check(R.id.rb_orientation_front)
            }
        })

        myViewBinding.itemPrinter.setOnClickListener {
            // Tapping the printer row while the new-device badge is showing records an analytics
            // event and hides the badge before the selection dialog opens.
            if (myViewBinding.ivNewDeviceFound.isVisible()) {
                JAnalyticsUtil.countEvent("cloud-print_new-device_click")
                myViewBinding.ivNewDeviceFound.gone()
            }
            viewModel.showSelectDialog()
        }
    }

    /**
     * Keeps the badge to a single appearance per fragment instance: once it has been shown, a
     * later non-empty list will not show it again, while an empty list always hides it.
     */
    private var hadShowNew = false
    private fun showIfNewDevices(newDevices: List<ScannedDevice>) {
        if (newDevices.isEmpty()) {
            myViewBinding.ivNewDeviceFound.gone()
        } else {
            if (!hadShowNew) {
                myViewBinding.ivNewDeviceFound.visible()
                hadShowNew = true
            }
        }
    }

    /**
     * A null device shows the blue add-printer prompt and hides the badge. A new device shows its
     * scanned name followed by a 19×16 dp icon span. Any other device shows the printer's comment
     * text, or blank if there is none.
     */
    private fun showDevice(device: DeviceWrapper?) {
        if (device == null) {
            myViewBinding.tvPrinterName.setTextColor(color(R.color.font_color_blue))
            myViewBinding.tvPrinterName.text = "添加打印机"
            myViewBinding.ivNewDeviceFound.gone()
            myViewBinding.tvBuyPrinter.gone()
        } else {
            myViewBinding.tvBuyPrinter.gone()
            myViewBinding.tvPrinterName.setTextColor(color(R.color.font_color_black))
            if (device.isNewDevice) {
                myViewBinding.tvPrinterName.text = SpannableStringBuilder().apply {
                    append(device.scannedDevice?.device?.name ?: "")
                    append(" ")
                    val newIcDrawable = drawable(R.drawable.print_ic_new_device)
                    newIcDrawable?.setBounds(
                        0, 0,
                        dip2px(19f), dip2px(16f)
                    )
                    val newIc = SpannableUtil.image(newIcDrawable)
                    append(newIc)
                }

            } else {
                myViewBinding.tvPrinterName.text = device.printer?.comment ?: ""
            }
        }
        // Passing null here (no device) makes processOrientationItem hide the orientation row.
        processOrientationItem(device?.printer)
    }

    private fun showTemplate(template: CloudTemplate?) {
        if (viewModel.showTemplate()) {
            myViewBinding.itemTemplate.visible()
        } else {
            myViewBinding.itemTemplate.gone()
        }
        myViewBinding.tvTemplateName.text = template?.name ?: "请选择打印模板"
        // The modify link's visibility depends on the template having both a non-empty name and id
        // and the user being a manager.
        myViewBinding.tvTemplateModify.setGone(
            (!TextUtils.isEmpty(template?.name) && !TextUtils.isEmpty(template?.id)
                    && LoginData.isManager())
        )
        // A textColor of 0 is treated as unset and falls back to black.
        if (template != null && template.textColor != 0) {
            myViewBinding.tvTemplateName.setTextColor(template.textColor)
        } else {
            myViewBinding.tvTemplateName.setTextColor(color(R.color.font_color_black))
        }
        // Both listeners are replaced on every template emission, so the modify click always
        // navigates with the most recently emitted template's company, id and type.
        myViewBinding.itemTemplate.setOnClickListener {
            viewModel.refreshCloudTemplate()
        }
        myViewBinding.tvTemplateModify.setOnClickListener {
            if (viewModel.clickEvent.isNotEmpty()) {
                JAnalyticsUtil.countEvent(
                    "modify_template_print",
                    "modify", viewModel.clickEvent
                );
            }
            EleRouter.navToEleTemplatePageNew(
                this,
                1, template?.kuaidiCom, template?.id,
                template?.elecType,
                REQUEST_SKIP_TO_CHOOSE_TEMPLATE
            )
        }
    }

    /**
     * 是否展示调整纸面朝向选项
     */
    private fun isShowOrientationItem(): Boolean =
        viewModel.sceneType == -1

    private fun processOrientationItem(printer: CloudPrinter? = null) {
        // The orientation row appears only when sceneType is -1 and a non-null printer has
        // isCaiNiaoPrinter set; in every other case it is hidden.
        if (isShowOrientationItem() && printer != null && printer.isCaiNiaoPrinter) {
            myViewBinding.itemOrientation.visible()
            if (printer.isForward) {
                myViewBinding.itemOrientation.check(R.id.rb_orientation_front)
            } else {
                myViewBinding.itemOrientation.check(R.id.rb_orientation_back)
            }

            myViewBinding.rbOrientationFront.setOnClickListener {
                // Reads the view model's current printer instead of the captured one, so a tap
                // that matches the current direction sends nothing. For example, tapping front
                // while already forward makes no update call.
                val isForward = viewModel.currentCloudPrinter?.isForward ?: false
                if (!isForward) {
                    viewModel.updateDirection(printer.paperDirect, 0)
                }
            }
            myViewBinding.rbOrientationBack.setOnClickListener {
                val isForward = viewModel.currentCloudPrinter?.isForward ?: false
                if (isForward) {
                    viewModel.updateDirection(printer.paperDirect, 1)
                }
            }
        } else {
            myViewBinding.itemOrientation.gone()
        }
    }

    private fun showPaper(paper: Paper?) {
        // The paper row is hidden when there is no paper or in batch mode, and the buy-paper entry
        // is then left untouched.
        if (paper == null || viewModel.isBatchMode()) {
            myViewBinding.itemPaper.gone()
            return
        }
        val paperName = paper.name
            myViewBinding.itemPaper.visible()
            myViewBinding.tvPaperName.text = paperName
            // Scene 3 (stamp) and scene 2 (send code) each attach their own paper-size picker to
            // the buy link and send the chosen size to the view model; any other scene hides the
            // link.
            when (viewModel.sceneType) {
                3 -> {
                    //贴图
                    StampPaperSizeHelper.bindSelectEntry(this,
                        myViewBinding.tvBuyPaper,
                        false) {
                        viewModel.updateStampPaper(it)
                    }
                }
                2 -> { //发货码
                    SendCodePaperSizeHelper.bindSelectEntry(this, myViewBinding.tvBuyPaper) {
                        viewModel.updateSendCodePaper(it)
                    }
                }
                else -> {
                    myViewBinding.tvBuyPaper.gone()
                }
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with non-null data from the template page triggers a reload;
        // everything else is ignored.
        if (data == null || !(resultCode == Activity.RESULT_OK && requestCode == REQUEST_SKIP_TO_CHOOSE_TEMPLATE)) return
        viewModel.refreshCloudTemplate()
        viewModel.refreshPrintPaper()
    }

    /**
     * These flags tell the base class to cache the view, to defer loading, and to run the load
     * step again on each load.
     */
    override fun isEnableCacheView(): Boolean = true

    override fun isEnableLazyLoad(): Boolean = true

    override fun isLoadEveryTime(): Boolean = true

    @AopKeep
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    @AopKeep
    override fun onResume() {
        super.onResume()
    }

    @AopKeep
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }
}

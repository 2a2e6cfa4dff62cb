/*
 * Renders the Bluetooth print settings panel: protocol notice, printer, template with an optional
 * deadline countdown, paper, orientation and freight choices. Data comes from BlueToothViewModel
 * through LiveData observers registered in initView, and each observer redraws its own section.
 * Orientation and freight choices skip the view model and are read from and written to
 * PrintMenuInfoSaver. The view model must be assigned in onCreate before initView or startLoad
 * touch it. Returning from the template editor with RESULT_OK refreshes template and paper, which
 * come back through the same observers.
 */
package com.eltara.courier.print.ui.bluetooth

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.iwgang.countdownview.DynamicConfig
import com.eltara.constants.WebHelper
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.parse
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.setVisible
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.EasyVBFragment
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.BTPrinterManager
import com.eltara.courier.print.PrintMenuInfoSaver
import com.eltara.courier.print.PrintRouter
import com.eltara.courier.print.R
import com.eltara.courier.print.data.BTPrintProtocolColorTextData
import com.eltara.courier.print.data.BTPrintProtocolData
import com.eltara.courier.print.data.BlueTemplate
import com.eltara.courier.print.data.Paper
import com.eltara.courier.print.databinding.FragmentPrintMenuBluetoothBinding
import com.eltara.courier.print.ui.dialog.SelectPrinterDialog
import com.eltara.courier.print.ui.stamp.StampPaperSizeHelper
import com.eltara.courier.router.EleRouter
import com.eltara.util.SpannableUtil

class BlueToothFragment : EasyVBFragment<FragmentPrintMenuBluetoothBinding>() {

    /**
     * Obtained from the hosting activity rather than this fragment; being lateinit, any access
     * before onCreate throws.
     */
    private lateinit var viewModel: BlueToothViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = requireActivity().getViewModel(BlueToothViewModel::class.java)

    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentPrintMenuBluetoothBinding.inflate(layoutInflater)

    override fun startLoad() {
        super.startLoad()

        // Only asks the view model to load; the results reach the screen through the observers
        // registered in initView.
        viewModel.onTabShow()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {

        // When the deadline countdown ends, the bar is hidden and the template is refreshed, and
        // that emission runs showTemplate again, which may restart the countdown.
        myViewBinding.templateCountDown.setOnCountdownEndListener {
            gone(myViewBinding.llCountDown)
            viewModel.refreshBTTemplate()
        }
        processProtocol()

        processPrinterItem()

        processTemplateItem()

        processPaperItem()

        processOrientationItem()

        processFreightItem()
    }

    private fun processProtocol() {
        viewModel.protocol.observe(this, {
            val result = it.first
            val protocol = it.second
            // The pair's first value alone decides visibility, so a true flag with a null protocol
            // shows the section without rewriting its text.
            if (result && protocol != null) {
                showProtocol(protocol)
            }
            myViewBinding?.llProtocol?.setVisible(result)
        })
    }

    private fun processTemplateItem() {
        viewModel.template.observe(this) {
            showTemplate(it)
        }
    }

    private fun processPaperItem() {
        viewModel.paper.observe(this) {
            showPaper(it)
        }
    }

    private fun processFreightItem() {
        if (isShowFreightItem()) {
            visible(myViewBinding.itemFreight)

            // The saved value is checked before the listener is attached, so this initial check
            // does not write the preference back.
            val isPrintFreight = PrintMenuInfoSaver.getIsPrintFreight()
            myViewBinding.itemFreight.check(if (isPrintFreight) R.id.rb_freight_yes else R.id.rb_freight_no)
            myViewBinding.itemFreight.setOnCheckedChangeListener { _, checkedId -> PrintMenuInfoSaver.setIsPrintFreight(checkedId == R.id.rb_freight_yes) }
        } else {
            gone(myViewBinding.itemFreight)
        }
    }

    private fun processOrientationItem() {
        if (isShowOrientationItem()) {
            visible(myViewBinding.itemOrientation)

            // Only a stored 11 selects the front button; any other value selects back, and the
            // listener stores 11 or 12 to match.
            if (PrintMenuInfoSaver.getOrientation() == 11)
                myViewBinding.itemOrientation.check(R.id.rb_orientation_front)
            else
                myViewBinding.itemOrientation.check(R.id.rb_orientation_back)

            myViewBinding.itemOrientation.setOnCheckedChangeListener { group, checkedId ->
                if (checkedId == R.id.rb_orientation_front)
                    PrintMenuInfoSaver.setOrientation(11)
                else
                    PrintMenuInfoSaver.setOrientation(12)
            }
        } else {
            gone(myViewBinding.itemOrientation)
        }
    }

    /**
     * Orientation and freight items share the same rule: shown only when printType is -1 or 5.
     */
    private fun isShowOrientationItem() = viewModel.printType == -1 || viewModel.printType == 5

    private fun isShowFreightItem() = viewModel.printType == -1 || viewModel.printType == 5

    /**
     * 处理打印机Item
     */
    private fun processPrinterItem() {
        viewModel.printer.observe(this) {
            if (it == null && !PrintRouter.everGetPrinter) {
                gone(myViewBinding.tvBuyPrinter)
            } else {
                gone(myViewBinding.tvBuyPrinter)
            }
        }
        viewModel.displayName.observe(this, NoNullObserver { name ->
            myViewBinding.tvPrinterName.text = name
        })

        // Tapping the printer item calls getBTPrinters(true); the list it produces arrives here
        // and opens the selection dialog in the child fragment manager.
        viewModel.eventShowPrinterList.observe(this, EventObserver {
            SelectPrinterDialog().setServicePrinterList(it).show(childFragmentManager, null)
        })

        // 打印机Item点击
        myViewBinding.itemPrinter.setOnClickListener { viewModel.getBTPrinters(true) }
    }

    private fun showTemplate(template: BlueTemplate?) {

        // Section visibility is decided by the view model, independent of whether the template is
        // null.
        if (viewModel.showTemplate()) {
            visible(myViewBinding.itemTemplate)
        } else {
            gone(myViewBinding.itemTemplate)
        }
        // A null template or a null name both show the fetch-failed text.
        myViewBinding.tvTemplateName.text = template?.name ?: "打印模板获取失败"
        // The edit link's state depends on three conditions together: a non-empty template name,
        // not batch mode, and a manager login.
        myViewBinding.tvTemplateModify.setGone(
            TextUtils.isEmpty(template?.name).not()
                && viewModel.isBatchMode().not()
                    && LoginData.isManager()
        )
        // A textColor of 0 counts as unset and falls back to the black color resource.
        if (template?.textColor != null && template.textColor != 0) {
            myViewBinding.tvTemplateName.setTextColor(template.textColor)
        } else {
            myViewBinding?.tvTemplateName?.setTextColor(color(R.color.font_color_black))
        }

        // Listeners are reassigned on every template emission, replacing the previous ones.
        myViewBinding.itemTemplate.setOnClickListener {
            viewModel.refreshBTTemplate()
        }
        // In batch mode the countdown is not touched, so it keeps whatever state it already had.
        if (viewModel.isBatchMode().not()) {
            dealCountDownShow(viewModel.getPrintProtocolData(), template)
        }

        // 编辑模板点击
        myViewBinding.tvTemplateModify.setOnClickListener {
            if (viewModel.clickEvent.isNotEmpty()) {
                JAnalyticsUtil.countEvent("modify_template_print", "modify", viewModel.clickEvent)
            }
            val brand = BTPrinterManager.getInstance().brand ?: ""
            val model = BTPrinterManager.getInstance().model ?: ""
            // Null brand or model becomes an empty string; big printers pass 1 as the second
            // navigation argument, others 0.
            if (BTPrinterManager.isBigPrinter(brand, model)) {
                EleRouter.navToEleTemplatePageNew(this, 1, template?.kuaidiCom, template?.tempId, template?.elecType, REQUEST_SKIP_TO_CHOOSE_TEMPLATE)
            } else {
                EleRouter.navToEleTemplatePageNew(this, 0, template?.kuaidiCom, template?.tempId, template?.elecType, REQUEST_SKIP_TO_CHOOSE_TEMPLATE)
            }
        }
    }

    private fun dealCountDownShow(protocol: BTPrintProtocolData?, template: BlueTemplate?) {
        // A countdown runs only when the protocol has a non-empty deadline and the template
        // reports isCaiNiaoELec; otherwise it is stopped and hidden.
        val shutdownDeadLine = protocol?.shutdownDeadLine ?: ""
        if (TextUtils.isEmpty(shutdownDeadLine).not() && template != null && template.isCaiNiaoELec) {
            // 取消掉以前的，重新赋值
            myViewBinding.templateCountDown.stop()
            var longTime = 0L
            val date = parse(shutdownDeadLine, "yyyy-MM-dd HH:mm:ss")
            // An unparsable deadline gives a null date, treated as 0, so it counts as past and the
            // bar is hidden.
            if (((date?.time) ?: 0L) > System.currentTimeMillis()) {
                longTime = ((date?.time) ?: 0L) - System.currentTimeMillis()
                // Example: a deadline 2 hours ahead gives 7,200,000 ms, under 86,400,000, so days
                // are not converted; 3 days ahead gives 259,200,000 and days are shown as hours.
                if (longTime < 1000 * 60 * 60 * 24) {
                    myViewBinding.templateCountDown.dynamicShow(DynamicConfig.Builder()
                            .setConvertDaysToHours(false)
                            .build())
                } else {
                    myViewBinding.templateCountDown.dynamicShow(DynamicConfig.Builder()
                            .setConvertDaysToHours(true)
                            .build())
                }
                myViewBinding.templateCountDown.start(longTime)
                visible(myViewBinding.llCountDown)
            } else {
                gone(myViewBinding.llCountDown)
            }

        } else {
            myViewBinding.templateCountDown.stop()
            gone(myViewBinding.llCountDown)
        }
    }

    private fun showPaper(paper: Paper?) {
        // Null paper hides the item, and batch mode hides it too.
        paper ?: run {
            gone(myViewBinding.itemPaper)
            return
        }

        if (viewModel.isBatchMode()) {
            gone(myViewBinding.itemPaper)
            return
        }

        val paperName = paper.name
        visible(myViewBinding.itemPaper)
        myViewBinding.tvPaperName.text = paperName
        // Only printType 3 binds the stamp paper size picker to tvBuyPaper and passes the chosen
        // paper to updateStampPaper; other types hide that view.
        if (viewModel.printType == 3) {
            StampPaperSizeHelper.bindSelectEntry(this, myViewBinding.tvBuyPaper, true) { paper ->
                viewModel.updateStampPaper(paper)
            }
        } else {
            gone(myViewBinding.tvBuyPaper)
        }
    }

    private fun showProtocol(protocol: BTPrintProtocolData) {
        myViewBinding.tvProtocolTitle.text = protocol.title
        myViewBinding.tvProtocolTitle.paint.isFakeBoldText = true
        // Placeholder tags in the server text are turned into newlines and ideographic spaces
        // before styling.
        var protocolContent = protocol.textContent
        if (protocolContent.indexOf("<换行>") != -1) {
            protocolContent = protocolContent.replace("<换行>", "\n")
        }
        if (protocolContent.indexOf("<空格>") != -1) {
            protocolContent = protocolContent.replace("<空格>", "\u3000")
        }
        // Configs are matched in order, each search starting where the previous match ended.
        // Example: text "Read A and B" with configs "A" and "B": "A" is found at 5, "Read " is
        // appended plain and index becomes 6; "B" is found at 11, " and " is appended and index
        // becomes 12; the remaining tail is empty.
        val contentConfigs: ArrayList<BTPrintProtocolColorTextData>? = protocol.contentConfigs
        val builder = SpannableStringBuilder()
        if (contentConfigs.isNullOrEmpty()) {
            builder.append(protocolContent)
        } else {
            var index = 0
            contentConfigs?.forEachIndexed { _, element ->
                val searchIndex = protocolContent.indexOf(element.content ?: "", index)
                // If a config's content is not found, its styled text is still appended but index
                // stays put, so the next search starts from the same place.
                if (searchIndex != -1) {
                    val before = protocolContent.substring(index, searchIndex)
                    builder.append(before)
                    index = searchIndex + (element.content ?: "").length
                }
                if (TextUtils.isEmpty(element.url)) {
                    // A null color falls back to the default color string; a string
                    // Color.parseColor cannot read throws IllegalArgumentException.
                    builder.append(SpannableUtil.color(Color.parseColor(element.color ?: "#001A32"), element.content))
                } else {
                    // A non-empty url wraps the colored span in a click span that opens that url.
                    builder.append(SpannableUtil.click({ WebHelper.openWeb(requireContext(), element.url) }, SpannableUtil.color(Color.parseColor(element.color ?: "#001A32"), element.content)))
                }
            }
            builder.append(protocolContent.substring(index))
        }
        myViewBinding.tvProtocol.text = builder
        // The movement method is what lets the click spans respond to taps.
        myViewBinding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Refreshes happen only with non-null data, an OK result and this fragment's request code.
        if (data != null && resultCode == Activity.RESULT_OK && requestCode == REQUEST_SKIP_TO_CHOOSE_TEMPLATE) {
            // 更新模板
            viewModel.refreshBTTemplate()
            // 更新纸张
            viewModel.refreshPrintPaper()
        }
    }

    override fun isEnableCacheView(): Boolean {
        return true
    }

    override fun isEnableLazyLoad(): Boolean {
        return true
    }

    override fun isLoadEveryTime(): Boolean {
        return true
    }

    companion object {

        /**
         * Request code used for the template editor and checked in onActivityResult.
         */
        private const val REQUEST_SKIP_TO_CHOOSE_TEMPLATE = 10001
        private const val URL_SHOP_YOUZAN = "https://shop.example/v2/showcase/homepage?alias=" +
                "placeholder"

        fun newInstance(): BlueToothFragment {
            // Arguments are set to an empty bundle; no parameters are passed in.
            val args = Bundle()
            val fragment = BlueToothFragment()
            fragment.arguments = args
            return fragment
        }

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

}

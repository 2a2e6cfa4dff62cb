package com.eltara.courier.newcourier.module.dispatch

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.base.ext.setOnDeBounceClickListener
import com.eltara.courier.base.ui.ListPopup
import com.eltara.courier.newcourier.module.dispatch.config.DispatchConfig
import com.eltara.courier.newcourier.module.dispatch.config.PkgCodePrintConfig
import com.eltara.courier.newcourier.module.printer.PrintMenuDialog
import com.eltara.courier.newcourier.special.SpecialTool
import com.eltara.courier.sms.ActivityMessageContainer
import com.eltara.martin.order_detail.widget.DetailTipView
import com.eltara.widget.MyTextContainer
import com.kyleduo.switchbutton.SwitchButton
import com.lanletix.PDAScanManager
import com.vellarex.iflytek.VoiceRecognizer

/**
 * Package entry screen.
 */
class PackageInputFragment2 : Fragment(), PackageInputPresenter.PackageInputView {

    companion object {
        fun newInstance(): PackageInputFragment2 {
            val args = Bundle()
            val fragment = PackageInputFragment2()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var myHandler: MyHandler
    private lateinit var pdaScanManager: PDAScanManager

    private lateinit var voiceRecognizer: VoiceRecognizer

    private var optionPopupWindow: ListPopup? = null
    private lateinit var packageCodePrintType: PackageCodePrintType
    private lateinit var smsSendType: SmsSendType
    private lateinit var printMenuDialog: PrintMenuDialog

    private lateinit var presenter: PackageInputPresenter
    private var frame: String? = null
    private var area: String? = null


    private fun initView() {
        if (isPDASupportAllTypes()) {
            requireView().findViewById<SwitchButton>(R.id.sw_camera_pda).visibility = View.VISIBLE
            requireView().findViewById<SwitchButton>(R.id.sw_camera_pda).setOnClickListener {
                if (requireView().findViewById<SwitchButton>(R.id.sw_camera_pda).isChecked) {
                    showPDALayout()
                } else {
                    showCameraLayout()
                }
                // Dropping any pending switchRunnable before posting again means rapid toggles run
                // it once, 500 ms after the last tap.
                myHandler.removeCallbacks(switchRunnable)
                myHandler.postDelayed(switchRunnable, 500)
            }
        } else {
            requireView().findViewById<SwitchButton>(R.id.sw_camera_pda).visibility = View.GONE
        }

        requireView().findViewById<TextView>(R.id.toolbar_back).setOnClickListener { activity?.onBackPressed() }

        // This must run before the popup setup, which reads packageCodePrintType.config.desc to
        // pick the preselected option.
        packageCodePrintType = restorePkgCodePrintType()
        packageCodePrintType.initView()

        smsSendType = restoreSmsSendType()
        smsSendType.initView()

        frame = DispatchConfig.getFrame()
        area = DispatchConfig.getArea()

        // Shows the cached rule at once. The fresh rule from the presenter arrives later through
        // onGetPackageCodeRuleResult.
        refreshCodeRuleType(DispatchConfig.getPackageCodeRule())
        presenter.getPackageCodeRule()

        requireView().findViewById<FrameLayout>(R.id.layout_tip_print_type).visibility = if (DispatchConfig.isShowPrintTip()) View.VISIBLE else View.GONE
        requireView().findViewById<FrameLayout>(R.id.layout_tip_print_type).setOnClickListener { hidePrintTypeTip() }

        requireView().findViewById<ImageView>(R.id.iv_ic_printer).setOnDeBounceClickListener { showPrintMenu() }

        // 手机和货架切换长度
        requireView().findViewById<MyTextContainer>(R.id.tv_phone_number).adjustWidth(5)
        requireView().findViewById<MyTextContainer>(R.id.tv_shelves).adjustWidth(5)

        // 初始化单号打印下拉选框
        val options = PkgCodePrintConfig.CODE_PRINT_OPTIONS
        // The index is -1 when the saved description is not among CODE_PRINT_OPTIONS.
        val selected: Int = options.indexOf(packageCodePrintType.config.desc)
        // context!! throws if the fragment is not attached when initView runs.
        optionPopupWindow = ListPopup.Builder(context!!)
                .options(PkgCodePrintConfig.CODE_PRINT_OPTIONS)
                .selectPosition(selected)
                .itemOnClickListener { index -> selectPkgCodePrintType(index) }
                .dismissListener { requireView().findViewById<ImageView>(R.id.toolbar_option_arrow).animate().rotation(0f).start() }
                .build()

        initClickEvent()

        requireView().findViewById<DetailTipView>(R.id.tip_phone).setContent("试一试智能识别手机号吧~")
        requireView().findViewById<DetailTipView>(R.id.tip_phone).visibility = if (DispatchConfig.isScanPhoneTip()) View.VISIBLE else View.GONE
        requireView().findViewById<DetailTipView>(R.id.tip_phone).setOnClickListener { hideScanPhoneTip() }

        printMenuDialog = PrintMenuDialog().apply {
            setAct(activity)
            setAvailableStateListener(object : PrintMenuDialog.AvailableStateListener {
                override fun onAvailableStateChanged(cloudPrinterExist: Boolean, handheldPrinterExist: Boolean) {
                    // The state tip reflects whether at least one printer, cloud or handheld,
                    // exists.
                    showPrinterStateTip(cloudPrinterExist || handheldPrinterExist)
                }
            })
        }

    }

    /**
     * The flag is persisted only when the tip is showing, so the tip stays hidden on later visits
     * because initView reads isScanPhoneTip.
     */
    private fun hideScanPhoneTip() {
        if (requireView().findViewById<DetailTipView>(R.id.tip_phone).visibility == View.VISIBLE) {
            DispatchConfig.setIsScanPhoneTip(false)
            requireView().findViewById<DetailTipView>(R.id.tip_phone).visibility = View.GONE
        }
    }

    /**
     * Same rule as the phone tip: the dismissal is saved to DispatchConfig only on the first tap
     * while visible.
     */
    private fun hidePrintTypeTip() {
        if (requireView().findViewById<FrameLayout>(R.id.layout_tip_print_type).visibility == View.VISIBLE) {
            DispatchConfig.setIsShowPrintTip(false)
            requireView().findViewById<FrameLayout>(R.id.layout_tip_print_type).visibility = View.GONE
        }
    }

    private fun hideSmsTemplateTip() {
        // INVISIBLE rather than GONE keeps the tip's space, so the surrounding layout does not
        // shift.
        requireView().findViewById<FrameLayout>(R.id.layout_sms_template_tip).visibility = View.INVISIBLE
    }

    override fun onTemplateExistState(exist: Boolean) {
        if (exist) {
            val name: String? = presenter.getTemplate()?.name
            // An empty or null template name falls back to a generic "selected" label.
            requireView().findViewById<TextView>(R.id.tv_sms_template).text = if (TextUtils.isEmpty(name)) "已选择短信模板 >" else "短信模板:" + presenter.getTemplate()?.name + " >"
        } else {
            requireView().findViewById<TextView>(R.id.tv_sms_template).text = "未选择短信模板 >"
        }

        // The missing-template tip is toggled only while the template label itself is visible.
        if (requireView().findViewById<TextView>(R.id.tv_sms_template).visibility == View.VISIBLE) {
            if (exist) {
                requireView().findViewById<FrameLayout>(R.id.layout_sms_template_tip).visibility = View.INVISIBLE
            } else {
                requireView().findViewById<FrameLayout>(R.id.layout_sms_template_tip).visibility = View.VISIBLE
            }
        }
    }

    /**
     * 扩展滚动区域，从而扩展填空区域
     */
    private fun expandEditRegionIfNeeded() {
        // The post defers the height check until after layout; before layout both heights read as
        // 0. For example, a root of 800 px and an edit area of 600 px give the spacer 200 px. When
        // the edit area is already as tall or taller, the spacer keeps its previous height.
        requireView().findViewById<LinearLayout>(R.id.layout_region_edit).post(Runnable {
            //如果编辑区域的高度小于布局区域的高度，则多余的部分用空白占位
            if (requireView().findViewById<LinearLayout>(R.id.layout_region_edit).height < requireView().findViewById<ScrollView>(R.id.layout_region_root).height) {
                var distance = requireView().findViewById<ScrollView>(R.id.layout_region_root).height - requireView().findViewById<LinearLayout>(R.id.layout_region_edit).height
                val layoutParams = requireView().findViewById<View>(R.id.view_stub_expand).layoutParams
                layoutParams.height = distance
                requireView().findViewById<View>(R.id.view_stub_expand).layoutParams = layoutParams
            }
        })
    }

    override fun onResume() {
        super.onResume()
        expandEditRegionIfNeeded()
        // The PDA scanner is opened on resume and closed on pause, so it is held only while the
        // screen is in the foreground.
        pdaScanManager.open()
    }

    override fun onPause() {
        super.onPause()
        stopScanAndVoiceRec()
        pdaScanManager.close()
        // Passing null clears every pending callback and message, including a queued
        // switchRunnable, so none fires while paused.
        myHandler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        SpecialTool.closeScanTool()
        voiceRecognizer.release()
        printMenuDialog.release()
    }

    override fun onGetPackageCodeRuleResult(rule: Int) {
        refreshCodeRuleType(rule)
    }

    private fun stopScanAndVoiceRec() {
        stopCameraScan()
        stopVoiceRecognize()
    }

    private fun gotoSmsChargePage() {
        val intent = Intent(activity, ActivityMessageContainer::class.java)
        // 5 is the request code that identifies this launch's result.
        startActivityForResult(intent, 5)
    }

}

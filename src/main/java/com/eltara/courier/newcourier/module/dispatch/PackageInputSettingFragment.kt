/*
 * Builds the package check-in settings screen: scan mode, print mode, package-code rule and style,
 * printer, OCR mode and, for managers only, three server-side phone lookup switches. Scan type,
 * print type and code rule live in shared LiveData objects; click handlers call their save methods
 * and the observers registered here redraw the views from the new values. Phone lookup params and
 * code style come from DispatchService through coroutines on uiScope, which runs on the main
 * thread so results can be assigned straight to LiveData. Observers must be registered before
 * initView starts the loads, and uiScope is cancelled in onDestroy.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.base.widget.ActionSheet
import com.eltara.courier.databinding.FragmentPackageInputSettingBinding
import com.eltara.courier.newcourier.module.dispatch.api.DispatchService
import com.eltara.courier.newcourier.module.dispatch.config.CodePrintType
import com.eltara.courier.newcourier.module.dispatch.config.CodePrintTypeLiveData
import com.eltara.courier.newcourier.module.dispatch.config.CustomCodeRule
import com.eltara.courier.newcourier.module.dispatch.config.PkgCodeRuleLiveData
import com.eltara.courier.newcourier.module.dispatch.config.PkgScanInputType
import com.eltara.courier.newcourier.module.dispatch.config.PkgScanInputTypeLiveData
import com.eltara.courier.newcourier.module.dispatch.dialog.ParcelCodeCustomDialog
import com.eltara.courier.newcourier.module.dispatch.entity.PkgCodeStyleData
import com.eltara.courier.newcourier.module.dispatch.entity.PkgInputPhoneParamsData
import com.eltara.courier.pojo.login.LoginData
import com.eltara.util.SpannableUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PackageInputSettingFragment : Fragment() {

    lateinit var viewBind: FragmentPackageInputSettingBinding
    private lateinit var shareViewModel: PackageInputActivity.ShareViewModel
    /**
     * SupervisorJob keeps one failed launch from cancelling the other requests in this scope, and
     * Dispatchers.Main lets launched blocks touch views and set LiveData values directly.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Holds the server's "0"/"1" flags; its observer turns each "1" into a checked switch.
     */
    val pkgInputPhoneParamsData = MutableLiveData<PkgInputPhoneParamsData>()
    /**
     * Holds the code style name; its observer shows it in the style row with a trailing " >".
     */
    private val pkgCodeStyleData = MutableLiveData<String>()

    private val progress by lazy { ProgressHelper(this) }

    /**
     * Mirrors the latest pkgCodeRule emission. The rule dialog, the style chooser intent and the
     * print-type checks all read it, so it is null until the first rule arrives.
     */
    private var currentCustomizedRule: CustomCodeRule? = null

    /**
     * The code rule, scan type and print type objects are shared, not owned here: writes go
     * through their save methods and come back through the observers in registerObservers.
     */
    private val pkgCodeRule = PkgCodeRuleLiveData
    private val scanInputType: LiveData<PkgScanInputType> = PkgScanInputTypeLiveData
    private val codePrintType: LiveData<CodePrintType> = CodePrintTypeLiveData

    private val progressHelper by lazy {
        ProgressHelper(this).cancelable(false).canceledOnTouchOutside(false)
    }

    companion object {
        fun newInstance(): PackageInputSettingFragment {
            val args = Bundle()
            val fragment = PackageInputSettingFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Request code that onActivityResult matches to accept a result from the style chooser.
         */
        private const val SKIP_TO_SELECT_PKG_CODE_STYLE = 10001

        /**
         * Preference key for the OCR mode. The stored value is the chosen index in the two-item
         * action sheet, so index 0 must stay the exact mode and index 1 the intelligent mode.
         */
        const val SP_OCR_TYPE = "SP_OCR_TYPE"
        const val TYPE_OCR_EXACT = 0 // 精确
        const val TYPE_OCR_INTELLIGENT = 1 // 智能
    }

    /**
     * Switches all three phone rows to loading, fetches the params and publishes them, and only
     * then reveals the switches. If the fetch throws, showLoadParamsSuccess is skipped and the
     * handler, given this fragment, decides what the rows show next.
     */
    private fun getPkgInputPhoneParams() {
        uiScope.launch(
            PkgInputPhoneParamsExceptionHandler(CoroutineExceptionHandler, this@PackageInputSettingFragment)
        ) {
            showLoadingParams()
            pkgInputPhoneParamsData.value = DispatchService.getPkgInputPhoneParams()
            showLoadParamsSuccess()
        }
    }

    /**
     * Called on screen start for managers and again after a style is picked, so the label ends up
     * showing the server's value.
     */
    private fun getPkgCodeStyleData() {
        // On failure the style label keeps whatever text it had.
        uiScope.launch(
            PkgCodeStyleExceptionHandler(CoroutineExceptionHandler)
        ) {
            pkgCodeStyleData.value = DispatchService.getPkgCodeStyleParams()
        }
    }


    private fun showProgress(msg: String) {
        progress.show(msg)
    }


    fun hideProgress() {
        progress.hide()
    }

    /**
     * Every caller passes all three flags taken from the current switch states, so each call sends
     * the full set and never a single change.
     */
    private fun setPkgInputPhoneParams(
        queryPdd: String = "0",
        queryCainiao: String = "0",
        queryThirdSendSms: String = "0"
    ) {
        uiScope.launch(
            SetPkgInputPhoneParamsExceptionHandler(CoroutineExceptionHandler, this@PackageInputSettingFragment)
        ) {
            // The progress dialog is hidden again at the end of the success path; on failure the
            // handler takes over.
            showProgress("正在设置...")
            DispatchService.setPkgInputPhoneParams(
                queryPdd,
                queryCainiao,
                queryThirdSendSms
            )

            // Local state is replaced only after the server call returns normally. If it throws,
            // the handler hides the progress and republishes the last values.
            pkgInputPhoneParamsData.value = PkgInputPhoneParamsData(
                queryPdd, queryCainiao, queryThirdSendSms
            )
            toast("设置成功")
            hideProgress()
        }
    }

    /**
     * A print type that has not loaded yet counts as not printed.
     */
    private fun isPrintedMode(): Boolean {
        return codePrintType.value?.isPrintedMode() ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so printer availability and the print menu are shared with
        // PackageInputActivity.
        shareViewModel = requireActivity()
            .getViewModel(PackageInputActivity.ShareViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBind = FragmentPackageInputSettingBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers go first so values fetched by initView already have a consumer when they
        // arrive.
        registerObservers()
        initView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with no data intent is ignored before the request code is even checked.
        data ?: return
        if (requestCode == SKIP_TO_SELECT_PKG_CODE_STYLE
            && resultCode == Activity.RESULT_OK
            && data.getSerializableExtra("extra_result_data") != null
        ) {
            // The chosen name shows right away. The refetch below then replaces it with the
            // server's text, which the pkgCodeStyleData observer writes.
            val selectedStyle =
                data.getSerializableExtra("extra_result_data") as PkgCodeStyleData?
            viewBind.inputSettingTvPkgCodeStyle.text =
                selectedStyle?.name.orEmpty() + " >"

            getPkgCodeStyleData()
        }
    }

    private fun registerObservers() {
        scanInputType.observe(viewLifecycleOwner, NoNullObserver { scanType ->
            viewBind.inputSettingRbSingle.isChecked = scanType.isScanOne()
            viewBind.inputSettingRbBatch.isChecked = scanType.isScanBatch()
        })

        codePrintType.observe(viewLifecycleOwner, NoNullObserver { printType ->
            viewBind.inputSettingTvPrintType.text = printType.desc + " >"
            // The printer row appears only in auto-print mode and the print-code row only in
            // printed mode; any other type hides both rows.
            val selectedPrintMode = printType.isAutoPrintMode()
            viewBind.inputSettingLlPrinter.visibility = if (selectedPrintMode) View.VISIBLE else View.GONE
            viewBind.inputSettingLlPrintCode.visibility =
                if (printType.isPrintedMode()) View.VISIBLE else View.GONE
        })

        pkgCodeRule.observe(viewLifecycleOwner, NoNullObserver { rule ->
            currentCustomizedRule = rule
            // The label is rebuilt on each emission, including the first one delivered when
            // observation starts.
            dealRuleShow(currentCustomizedRule)
        })

        pkgInputPhoneParamsData.observe(viewLifecycleOwner, NoNullObserver {
            // Switch 1 maps to queryThirdSendSms, 2 to queryCainiao and 3 to queryPdd; the click
            // handlers below use the same mapping. Any value other than "1" leaves a switch
            // unchecked.
            viewBind.inputSettingQueryPhone1.isChecked = it.queryThirdSendSms == "1"
            viewBind.inputSettingQueryPhone2.isChecked = it.queryCainiao == "1"
            viewBind.inputSettingQueryPhone3.isChecked = it.queryPdd == "1"
        })

        pkgCodeStyleData.observe(viewLifecycleOwner, NoNullObserver {
            viewBind.inputSettingTvPkgCodeStyle.text = "${it}" + " >"
        })
    }

    /**
     * This and the two functions after it each set all nine views of the three rows, so the
     * success, loading and failure states fully replace each other.
     */
    private fun showLoadParamsSuccess() {
        viewBind.inputSettingErrorTip1.gone()
        viewBind.inputSettingErrorTip2.gone()
        viewBind.inputSettingErrorTip3.gone()

        viewBind.inputSettingLoadingView1.gone()
        viewBind.inputSettingLoadingView2.gone()
        viewBind.inputSettingLoadingView3.gone()

        viewBind.inputSettingQueryPhone1.visible()
        viewBind.inputSettingQueryPhone2.visible()
        viewBind.inputSettingQueryPhone3.visible()
    }

    private fun showLoadingParams() {
        viewBind.inputSettingErrorTip1.gone()
        viewBind.inputSettingErrorTip2.gone()
        viewBind.inputSettingErrorTip3.gone()

        viewBind.inputSettingLoadingView1.visible()
        viewBind.inputSettingLoadingView2.visible()
        viewBind.inputSettingLoadingView3.visible()

        viewBind.inputSettingQueryPhone1.gone()
        viewBind.inputSettingQueryPhone2.gone()
        viewBind.inputSettingQueryPhone3.gone()
    }

    /**
     * Public so code outside this class, such as the exception handler given this fragment, can
     * show the retry tips.
     */
    fun showLoadParamsFail() {
        viewBind.inputSettingErrorTip1.visible()
        viewBind.inputSettingErrorTip2.visible()
        viewBind.inputSettingErrorTip3.visible()

        viewBind.inputSettingLoadingView1.gone()
        viewBind.inputSettingLoadingView2.gone()
        viewBind.inputSettingLoadingView3.gone()

        viewBind.inputSettingQueryPhone1.gone()
        viewBind.inputSettingQueryPhone2.gone()
        viewBind.inputSettingQueryPhone3.gone()
    }

    private fun initView() {
        viewBind.topBar.setTitle("入库设置")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            activity?.onBackPressed()
        }

        // Only managers see the code rule, phone params and style rows, and only for them are the
        // two network loads started. For other users those rows stay hidden and never get a click
        // listener.
        if (LoginData.isManager()) {
            viewBind.inputSettingLlPkgCode.visible()
            viewBind.inputSettingLlPkgCode.setOnClickListener {
                this.showCustomizeRuleDialog()
            }

            viewBind.packageInputLlPhoneParams.visible()
            viewBind.inputSettingLlPkgStyle.visible()
            getPkgInputPhoneParams()
            getPkgCodeStyleData()
        } else {
            viewBind.inputSettingLlPkgCode.gone()
            viewBind.packageInputLlPhoneParams.gone()
            viewBind.inputSettingLlPkgStyle.gone()
        }

        viewBind.inputSettingRgInputType.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.input_setting_rb_batch) {
                // Batch mode cannot keep an auto-print type, so that type is swapped for type 0;
                // the print-type sheet likewise offers no index-1 option in batch mode.
                PkgScanInputTypeLiveData.save(PkgScanInputType.fromValue(1))
                viewBind.inputSettingTvTip.text = "批量扫描后一起入库，适应于“集包”代收的入库场景。"
                val printType = CodePrintTypeLiveData.value
                if (printType?.isAutoPrintMode() == true) {
                    CodePrintTypeLiveData.save(CodePrintType.fromValue(0))
                }
            } else {
                // Switching back to single mode leaves the print type as it is.
                PkgScanInputTypeLiveData.save(PkgScanInputType.fromValue(0))
                viewBind.inputSettingTvTip.text = "扫描一个入库一个，适应于零散包裹入库场景。"
            }
        }

        viewBind.inputSettingLlPkgStyle.setOnClickListener {
            // Passes the current rule so the chooser can use it; the result comes back under
            // SKIP_TO_SELECT_PKG_CODE_STYLE.
            startActivityForResult(
                PkgCodeStyleChooseActivity.newIntent(requireContext(), currentCustomizedRule),
                SKIP_TO_SELECT_PKG_CODE_STYLE
            )
        }

        viewBind.inputSettingLlPrintType.setOnClickListener {
            showChoosePrintTypeDialog()
        }
        viewBind.inputSettingLlPrintCode.setOnClickListener {
            startActivity(PackageCodePrintActivity.newIntent(requireContext()))
        }

        shareViewModel.printerAvailable.observe(viewLifecycleOwner, Observer {
            // A null printer state counts as not connected.
            val printerState = it ?: false
            viewBind.inputSettingTvPrinter.text = if (printerState) {
                "已连接"
            } else {
                "未连接"
            }
        })
        viewBind.inputSettingLlPrinter.setOnClickListener {
            shareViewModel.showPrintMenu()
        }

        // By the time the click listener runs, the switch has already toggled, so all three
        // current states are sent. Example: switches 1 and 3 checked, 2 unchecked gives queryPdd
        // "1", queryCainiao "0", queryThirdSendSms "1". The two handlers below are identical.
        viewBind.inputSettingQueryPhone1.setOnClickListener {
            setPkgInputPhoneParams(
                queryPdd = if (viewBind.inputSettingQueryPhone3.isChecked) "1" else "0",
                queryCainiao = if (viewBind.inputSettingQueryPhone2.isChecked) "1" else "0",
                queryThirdSendSms = if (viewBind.inputSettingQueryPhone1.isChecked) "1" else "0"
            )
        }

        viewBind.inputSettingQueryPhone2.setOnClickListener {
            setPkgInputPhoneParams(
                queryPdd = if (viewBind.inputSettingQueryPhone3.isChecked) "1" else "0",
                queryCainiao = if (viewBind.inputSettingQueryPhone2.isChecked) "1" else "0",
                queryThirdSendSms = if (viewBind.inputSettingQueryPhone1.isChecked) "1" else "0"
            )
        }

        viewBind.inputSettingQueryPhone3.setOnClickListener {
            setPkgInputPhoneParams(
                queryPdd = if (viewBind.inputSettingQueryPhone3.isChecked) "1" else "0",
                queryCainiao = if (viewBind.inputSettingQueryPhone2.isChecked) "1" else "0",
                queryThirdSendSms = if (viewBind.inputSettingQueryPhone1.isChecked) "1" else "0"
            )
        }

        // error tip: retry loading the params
        viewBind.inputSettingErrorTip1.setOnClickListener {
            getPkgInputPhoneParams()
        }
        viewBind.inputSettingErrorTip2.setOnClickListener {
            getPkgInputPhoneParams()
        }

        // API 28 and later default to the intelligent mode and older versions to exact; the
        // default only applies until the user picks a mode.
        val defaultOCR = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) TYPE_OCR_INTELLIGENT else TYPE_OCR_EXACT
        val currentOCRType = UserPref.getInt(SP_OCR_TYPE, defaultOCR)
        viewBind.inputSettingTvUseNewOCR.text = if (currentOCRType == TYPE_OCR_EXACT) "精确模式 >" else "智能模式 >"
        viewBind.inputSettingLlUseNewOCR.setOnClickListener {
            ActionSheet()
                .actionItems(
                    listOf("精确模式", "智能模式")
                )
                .actionClickListener { dialog, which ->
                    UserPref.putInt(SP_OCR_TYPE, which)
                    // The sheet index is stored as the mode, so picking the first item stores 0
                    // (TYPE_OCR_EXACT).
                    viewBind.inputSettingTvUseNewOCR.text = if (which == TYPE_OCR_EXACT) "精确模式 >" else "智能模式 >"
                }.show(childFragmentManager, null)
        }
    }

    /**
     * Builds the rule label from its three parts, using only the known keys. Example: start
     * "frame", middle "week", end "seq" gives "货架号+星期几+顺序累加 >". A null rule gives an empty label,
     * and an unknown end leaves the label without " >".
     */
    private fun dealRuleShow(rule: CustomCodeRule?) {
        var showStyle = if (rule?.start == "frame") "货架号+" else ""
        when (rule?.middle) {
            "area" -> showStyle += "货架层+"
            "week" -> showStyle += "星期几+"
            "day" -> showStyle += "日期+"
        }
        when (rule?.end) {
            "kuaidinum" -> showStyle += "运单尾号" + " >"
            "mobile" -> showStyle += "手机尾号" + " >"
            "seq" -> showStyle += "顺序累加" + " >"
        }
        viewBind.inputSettingTvPkgCode.text = showStyle
    }

    /**
     * autoSelectPrinted is true only when this dialog is opened from the alert in
     * dealActionClicked; after a sequential rule is saved, the printed mode is then selected
     * automatically.
     */
    private fun showCustomizeRuleDialog(autoSelectPrinted: Boolean = false) {
        ParcelCodeCustomDialog()
            .setCurrentCodeRule(currentCustomizedRule)
            .setIsNeedTipBeforeSave(
                isNeed = {
                    isPrintedMode() && it?.end != "seq"
                },
                tip = "编码规则已更改，打印方式将变为 “ 仅入库不打印 ” 。\n（末尾数是 “ 顺序累加 ” 才支持先打印后入库）"
            )
            .setOnConfirmClickedListener { rule ->
                PkgCodeRuleLiveData.save(rule, "", "")

                // These checks read currentCustomizedRule, which the pkgCodeRule observer updates,
                // not the rule passed to this callback. Printed mode is dropped to not-print when
                // the rule's end is not "seq".
                val isPrintedMode = this.isPrintedMode()
                if (isPrintedMode && currentCustomizedRule?.end != "seq") {
                    CodePrintTypeLiveData.save(CodePrintType.TYPE_NOT_PRINT)
                }
                if (autoSelectPrinted && currentCustomizedRule?.end == "seq") {
                    CodePrintTypeLiveData.save(CodePrintType.TYPE_PRINTED)
                }
            }
            .show(childFragmentManager, null)
    }

    private fun showChoosePrintTypeDialog() {
        // Batch mode offers two options (types 0 and 2) and single mode offers three (types 0, 1
        // and 2). Each label is highlighted if it is the current choice.
        val actionItems = if (scanInputType.value?.isScanBatch() == true) {
            listOf(
                dealOptionsContent(CodePrintType.fromValue(0).desc),
                dealOptionsContent(CodePrintType.fromValue(2).desc)
            )
        } else {
            listOf(
                dealOptionsContent(CodePrintType.fromValue(0).desc),
                dealOptionsContent(CodePrintType.fromValue(1).desc),
                dealOptionsContent(CodePrintType.fromValue(2).desc)
            )
        }

        ActionSheet().actionItems(actionItems).actionClickListener(
            { dialog, which ->
                if (scanInputType.value?.isScanBatch() == true && which == 1) {
                    dealActionClicked(2)
                } else {
                    dealActionClicked(which)
                }
            }
        ).show(childFragmentManager, null)
    }

    /**
     * Marks an option as current when its description appears in the print-type label, which the
     * codePrintType observer sets to the type's desc plus " >".
     */
    private fun dealOptionsContent(text: String): CharSequence {
        return if (viewBind.inputSettingTvPrintType.text.contains(text)) {
            SpannableStringBuilder().append(SpannableUtil.color(color(R.color.blue_317ee7), text))
        } else {
            text
        }
    }

    /**
     * The printed type is matched by description and needs a rule ending in "seq". Without one, a
     * manager gets an alert that can open the rule dialog and a non-manager gets a plain tip, and
     * nothing is saved; every other choice is saved right away.
     */
    private fun dealActionClicked(which: Int) {
        if (CodePrintType.fromValue(which).desc == CodePrintType.TYPE_PRINTED.desc) {
            if (currentCustomizedRule?.end != "seq") {
                if (LoginData.isManager()) {
                    context?.showAlert(
                        "温馨提示",
                        "先将 “包裹编码” 末尾数设置为 “顺序累加” 才可使用该功能。",
                        negativeText = "取消",
                        positiveText = "去设置",
                        onPositive = {
                            showCustomizeRuleDialog(autoSelectPrinted = true)
                        }
                    )
                } else {
                    context?.showTip("温馨提示", "请先让店长将 “包裹编码” 末尾数设置为 “顺序累加” 才可使用该功能。")
                }
                return
            }
        }
        CodePrintTypeLiveData.save(CodePrintType.fromValue(which))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending fetch or save so its view updates do not run after the fragment is
        // destroyed.
        uiScope.cancel()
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

/*
 * Runs a package check-in screen where the courier fills in a waybill number, a recipient mobile
 * and a package or shelf code, then submits them through PackageInputPresenter. Each value can
 * come from the camera scanner, a handheld PDA scanner, voice input or the keyboard. The mutable
 * scanType field records which input the current scan feeds. The camera callback (handleResult) or
 * the PDA callback (handlePDAResult) fills that input, and then nextScanStep or nextStepByPDA
 * picks the next empty input to scan. Swappable inner strategy objects decide how the shelf code
 * is shown, whether it is printed and whether an SMS is sent, and DispatchConfig persists each
 * choice. MyHandler carries the delayed work, such as the one-minute camera auto-stop and the
 * debounced company lookup, and onPause clears it.
 */
package com.eltara.courier.newcourier.module.dispatch

import androidx.lifecycle.ViewModelProviders
import android.os.Bundle
import androidx.fragment.app.Fragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltara.courier.R
import com.eltara.courier.base.arch.api.ApiCodeObserver
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.ListPopup
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.newcourier.module.BusinessHelper
import com.eltara.courier.newcourier.module.dispatch.viewmodel.PackageInputViewModel
import com.eltara.courier.newcourier.module.printer.PrintMenuDialog
import com.eltara.courier.newcourier.special.SpecialTool
import com.eltara.courier.voice_re.ChineseNumber
import com.eltara.scanner.scancore.data.HttpUtils
import com.lanletix.PDAScanManager
import com.vellarex.iflytek.VoiceRecognizer
import kotlinx.android.synthetic.main.dispatch_post_package_input.*
import com.eltara.courier.newcourier.module.dispatch.decoder.MobileResult
import com.eltara.courier.newcourier.utils.ToastUtils
import android.content.Intent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.eltara.courier.base.ext.setOnDeBounceClickListener
import com.eltara.courier.newcourier.module.dispatch.config.DispatchConfig
import com.eltara.courier.newcourier.module.dispatch.config.PkgCodePrintConfig
import com.eltara.courier.sms.ActivityMessageContainer
import com.eltara.courier.order_detail.widget.DetailTipView
import com.eltara.widget.MyTextContainer
import com.kyleduo.switchbutton.SwitchButton
import android.view.MotionEvent
import android.widget.EditText
import com.talsavel.widget.CameraScanView
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.base.ext.setOnTapListener
import com.eltara.courier.base.util.TextWatcherAdpater
import com.eltara.courier.newcourier.module.dispatch.decoder.PDAMobileDecoder
import com.eltara.courier.newcourier.module.dispatch.template.TemplateListActivity
import com.eltara.courier.ui.ExpressListActivity
import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder
import android.view.Gravity
import com.dornemex.mylibrary.db.DBHelper
import com.dornemex.mylibrary.util.regex.RegexUtils
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.hideKeyboard
import com.eltara.courier.base.ext.load
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.base.ext.showKeyboard
import com.eltara.courier.base.util.SpannableUtil
import com.eltara.courier.newcourier.module.dispatch.entity.FrameAreas
import com.eltara.courier.newcourier.module.shelves.ShelvesUtil
import com.eltara.util.ToastUtil
import com.eltara.widget.dialog.MineYesOrNotDialog
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp
import android.annotation.SuppressLint
import android.widget.RelativeLayout
import com.eltara.courier.base.ext.format
import com.eltara.courier.newcourier.module.dispatch.api.InputOrderReq
import com.eltara.courier.newcourier.module.dispatch.api.Inventory
import com.eltara.courier.newcourier.module.dispatch.api.SmsLeftRes
import com.vellarex.iflytek.speaking
import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import android.widget.ImageButton
import com.talsavel.widget.decoder.ZBarDecoder
import com.eltara.courier.newcourier.module.dispatch.decoder.BarAndMobilePhoneDecoder
import com.eltara.courier.newcourier.module.dispatch.decoder.MobilePhoneDecoder
import com.dornemex.mylibrary.data.LoginData
import com.eltara.courier.newcourier.module.dispatch.config.SmsConfig
import kotlinx.android.synthetic.main.fragment_package_input.*
import java.util.Date
import android.os.Message
import android.text.Editable
import com.eltara.courier.base.ui.dialog.SingleChoiceDialog
import com.eltara.courier.sms.WeakHandler
import com.eltara.util.UmengEventCountHelper
import android.text.Html
import com.eltara.courier.base.ext.showTimePicker

/**
 * Package entry screen.
 */
class PackageInputFragment2 : Fragment(), PackageInputPresenter.PackageInputView {

    /**
     * Handles voice results. onResult converts the spoken text with ChineseNumber.getChineseNumber
     * and then extracts a mobile with BusinessHelper.subMobile. A non-empty number fills the phone
     * field, stops listening and moves on to the package-code step, through the camera or the PDA
     * path depending on isCameraMode. The Boolean reports whether the result was consumed: true
     * only when a number was extracted. An empty recognition result returns false silently, while
     * text with no mobile in it shows a toast first.
     */
    private var voiceResultListener = object : VoiceRecognizer.OnResultListener {
        override fun onBeginOfSpeech() {
        }

        override fun onEndOfSpeech() {
        }

        override fun onResult(result: String): Boolean {
            if (!TextUtils.isEmpty(result)) {
                val phoneNumber = BusinessHelper.subMobile(ChineseNumber.getChineseNumber(result))
                if (!TextUtils.isEmpty(phoneNumber)) {
                    et_phone_number.setText(phoneNumber)
                    // Puts the cursor after the last digit so further typing appends to the
                    // recognized number.
                    et_phone_number.setSelection(phoneNumber.length)
                    // Stopping first restores the phone EditText and the idle microphone icon
                    // (hideVoiceRecHint), so the next step starts from the normal field layout
                    // rather than the voice hint.
                    stopVoiceRecognize()
                    // the phone number is done, go on with the package code
                    if (isCameraMode()) {
                        nextScanStep(SCAN_TYPE_PKG_CODE)
                    } else {
                        nextStepByPDA(SCAN_TYPE_PKG_CODE)
                    }
                    return true
                }
                "识别错误,请说出手机号码".toast()
            }
            return false
        }
    }

    /**
     * Posted 500 ms after the camera/PDA switch is toggled. It reads the switch state when it
     * runs, not when the click happened, so rapid toggling only applies the last position. When
     * checked, it stops the camera and starts PDA scanning for the current scanType. When
     * unchecked, it restarts camera scanning for that scanType.
     */
    private val switchRunnable = Runnable {
        if (sw_camera_pda.isChecked) {
            stopCameraScan()
            startPDAScan()
        } else {
            startCameraScan()
        }
    }

    /**
     * Reads the waybill field when the task runs, not when it is posted. The text watcher re-posts
     * it with a 1000 ms delay on every change, so typing three characters quickly produces a
     * single company lookup for the full text.
     */
    private val autoRecCourierNumTask = Runnable {
        autoRecCourierNum(et_courier_number.text.toString())
    }

    private val progressHelper: ProgressHelper by lazy { ProgressHelper(activity) }
    private val voiceRecognizeRunnable = Runnable { startVoiceRecognize() }
    /**
     * Stays -1 until onGetSmsCountSuccess or onInputPackageSuccess sets it. inputPackage treats
     * any value of 0 or less as having no quota, so a send attempt made before the count arrives
     * also goes through the not-enough dialog.
     */
    private var smsRemainCount = -1
    /**
     * Only refreshCodeRuleType assigns this field, so it stays null until initView runs.
     * validateAndInputPackage dereferences it with !!, while the shelf click and reInit use ?. and
     * do nothing while it is null.
     */
    var currentRuleType: PackageCodeRuleType? = null
    @SuppressLint("HandlerLeak")
    private lateinit var myHandler: MyHandler
    /** 当前PDA扫码类型 */
    // 当前扫描类型：0/1 快递单号，2 手机号，3 包裹条码
    private var scanType: Int = SCAN_TYPE_COURIER_NUM
    private lateinit var presenter: PackageInputPresenter
    private lateinit var pdaScanManager: PDAScanManager
    /**
     * Set by startCameraScan(0): it becomes true when the phone field does not hold a valid
     * mobile. handleResult then sends a scanned waybill to step 1 (reading the mobile from the
     * same label) instead of step 2 (a dedicated phone scan).
     */
    private var isMobileStick = false
    /**
     * frame and area start from DispatchConfig in initView and change in onShelfConfirm. In shelf
     * mode inputPackage sends them, and every rule's reInit receives them.
     */
    private var area: String? = null
    /**
     * Holds the company code sent as kuaidiCom. It is set by a successful lookup or by the company
     * picker (request 4), and reset to an empty string on lookup failure and in reInit.
     */
    private var courierCompany: String? = null
    private var frame: String? = null
    private var isFlashOn = false
    /**
     * Becomes true once the user picks the ignore button in the SMS-quota dialog and is never
     * reset in this class, so later submissions skip that dialog for the rest of the fragment's
     * life.
     */
    private var isIgnoreSmsNotEnoughDialog = false
    private lateinit var optionPopupWindow: ListPopup
    private lateinit var packageCodePrintType: PackageCodePrintType
    private lateinit var printMenuDialog: PrintMenuDialog
    private lateinit var smsSendType: SmsSendType
    private lateinit var viewModel: PackageInputViewModel
    private lateinit var voiceRecognizer: VoiceRecognizer

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Every synthetic accessor and requireView().findViewById lookup in this class resolves
        // against this inflated layout.
        return inflater.inflate(

                R.layout.dispatch_post_package_input,
                container,
                false)
    }

    /**
     * Wires everything that does not need views yet: presenter, handler, voice recognizer,
     * external scan tool, PDA manager and view model. Their callbacks touch views only when they
     * fire. The SpecialTool callback writes trimmed text into the waybill field, which triggers
     * the text watcher and so the delayed company lookup. The method ends by observing smsCount
     * and requesting a refresh; the success lambda routes the result to onGetSmsCountSuccess.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = PackageInputPresenter()
        presenter.attachView(this)
        myHandler = MyHandler(this)

        voiceRecognizer = VoiceRecognizer(voiceResultListener)
        HttpUtils.getInstance().initAccessTokenWithAkSk()

        SpecialTool.initScanTool(object : SpecialTool.ScanCallBack{
            override fun scanGetData(it: String) {
                et_courier_number.setText(it.trim())
            }
        })

        pdaScanManager = PDAScanManager(context)
        // Every PDA result goes to handlePDAResult, which drops it unless isPDAMode is true at
        // that moment.
        pdaScanManager.setResultListener {_,it ->
            handlePDAResult(it)
        }

        viewModel = ViewModelProviders.of(this).get(PackageInputViewModel::class.java)

        viewModel.expressCompany.observe(this, ApiCodeObserver({

        }, {

        }, {

        }))

        viewModel.expressNumber = "1241324135151"

        viewModel.smsCount.observe(this, ApiCodeObserver({

        }, {
            onGetSmsCountSuccess(it)
        }, {

        }))

        // The same refresh runs again when the user returns from the SMS charge page (request 5 in
        // onActivityResult).
        viewModel.updateSmsCount()
    }

    /**
     * When the switch is hidden, meaning the device does not pass isPDASupportAllTypes, PDA mode
     * simply follows hardware detection. When the switch is visible, PDA mode follows its checked
     * state. For example, a hidden switch on a detected PDA gives true, and a visible unchecked
     * switch gives false even on a PDA.
     */
    private fun isPDAMode(): Boolean {
        if (sw_camera_pda.visibility != View.VISIBLE) {
            if (pdaScanManager.isPDA) {
                return true
            }
        }

        if (sw_camera_pda.visibility == View.VISIBLE && sw_camera_pda.isChecked) {
            return true
        }

        return false
    }

    companion object {
        /**
         * Attaches an empty argument Bundle; all state comes from DispatchConfig, AppPref and the
         * presenter instead.
         */
        fun newInstance(): PackageInputFragment2 {
            val args = Bundle()
            val fragment = PackageInputFragment2()
            fragment.arguments = args
            return fragment
        }

        /**
         * These hold the same strings that isPDADetectedFirstTime, isUsePDA and setIsUsePDA pass
         * to AppPref as literals, so both must change together.
         */
        private const val KEY_IS_PDA_DETECTED_FIRST_TIME = "isPDADetectedFirstTime_input"
        private const val KEY_IS_USE_PDA = "isUsePDA_input"

        /**
         * startCameraScan passes the literal 2 to requestPermissions, and
         * onRequestPermissionsResult compares against this constant, so the two must stay equal.
         */
        private const val REQUEST_PERMISSION_CAMERA = 2

        /**
         * startActivityForResult calls use the literals 1, 4, 5 and 6, and onActivityResult checks
         * the same literals, so changing a value here alone changes nothing.
         */
        private const val REQUEST_SETTING_PACKAGE_RULE = 1
        private const val REQUEST_SETTING_COMPANY = 4
        private const val REQUEST_SMS_CHARGE = 5
        private const val REQUEST_SMS_EDIT_TEMPLATE = 6

        /** 快递单号 */
        private const val SCAN_TYPE_COURIER_NUM = 0
        /** 粘贴单 */
        private const val SCAN_TYPE_MOBILE_STICK = 1
        /** 手机号 */
        private const val SCAN_TYPE_MOBILE = 2
        /** 包裹码 */
        private const val SCAN_TYPE_PKG_CODE = 3

        /**
         * 60 * 1000 is 60000 ms. resetTime posts message 10 (the same value as
         * STOP_SCAN_AFTER_DO_NOTHING) after 1000 * 60 ms, and MyHandler stops the camera when that
         * message arrives.
         */
        private const val STOP_SCAN_AFTER_MILLISECOND = (60 * 1000).toLong()// 1min
        private const val STOP_SCAN_AFTER_DO_NOTHING = 10

        /** 快递单 */
        const val TYPE_SCAN_COURIER_NUMBER = 0
        
        /** 电话号码 */
        const val TYPE_SCAN_PHONE_NUMBER = 2

        /** 架位码 */
        const val TYPE_OTHER_NUM_SHOW = 3

    }

    /**
     * Each rule is created lazily once per fragment. refreshCodeRuleType compares the chosen
     * instance against currentRuleType, so switching back to an earlier rule reuses the same
     * object and its state, such as the sequential rule's seqCode.
     */
    private val mobileTailRule: PackageCodeMobileRule by lazy {
        PackageCodeMobileRule()
    }
    private val expressTailRule: PackageCodeExpressRule by lazy {
        PackageCodeExpressRule()
    }
    private val seqTailRule: PackageCodeSeqRule by lazy {
        PackageCodeSeqRule()
    }

    // 是否使用相机输入
    private fun isCameraMode() =
            sw_camera_pda.visibility != View.VISIBLE ||
                    (sw_camera_pda.visibility == View.VISIBLE && !sw_camera_pda.isChecked)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initView must run first because it builds the print, SMS and rule strategies and starts
        // the first scan. That scan used scanType's initial value, which is also 0, so resetting
        // the field here does not change what is being scanned.
        super.onViewCreated(view, savedInstanceState)
        initView()
        scanType = TYPE_SCAN_COURIER_NUMBER
        presenter.restoreTemplate()
    }

    /*
    PDA扫描结果回调处理
     */

    private fun handlePDAResult(code: Any) {
        // In camera mode PDA results are ignored, so a stray trigger press cannot overwrite fields
        // the camera flow is filling.
        if (!isPDAMode()) {
            return
        }
        // The branches cover the values 0, 2 and 3. While scanType is 1 (camera label
        // recognition), PDA results fall through every branch and are dropped.
        when (scanType) {
            // 快递单
            TYPE_SCAN_COURIER_NUMBER -> {
                if (code is String) {
                    et_courier_number.setText(code)
                    et_courier_number.setSelection(et_courier_number.text.length)
                    // 快递单号扫码后下一步：从手机号开始
                    nextStepByPDA(TYPE_SCAN_PHONE_NUMBER)
                }
            }

            // 手机
            TYPE_SCAN_PHONE_NUMBER -> {
                // This branch only accepts a MobileResult. PDAMobileDecoder is installed whenever
                // PDA phone scanning starts, and a plain String reaching this branch is dropped.
                if (code is MobileResult) {
                    handlePDAMobileResult(code)
                }
            }

            /// 架位码
            TYPE_OTHER_NUM_SHOW -> {
                if (code is String) {
                    // An empty extraction leaves every field and the PDA mode unchanged, so the
                    // next trigger press retries the shelf code.
                    val pkgCode = BusinessHelper.subPackageCode(code)
                    if (!TextUtils.isEmpty(pkgCode)) {
                        et_other_num_show.visibility = View.VISIBLE
                        tv_hint_pkg_code.visibility = View.GONE
                        et_other_num_show.setText(pkgCode)
                    et_other_num_show.setSelection(et_other_num_show.text.length)
                    }
                }
            }
        }
    }
    
    // 从给定类型对应的输入框开始，找到第一个空的输入框并启动对应的PDA扫码
    private fun nextStepByPDA(scanType: Int) {
        // Maps the step type to a start index in the ordered list [waybill, phone, shelf] and
        // begins scanning for the first empty field from there. For example, nextStepByPDA(2) with
        // an empty phone starts PDA phone scanning when isSupport(4) holds, and otherwise hands
        // off to the camera flow via nextScanStep. If the phone is already filled, the shelf field
        // is tried, but only while layout_scan_shelfcode is visible. When every remaining field is
        // filled, no scan is started.
        val start = when(scanType) {
            TYPE_SCAN_COURIER_NUMBER -> 0
            TYPE_SCAN_PHONE_NUMBER -> 1
            TYPE_OTHER_NUM_SHOW -> 2
            else -> 0
        }
        
        val et_phone = arrayListOf(
            et_courier_number,
            et_phone_number,
            et_other_num_show
        )
        // start is always 0, 1 or 2, so subList never runs past the three-element list.
        for (et in et_phone.subList(start, et_phone.size)) {
            if(et.text.toString().trim().isEmpty()){
                when(et){
                    et_courier_number -> {
                        scanCourierNumberByPDA()
                        // Breaking after the first empty field ensures only one scan is started
                        // per call.
                        break
                    }
                    et_phone_number -> {
                        // 4：手机号扫码
                        if(pdaScanManager.isSupport(4)){
                            scanMobileByPDA()
                        }else{
                            nextScanStep(scanType)
                        }
                        break
                    }
                    et_other_num_show -> {
                        // When the shelf layout is hidden there is no break, but this is the last
                        // list element, so the loop simply ends without starting a scan.
                        if(layout_scan_shelfcode.visibility == View.VISIBLE){
                            // 1：架位码扫码
                            if(pdaScanManager.isSupport(1)){
                                scanPkgCodeByPDA()
                            }else{
                                nextScanStep(scanType)
                            }
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Splits decoded candidates by status: "200" means a valid number and "500" a format error.
     * Valid numbers are then split by whether their city matches the login market city. The order
     * of checks is: one local number is filled directly, several local numbers open a choice list,
     * one remote number asks for confirmation, several valid remote numbers open a list, and
     * all-invalid candidates open the format dialog. For example, one local plus one remote valid
     * number fills the local one without prompting.
     */
    private fun handlePDAMobileResult(mobileResult: MobileResult) {
        val mobilePhones = mobileResult.mobilePhones

        // With no candidate at all, PDA phone scanning is re-armed before the toast, so the user
        // can simply scan the label again.
        if (mobilePhones.isEmpty()) {
            // 转换失败,提示并重扫
            scanMobileByPDA()
            ToastUtils.showShort(getString(R.string.dispatch_hint_scan_mobile))
            return
        }

        val rightNumbers = mobilePhones.filter {
            it.status == "200"
        }
        val wrongNumbers = mobilePhones.filter {
            it.status == "500"
        }

        val rightLocalNumber = rightNumbers.filter {
            isSameCity(it.city)
        }

        val rightOutLocalNumber = rightNumbers.filter {
            !isSameCity(it.city)
        }

        when {
            // 本地手机号码一个
            rightLocalNumber.size == 1 -> {
                val mobilePhone = rightLocalNumber[0]
                populatePhoneNumberAndNextStepByPDA(mobilePhone.mobile)
            }

            // 本地手机号码多个
            rightLocalNumber.size > 1 -> {
                val mobiles = rightLocalNumber.map { it.mobile }
                showMobilePhoneChooseList(mobiles, true)
            }

            // 异地手机号码一个
            rightOutLocalNumber.size == 1 -> {
                val mobilePhone = rightOutLocalNumber[0].mobile
                showLocationDiffDialog(mobilePhone, rightOutLocalNumber[0].city, true)
            }
            // 多个正确手机号码都是异地
            rightNumbers.size > 1 -> {
                showMobilePhoneChooseList(rightNumbers.map { it.mobile }, true)
            }

            // 号码格式错误
            wrongNumbers.isNotEmpty() -> {
                // The format dialog appears only when every candidate failed the format check. A
                // mix of invalid numbers and candidates with other statuses matches no branch and
                // leaves the screen unchanged.
                if (wrongNumbers.size == mobilePhones.size) {
                    showPhoneFormatErrorDialog(wrongNumbers[0].mobile, true)
                }
            }
        }
    }

    private fun showCameraLayout(){
        // Switches only the visible panels and icons and persists the choice for isUsePDA on the
        // next launch. Starting or stopping a scanner is left to the caller, or to switchRunnable.
        sw_camera_pda.isChecked = false
        layout_camera.visibility = View.VISIBLE
        layout_pda.visibility = View.GONE
        arrayOf(iv_scan_courier_number, iv_scan_phone, iv_scan_shelf).forEach { view ->
            view.visibility = View.VISIBLE
        }
        setIsUsePDA(false)
    }

    private fun showPDALayout(){
        // Mirror of showCameraLayout. The per-field camera icons are hidden because in PDA mode
        // the field taps (touch listeners) select the scan target.
        sw_camera_pda.isChecked = true
        layout_camera.visibility = View.GONE
        layout_pda.visibility = View.VISIBLE
        arrayOf(iv_scan_courier_number, iv_scan_phone, iv_scan_shelf).forEach { view ->
            view.visibility = View.GONE
        }
        setIsUsePDA(true)
    }

    private fun isPDASupportAllTypes(): Boolean {
        // 7：支持全部扫码类型
        return pdaScanManager.isSupport(7)
    }

    /**
     * Order matters here. The print and SMS strategies are restored before the options popup is
     * built, because the popup preselects packageCodePrintType.config.desc. refreshCodeRuleType
     * applies the locally stored rule, and presenter.getPackageCodeRule may later replace it
     * through onGetPackageCodeRuleResult. initClickEvent starts the first scan. printMenuDialog is
     * built last, and its availability listener drives the printer icon.
     */
    private fun initView() {
        if (isPDASupportAllTypes()) {
            requireView().findViewById<SwitchButton>(R.id.sw_camera_pda).visibility = View.VISIBLE
            // The layout flips immediately on click, while the scanner switch is deferred 500 ms
            // through switchRunnable. Removing the pending callback first means only the final
            // toggle in a burst starts a scanner.
            requireView().findViewById<SwitchButton>(R.id.sw_camera_pda).setOnClickListener {
                if (requireView().findViewById<SwitchButton>(R.id.sw_camera_pda).isChecked) {
                    showPDALayout()
                } else {
                    showCameraLayout()
                }
                myHandler.removeCallbacks(switchRunnable)
                myHandler.postDelayed(switchRunnable, 500)
            }
        } else {
            requireView().findViewById<SwitchButton>(R.id.sw_camera_pda).visibility = View.GONE
        }

        requireView().findViewById<TextView>(R.id.toolbar_back).setOnClickListener { activity?.onBackPressed() }

        packageCodePrintType = restorePkgCodePrintType()
        packageCodePrintType.initView()

        smsSendType = restoreSmsSendType()
        smsSendType.initView()

        frame = DispatchConfig.getFrame()
        area = DispatchConfig.getArea()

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
        // Position of the saved print option's description within the same option list, used as
        // the popup's initial selection.
        val selected: Int = options.indexOf(packageCodePrintType.config.desc)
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
                    // The printer icon shows as connected when either a cloud printer or a
                    // handheld printer is available.
                    showPrinterStateTip(cloudPrinterExist || handheldPrinterExist)
                }
            })
        }

    }

    private fun hideScanPhoneTip() {
        // The preference is written only while the tip is visible. scanMobile calls this on every
        // phone scan, so later calls neither rewrite the preference nor touch the view.
        if (requireView().findViewById<DetailTipView>(R.id.tip_phone).visibility == View.VISIBLE) {
            DispatchConfig.setIsScanPhoneTip(false)
            requireView().findViewById<DetailTipView>(R.id.tip_phone).visibility = View.GONE
        }
    }

    private fun hidePrintTypeTip() {
        // Same one-shot pattern as hideScanPhoneTip: the first dismissal persists the flag and
        // hides the print-type tip.
        if (requireView().findViewById<FrameLayout>(R.id.layout_tip_print_type).visibility == View.VISIBLE) {
            DispatchConfig.setIsShowPrintTip(false)
            requireView().findViewById<FrameLayout>(R.id.layout_tip_print_type).visibility = View.GONE
        }
    }

    private fun hideSmsTemplateTip() {
        // INVISIBLE keeps the tip's layout space. validateAndInputPackage blocks submission only
        // while the tip is VISIBLE, so hiding it here also lifts that block until template state
        // is reported again.
        requireView().findViewById<FrameLayout>(R.id.layout_sms_template_tip).visibility = View.INVISIBLE
    }

    override fun onTemplateExistState(exist: Boolean) {
        // The label uses the template name when one is present and a generic selected text when
        // the name is empty. The tip is toggled only while the template label itself is visible,
        // which is true in both sending modes and false for SmsNonSend. Because
        // validateAndInputPackage refuses while the tip is visible, a sending mode with no
        // template blocks check-in.
        if (exist) {
            val name: String? = presenter.getTemplate()?.name
            requireView().findViewById<TextView>(R.id.tv_sms_template).text = if (TextUtils.isEmpty(name)) "已选择短信模板 >" else "短信模板:" + presenter.getTemplate()?.name + " >"
        } else {
            requireView().findViewById<TextView>(R.id.tv_sms_template).text = "未选择短信模板 >"
        }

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
        // Posting defers the measurement until after layout, when heights are real. The spacer is
        // sized to the leftover space, for example a 1200 px root and a 900 px edit region give a
        // 300 px spacer. If the edit region is already as tall as the root, the spacer keeps its
        // previous height.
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
        // The spacer is recomputed on every resume, and the PDA manager is reopened to match the
        // close in onPause.
        expandEditRegionIfNeeded()
        pdaScanManager.open()
    }

    override fun onPause() {
        super.onPause()
        stopScanAndVoiceRec()
        pdaScanManager.close()
        // Clearing every callback drops the pending camera auto-stop, switch, company lookup and
        // the restart posted by reInit. After a resume none of them fire, so no scan restarts on
        // its own.
        myHandler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases what onCreate and initView acquired: the presenter link, the external scan
        // tool, the voice recognizer and the print dialog.
        presenter.detachView()
        SpecialTool.closeScanTool()
        voiceRecognizer.release()
        printMenuDialog.release()
    }

    override fun onGetPackageCodeRuleResult(rule: Int) {
        // The server rule replaces the locally stored one. refreshCodeRuleType does nothing if it
        // matches the rule already applied.
        refreshCodeRuleType(rule)
    }

    private fun stopScanAndVoiceRec() {
        stopCameraScan()
        stopVoiceRecognize()
    }

    private fun gotoSmsChargePage() {
        // Request code 5 makes onActivityResult refresh the SMS count on return, whatever result
        // code the page sets.
        val intent = Intent(activity, ActivityMessageContainer::class.java)
        startActivityForResult(intent, 5)
    }

    private fun initClickEvent() {
        // During scanning these hint labels replace the EditTexts. Tapping one stops the camera
        // and voice input, which restores the fields through hideAllHint, and then opens the
        // keyboard on the matching field.
        tv_hint_courier_num.setOnClickListener {
            stopScanAndVoiceRec()
            showKeyBoard(et_courier_number)
        }
        tv_hint_mobile.setOnClickListener {
            stopScanAndVoiceRec()
            showKeyBoard(et_phone_number)
        }
        tv_hint_pkg_code.setOnClickListener {
            stopScanAndVoiceRec()
            showKeyBoard(et_other_num_show)
        }

        // Each non-empty change restarts the one-second company lookup delay. Clearing the field,
        // including the clearing done in reInit, resets the company and logo at once through
        // onRecCourierFail.
        et_courier_number.addTextChangedListener(object : TextWatcherAdpater() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                if (!TextUtils.isEmpty(s)) {
                    myHandler.removeCallbacks(autoRecCourierNumTask)
                    myHandler.postDelayed(autoRecCourierNumTask, 1000)
                } else {
                    onRecCourierFail()
                }
            }
        })

        // Each touch listener records which field the next scan should feed and sets the PDA to
        // the matching mode: 3 for barcode fields, and 4 plus PDAMobileDecoder for the phone
        // field, as in startPDAScan. Returning false lets the EditText still handle the touch, so
        // focus and cursor work normally.
        et_courier_number.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                (v as EditText).isCursorVisible = true
                stopCameraScan()
                scanType = 0
                if (pdaScanManager.isPDA) {
                    pdaScanManager.setScanType(3)
                }
            }
            false
        }

        et_phone_number.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                (v as EditText).isCursorVisible = true
                stopCameraScan()
                stopVoiceRecognize()
                scanType = 2
                if (pdaScanManager.isPDA) {
                    pdaScanManager.setScanType(4)
                    pdaScanManager.setImageDecoder(PDAMobileDecoder(true))
                }
            }
            false
        }

        et_other_num_show.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                (v as EditText).isCursorVisible = true
                stopCameraScan()
                scanType = 3
                if (pdaScanManager.isPDA) {
                    pdaScanManager.setScanType(3)
                }
            }
            false
        }

        // Request code 4 opens the company picker. On RESULT_OK, onActivityResult reads the
        // "number" and "logoUrl" extras from it.
        img_logo.setOnClickListener { startActivityForResult(Intent(activity, ExpressListActivity::class.java), 4, null) }

        // Startup scanner choice. On the first PDA detection the dialog decides and starts the
        // scan. Otherwise a previously chosen PDA is used only if the device supports all types.
        // In every other case, including a saved PDA choice on a partial-support device, camera
        // scanning starts.
        if (pdaScanManager.isPDA && isPDADetectedFirstTime()) {
            showPdaDetectedFirstTimeDialog()
        } else if (isUsePDA() && isPDASupportAllTypes()) {
            showPDALayout()
            startPDAScan(scanType)
        } else {
            startCameraScan(scanType)
        }

        scan_view.setResultListener(object : CameraScanView.OnResultListener {
            override fun handleResult(result: Any?) {
                this@PackageInputFragment2.handleResult(result!!)
            }
        })
        // The first lambda toggles scanning on a tap; the second calls smoothZoom.
        scan_view.setOnTapListener({
            if (!scan_view.isScanning) {
                startCameraScan()
            } else {
                stopCameraScan()
            }
        }, { scan_view.smoothZoom() })

        iv_voice_input.setOnClickListener {
            // The same button starts or stops voice input depending on whether the recognizer is
            // currently listening.
            if (voiceRecognizer.isListening) {
                stopVoiceRecognize()
            } else {
                startVoiceRecognize()
            }
        }
        tv_shelves_show.setOnDeBounceClickListener {
            // Shelf selection is delegated to the current rule. While no rule is set, the click
            // does nothing.
            currentRuleType?.onShelfClick()
        }
        tv_sms_charge.setOnClickListener {
            gotoSmsChargePage()
        }

        // 配置短信相关
        toolbar_option.setOnClickListener {
            // The arrow is rotated to 180 while the popup is open, and the popup's dismiss
            // listener turns it back.
            optionPopupWindow.show(toolbar)
            hidePrintTypeTip()
            toolbar_option_arrow.animate().rotation(180f).start()
        }
        tv_sms_config.setOnClickListener(SmsConfigClickListener(this))
        // The tip and the template label both open template selection with request code 6. On
        // return, onActivityResult reloads the template whatever the result code.
        arrayListOf<View>(layout_sms_template_tip, tv_sms_template).forEach {
            it.setOnClickListener {
                hideSmsTemplateTip()
                startActivityForResult(TemplateListActivity.newSelectIntent(context!!, 1, true), 6)
            }
        }

        btn_putin.setOnDeBounceClickListener {
            validateAndInputPackage()
        }

        // Each scan icon toggles. If the camera is already scanning for this field it stops;
        // otherwise scanning starts for this field. Only scanType 0 counts for the waybill icon,
        // so tapping it during label recognition (scanType 1) restarts waybill scanning.
        iv_scan_courier_number.setOnClickListener {
            if (scan_view.isScanning && scanType == 0) {
                stopCameraScan()
            } else {
                scanCourierNumber()
            }
        }
        iv_scan_phone.setOnClickListener {
            if (scan_view.isScanning && scanType == 2) {
                stopCameraScan()
            } else {
                scanMobile()
            }
        }
        iv_scan_shelf.setOnClickListener {
            if (scan_view.isScanning && scanType == 3) {
                stopCameraScan()
            } else {
                scanPkgCode()
            }
        }
        btn_flash.setOnClickListener {
            setFlashLight()
        }
        iv_hide_sms_tip.setOnClickListener {
            layout_sms_tip.visibility = View.INVISIBLE
        }

    }

    /**
     * Resumes the camera for the current step. Types 0 and 1 both restart waybill scanning,
     * because label recognition is reached from a waybill scan.
     */
    private fun startCameraScan() {
        when (scanType) {
            0, 1 -> scanCourierNumber()
            3 -> scanPkgCode()
            2 -> scanMobile()
        }
    }

    /**
     * Type 1 has no PDA branch, so resuming while scanType is 1 starts nothing.
     */
    private fun startPDAScan() {
        when (scanType) {
            0 -> scanCourierNumberByPDA()
            3 -> scanPkgCodeByPDA()
            2 -> scanMobileByPDA()
        }
    }

    /**
     * 是否是第一次检测到PDA
     */
    private fun isPDADetectedFirstTime(): Boolean {
        // Non-PDA devices always return false, so the detection dialog never appears there. On a
        // PDA the default true lasts until showPdaDetectedFirstTimeDialog stores false.
        return if (!pdaScanManager.isPDA) {
            false
        } else {
            AppPref.getBoolean("isPDADetectedFirstTime_input", true)
        }
    }

    /**
     * 是否上次使用过PDA
     */
    private fun isUsePDA(): Boolean {
        // Defaults to false, so a PDA device uses the camera until the user chooses PDA once.
        return if (!pdaScanManager.isPDA) {
            false
        } else {
            AppPref.getBoolean("isUsePDA_input", false)
        }
    }

    private fun setIsUsePDA(isUsePDA: Boolean) {
        AppPref.putBoolean("isUsePDA_input", isUsePDA)
    }

    /**
     * On a device that supports all types, the dialog offers ignore (camera) or use-now (PDA).
     * Otherwise a single button leads to the camera. The dialog is not cancelable, so a button
     * must be pressed and a scan always starts. The first-time flag is cleared right after
     * showing, so the dialog appears at most once even if no button is pressed.
     */
    private fun showPdaDetectedFirstTimeDialog() {
        //判断PDA是否是支持所有类型的
        val isPDASupportAllTypes = isPDASupportAllTypes()
        //显示设备检测弹框
        val pdaDetectedDialog = MineYesOrNotDialog(context)
        val str = SpannableStringBuilder()
        str.append("检测到您的设备是红外把枪，\n支持扫描:")
        val tip = SpannableUtil.color(context!!.color(R.color.font_color_orange), pdaScanManager.supportTypesDesc)
        str.append(tip)
        pdaDetectedDialog.setDialogTitle("提示")
        pdaDetectedDialog.setContent(str)
        pdaDetectedDialog.setContentGravity(Gravity.CENTER)
        if (isPDASupportAllTypes) {
            pdaDetectedDialog.setLeftButtonText("忽略")
            pdaDetectedDialog.setRightButtonText("马上使用")
        } else {
            pdaDetectedDialog.setLeftButtonText("知道了")
            pdaDetectedDialog.hideRightButton()
        }

        pdaDetectedDialog.setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
            override fun leftButtonClick() {
                showCameraLayout()
                startCameraScan(scanType)
            }

            override fun rightButtonClick() {
                showPDALayout()
                stopCameraScan()
                startPDAScan(scanType)
            }
        })
        pdaDetectedDialog.setCancelable(false)
        pdaDetectedDialog.show()
        AppPref.putBoolean("isPDADetectedFirstTime_input", false)
    }

    /**
     * 显示软键盘
     *
     * @param editText
     */
    private fun showKeyBoard(editText: EditText) {
        // Making the cursor visible undoes hideSoftInput, which hides the cursors after every scan
        // start.
        editText.isCursorVisible = true
        editText.requestFocus()
        activity?.showKeyboard(editText)
    }

    /**
     * 清除焦点，关闭软键盘
     */
    private fun hideSoftInput() {
        // Clears focus and hides the cursor on all three inputs. The touch listeners and
        // showKeyBoard turn the cursor back on.
        activity?.hideKeyboard()
        val inputs = arrayListOf(view!!.findViewById<EditText>(R.id.et_courier_number),
                view!!.findViewById<EditText>(R.id.et_phone_number),
                view!!.findViewById<EditText>(R.id.et_other_num_show))
        for (input in inputs) {
            input.clearFocus()
            input.isCursorVisible = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Requests 5 and 6 are handled whatever the result code, so returning from charging or
        // template editing by back still refreshes the count and template. Requests 4 and 1 are
        // applied only on RESULT_OK.
        if (requestCode == 5) {
            viewModel.updateSmsCount()
        }
        if (requestCode == 6) {
            presenter.restoreTemplate()
        }
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                4 -> {
                    // With a null Intent the company and logo are left unchanged.
                    data?.run {
                        //更新选择的快递公司
                        courierCompany = getStringExtra("number")
                        //更新快递公司logo
                        val logoUrl = getStringExtra("logoUrl")
                        view!!.findViewById<ImageView>(R.id.img_logo).loadCircle(logoUrl)
                    }
                }
                1 -> {
                    // Re-reads the rule stored by the rule settings page; an unchanged rule is a
                    // no-op in refreshCodeRuleType.
                    refreshCodeRuleType(DispatchConfig.packageCodeRule)
                }
            }
        }
    }

    /**
     * 开始语音识别
     */
    private fun startVoiceRecognize() {
        // Stores input method 1, so later automatic phone steps in nextScanStep choose voice
        // instead of camera. The camera is stopped before listening, and the keyboard is hidden
        // last.
        DispatchConfig.saveMobileInputMethod(1)
        stopCameraScan()
        showVoiceRecHint()
        speaking("请说出手机号码")
        val imageView = view!!.findViewById<ImageView>(R.id.iv_voice_input)
        imageView.load(R.drawable.speaking)
        voiceRecognizer.startListening()
        hideSoftInput()
    }

    /**
     * 停止语音识别
     */
    private fun stopVoiceRecognize() {
        // Any exception, such as the NullPointerException from view!! when no view exists, is
        // printed and swallowed. This lets callers like onPause and startPDAScan carry on.
        try {
            val imageView = view!!.findViewById<ImageView>(R.id.iv_voice_input)
            imageView.load(R.drawable.img_voice_nor)
            // Also cancels a pending delayed start from startVoiceRecDelay, so voice input does
            // not begin after it was stopped.
            myHandler.removeCallbacks(voiceRecognizeRunnable)
            voiceRecognizer.stopListening()
            hideVoiceRecHint()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 自动匹配快递公司
     */
    private fun autoRecCourierNum(kuaidiNum: String) {
        // The presenter reports back through onRecCourierNumSuccess or onRecCourierFail.
        presenter.autoRecCourierNum(kuaidiNum)
    }

    /**
     * @see PackageInputPresenter.PackageInputView.onRecCourierNumSuccess
     */
    override fun onRecCourierNumSuccess(company: String?) {
        // The logo URL comes from the local database keyed by company code. A null or empty
        // company shows the placeholder logo instead.
        courierCompany = company
        //根据comCode到DB查询对应的logoUrl
        val logoUrl = DBHelper.getLogoUrlByComcode(RxRetrofitApp.getApplication(), company)
        view!!.findViewById<ImageView>(R.id.img_logo).visibility = View.VISIBLE
        if (!TextUtils.isEmpty(company)) {
            view!!.findViewById<ImageView>(R.id.img_logo).loadCircle(logoUrl)
        } else {
            view!!.findViewById<ImageView>(R.id.img_logo).loadCircle(R.drawable.none)
        }
    }

    /**
     * @see PackageInputPresenter.PackageInputView.onRecCourierFail
     */
    override fun onRecCourierFail() {
        // Sets the company to an empty string, not null, and shows the placeholder logo.
        courierCompany = ""
        view!!.findViewById<ImageView>(R.id.img_logo).visibility = View.VISIBLE
        view!!.findViewById<ImageView>(R.id.img_logo).loadCircle(R.drawable.none)
    }

    private fun showDoubleDialog(data: List<FrameAreas>) {
        // The frame and area the user picks are passed to the current rule's onShelfConfirm, which
        // persists and displays them.
        ShelvesUtil.showChooseDialog(activity!!, data) { frame, area -> this.currentRuleType?.onShelfConfirm(frame, area) }
    }

    override fun showLoading(message: String) {
        super.showLoading(message)
        progressHelper.show(message)
    }

    override fun hideLoading() {
        super.hideLoading()
        progressHelper.hide()
    }

    override fun onLoadShelfSuccess(data: List<FrameAreas>) {
        // An empty shelf list opens no dialog and gives the user no feedback.
        if (!data.isEmpty()) {
            showDoubleDialog(data)
        }
    }

    /**
     * 得到活动上下文
     */
    override fun context(): Context = context!!

    fun showToast(toast: String) {
        ToastUtil.show(activity, toast)
    }

    private fun startVoiceRecDelay(delay: Long) {
        // Removing the runnable first keeps at most one delayed voice start pending.
        myHandler.removeCallbacks(voiceRecognizeRunnable)
        myHandler.postDelayed(voiceRecognizeRunnable, delay)
    }

    /**
     * 处理扫描结果
     */
    private fun handleResult(result: Any?) {
        // Only camera results are processed. Type 0 accepts a String that RegexUtils.getKuaidiNum
        // accepts, fills the waybill, and continues to step 1 (isMobileStick) or step 2. Types 1
        // and 2 expect a MobileResult and share handlePhoneLocationResult. Type 3 extracts the
        // package code, fills it and stops the camera. For example, a valid waybill scanned with
        // an empty phone goes to nextScanStep(1), which is label recognition.
        if (!isCameraMode()) {
            return
        }
        when (scanType) {
            0 -> {
                if (result is String) {
                    if (RegexUtils.getKuaidiNum(result)) {
                        view!!.findViewById<EditText>(R.id.et_courier_number).setText(result)
                        view!!.findViewById<EditText>(R.id.et_courier_number).setSelection(view!!.findViewById<EditText>(R.id.et_courier_number).text.length)
                        view!!.findViewById<TextView>(R.id.tv_scan_result).text = result
                        if (isMobileStick) {
                            nextScanStep(1)
                        } else {
                            nextScanStep(2)
                        }
                    } else {
                        // A rejected waybill keeps the camera scanning and only updates the tip
                        // and shows a toast.
                        view!!.findViewById<TextView>(R.id.tv_scan_tip).text = getString(R.string.dispatch_hint_scan_courier_num)
                        ToastUtils.showShort(getString(R.string.dispatch_hint_scan_courier_num))
                    }
                }
            }
            1 -> {
                if (result is MobileResult) {
                    handlePhoneLocationResult(result)
                }
            }
            2 -> {
                if (result is MobileResult) {
                    handlePhoneLocationResult(result)
                }
            }
            3 -> {
                if (result is String) {
                    var pkgCode = BusinessHelper.subPackageCode(result)
                    if (!TextUtils.isEmpty(pkgCode)) {
                        view!!.findViewById<EditText>(R.id.et_other_num_show).setText(pkgCode)
                        view!!.findViewById<TextView>(R.id.tv_scan_result).text = pkgCode
                        // The package code is the last input, so the camera stops instead of
                        // advancing.
                        stopCameraScan()
                    } else {
                        view!!.findViewById<TextView>(R.id.tv_scan_tip).text = getString(R.string.dispatch_hint_scan_pkg_code)
                    }
                }
            }
        }
    }

    /**
     * 手机号输入框是否为空
     */
    private fun isMobileEmpty(): Boolean {
        // Trimmed, so a phone field holding only spaces counts as empty.
        return TextUtils.isEmpty(view!!.findViewById<EditText>(R.id.et_phone_number).text.toString().trim())
    }

    /**
     * 下一步扫描
     * @param nextInputType 手机号/包裹号
     */
    private fun nextScanStep(nextInputType: Int) {
        // For steps 1 and 2 with an empty phone: step 2 uses the saved input method (0 for camera,
        // anything else for voice), and step 1 starts label recognition. Otherwise, for steps up
        // to 3, the package code is scanned while the scan-code layout is visible and the code is
        // empty, and the camera is stopped in every other case. For example, nextScanStep(2) with
        // a filled phone goes on to the package-code check. nextScanStep(0) with an empty phone
        // does nothing.
        val pkgCode = view!!.findViewById<EditText>(R.id.et_other_num_show).text.toString().trim()
        if (nextInputType <= 2 && isMobileEmpty()) {
            if (nextInputType == 2) {
                if (DispatchConfig.getMobileInputMethod() == 0) {
                    scanMobile()
                } else {
                    startVoiceRecognize()
                }
            } else if (nextInputType == 1) {
                scanMobileStick()
            }
        } else {
            if (nextInputType <= 3
                    && view!!.findViewById<LinearLayout>(R.id.layout_scan_shelfcode).visibility == View.VISIBLE
                    && TextUtils.isEmpty(pkgCode)) {
                scanPkgCode()
            } else {
                stopCameraScan()
            }
        }
    }

    /**
     * 获取手机号码
     * @return 手机号码
     */
    private fun getMobilePhone(): String {
        // Trimmed value, used both for validation and for the rule tails.
        return view!!.findViewById<EditText>(R.id.et_phone_number).text.toString().trim()
    }

    /**
     * @return 运单号
     */
    private fun getExpressNumber(): String {
        return view!!.findViewById<EditText>(R.id.et_courier_number).text.toString().trim()
    }

    /**
     * 判断输入的快递公司
     * @return 是否是圆通
     */
    private fun isYuanTong(): Boolean {
        // Compares courierCompany with one fixed company code. In validateAndInputPackage a match
        // makes the phone mandatory.
        return courierCompany == "yuantong"
    }

    private fun validateAndInputPackage() {

        // The checks run in a fixed order, and the first failure shows a toast and returns. A
        // visible template tip, meaning sending is on without a template, blocks everything else.
        val layoutSmsTemplateTip = requireView().findViewById<FrameLayout>(R.id.layout_sms_template_tip)
        if (layoutSmsTemplateTip.visibility == View.VISIBLE) {
            "请先选择短信模板".toast()
            return
        }

        //检查快递单号
        val courierNumber =
                requireView().findViewById<EditText>(R.id.et_courier_number).text.toString()
        if (TextUtils.isEmpty(courierNumber.trim())) {
            "请扫描快递单号".toast()
            return
        }

        //检查手机号
        val mobile = getMobilePhone()
        //短信或编码规则要求手机号，或是圆通时，手机号码必填，且不能为空
        if (smsSendType.isMobileRequired || currentRuleType!!.isMobileRequired || isYuanTong()) {
            if (TextUtils.isEmpty(mobile)) {
                getString(R.string.hint_mobile_empty).toast()
                return
            }
        }

        // Even when optional, a phone that was typed must pass BusinessHelper.isMobile.
        if (!TextUtils.isEmpty(mobile) && !BusinessHelper.isMobile(mobile)) {
            getString(R.string.hint_mobile_invalid).toast()
            return
        }

        val config = packageCodePrintType.config
        //校验手动打印的编码
        if (config.isManualPrint) {
            // In manual-print mode the typed or scanned code must be non-empty and also pass
            // BusinessHelper.isPackageCode.
            val manualPrintCode =
                    requireView().findViewById<EditText>(R.id.et_other_num_show).text.toString().trim()
            if (TextUtils.isEmpty(manualPrintCode)) {
                "请扫描或输入包裹编码".toast()
                return
            }

            val packageCode =
                    requireView().findViewById<EditText>(R.id.et_other_num_show).text.toString().trim()
            if (!BusinessHelper.isPackageCode(packageCode)) {
                "请输入正确的包裹编码".toast()
                return
            }
        } else {
            // The shelf text comes from the current rule's getShelfNumber. It is empty when frame
            // or area is missing or the tail is unavailable, for example the mobile rule without a
            // valid phone, so such submissions stop here.
            val shelves =
                    requireView().findViewById<TextView>(R.id.tv_shelves_show).text.toString().trim()
            if (TextUtils.isEmpty(shelves)) {
                "请先选择货架号".toast()
                return
            }
        }

        if (config.isAutoPrint) {
            // A device with the built-in print tool skips the printer check and always submits
            // with printing on.
            if (SpecialTool.hasSpecialTool()) {
                inputPackage(true)
                return
            }

            // With no cloud or handheld printer available, the dialog decides: ignore submits
            // without printing, and connect opens the print menu without submitting.
            if (!printMenuDialog.hasPrinter()) {
                showNoOnlinePinterDialog()
                return
            }
        }
        // Reached with false when auto-print is off, or with true when a printer is available.
        inputPackage(config.isAutoPrint)
    }

    private fun showSmsNotEnoughDialog(ignoreAction: () -> Unit, chargeAction: () -> Unit) {
        // Generic quota dialog: the left button runs ignoreAction and the right button runs
        // chargeAction.
        val dialog = MineYesOrNotDialog(context())
        dialog.setDialogTitle("短信余额不足,请先去充值")
        dialog.setLeftButtonText("忽略")
        dialog.setRightButtonText("现在去充值")
        dialog.setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
            override fun leftButtonClick() {
                ignoreAction()
            }

            override fun rightButtonClick() {
                chargeAction()
            }
        })
        dialog.show()
    }

    /**
     * 标准机型，点击入库时，如果打印机已经断开连接
     */
    private fun showNoOnlinePinterDialog() {
        val dialog = MineYesOrNotDialog(context())
        dialog.setDialogTitle("打印机已断开连接，继续入库将无法打印编码")
        dialog.setLeftButtonText("忽略")
        dialog.setRightButtonText("连接打印机")
        dialog.setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
            override fun leftButtonClick() {
                inputPackage(false)
            }

            // Connecting only opens the print menu. The package is not submitted, so the user must
            // tap check-in again after connecting.
            override fun rightButtonClick() {
                //连接打印机
                showPrintMenu()
            }
        })
        dialog.show()
    }

    private fun showPrintMenu() {
        // The dialog is shown on the fragment's own FragmentManager with no tag.
        printMenuDialog.buttonText("确定").show(fragmentManager, null)
    }

    /**
     * 入库
     * @param isPrintPkgCode 是否打印包裹编码
     */
    private fun inputPackage(isPrintPkgCode: Boolean) {

        // Builds the request from the trimmed fields. Manual print sends the typed pickupCode,
        // while shelf mode sends frame and area instead. SMS sending sets the flag to 1, adds the
        // template id and, for a positive timestamp, a send time formatted as yyyy-MM-dd HH:mm:ss;
        // otherwise the flag is 0. A send with no quota is held for the quota dialog.
        val printConfig = packageCodePrintType.config
        val stockInParam = InputOrderReq()
        //运单号
        stockInParam.kuaidiNum =
                requireView().findViewById<EditText>(R.id.et_courier_number).text.toString().trim()
        //运电公司编码：如YTO
        stockInParam.kuaidiCom = courierCompany
        //手机号
        stockInParam.recMobile =
                requireView().findViewById<EditText>(R.id.et_phone_number).text.toString().trim()

        //包裹编码
        if (printConfig.isManualPrint) {
            val packageCode =
                    requireView().findViewById<EditText>(R.id.et_other_num_show).text.toString().trim()
            stockInParam.pickupCode = packageCode
        } else {
            stockInParam.frame = frame
            stockInParam.area = area
        }

        //短信相关
        val smsSendConfig = smsSendType.config
        val sendSms = smsSendConfig.isSend
        if (sendSms) {
            stockInParam.sendSmsFlag = 1
            if (smsSendConfig.sendTimeStamp > 0) {
                stockInParam.smsSendTime = smsSendConfig.sendTimeStamp.format("yyyy-MM-dd HH:mm:ss")
            }
            stockInParam.smstempid = presenter.template?.id
        } else {
            stockInParam.sendSmsFlag = 0
        }

        //如果要发送短信，且没有短信额度，则提示用户去“短信充值”页面充值
        if (sendSms && smsRemainCount <= 0 && !isIgnoreSmsNotEnoughDialog) {
            showSmsNotEnoughDialog(
                    {
                        isIgnoreSmsNotEnoughDialog = true
                        presenter.inputPackage(stockInParam, isPrintPkgCode)
                    },
                    { gotoSmsChargePage() })
            return
        }
        presenter.inputPackage(stockInParam, isPrintPkgCode)
    }

    /**
     * The toast and speech come first. With a non-null inventory, the remaining SMS count is
     * refreshed, and when printing was requested the code is printed: by the built-in tool (code
     * plus QR URL, with progress hidden in its callback) or through printMenuDialog (code and
     * waybill). reInit runs even when inventory is null.
     */
    override fun onInputPackageSuccess(inventory: Inventory?, isPrintPkgCode: Boolean) {
        "入库成功".toast()
        speaking("入库成功")
        inventory?.let {
            smsRemainCount = inventory.smsleft
            displayRemainingSms()

            if (isPrintPkgCode) {
                //屏显机，机身打印编码
                if (SpecialTool.hasSpecialTool()) {
                    progressHelper.show("正在打印...")
                    val packageCode = inventory.pickupCode
                    val courierNumber = inventory.kuaidiNum
                    SpecialTool.print(activity,
                            packageCode, DispatchConfig.getQRCodeUrlWithCourierNo(courierNumber),
                            SpecialTool.printCallBack { progressHelper.hide() })
                } else {
                    printMenuDialog.startPrint(arrayOf(inventory.pickupCode, inventory.kuaidiNum))
                }
            }
        }

        reInit()
    }

    override fun onInputPackageFail(error: String) {
        // Every error is shown as a long toast, and two server messages are then matched by
        // substring. The first resets the form because that package needs no further input. The
        // second keeps the form so the package code can be corrected. Any other error leaves the
        // form unchanged.
        ToastUtils.showLong(error)

        if (error.contains("该包裹已经在库内")) {
            speaking("该包裹已经在库内")
            reInit()
            return
        }
        if (error.contains("该包裹编码已经被使用")) {
            speaking("该包裹编码已经被使用")
            return
        }
    }

    /** 重新初始化界面 */
    private fun reInit() {

        // Clears the company, logo and all three inputs; the waybill clear also triggers
        // onRecCourierFail through its watcher. The current rule then resets the shelf display:
        // the sequential rule requests the next code, and the others clear it. Waybill scanning
        // restarts after 2000 ms in whichever mode is active at that moment.
        courierCompany = ""
        requireView().findViewById<ImageView>(R.id.img_logo).visibility = View.GONE
        requireView().findViewById<EditText>(R.id.et_courier_number).setText("")
        requireView().findViewById<EditText>(R.id.et_phone_number).setText("")
        requireView().findViewById<EditText>(R.id.et_other_num_show).setText("")
        currentRuleType?.reInit(frame, area)

        //延时启动扫描
        myHandler.postDelayed(object : Runnable {
            override fun run() {
                if (isCameraMode()) {
                    scanCourierNumber()
                } else {
                    scanCourierNumberByPDA()
                }
            }
        }, 2000)
    }

    /** 剩余短信 */
    private fun displayRemainingSms() {
        // The banner appears at 10 or fewer remaining messages. For example, 10 shows it with the
        // count and 11 hides it. The initial -1 also shows it if this runs before a count arrives.
        if (smsRemainCount <= 10) {
            requireView().findViewById<RelativeLayout>(R.id.layout_sms_tip).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_sms_remain).text =
                    String.format(getString(R.string.dispatch_tip_sms_remain), smsRemainCount)
        } else {
            requireView().findViewById<RelativeLayout>(R.id.layout_sms_tip).visibility =
                    View.INVISIBLE
        }
    }

    override fun onGetSmsCountSuccess(smsLeftRes: SmsLeftRes) {
        // The total is the sum of three quota buckets, for example 5 + 3 + 2 = 10, which shows the
        // low-quota banner.
        smsRemainCount =
                smsLeftRes.monthfreeleft + smsLeftRes.normalleft + smsLeftRes.dispatchfreeleft
        displayRemainingSms()
    }

    private fun speaking(tip: String) {
        tip.speaking()
    }

    private fun showPrinterStateTip(isConnect: Boolean) {
        // The icon's visibility follows the auto-print setting, and its image follows printer
        // availability; the two are set independently.
        if (packageCodePrintType.config.isAutoPrint) {
            requireView().findViewById<ImageView>(R.id.iv_ic_printer).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.iv_ic_printer).visibility = View.GONE
        }
        if (isConnect) {
            requireView().findViewById<ImageView>(R.id.iv_ic_printer).setImageResource(R.drawable.dispatch_ic_print_yes)
        } else {
            requireView().findViewById<ImageView>(R.id.iv_ic_printer).setImageResource(R.drawable.dispatch_ic_print_no)
        }
    }

    // 停止摄像头扫描
    private fun stopCameraScan() {
        // Cancels the pending auto-stop, resets the tip and result text, stops the camera, hides
        // the flash button and restores all fields through hideAllHint. scanType is left
        // unchanged, so a later startCameraScan() resumes the same step. The PDA dialogs also call
        // this just to restore the fields.
        myHandler.removeMessages(10)
        requireView().findViewById<TextView>(R.id.tv_scan_tip).text = "点击开启扫描"
        requireView().findViewById<TextView>(R.id.tv_scan_result).text = ""
        requireView().findViewById<CameraScanView>(R.id.scan_view).stopScan()
        requireView().findViewById<ImageButton>(R.id.btn_flash).visibility = View.GONE
        hideAllHint()
    }

    // 扫描运单号
    private fun scanCourierNumberByPDA() {
        // PDA counterpart of scanCourierNumber.
        startPDAScan(0)
    }

    // 货架码区域可见时扫描货架码，否则扫描运单号
    private fun scanPkgCodeByPDA() {
        // The shelf-code layout is visible only in manual-print mode. Otherwise there is no code
        // to scan, and the PDA returns to the waybill.
        if (requireView().findViewById<LinearLayout>(R.id.layout_scan_shelfcode).visibility == View.VISIBLE) {
            startPDAScan(3)
        } else {
            startPDAScan(0)
        }
    }

    // 扫描手机号
    private fun scanMobileByPDA() {
        // PDA counterpart of scanMobile, without changing the saved mobile input method.
        startPDAScan(2)
    }

    private fun startPDAScan(type: Int) {
        // scanType is set first because handlePDAResult routes results by it. Voice input is
        // stopped so it cannot write into the phone field during a PDA scan. The PDA mode is then
        // configured (3 for barcode fields, 4 with PDAMobileDecoder for the phone), the prompt is
        // spoken, and the target field is swapped for its hint label. Type 1 only stops voice
        // input, clears hints and hides the keyboard.
        scanType = type
        stopVoiceRecognize()
        hideAllHint()
        when (scanType) {
            0 -> {
                // 扫描 运单号
                pdaScanManager.setScanType(3)
                speaking(getString(R.string.dispatch_hint_scan_courier_num))
                requireView().findViewById<EditText>(R.id.et_courier_number).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_hint_courier_num).visibility = View.VISIBLE
            }
            3 -> {
                // 扫描 条形码 货架码
                pdaScanManager.setScanType(3)
                speaking(getString(R.string.dispatch_hint_scan_pkg_code))
                requireView().findViewById<EditText>(R.id.et_other_num_show).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_hint_pkg_code).visibility = View.VISIBLE
            }
            2 -> {
                // 扫描 手机号码
                pdaScanManager.setScanType(4)
                pdaScanManager.setImageDecoder(PDAMobileDecoder(true))
                speaking(getString(R.string.dispatch_hint_scan_mobile))
                requireView().findViewById<EditText>(R.id.et_phone_number).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_hint_mobile).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_hint_mobile).text = getString(R.string.dispatch_hint_scan_mobile_ing)
            }
        }
        hideSoftInput()
    }

    /**
     * Camera scanning needs the CAMERA permission. Without it, request code 2 is sent, and
     * onRequestPermissionsResult retries using the scanType already stored here. With permission,
     * each type picks its decoder and scan area, swaps the field for its hint and speaks a prompt.
     * The flash button is shown, the keyboard hidden, and the 60-second auto-stop armed.
     */
    private fun startCameraScan(type: Int) {
        scanType = type
        stopVoiceRecognize()
        val activity: Activity = requireActivity()
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            hideAllHint()
            // 根据当前是否已有手机号，设置对应的decoder
            when (scanType) {
                0 -> {
                    // 扫描 运单号
                    requireView().findViewById<CameraScanView>(R.id.scan_view).setFullScan(true)
                    // Type 0 picks its decoder from the phone field. A valid phone means only
                    // barcodes are needed (ZBarDecoder). Otherwise BarAndMobilePhoneDecoder is
                    // used and isMobileStick is set, so the same label can later supply the
                    // mobile.
                    val hasMobile = BusinessHelper.isMobile(getMobilePhone())
                    isMobileStick = !hasMobile
                    requireView().findViewById<CameraScanView>(R.id.scan_view).setCustomDecoder(if (hasMobile) ZBarDecoder() else BarAndMobilePhoneDecoder())
                    requireView().findViewById<TextView>(R.id.tv_scan_tip).text = getString(R.string.dispatch_hint_scan_courier_num_stick_mobile)
                    speaking(getString(R.string.dispatch_hint_scan_courier_num))
                    requireView().findViewById<TextView>(R.id.tv_scan_result).text = ""
                    requireView().findViewById<EditText>(R.id.et_courier_number).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_hint_courier_num).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_scan_courier_number).setImageResource(R.drawable.img_scanning)
                }
                // Type 1 installs no decoder and keeps whichever one the preceding waybill scan
                // set, so the label captured for the waybill is reused to find the mobile.
                1 -> {
                    // 识别 手机号码
                    val hint = "正在识别手机号码"
                    requireView().findViewById<TextView>(R.id.tv_scan_tip).text = hint
                    speaking(hint)
                    requireView().findViewById<TextView>(R.id.tv_scan_result).text = ""
                    requireView().findViewById<EditText>(R.id.et_phone_number).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_hint_mobile).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_hint_mobile).text = hint
                }
                3 -> {
                    // 扫描 条形码 货架码
                    requireView().findViewById<CameraScanView>(R.id.scan_view).setFullScan(false)
                    requireView().findViewById<CameraScanView>(R.id.scan_view).setCustomDecoder(null)
                    requireView().findViewById<TextView>(R.id.tv_scan_tip).text = getString(R.string.dispatch_hint_scan_pkg_code)
                    speaking(getString(R.string.dispatch_hint_scan_pkg_code))
                    requireView().findViewById<TextView>(R.id.tv_scan_result).text = ""
                    requireView().findViewById<EditText>(R.id.et_other_num_show).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_hint_pkg_code).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_scan_shelf).setImageResource(R.drawable.img_scanning)
                }
                2 -> {
                    // 扫描 手机号码
                    requireView().findViewById<CameraScanView>(R.id.scan_view).setFullScan(false)
                    requireView().findViewById<CameraScanView>(R.id.scan_view).setCustomDecoder(MobilePhoneDecoder(true))
                    val scanTip = getString(R.string.dispatch_hint_scan_mobile)
                    requireView().findViewById<TextView>(R.id.tv_scan_tip).text = scanTip
                    speaking(scanTip)
                    requireView().findViewById<TextView>(R.id.tv_scan_result).text = ""
                    requireView().findViewById<EditText>(R.id.et_phone_number).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_hint_mobile).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_hint_mobile).text = getString(R.string.dispatch_hint_scan_mobile_ing)
                    requireView().findViewById<ImageView>(R.id.iv_scan_phone).setImageResource(R.drawable.img_scanning)
                }
            }
            requireView().findViewById<CameraScanView>(R.id.scan_view).startScan()
            // Rendering is paused for label recognition and resumed for every other type, after
            // startScan.
            if (type == 1) {
                requireView().findViewById<CameraScanView>(R.id.scan_view).pauseRender()
            } else {
                requireView().findViewById<CameraScanView>(R.id.scan_view).resumeRender()
            }
            requireView().findViewById<ImageButton>(R.id.btn_flash).visibility = View.VISIBLE
            hideSoftInput()
            // Every scan start restarts the 60-second countdown, so the camera stops one minute
            // after the last start.
            resetTime()
        } else {
            ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.CAMERA), 2)
        }
    }

    /**
     * Undoes what the start methods change: hint labels hidden, all three inputs visible, all scan
     * icons back to the idle image.
     */
    private fun hideAllHint() {
        for (textView in arrayOf<View>(requireView().findViewById(R.id.tv_hint_courier_num), requireView().findViewById(R.id.tv_hint_mobile), requireView().findViewById(R.id.tv_hint_pkg_code))) {
            textView.visibility = View.GONE
        }
        for (editText in arrayOf<View>(requireView().findViewById(R.id.et_courier_number), requireView().findViewById(R.id.et_phone_number), requireView().findViewById(R.id.et_other_num_show))) {
            editText.visibility = View.VISIBLE
        }
        for (imageView in arrayOf<ImageView>(requireView().findViewById(R.id.iv_scan_courier_number), requireView().findViewById(R.id.iv_scan_phone), requireView().findViewById(R.id.iv_scan_shelf))) {
            imageView.setImageResource(R.drawable.img_scan)
        }
    }

    private fun showVoiceRecHint() {
        // The phone input is swapped for a speaking hint, and hideVoiceRecHint reverses the swap.
        et_phone_number.visibility = View.GONE
        tv_hint_mobile.visibility = View.VISIBLE
        tv_hint_mobile.text = getString(R.string.dispatch_hint_speak_mobile_ing)
    }

    private fun hideVoiceRecHint() {
        et_phone_number.visibility = View.VISIBLE
        tv_hint_mobile.visibility = View.GONE
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The scan restarts with the current scanType once the camera permission is granted.
        if (requestCode == REQUEST_PERMISSION_CAMERA && grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The scan restarts only when the request code matches and the first result is
            // granted. A denial leaves the camera off.
            startCameraScan(scanType)
        }
    }

    private fun scanCourierNumber() {
        // Waybill scanning always starts from type 0, whatever the current step.
        startCameraScan(0)
    }

    private fun scanPkgCode() {
        // The scan-code layout is visible only in manual-print mode. Otherwise there is no package
        // code to scan, so the camera returns to the waybill.
        val visibility = layout_scan_shelfcode.visibility
        if (visibility == View.VISIBLE) {
            //手动编号和货架编号,更换扫描类型
            startCameraScan(3)
        } else {
            startCameraScan(0)
        }
    }

    private fun scanMobile() {
        hideScanPhoneTip()
        //扫码输入的时候，标识默认语音输入取消。（拍照输入和扫码输入，都是扫码，可以归类一样）
        DispatchConfig.saveMobileInputMethod(0)
        startCameraScan(2)
    }

    private fun scanMobileStick() {
        // Label recognition (type 1) also dismisses the phone tip but leaves the saved input
        // method unchanged.
        hideScanPhoneTip()
        startCameraScan(1)
    }

    private fun setFlashLight() {
        try {
            // The flag is flipped before calling setTorch. If the call throws, the exception is
            // printed and the icon is not updated.
            isFlashOn = !isFlashOn
            scan_view.setTorch(isFlashOn)
            btn_flash.setImageResource(if (isFlashOn) R.drawable.flash_open else R.drawable.flash_close)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun resetTime() {
        // Removing the old message first keeps at most one pending auto-stop. MyHandler handles
        // what 10 by calling stopCameraScan.
        myHandler.removeMessages(10)
        val msg = myHandler.obtainMessage(10)
        myHandler.sendMessageDelayed(msg, 1000 * 60)
    }

    /**
     * 根据规则编号切换扫码规则
     */
    private fun refreshCodeRuleType(rule: Int) {
        // Rule 1 uses the mobile tail, rule 2 the waybill tail, and any other value the sequential
        // rule. initView runs only on a real change, so reapplying the same rule neither
        // re-attaches watchers nor refetches a code. For example, a local rule 1 followed by a
        // server rule 1 is a no-op.
        val type = when (rule) {
            1 -> mobileTailRule
            2 -> expressTailRule
            else -> seqTailRule
        }
        if (currentRuleType == null || currentRuleType != type) {
            //规则不一致，做刷新处理
            currentRuleType = type
            // The new rule's initView first detaches both watchers (base initView) and then
            // attaches only its own.
            currentRuleType?.initView()
        }
    }

    private fun restorePkgCodePrintType(): PackageCodePrintType {

        val config = DispatchConfig.getPrintConfig()
        // The saved print config is wrapped without side effects; initView renders it separately.
        return PackageCodePrintType(config)

    }

    //打印类型切换
    private fun selectPkgCodePrintType(index: Int) {
        // Indexes 0 to 2 map to configs 0 to 2, and anything else falls back to 0. onSelected then
        // persists the choice and re-renders the screen.
        val type = when (index) {
            0 -> PackageCodePrintType(PkgCodePrintConfig(0))
            1 -> PackageCodePrintType(PkgCodePrintConfig(1))
            2 -> PackageCodePrintType(PkgCodePrintConfig(2))
            else -> PackageCodePrintType(PkgCodePrintConfig(0))

        }
        packageCodePrintType = type
        packageCodePrintType.onSelected()
    }

    private fun restoreSmsSendType(): SmsSendType {
        val smsConfig = DispatchConfig.getSmsConfig()
        // A saved timed send whose time has already passed falls back to immediate sending with a
        // fresh config, without persisting. For example, a send saved for 10:00 and restored at
        // 11:00 becomes immediate. Unknown types also become immediate.
        return when (smsConfig.type) {
            0 -> SmsNonSend(smsConfig)
            1 -> SmsImmediateSend(smsConfig)
            2 -> kotlin.run {
                if (smsConfig.sendTimeStamp < Date().time) {
                    //记录时间是以前，说明已过了那一刻，直接重置
                    SmsImmediateSend(SmsConfig(1))
                } else {
                    SmsTimingSend(smsConfig)
                }
            }
            else -> SmsImmediateSend(SmsConfig(1))
        }
    }

    fun selectSmsSendType(index: Int) {
        // Tapping the current option again calls onReSelected, which reopens the picker only for
        // timed sending. A new option is built with a fresh config and assigned before onSelected.
        // For timed sending, onSelected opens the time picker instead of saving.
        if (index == smsSendType.getOptionPos()) {
            //再次点击当前选项
            smsSendType.onReSelected()
        } else {
            val smsType = when (index) {
                0 -> SmsNonSend(SmsConfig(0))
                1 -> SmsImmediateSend(SmsConfig(1))
                2 -> SmsTimingSend(SmsConfig(2))
                else -> SmsNonSend(SmsConfig(0))
            }
            this.smsSendType = smsType
            smsType.onSelected()
        }
    }

    /**
     * 与自己当前城市比对，判断是否是同一个城市
     * 后台返回的城市带市中心，比如“北京市”，需要转换一下
     */
    private fun isSameCity(city: String?): Boolean {
        // A null or empty backend city never matches. Otherwise the 市 character is stripped from
        // both sides, so a backend city written with that suffix matches a login city written with
        // or without it.
        val mktInfo = LoginData.getInstance().mktInfo
        val nowCity = mktInfo.city
        return if (TextUtils.isEmpty(city)) {
            false
        } else city!!.replace("市", "") == nowCity.replace("市", "")
    }

    private fun populatePhoneNumberAndNextStep(phone: String?) {
        // Camera path: step 3 scans the package code when it is required and still empty, and
        // otherwise stops the camera.
        populatePhoneNumber(phone)

        nextScanStep(3)
    }

    //手持终端扫码后填入号码并进入下一步
    private fun populatePhoneNumberAndNextStepByPDA(phone: String?) {
        // PDA path: step 3 starts the search at the shelf field, which is considered only while
        // its layout is visible.
        populatePhoneNumber(phone)

        nextStepByPDA(3)
    }

    private fun populatePhoneNumber(phone: String?) {
        // Reverses the scanning hint and shows the number in the result label. The text change
        // also fires the mobile rule's watcher, which clears the shelf display.
        tv_hint_mobile.visibility = View.GONE
        et_phone_number.visibility = View.VISIBLE
        et_phone_number.setText(phone)
        et_phone_number.setSelection(et_phone_number.text.length)
        tv_scan_result.text = phone
    }

    /**
     * 处理手机号结果
     */
    private fun handlePhoneLocationResult(result: MobileResult) {
        result.run {
            // The daily OCR limit stops the camera and switches to voice input after 2000 ms.
            if ("ERROR_REACH_DAILY_COUNT" == error) {
                toast(getString(R.string.dispatch_hint_ocr_reach_daily_count))
                stopCameraScan()
                startVoiceRecDelay(2000)
            } else {
                val mobilePhones = result.mobilePhones
                // No candidate during label recognition (type 1) falls back to a normal phone
                // step. During phone scanning (type 2) the camera keeps running with a hint.
                if (mobilePhones.isEmpty()) {
                    if (scanType == 1) {
                        nextScanStep(2)
                    } else {
                        tv_scan_tip.text = getString(R.string.dispatch_hint_scan_mobile)
                        ToastUtils.showShort(getString(R.string.dispatch_hint_scan_mobile))
                    }
                } else {
                    val result = mobilePhones.filter { it.status == "200" }
                    val formatResult = mobilePhones.filter { it.status == "500" }
                    //优先匹配同城，否则选择列表
                    val sameCityResult = result.filter { isSameCity(it.city) }
                    val diffCityResult = result.filter { !isSameCity(it.city) }
                    // Same priority as the PDA handler. A single same-city number fills the field
                    // and advances without stopping the camera, while every dialog branch stops
                    // the camera first. When neither the list nor the single-number branches
                    // apply, an all-invalid result opens the format dialog, and label recognition
                    // otherwise falls back to the phone step.
                    if (sameCityResult.size == 1) {
                        populatePhoneNumberAndNextStep(sameCityResult[0].mobile)
                    } else if (sameCityResult.size > 1) {
                        stopCameraScan()
                        showMobilePhoneChooseList(sameCityResult.map { it.mobile }, true)
                    } else if (diffCityResult.size == 1) {
                        stopCameraScan()
                        showLocationDiffDialog(diffCityResult[0].mobile, diffCityResult[0].city)
                    } else if (result.size > 1) {
                        stopCameraScan()
                        showMobilePhoneChooseList(result.map { it.mobile }, false)
                    } else {
                        if (formatResult.isNotEmpty() && formatResult.size == mobilePhones.size) {
                            stopCameraScan()
                            showPhoneFormatErrorDialog(formatResult[0].mobile)
                        } else if (scanType == 1) {
                            nextScanStep(2)
                        }
                    }
                }
            }
        }
    }

    /**
     * The PDA is closed while the list is open and reopened on dismiss, so trigger presses cannot
     * feed results underneath it. isPDAScan selects the continuation: a picked number goes to the
     * PDA or camera step path. The negative button either just restores the fields
     * (stopCameraScan) or rescans the phone with the camera.
     */
    private fun showMobilePhoneChooseList(mobiles: List<String>, isPDAScan: Boolean) {
        SingleChoiceDialog()
            .title("提示")
            .hint("识别到" + mobiles.size + "个号码，请选出正确的收件人号码")
            .adapter(PackageInputMobileAdapter(context(), mobiles))
            .itemClickListener { _, position ->
                if (isPDAScan) {
                    populatePhoneNumberAndNextStepByPDA(mobiles.get(position))
                } else {
                    populatePhoneNumberAndNextStep(mobiles.get(position))
                }
            }
            .negative("号码不对，重新扫描",
                {
                    if (isPDAScan) {
                        stopCameraScan()
                    } else {
                        scanMobile()
                    }
                }
            )
            .dismissListener {
                pdaScanManager.open()
            }
            .show(childFragmentManager, null)
        pdaScanManager.close()
    }

    private fun showPhoneFormatErrorDialog(phone: String, isPDAScan: Boolean = false) {
        // The number is shown spaced by convertPhoneNumStyle. The left button restores the fields
        // or rescans with the camera, and the right button accepts the number as scanned. The PDA
        // stays closed while the dialog is open and reopens on dismiss.
        MineYesOrNotDialog(context()).run {
            setDialogTitle("该手机号码格式错误,请确认是否正确")
            setDialogTitleSize(16)
            setContent(convertPhoneNumStyle(phone))
            setLeftButtonText("重新扫描")
            setRightButtonText("继续录入")
            setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
                override fun leftButtonClick() {
                    if (isPDAScan) {
                        stopCameraScan()
                    } else {
                        scanMobile()
                    }
                }

                override fun rightButtonClick() {
                    if (isPDAScan) {
                        populatePhoneNumberAndNextStepByPDA(phone)
                    } else {
                        populatePhoneNumberAndNextStep(phone)
                    }
                }
            })
            setOnDismissListener {
                pdaScanManager.open()
            }
            show()
            pdaScanManager.close()
            show()

        }
        UmengEventCountHelper.countEvent("put_in_phone_adress_area_not_same")
    }

    private fun showLocationDiffDialog(phone: String, city: String, isPDAScan: Boolean = false) {
        // The title embeds the number's city in orange between two fixed text parts. Buttons and
        // PDA handling match the format-error dialog.
        val title = SpannableStringBuilder()
        title.append("该手机号码归属地为:")
        title.append(
            SpannableUtil.color(
                color(context!!, R.color.font_color_orange),
                city
            )
        )
        title.append(",请确认是否正确")
        MineYesOrNotDialog(context()).run {
            setDialogTitle(title)
            setDialogTitleSize(16)
            setContent(convertPhoneNumStyle(phone))
            setLeftButtonText("重新扫描")
            setRightButtonText("继续录入")
            setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
                override fun leftButtonClick() {
                    if (isPDAScan) {
                        stopCameraScan()
                    } else {
                        scanMobile()
                    }
                }

                override fun rightButtonClick() {
                    if (isPDAScan) {
                        populatePhoneNumberAndNextStepByPDA(phone)
                    } else {
                        populatePhoneNumberAndNextStep(phone)
                    }
                }
            })
            setOnDismissListener {
                pdaScanManager.open()
            }
            show()
            pdaScanManager.close()
        }
        UmengEventCountHelper.countEvent("put_in_phone_adress_area_not_same")
    }

    /**
     * Splits a number into groups of 3, 4 and the rest, separated by two spaces. For example,
     * 12345678901 becomes "123  4567  8901", 12345 becomes "123  45", and 123 is returned
     * unchanged.
     */
    private fun convertPhoneNumStyle(phone: String): String {
        var phoneNum = StringBuffer()
        if (phone.length > 3) {
            val tmpA = phone.substring(0, 3)
            phoneNum.append(tmpA)
            phoneNum.append("  ")
        }
        if (phone.length > 7) {
            val tmpB = phone.substring(3, 7)
            phoneNum.append(tmpB)
            phoneNum.append("  ")
            val tmpC = phone.substring(7)
            phoneNum.append(tmpC)
        } else {
            // 不足 8 位时剩余部分原样显示
            phoneNum.append(if (phone.length > 3) phone.substring(3) else phone)
        }
        return phoneNum.toString()
    }

    /**
     * Message 10 comes from resetTime and stops the camera; 1 starts voice input and 3 scans the
     * package code. The ?. skips the action when get() yields no fragment.
     */
    private class MyHandler(pkg: PackageInputFragment2) : WeakHandler<PackageInputFragment2>(pkg) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> get()?.apply {
                    startVoiceRecognize()
                }
                3 -> get()?.apply {
                    scanPkgCode()
                }
                10 -> get()?.apply {
                    stopCameraScan()
                }
            }
        }
    }

    /**
     * Strategy for the shelf display. getShelfNumber builds the code text, onShelfClick starts
     * shelf selection, onShelfConfirm persists the chosen frame and area, and reInit resets after
     * a check-in. The base initView detaches both watchers so that only the active subclass's
     * watcher stays attached.
     */
    abstract inner class PackageCodeRuleType {

        /**
         * While this rule is the current one, any edit to the phone number recomputes the package
         * code from the fragment's current frame and area.
         */
        protected val mobileChangeWatcher: TextWatcherAdpater = object : TextWatcherAdpater() {
            // The identity check makes a watcher left behind by a previous rule inert. For the
            // mobile and waybill rules reInit only clears the shelf text, so any edit after a
            // shelf was confirmed empties it until a shelf is chosen again.
            override fun afterTextChanged(s: Editable?) {
                if (currentRuleType === this@PackageCodeRuleType) reInit(frame, area)
            }
        }
        /**
         * Same identity guard as mobileChangeWatcher, attached to the waybill field by the
         * waybill-tail rule.
         */
        protected val expressNumberChangeWatcher: TextWatcherAdpater =
            object : TextWatcherAdpater() {
                override fun afterTextChanged(s: Editable?) {
                    if (currentRuleType === this@PackageCodeRuleType) reInit(frame, area)
                }
            }

        /**
         * Defaults to true, and only the sequential rule overrides it with false.
         * validateAndInputPackage combines it with the SMS requirement.
         */
        open val isMobileRequired: Boolean
            get() = true

        open fun initView() {
            view!!.findViewById<EditText>(R.id.et_phone_number)
                .removeTextChangedListener(mobileChangeWatcher)
            view!!.findViewById<EditText>(R.id.et_courier_number)
                .removeTextChangedListener(expressNumberChangeWatcher)
        }

        /**
         * "-" 暂时写死
         */
        fun prettyCodeStyle(frame: String, area: String, tail: String, tailDesc: String) :CharSequence {
            // For example, frame "A", area "2" and tail "5678" give "A-2-5678", followed by
            // tailDesc in gray at 0.8 times the text size.
            val text = SpannableStringBuilder()
            text
                .append(frame).append("-").append(area)
                .append("-").append(tail)
            text.append(
                SpannableUtil.color(
                    color(this@PackageInputFragment2.context(), R.color.font_color_gray),
                    SpannableUtil.relativeSize(0.8f, tailDesc)
                )
            )
            return text
        }

        /**
         * Returns an empty string when the code cannot be built yet. validateAndInputPackage
         * rejects that empty text in shelf mode.
         */
        abstract fun getShelfNumber(): CharSequence?

        abstract fun onShelfClick()

        /**
         * Persists the choice, updates the fragment's frame and area, and then renders the rule's
         * code text.
         */
        open fun onShelfConfirm(frame: String, area: String) {
            DispatchConfig.saveFrame(frame)
            DispatchConfig.saveArea(area)
            this@PackageInputFragment2.frame = frame
            this@PackageInputFragment2.area = area
            val packageCode = getShelfNumber()
            view!!.findViewById<TextView>(R.id.tv_shelves_show).text = packageCode
        }

        abstract  fun reInit(frame: String?, area: String?)
    }

    /**
     * The tail is a server-issued sequence number (seqCode). The shelf text stays empty until
     * frame, area and seqCode are all set. The phone is optional under this rule.
     */
    inner class PackageCodeSeqRule : PackageCodeRuleType() {

        private var seqCode: String? = null

        override val isMobileRequired: Boolean
            get() = false

        override fun getShelfNumber(): CharSequence? {
            var tailCode: CharSequence? = ""
            if (!TextUtils.isEmpty(frame) && !TextUtils.isEmpty(area) && !TextUtils.isEmpty(seqCode)) {
                val tailDesc = "(顺序生成)"
                tailCode = prettyCodeStyle(frame!!, area!!, seqCode!!, tailDesc)
            }
            return tailCode
        }

        override fun initView() {
            super.initView()
            val packageCode = getShelfNumber()
            view!!.findViewById<TextView>(R.id.tv_shelves_show).text = packageCode
            view!!.findViewById<TextView>(R.id.tv_shelves_show).hint =
                getString(R.string.dispatch_shelves_hint_rule_seq)
            // The first fetch runs without a loading dialog; reInit and onShelfConfirm use the
            // default, which shows one.
            getNextPkgCode(frame, area, false)
        }

        override fun onShelfClick() {
            presenter.loadShelf()
        }

        override fun reInit(frame: String?, area: String?) {
            // The shelf text is cleared right away, and the next sequence number fills it when the
            // presenter answers.
            val packageCode = ""
            view!!.findViewById<TextView>(R.id.tv_shelves_show).text = packageCode
            getNextPkgCode(frame, area)
        }

        override fun onShelfConfirm(frame: String, area: String) {
            super.onShelfConfirm(frame, area)
            // A new shelf invalidates the old sequence number, so a new one is fetched for the
            // chosen frame and area.
            getNextPkgCode(frame, area)
        }

        /**
         * No fetch happens in manual-print mode, without both frame and area, or while the shelf
         * layout is hidden. The callback stores the code and re-renders the shelf text.
         */
        private fun getNextPkgCode(frame: String?, area: String?, showLoading: Boolean = true) {
            if (packageCodePrintType.config.isManualPrint) {
                return
            }
            if (TextUtils.isEmpty(frame) || TextUtils.isEmpty(area)) {
                return
            }
            if (view!!.findViewById<LinearLayout>(R.id.layout_shelves).visibility != View.VISIBLE) {
                return
            }
            presenter.getNextPkgCode(frame, area, showLoading) { code ->
                seqCode = code
                view!!.findViewById<TextView>(R.id.tv_shelves_show).text = getShelfNumber()
            }
        }

    }

    /**
     * Source-only constants compared with scanType in PackageCodePrintType.initView: 3 is the
     * package-code scan and 0 is the value assigned when that scan is stopped.
     */
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    private annotation class ScanType {
        companion object {
            const val NONE = 0
            const val SHELF_CODE = 3 //扫货架码入库
        }
    }

    /**
     * The tail is the phone's characters from index 7 on, which is the last four digits of an
     * 11-digit number, for example 12345678901 gives 8901. The shelf text is empty until the phone
     * is valid.
     */
    private inner class PackageCodeMobileRule : PackageCodeRuleType() {

        override fun reInit(frame: String?, area: String?) {
            view!!.findViewById<TextView>(R.id.tv_shelves_show).text = ""
        }

        override fun initView() {
            super.initView()
            view!!.findViewById<EditText>(R.id.et_phone_number).addTextChangedListener(mobileChangeWatcher)
            view!!.findViewById<TextView>(R.id.tv_shelves_show).text = getShelfNumber()
            view!!.findViewById<TextView>(R.id.tv_shelves_show).hint = getString(R.string.dispatch_shelves_hint_rule_tail)
        }

        /**
         * Shelves load only with a valid phone, because the code cannot be built without its tail.
         */
        override fun onShelfClick() {
            val mobile = getMobilePhone()
            if (mobile.isEmpty()) {
                getString(R.string.hint_mobile_empty).toast()
                return
            }
            if (!BusinessHelper.isMobile(mobile)) {
                getString(R.string.hint_mobile_invalid).toast()
                return
            }

            presenter.loadShelf()
        }

        override fun getShelfNumber(): CharSequence? {

                if (TextUtils.isEmpty(frame) || TextUtils.isEmpty(area)) {
                    return ""
                }

                val mobile = getMobilePhone()
                return if (BusinessHelper.isMobile(mobile)) {

                    // BusinessHelper.isMobile has just accepted the number, so substring(7) runs
                    // only on a validated mobile.
                    val tail = mobile.substring(7)
                    prettyCodeStyle(frame!!, area!!, tail, "(手机尾号)")

                } else ""

            }
    }

    /**
     * The tail is the last four characters of the waybill, for example AB12345678 gives 5678. The
     * shelf text is empty for waybills shorter than four characters.
     */
    private inner class PackageCodeExpressRule : PackageCodeRuleType() {
        override fun reInit(frame: String?, area: String?) {
            view!!.findViewById<TextView>(R.id.tv_shelves_show).text = ""
        }

        override fun initView() {
            super.initView()
            view!!.findViewById<EditText>(R.id.et_courier_number).addTextChangedListener(expressNumberChangeWatcher)
            view!!.findViewById<TextView>(R.id.tv_shelves_show).text = getShelfNumber()
            view!!.findViewById<TextView>(R.id.tv_shelves_show).hint = getString(R.string.dispatch_shelves_hint_rule_express)
        }

        override fun onShelfClick() {
            val expressNumber = getExpressNumber()
            // The length check alone already covers the empty case; any waybill under four
            // characters triggers the toast.
            if (expressNumber.isEmpty() || expressNumber.length < 4) {
                getString(R.string.hint_express_number_empty).toast()
                return
            }
            presenter.loadShelf()
        }

        override fun getShelfNumber(): CharSequence? {

                if (TextUtils.isEmpty(frame) || TextUtils.isEmpty(area)) {
                    return ""
                }

                val expressNumber = getExpressNumber()
                return if (expressNumber.length >= 4) {
                    val tail = expressNumber.substring(
                        expressNumber.length - 4,
                        expressNumber.length
                    )
                    prettyCodeStyle(frame!!, area!!, tail, "(运单尾号)")
                } else ""

            }
    }

    /**
     * Wraps one print config. initView shows either manual mode (scan-code input visible, shelves
     * hidden, print-code link) or shelf mode (shelves visible, with a config link for managers
     * only). The printer icon follows auto-print. onSelected persists the config and then
     * re-renders.
     */
    internal inner class PackageCodePrintType(val pkgCodePrintConfig: PkgCodePrintConfig) {

        val config: PkgCodePrintConfig
            get() = pkgCodePrintConfig

        fun onSelected() {
            DispatchConfig.savePrintConfig(pkgCodePrintConfig)
            initView()
        }

        fun initView() {

            view!!.findViewById<TextView>(R.id.toolbar_option_title).text = config.desc

            if (config.isManualPrint) {
                view!!.findViewById<LinearLayout>(R.id.layout_shelves).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.layout_scan_shelfcode).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tv_about_pkg_code).text = getString(R.string.dispatch_input_print_code)
                view!!.findViewById<TextView>(R.id.tv_about_pkg_code).setOnClickListener(ManualPrintListener(this))
            } else {
                view!!.findViewById<LinearLayout>(R.id.layout_shelves).visibility = View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.layout_scan_shelfcode).visibility = View.GONE

                // Leaving manual mode while the camera scans the package code stops it and resets
                // scanType to 0, so a later resume scans the waybill instead of the now-hidden
                // code field.
                if (scanType == ScanType.SHELF_CODE) {
                    stopCameraScan()
                    scanType = ScanType.NONE
                }

                // Managers get the code-config link. Everyone else gets empty text and a removed
                // listener, so a listener set in manual mode does not linger.
                if (LoginData.isManager()) {
                    view!!.findViewById<TextView>(R.id.tv_about_pkg_code).text =
                        getString(R.string.dispatch_input_config_code)
                    view!!.findViewById<TextView>(R.id.tv_about_pkg_code).setOnClickListener(ConfigListener(this))
                } else {
                    view!!.findViewById<TextView>(R.id.tv_about_pkg_code).text = ""
                    view!!.findViewById<TextView>(R.id.tv_about_pkg_code).setOnClickListener(null)
                }

            }

            if (config.isAutoPrint) {
                view!!.findViewById<ImageView>(R.id.iv_ic_printer).visibility = View.VISIBLE
            } else {
                view!!.findViewById<ImageView>(R.id.iv_ic_printer).visibility = View.GONE
            }

        }

    }

    /**
     * Base for the three SMS modes. onSelected renders first and then persists. isMobileRequired
     * defaults to true. getOptionPos returns the mode's index in SMS_TYPE_OPTIONS, and
     * selectSmsSendType compares that index to detect a repeated choice.
     */
    abstract class SmsSendType(protected val smsConfig: SmsConfig) {

        val config: SmsConfig
            get() = smsConfig

        open fun onSelected() {
            initView()
            DispatchConfig.saveSmsConfig(smsConfig)
        }

        open fun onReSelected() {

        }

        open val isMobileRequired: Boolean
            get() = true

        abstract fun initView()

        abstract fun getOptionPos(): Int

        companion object {
            /**
             * The list order matches getOptionPos (0 no SMS, 1 immediate, 2 timed) and the indexes
             * in selectSmsSendType.
             */
            val SMS_TYPE_OPTIONS: ArrayList<String> =
                arrayListOf("不发送短信", "入库时立即发送", "定时发送短信")
        }
    }

    /**
     * With no SMS the phone is optional. The template label and tip are made INVISIBLE, which also
     * stops onTemplateExistState from showing the tip.
     */
    private inner class SmsNonSend(smsConfig: SmsConfig) : SmsSendType(smsConfig) {

        override val isMobileRequired: Boolean
            get() = false

        override fun getOptionPos(): Int {
            return 0
        }

        override fun initView() {
            view!!.findViewById<TextView>(R.id.tv_sms_config).text =
                Html.fromHtml(
                    getString(R.string.dispatch_sms_config_none)
                )
            view!!.findViewById<TextView>(R.id.tv_sms_template).visibility = View.INVISIBLE
            view!!.findViewById<FrameLayout>(R.id.layout_sms_template_tip).visibility = View.INVISIBLE
        }

    }

    /**
     * The tip is visible when no template exists, which blocks submission in
     * validateAndInputPackage until a template is chosen.
     */
    private inner class SmsImmediateSend(smsConfig: SmsConfig) : SmsSendType(smsConfig) {

        override fun initView() {
            view!!.findViewById<TextView>(R.id.tv_sms_config).text =
                Html.fromHtml(
                    getString(R.string.dispatch_sms_config_immediately)
                )
            view!!.findViewById<TextView>(R.id.tv_sms_template).visibility = View.VISIBLE
            view!!.findViewById<FrameLayout>(R.id.layout_sms_template_tip).visibility =
                if (presenter.hasTemplate()) View.INVISIBLE else View.VISIBLE
        }

        override fun getOptionPos(): Int {
            return 1
        }

    }

    /**
     * The label shows the scheduled time as yyyy.MM.dd HH:mm. Selecting this mode opens a time
     * picker through TimingSendCallback instead of saving directly, and selecting it again reopens
     * the picker.
     */
    inner class SmsTimingSend(smsConfig: SmsConfig) : SmsSendType(smsConfig) {

        override fun getOptionPos(): Int {
            return 2
        }

        override fun initView() {
            view!!.findViewById<TextView>(R.id.tv_sms_config).text = Html.fromHtml(
                String.format(
                    getString(R.string.dispatch_sms_config_timing),
                    smsConfig.sendTimeStamp.format("yyyy.MM.dd HH:mm")
                )
            )
            view!!.findViewById<TextView>(R.id.tv_sms_template).visibility = View.VISIBLE
            view!!.findViewById<FrameLayout>(R.id.layout_sms_template_tip).visibility =
                if (presenter.hasTemplate()) View.INVISIBLE else View.VISIBLE
        }

        override fun onSelected() {
            // The time argument is 60 * 60 * 1000 = 3600000 ms, one hour.
            context().showTimePicker(TimingSendCallback(this), time = 60 * 60 * 1000)
        }

        override fun onReSelected() {
            super.onReSelected()
            onSelected()
        }

    }

}

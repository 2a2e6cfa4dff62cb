/*
 * Runs a package check-in screen where a courier fills in a tracking number, a recipient phone
 * number and a pickup code by typing, camera scanning or voice. One camera decoder feeds
 * ScanResultListener, which routes each result by the current scanType into the onXxxComplete
 * methods. Those methods fill the text fields and call handleNextOnComplete, which asks
 * PackageInputViewModel for a lookup or moves on to the next scan. The view model answers through
 * events observed in registerObservers; most of them show a dialog that pauses decoding and
 * resumes it on dismiss. A weak handler stops scanning one minute after the last start, and
 * onPause tears down scanning, voice input and pending handler tasks.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.eltara.courier.R
import com.eltara.courier.amap.locate.LocationObserver
import com.eltara.courier.base.arch.ISupportLoading
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.extractMobile
import com.eltara.courier.base.ext.extractPickupCode
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.hideKeyboard
import com.eltara.courier.base.ext.isExpressNumber
import com.eltara.courier.base.ext.isMobile
import com.eltara.courier.base.ext.isPickupCode
import com.eltara.courier.base.ext.load
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.base.ext.mobileStyle
import com.eltara.courier.base.ext.orDef
import com.eltara.courier.base.ext.ripple
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastCenter
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.base.util.SimpleTextWatcher
import com.eltara.courier.common.WeakHandler
import com.eltara.courier.databinding.DispatchPostPackageInputBinding
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.decoder.AutoDecodeMobileConfig
import com.eltara.courier.decoder.AutoDecodeMobileResult
import com.eltara.courier.decoder.CameraScanDecoderNew
import com.eltara.courier.decoder.OnResultListener
import com.eltara.courier.decoder.SoundPredicate
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.newcourier.module.dispatch.adapter.InputOrderAdapter
import com.eltara.courier.newcourier.module.dispatch.config.DispatchConfig
import com.eltara.courier.newcourier.module.dispatch.dialog.NotificationEditDialog
import com.eltara.courier.newcourier.module.dispatch.util.IBackPressed
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.sms.ActivityMessageContainer
import com.eltara.courier.ui.ExpressListActivity
import com.eltara.courier.voice_re.ChineseNumber
import com.eltara.courier.widget.ScanArea
import com.eltara.util.AppInfo
import com.eltara.util.SpannableUtil
import com.eltara.widget.dialog.MineYesOrNotDialog
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import com.vellarex.baidu.asr.BaiDuVoiceRecognizer
import com.vellarex.baidu.asr.listener.IReCogListener
import com.vellarex.baidu.speech.speaking
import timber.log.Timber

/**
 * Implements IBackPressed so the host activity can ask this fragment first whether a back press is
 * consumed; see onBackPressed.
 */
class PackageInputFragment : Fragment(), IBackPressed {
    private lateinit var handler: MyHandler
    private lateinit var shareViewModel: PackageInputActivity.ShareViewModel

    /**
     * Set only by the exit alert, so the repeated back press gets through even though batch orders
     * remain.
     */
    private var forceExit = false
    /**
     * Becomes true after any change to the tracking-number field. The field's focus-loss listener
     * queries only while it is set, and queryInfoByExpressNum clears it.
     */
    private var isKDNumberChanged = false
    /**
     * Set when the decoder reports that automatic phone recognition was switched off mid-scan; the
     * next startScan rebuilds the decoder's auto-decode config and clears the flag.
     */
    private var isAutoDecodeFlagChange = false//主要用于扫描过程中关闭快递单关掉智能识别

    /**
     * 采集类型
     */
    private var scanType = SCAN_TYPE_EXPRESS

    /**
     * 识别引擎
     */
    private lateinit var scanDecoder: CameraScanDecoderNew

    private lateinit var viewModel: PackageInputViewModel

    private lateinit var binding: DispatchPostPackageInputBinding

    /**
     * Builds the activity-scoped shared view model, the handler and the decoder before any view
     * exists, so initView can wire the decoder and later callbacks can post to the handler.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shareViewModel = requireActivity().run {
            getViewModel(PackageInputActivity.ShareViewModel::class.java)
        }

        handler = MyHandler(this)
        viewModel = getViewModel(PackageInputViewModel::class.java)
        // ScanSoundPredicate is an inner class, so the decoder reads this fragment's live scanType
        // and view model each time it asks.
        scanDecoder = CameraScanDecoderNew(context, ScanSoundPredicate())

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dispatch_post_package_input, container, false)
    }

    /**
     * The order matters: the binding must exist before initView and registerObservers touch views,
     * and startLocate may open the first scan once permission is granted.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DispatchPostPackageInputBinding.bind(view)

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        initView()
        registerObservers()
        startLocate()

        // 软键盘监听
        QMUIKeyboardHelper.setVisibilityEventListener(activity) { keyboardShowing, _ ->
            if (this.view != null && !keyboardShowing) {
                // When the keyboard hides, clearing focus fires every field's focus listener, so
                // an edited tracking number is looked up as soon as the keyboard closes. The view
                // check guards against the activity-level listener firing after the view is gone.
                hideAllCursor()
            }
            false
        }
        // The tip about automatic phone recognition appears only on Android 9 or later with the
        // setting on, and the stored flag keeps it from showing again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && checkIsIntelligentOcr()) {
            if (!UserPref.getBoolean(SP_SHOW_INTELLIGENT_OCR_TIP, false)) {
                requireActivity().showTip(
                    title = null,
                    content = "已为您开启智能识别手机号模式，扫描时自动识别手机号。如需修改，可在入库设置中调整。",
                    okListener = {}
                )
                UserPref.putBoolean(SP_SHOW_INTELLIGENT_OCR_TIP, true)
            }
        }
    }

    /**
     * Asks for fine and coarse location. Inside the grant callback it starts location updates with
     * empty listeners and then opens the first tracking-number scan.
     */
    private fun startLocate() {
        val permission = arrayOf(
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
        )
        PermissionTools.request(this, permission) {
            locationObserver.startLocation(object : LocationObserver.LocationListener {
                override fun onSuccess(location: com.eltara.courier.amap.locate.Location) {}
                override fun onFail(errorCode: Int, errorMsg: String) {}
            })
            scanKDNumber()
        }
    }

    /**
     * Created on first use and bound to this fragment.
     */
    private val locationObserver by lazy { LocationObserver().bind(this) }

    /**
     * EventObserver wraps the view model's one-shot events, while the plain observe calls react to
     * every value of their LiveData.
     */
    private fun registerObservers() {
        // 全局loading
        viewModel.registerGlobalLoading(activity as? ISupportLoading)

        // Null event fields become empty strings before printing is forwarded to the shared view
        // model.
        viewModel.eventPrintPickCode.observe(viewLifecycleOwner, EventObserver {
            startPrint(it?.pickupCode.orEmpty(), it?.kuaidiNum.orEmpty())
        })
        viewModel.expressCompany.observe(viewLifecycleOwner) { com ->
            showCompanyLogo(com)
        }
        viewModel.eventNoPrinter.observe(viewLifecycleOwner, EventObserver {
            showNoOnlinePinterDialog()
        })
        viewModel.eventReInit.observe(viewLifecycleOwner, EventObserver {
            reInit()
        })
        viewModel.eventSelectTemplate.observe(viewLifecycleOwner, EventObserver {
            toastCenter("请先选择短信模板")
            selectSmsSendConfig()
        })
        viewModel.eventChargeSms.observe(viewLifecycleOwner, EventObserver {
            showChargeSmsDialog()
        })
        // A missing carrier stops the camera and asks aloud for the brand to be filled in.
        viewModel.eventSelectCom.observe(viewLifecycleOwner, EventObserver {
            stopScan()
            speaking("请补充快递品牌")
        })
        // These events let the view model drive the next step: the phone input, the pickup code,
        // or the next batch order.
        viewModel.eventInputMobile.observe(viewLifecycleOwner, EventObserver {
            onMobileStart()
        })
        viewModel.eventScanPickupCode.observe(viewLifecycleOwner, EventObserver {
            onPickupCodeStart()
        })
        viewModel.eventBatchScanNext.observe(viewLifecycleOwner, EventObserver {
            onInfoComplete()
        })
        viewModel.eventShowAuthTip.observe(viewLifecycleOwner, EventObserver {
            ManagerAuthHelper.showAuthTip(this, 0)
        })
        // Any switch of batch mode clears all current input first; turning it on installs the
        // saved-order list and the save buttons.
        viewModel.batchMode.observe(viewLifecycleOwner) {
            // batchMode变化先清除
            viewModel.clearAll()
            if (it == true) {
                initViewWhenBatchMode()
            }
        }
        viewModel.showFaceAuthTipEvent.observe(viewLifecycleOwner, EventObserver {
            showFaceAuthDialog(it)
        })
        viewModel.eventForbidden.observe(viewLifecycleOwner, EventObserver {
            showForbiddenTip(it)
        })
        viewModel.eventResumeDecode.observe(viewLifecycleOwner, EventObserver {
            resumeDecode()
        })
        viewModel.eventPauseDecode.observe(viewLifecycleOwner, EventObserver {
            pauseDecode()
        })
        // Existing and duplicate packages are announced and shown, then decoding resumes so the
        // next label can be scanned.
        viewModel.eventExist.observe(viewLifecycleOwner, EventObserver {
            speaking("该包裹已在库内")
            toastCenter("该包裹已在库内")
            resumeDecode()
        })
        viewModel.eventRepeat.observe(viewLifecycleOwner, EventObserver {
            speaking("重复录入")
            toastCenter("重复录入")
            resumeDecode()
        })
        viewModel.eventNotice.observe(viewLifecycleOwner, EventObserver {
            showNoticeTip(it)
        })
        viewModel.eventInBlack.observe(viewLifecycleOwner, EventObserver {
            showInBlackTip(it)
        })
        viewModel.eventMobileLocDiff.observe(viewLifecycleOwner, EventObserver {
            showAddressDiffDialog(it.first, it.second)
        })
        // A successful commit opens the notification screen with the event's data.
        viewModel.eventCommitSuccess.observe(viewLifecycleOwner, EventObserver {
            startActivity(SendNotificationActivity.newIntent(context, it))
        })

        // Mirrors the activity's printer state into this screen's view model; null counts as
        // unavailable.
        shareViewModel.printerAvailable.observe(viewLifecycleOwner) {
            viewModel.setPrinterAvailable(it == true)
        }

        // Stops scanning and asks whether the highlighted number belongs to the recipient. The
        // dialog cannot be cancelled, so one of its two buttons must be chosen.
        viewModel.eventUnsurePhoneCheck.observe(viewLifecycleOwner, EventObserver {
            stopScan()
            val context = requireContext()
            val builder = SpannableStringBuilder()
                .append("请确认该号码是否为收件人号码\n")
                .append(
                    SpannableUtil.bold(
                        SpannableUtil.relativeSize(
                            1.6f,
                            SpannableUtil.color(color(R.color.orange_ff7f02), it)
                        )
                    )
                )
            requireContext().showAlert2(
                "提示",
                builder,
                "号码正确",
                {
                    // Confirming keeps the number and restarts a phone scan whose decoding resumes
                    // 666 ms later.
                    viewModel.confirmPhone()
                    stopScan()
                    scanMobileDelayDecode(666)
                },
                "重新扫描",
                {
                    // Rescanning empties the phone field first, then restarts the same delayed
                    // phone scan.
                    clearMobile()
                    scanMobileDelayDecode(666)
                }
            )?.setGravity(
                contentGravity = Gravity.CENTER
            )?.setDialogCancelable(false, false)
                ?.setLineSpacing(contentSpacing = dip2px(14f).toFloat())
                ?.setTextSize(contentSize = 16f)
                ?.setTextColor(
                    leftTextColor = color(R.color.grey_888888),
                    rightTextColor = color(R.color.blue_317ee7),
                    contentColor = color(R.color.blue_317ee7)
                )
        })
    }

    /**
     * One error code goes straight to the staff tip. Otherwise managers get a dialog offering face
     * verification or skipping, and everyone else gets the staff tip.
     */
    private fun showFaceAuthDialog(errorCode: String) {
        if (TextUtils.equals(errorCode, "40113")) {
            ManagerAuthHelper.showAuthTipToStaff(requireActivity())
            return
        }
        if (LoginData.isManager()) {
            requireActivity().showAlert2(
                "温馨提示",
                "9 月 1 日开始，需完成实人认证后才可以使用短信功能。请先完成认证。",
                "去认证",
                {
                    ManagerAuthHelper.startFaceAuth(this)
                },
                "跳过，暂不使用",
                {}
            )?.setTextSize(contentSize = 16f, rightTextSize = 15f, leftTextSize = 15f)?.setGravity(
                contentGravity = Gravity.START
            )
        } else {
            ManagerAuthHelper.showAuthTipToStaff(requireActivity())
        }
    }

    /**
     * 手机号和归属地不一致
     */
    private fun showAddressDiffDialog(mobile: String, city: String) {
        // Decoding stays paused while the dialog is up and resumes in the dismiss listener,
        // whichever button closed it.
        pauseDecode()
        val builder = SpannableStringBuilder()
        builder.append("该手机号码归属地为:")
        builder.append(SpannableUtil.color(color(R.color.font_color_orange), city))
        builder.append(",请确认是否正确")
        val dialog = MineYesOrNotDialog(context)
        dialog.setDialogTitle(builder)
        dialog.setDialogTitleSize(16)
        dialog.setContent(mobile.mobileStyle())
        dialog.setLeftButtonText("重新扫描")
        dialog.setRightButtonText("继续录入")
        dialog.setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
            // Emptying the phone field lets the number be scanned again.
            override fun leftButtonClick() {
                clearMobile()
            }

            // Accepting the number moves on to the pickup-code step.
            override fun rightButtonClick() {
                onPickupCodeStart()
            }
        })
        dialog.setOnDismissListener {
            resumeDecode()
        }
        dialog.show()
    }

    /**
     * Ignoring the low SMS balance retries the check-in with that warning skipped. The charge page
     * is opened for a result so that onActivityResult can refresh the count.
     */
    private fun showChargeSmsDialog() {
        pauseDecode()
        context?.run {
            showAlert(
                "提示",
                "短信余额不足,请先去充值",
                "忽略", {
                    viewModel.ignoreSmsNotEnough()
                    viewModel.inputPackage()
                },
                "现在去充值", {
                    gotoSmsChargePage()
                }
            )?.setOnDismissListener {
                resumeDecode()
            }
        }
    }

    /**
     * States that the carrier forbids drop-off here and adds the given reason in smaller orange
     * text when one exists. Pressing OK restarts a tracking-number scan.
     */
    private fun showForbiddenTip(message: String) {
        pauseDecode()
        // 禁止驿站
        val builder = SpannableStringBuilder()
        builder.append("该包裹快递公司不允许投放驿站,请告知快递员")
        if (message.isNotEmpty()) {
            builder.append("\n\n")
            builder.append(
                SpannableUtil.relativeSize(
                    0.8f,
                    SpannableUtil.color(color(R.color.font_color_orange), "原因:$message")
                )
            )
        }
        context?.run {
            showTip(title = "提示", content = builder, okListener = { scanKDNumber() })
                ?.setOnDismissListener {
                    resumeDecode()
                }
        }
    }

    /**
     * Continuing records that the blacklist warning was ignored and retries the check-in;
     * cancelling empties the phone field.
     */
    private fun showInBlackTip(mobile: String) {
        pauseDecode()
        val builder = SpannableStringBuilder()
        builder.append("该客户( ")
        builder.append(SpannableUtil.color(color(R.color.font_color_orange), mobile))
        builder.append(" )已经在您的黑名单内,是否继续入库")
        context?.run {
            showAlert(
                builder,
                "继续入库", {
                    viewModel.ignoreInBlack()
                    viewModel.inputPackage()
                },
                "取消入库", {
                    clearMobile()
                }
            )?.setOnDismissListener {
                resumeDecode()
            }
        }
    }

    /**
     * Cancel discards the current input and starts a new tracking-number scan. Continue marks the
     * notice as ignored and lets the view model carry on to its next step.
     */
    private fun showNoticeTip(tip: String) {
        pauseDecode()
        context?.run {
            showAlert(
                tip,
                "取消入库", {
                    viewModel.clearCurrentInput()
                    scanKDNumber()
                },
                "继续入库", {
                    viewModel.ignoreNotice()
                    viewModel.ignoreNoticeNextStep()
                }
            )?.setOnDismissListener {
                resumeDecode()
            }
        }
    }

    /**
     * Setting empty text fires the phone field's watcher, which does nothing because an empty
     * value is not a mobile number.
     */
    fun clearMobile() {
        binding.etPhoneNumber.setText("")
    }

    /**
     * Wires up the saved-order list and the save and commit buttons. The list scrolls to the top
     * before each new list is submitted.
     */
    private fun initViewWhenBatchMode() {
        val packagesAdapter = InputOrderAdapter()
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.adapter = packagesAdapter
        viewModel.batchOrders.observe(viewLifecycleOwner) {
            binding.recycler.scrollToPosition(0)
            packagesAdapter.submitList(it.orEmpty())
        }
        viewModel.infoCompleted.observe(viewLifecycleOwner) {
            // Once the view model reports all info complete, the save button's text and 1 dp
            // outline turn blue; otherwise they are gray. The outline changes only if the
            // background is a QMUIRoundButtonDrawable.
            val color = color(
                if (it == true) {
                    R.color.font_color_blue
                } else {
                    R.color.font_color_gray
                }
            )
            binding.btnSave.setTextColor(color)

            (binding.btnSave.background as? QMUIRoundButtonDrawable)?.setStrokeData(
                dip2px(1f),
                ColorStateList.valueOf(color)
            )
        }
        binding.btnSave.setChangeAlphaWhenPress(true)
        binding.btnSave.setOnClickListener {
            // A null or empty result means the input is valid, so the order is saved and a new
            // tracking-number scan starts. Otherwise the message is spoken and shown.
            val verifyResult = viewModel.validateBaseInfo()
            if (verifyResult.isNullOrEmpty()) {
                viewModel.savePackage()
                startScan(SCAN_TYPE_EXPRESS)
            } else {
                verifyResult.run {
                    speaking(this)
                    toastCenter(this)
                }
            }
        }
        binding.btnBatchCommit.setOnClickListener {
            viewModel.batchCommit()
        }
        packagesAdapter.setOnEditClickedListener { data, _ ->
            viewModel.editSavedOrder(data)
        }
        packagesAdapter.setOnDeleteClickedListener { data, _ ->
            viewModel.deleteSavedOrder(data)
        }
    }

    /**
     * An empty company code shows the placeholder image; otherwise the logo URL is looked up
     * locally by company code.
     */
    private fun showCompanyLogo(company: String?) {
        if (company.isNullOrEmpty()) {
            binding.ivLogo.loadCircle(R.drawable.none)
        } else {
            binding.ivLogo.loadCircle(DBHelper.getLogoUrlByComcode(context, company)!!, R.drawable.none)
        }
    }

    /**
     * Pauses decoding while explaining that saved batch orders must be checked in or cleared
     * before the code rule can change.
     */
    private fun showCodeRuleEditTip() {
        pauseDecode()
        val builder = SpannableStringBuilder()
        builder.append("请先将已录入的订单")
        builder.append(SpannableUtil.color(color(R.color.font_color_orange), "入库"))
        builder.append("或")
        builder.append(SpannableUtil.color(color(R.color.font_color_orange), "清空"))
        builder.append("才可以修改编码规则")
        context?.run {
            showTip(content = builder)
                ?.setOnDismissListener {
                    resumeDecode()
                }
        }
    }

    /**
     * In batch mode with saved orders the rule may not change. Printed mode opens the print setup;
     * any other mode opens the rule editor for a result.
     */
    private fun toSetPkgCode() {
        if (viewModel.isBatchMode()) {
            if (viewModel.getBatchOrdersList().isNotEmpty()) {
                showCodeRuleEditTip()
                return
            }
        }
        if (viewModel.isPrintedMode()) {
            startActivity(PackageCodePrintActivity.newIntent(requireContext()))
        } else {
            startActivityForResult(
                PackageCodeEditActivity.newIntent(requireContext()),
                REQUEST_SETTING_PACKAGE_RULE
            )
        }
    }

    private fun selectCompany() {
        startActivityForResult(
            Intent(activity, ExpressListActivity::class.java),
            REQUEST_SETTING_COMPANY
        )
    }

    private fun selectSmsSendConfig() {
        NotificationEditDialog()
            .setSmsType(viewModel.getSmsType())
            .show(childFragmentManager, null)
    }

    private fun isScanning(): Boolean {
        return binding.scanView.isScanning
    }

    /**
     * Connects the decoder to the camera view and sets up every click, text and focus listener,
     * then fits the scan area for tracking numbers.
     */
    private fun initView() {
        binding.scanView.setFrameDecoder(scanDecoder)
        scanDecoder.setOnResultListener(ScanResultListener())
        // The decoder's exact-mode button stores 0 as the OCR type, which turns
        // checkIsIntelligentOcr off from then on, and flags the next startScan to rebuild the
        // decoder config.
        scanDecoder.setCloseAutoDecodeListener {
            // 点击精准按钮
            JAnalyticsUtil.countEvent("Input_auto_switch_exact")
            UserPref.putInt("SP_OCR_TYPE", 0)
            isAutoDecodeFlagChange = true
        }
        // 语音识别
        binding.ivVoiceInput.setOnClickListener {
            // The recognizer is created here so the listening check has an object to ask.
            initBaiDuRecognizer()
            if (voiceRecognizer?.isListening == true) {
                stopVoiceRecognize()
            } else {
                startVoiceRecognize()
            }
        }
        // 货架号
        binding.tvShelvesShow.setOnClickListener { toSetPkgCode() }
        // 扫描单号
        binding.ivScanCourierNumber.setOnClickListener {
            // Each scan button toggles. It stops the scan if its own kind is running; otherwise it
            // starts its own kind, switching away from any other kind that is running.
            if (isScanning() && scanType == SCAN_TYPE_EXPRESS) {
                stopScan()
            } else {
                scanKDNumber()
            }
        }
        // 扫描手机号
        binding.ivScanPhone.setOnClickListener {
            if (isScanning() && scanType == SCAN_TYPE_MOBILE) {
                stopScan()
            } else {
                // Phone scans start the camera at once but resume decoding 666 ms later.
                scanMobileDelayDecode(666)
            }
        }
        // 扫描包裹编码
        binding.ivScanPickupCode.setOnClickListener {
            if (isScanning() && scanType == SCAN_TYPE_PKG_CODE) {
                stopScan()
            } else {
                scanPickupCode()
            }
        }
        // 扫描框
        binding.scanArea.setOnClickListener {
            // The scan frame toggles scanning and keeps the last chosen scan type.
            if (isScanning()) {
                stopScan()
            } else {
                startScan(scanType)
            }
        }
        // 闪光
        binding.btnFlash.setOnClickListener {
            binding.scanView.toggleLight()
        }
        // 监听闪光状态改变
        binding.scanView.setOnLightStateListener { isOn ->
            binding.btnFlash.setImageResource(
                if (isOn) R.drawable.flash_open else R.drawable
                    .flash_close
            )
        }
        // 扫描状态改变
        binding.scanView.setOnScanningListener { isScanning ->
            if (!isScanning) {
                // Whenever scanning stops, for any reason, all three scan icons return to the idle
                // image.
                lightOffIcon()
            }
        }
        with(binding) {
            // 返回
            btnBack.ripple().setOnClickListener {
                activity?.onBackPressed()
            }
            // 标题点击
            tvTitle.ripple().setOnClickListener {
                (activity as? PackageInputActivity)?.apply {
                    showFragment(PackageInputSettingFragment.newInstance())
                }
            }
            // 设置包裹编码
            btnPkgCodeSetting.setOnClickListener { toSetPkgCode() }
            // 公司logo点击
            ivLogo.setOnClickListener { selectCompany() }
            // 点击入库提醒类型
            tvNotifyType.setOnClickListener {
                startActivity(NotificationSettingActivity.newIntentForStation(requireContext(), true))
            }
            // 点击短信模板
            tvTemplateTip.setOnClickListener {
                selectSmsSendConfig()
            }
            // 设置发送时机
            btnSendTiming.setOnClickListener {
                startActivity(NotificationSettingActivity.newIntentForStation(requireContext()))
            }
            // Each edit resets the ignored-notice flag so the view model checks the number again,
            // and marks the field changed for the focus-loss lookup.
            etExpressNumber.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // 使input重新检查
                    this@PackageInputFragment.viewModel.resetIgnoreNotice()
                    isKDNumberChanged = true
                }
            })
            etPhoneNumber.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    super.afterTextChanged(s)
                    // The view model checks the phone number only once the trimmed text is a valid
                    // mobile number, so partial input triggers nothing.
                    if (s?.toString().orEmpty().trim().isMobile()) {
                        this@PackageInputFragment.viewModel.checkMobile()
                    }
                }
            })
        }
        // Focusing the tracking-number field stops the camera. Leaving it after an edit looks up
        // that number.
        binding.etExpressNumber.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                stopScan()
            } else if (!hasFocus && isKDNumberChanged) {
                Timber.e("输入框：单号，失去焦点")
                queryInfoByExpressNum()
            }
        }
        // The voice button is visible only while the phone field has focus, and focusing any field
        // stops the camera.
        binding.etPhoneNumber.setOnFocusChangeListener { _, hasFocus ->
            binding.ivVoiceInput.setGone(!hasFocus)
            if (hasFocus) {
                stopScan()
            }
        }
        binding.etPackCode.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                stopScan()
            }
        }

        // Runs once after the first layout and removes itself. It hands the decoder an auto-decode
        // config whose first flag follows the current OCR setting.
        binding.scanView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.scanView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    scanDecoder.setAutoDecodeMobileConfig(
                        AutoDecodeMobileConfig(
                            checkIsIntelligentOcr(),
                            false,
                            false,
                            0,
                            0
                        )
                    )
                }
            })

        calcScanArea(SCAN_TYPE_EXPRESS)
    }

    /**
     * 是否启用了智能OCR
     * Android 9 及以上默认开启
     */
    fun checkIsIntelligentOcr(): Boolean {
        // The setting defaults to on for Android 9 (API 28) and later and to off below that. Any
        // stored nonzero value means on; the 0 written by the exact-mode button means off.
        val default = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) 1 else 0
        return UserPref.getInt("SP_OCR_TYPE", default) != 0
    }

    /**
     * Clearing isKDNumberChanged after the query keeps the focus listener from looking up the same
     * text again.
     */
    private fun queryInfoByExpressNum(keepCom: Boolean = true, autoDecodeMobile: Boolean = false) {
        viewModel.queryInfoByExpressNum(keepCom, autoDecodeMobile = autoDecodeMobile)
        isKDNumberChanged = false
    }

    /**
     * 计算扫描区域, 使结果框随屏幕变的最大
     */
    private fun calcScanArea(scanType: Int) {
        // Adds a listener that recomputes the decoder's rectangle each time scanArea is laid out.
        // Phone scans get a quarter of the box height; other scans fill the box minus 10 dp on
        // each side. Example with 30 px padding and a 300×400 box: ratio = 1 − 60/400 = 0.85,
        // height 340, width 240, offset 30 px down and right. A phone scan gets height 100 and is
        // offset 150 px down.
        binding.scanArea.addOnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
            val scanArea = ScanArea()
            val boxRect = Rect(left, top, right, bottom)
            val padding = dip2px(10f)
            val rectRatio = if (scanType == SCAN_TYPE_MOBILE) {
                0.25f
            } else {
                // Clamped at 0, so a box shorter than twice the padding yields a zero height
                // instead of a negative one.
                Math.max(0f, 1 - (padding * 2f / boxRect.height()))
            }
            val h = (boxRect.height() * rectRatio).toInt()
            val w = boxRect.width() - padding * 2
            // 计算top
            val top2 = Math.max(0, top + (boxRect.height() - h) / 2)
            val left2 = Math.max(0, left + (boxRect.width() - w) / 2)
            scanArea.scanAreaVAlign = 1
            scanArea.scanAreaHAlign = 1
            scanArea.scanAreaMarginTop = top2
            scanArea.scanAreaMarginLeft = left2
            scanArea.scanAreaHeight = h
            scanArea.scanAreaWidth = w
            binding.scanView.setScanArea(scanArea)
        }
    }

    /**
     * Drops every pending handler task (auto-stop, delayed decode resume, delayed rescan), frees
     * the recognizer, and stops the camera and any voice input.
     */
    override fun onPause() {
        super.onPause()
        handler.removeCallbacksAndMessages(null)
        releaseBaiDuRecognizer()
        stopScanAndVoiceRec()
    }

    /**
     * The decoder is released only here; it is created in onCreate and reused across view pauses.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseBaiDuRecognizer()
        scanDecoder.release()
    }

    private fun stopScanAndVoiceRec() {
        stopScan()
        stopVoiceRecognize()
    }

    private fun gotoSmsChargePage() {
        startActivityForResult(ActivityMessageContainer.newIntent(requireActivity()), REQUEST_SMS_CHARGE)
    }

    private fun hideSoftInput() {
        // 关闭键盘
        activity?.hideKeyboard()
    }

    /**
     * The SMS count is refreshed whenever the charge page returns, whatever its result. A company
     * choice is used only on RESULT_OK with data, and a missing extra becomes an empty code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_SMS_CHARGE) {
            // 刷新短信条数
            refreshSmsCount()
        }
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == REQUEST_SETTING_COMPANY) {
            // 快递公司改变
            if (data == null) {
                return
            }
            val com = data.getStringExtra("number") ?: ""
            viewModel.setExpressCompany(com)
        }
    }

    /**
     * Restores the idle voice icon and makes the phone field visible again.
     */
    private fun hideVoiceRecHint() {
        binding.ivVoiceInput.load(R.drawable.img_voice_nor)
        binding.etPhoneNumber.visibility = View.VISIBLE
    }

    /**
     * 是否使用语音识别输入手机号
     */
    private val isUseVoice: Boolean
        get() = DispatchConfig.getMobileInputMethod() == DispatchConfig.INPUT_METHOD_VOICE

    /**
     * Stops the camera first. After microphone permission it announces the prompt, shows the
     * speaking icon, starts listening, records voice as the last-used phone input method and hides
     * the keyboard.
     */
    private fun startVoiceRecognize() {
        stopScan()
        PermissionTools.request(
            this,
            arrayOf(android.Manifest.permission.RECORD_AUDIO)
        ) {
            speaking("请说出手机号码")
            binding.ivVoiceInput.load(R.drawable.speaking)
            initBaiDuRecognizer()
            voiceRecognizer?.start()

            // 记录最后使用的 手机号输入技术
            DispatchConfig.saveMobileInputMethod(DispatchConfig.INPUT_METHOD_VOICE)

            hideSoftInput()
        }
    }

    /**
     * Created lazily by initBaiDuRecognizer and nulled after release, so every use goes through a
     * null check.
     */
    private var voiceRecognizer: BaiDuVoiceRecognizer? = null

    private fun initBaiDuRecognizer() {
        if (voiceRecognizer == null) {
            voiceRecognizer = BaiDuVoiceRecognizer(VoiceRecListener(), false)
        }
    }

    private fun releaseBaiDuRecognizer() {
        if (voiceRecognizer != null) {
            voiceRecognizer!!.release()
            voiceRecognizer = null
        }
    }

    /**
     * Resets the voice UI and cancels recognition only if a recognizer exists; exceptions raised
     * while cancelling are caught and printed.
     */
    private fun stopVoiceRecognize() {
        try {
            hideVoiceRecHint()
            handler.removeCallbacks(voiceRecognizeRunnable)
            if (voiceRecognizer != null) {
                voiceRecognizer!!.cancel()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Continuing without a printer records that printing is skipped and retries the check-in;
     * connecting opens the shared print menu.
     */
    private fun showNoOnlinePinterDialog() {
        pauseDecode()
        context?.run {
            showAlert(
                "提示",
                "打印机已断开连接，继续入库将无法打印编码",
                "继续入库", {
                    viewModel.ignorePrint()
                    viewModel.inputPackage()
                },
                "连接打印机", {
                    showPrintMenu()
                })?.setOnDismissListener {
                resumeDecode()
            }
        }
    }

    /**
     * Printing and the printer menu belong to the activity's shared view model, so this screen
     * only forwards the request.
     */
    private fun startPrint(pickupCode: String, kdNumber: String) {
        shareViewModel.startPrint(pickupCode, kdNumber)
    }

    private fun showPrintMenu() {
        shareViewModel.showPrintMenu()
    }

    /**
     * After the view model resets, a tracking-number scan starts 666 ms later; onPause removes
     * this task if the screen leaves first.
     */
    private fun reInit() {
        handler.postDelayed({ scanKDNumber() }, 666)
    }

    private fun refreshSmsCount() {
        viewModel.refreshSmsCount()
    }

    private fun scanKDNumber() {
        startScan(SCAN_TYPE_EXPRESS)
    }

    /**
     * Compares against the trimmed tracking number the view model currently holds.
     */
    private fun isSameKDNumber(kdNum: String): Boolean {
        return viewModel.getExpressNumberTrim() == kdNum
    }

    /**
     * 快递单扫描或录入完成
     */
    private fun onKDNumberComplete(kdNum: String) {
        // Rejects text that is not a tracking number. Rescanning the same number with all info
        // filled is ignored. A new number empties the phone field in single mode; in batch mode a
        // complete current order is saved before it is overwritten. Setting the text fires the
        // watcher that marks the field changed, and handleNextOnComplete then queries the number
        // and clears that mark.
        if (!kdNum.isExpressNumber()) {
            toastCenter("请录入正确订单号")
            return
        }
        if ((isSameKDNumber(kdNum) && isComplete())) {
            return
        }
        if (!isSameKDNumber(kdNum)) {
            if (!viewModel.isBatchMode()) {
                clearMobile()
            }
        }
        if (viewModel.isBatchMode() && isComplete()) {
            viewModel.savePackage()
        }
        binding.etExpressNumber.setText(kdNum)
        binding.etExpressNumber.setSelection(kdNum.length)
        handleNextOnComplete(SCAN_TYPE_EXPRESS)
    }

    /**
     * 手机号开始编辑 扫描或语音输入
     */
    fun onMobileStart() {
        // Reuses whichever phone input method, voice or scan, was saved last.
        if (isUseVoice) {
            startVoiceRecognize()
        } else {
            scanMobile()
        }
    }

    private val voiceRecognizeRunnable = Runnable {
        startVoiceRecognize()
    }

    private fun scanMobile() {
        // 记录最后使用的 手机号输入技术
        DispatchConfig.saveMobileInputMethod(DispatchConfig.INPUT_METHOD_SCAN)
        // Decoding starts immediately here, unlike in scanMobileDelayDecode.
        startScan(SCAN_TYPE_MOBILE)
    }

    /**
     * 扫描手机号，可延迟开始解析
     */
    private fun scanMobileDelayDecode(delay: Long? = null) {
        // 记录最后使用的 手机号输入技术
        DispatchConfig.saveMobileInputMethod(DispatchConfig.INPUT_METHOD_SCAN)
        // A null delay resumes decoding at once, the same as scanMobile.
        startScan(SCAN_TYPE_MOBILE, delayDecode = delay)
    }

    /**
     * 录入或扫描完成，进入下一步
     *
     * @param completeStep 0: 录入快递单号 1: 录入手机号 2：录入包裹编码
     */
    private fun handleNextOnComplete(completeStep: Int) {
        // A tracking number triggers a lookup with keepCom false that may also auto-decode the
        // phone. A pickup code either finishes the order or stops the camera. The phone step does
        // nothing here, because the phone field's watcher starts the mobile check.
        if (completeStep == SCAN_TYPE_EXPRESS) {
            queryInfoByExpressNum(false, scanDecoder.isAutoDecodeMobile)
            return
        }

        // 录入包裹编码完成
        if (completeStep == SCAN_TYPE_PKG_CODE) {
            if (isComplete()) {
                onInfoComplete()
            } else {
                stopScan()
            }
        }
    }

    /**
     * 手机号扫描或录入完成
     */
    fun onMobileComplete(mobile: String) {
        // The phone field's watcher then asks the view model to check the number if it is a valid
        // mobile number.
        binding.etPhoneNumber.setText(mobile)
        binding.etPhoneNumber.setSelection(mobile.length)
    }

    /**
     * 快递单号+手机号+包裹编码 是否录入完成
     */
    private fun isComplete(): Boolean {
        // Delegates to the view model, which holds the tracking number, phone and pickup code.
        return viewModel.isInfoComplete()
    }

    private fun scanPickupCode() {
        startScan(SCAN_TYPE_PKG_CODE)
    }

    /**
     * If a valid pickup code is already present, scanning is skipped. Otherwise printed mode scans
     * for a code and every other mode stops the camera.
     */
    private fun onPickupCodeStart() {
        if (viewModel.getPickupCodeTrim().isPickupCode()) {
            // 是包裹编码 跳到下一步
            handleNextOnComplete(SCAN_TYPE_PKG_CODE)
            return
        }
        if (viewModel.isPrintedMode()) scanPickupCode()
        else stopScan()
    }

    /**
     * 包裹编码扫描完成
     */
    private fun onPickupCodeComplete(result: String) {
        // Keeps only what extractPickupCode finds. If nothing is found, it shows a toast and
        // leaves the field unchanged.
        val pkgCode = result.extractPickupCode().orEmpty()
        if (pkgCode.isEmpty()) {
            toastCenter("请扫描包裹编码")
            return
        }
        binding.etPackCode.setText(pkgCode)
        binding.etPackCode.setSelection(binding.etPackCode.text.length)
        handleNextOnComplete(SCAN_TYPE_PKG_CODE)
    }

    /**
     * In batch mode a complete order leads straight into the next tracking-number scan, with a tip
     * that it will be saved automatically; onKDNumberComplete saves it when the next number
     * arrives.
     */
    private fun onInfoComplete() {
        if (viewModel.isBatchMode() && isComplete()) {
            startScan(SCAN_TYPE_EXPRESS, "继续扫下一单," + "将自动保存已录入订单")
        } else {
            stopScan()
        }
    }


    /**
     * A non-null tip replaces the default text for the type; only tracking-number scans show the
     * top tip.
     */
    private fun showScanTip(scanType: Int, tip: String? = null) {
        when (scanType) {
            SCAN_TYPE_EXPRESS -> {
                // 单号
                binding.tvScanTip.text = tip.orDef("将手机号靠近红线")
                binding.tvScanTopTip.visible()

            }
            SCAN_TYPE_MOBILE -> {
                // 手机号
                binding.tvScanTip.text = tip.orDef("将手机号靠近红线")
                binding.tvScanTopTip.gone()
            }
            SCAN_TYPE_PKG_CODE -> {
                // 包裹编码
                binding.tvScanTip.text = tip.orDef("请扫描包裹编码")
                binding.tvScanTopTip.gone()
            }
        }
    }

    /**
     * Tracking numbers with the OCR setting on use decoder type 2, phone scans use type 0, and
     * both tracking numbers with the setting off and pickup codes use type 1.
     */
    private fun chooseDecodeType(scanType: Int): Int = when {
        // 单号识别且开启智能识别
        scanType == SCAN_TYPE_EXPRESS && checkIsIntelligentOcr() -> 2
        // 手机号识别
        scanType == SCAN_TYPE_MOBILE -> 0
        // 其他场景
        else -> 1
    }

    /**
     * Voice input stops first, and a detached fragment returns early. After the camera and storage
     * permission, the steps run in this order: fit the scan area, hide the keyboard, restart the
     * one-minute auto-stop, store the type, show the tip, resume decoding now or after delayDecode
     * ms, pick the decoder type, rebuild the auto-decode config if it was switched off, start the
     * camera view, highlight the icon.
     */
    private fun startScan(
        scanType: Int, scanTip: String? = null,
        delayDecode: Long? = null
    ) {
        stopVoiceRecognize()
        // Fragment未attach直接退出
        if (!isAdded) return

        PermissionTools.request(this, PermissionTools.permissionCameraAndStorage) {
            calcScanArea(scanType)
            hideSoftInput()
            resetStopTime()
            this.scanType = scanType
            showScanTip(scanType, scanTip)
            if (delayDecode == null) {
                resumeDecode()
            } else {
                handler.postDelayed({
                    resumeDecode()
                }, delayDecode)
            }
            scanDecoder.setDecodeType(chooseDecodeType(scanType))
            // 上次扫描关闭了智能识别，这里重置一下
            if (isAutoDecodeFlagChange) {
                isAutoDecodeFlagChange = false
                scanDecoder.setAutoDecodeMobileConfig(
                    AutoDecodeMobileConfig(
                        checkIsIntelligentOcr(),
                        false,
                        false,
                        0,
                        0
                    )
                )
            }
            binding.scanView.startScan()
            lightOnIcon(scanType)
        }
    }

    /**
     * These calls touch only the decoder, not the camera view. Dialogs use them to hold back
     * results while the scan view stays as it is.
     */
    private fun resumeDecode() {
        scanDecoder.resume()
    }

    private fun pauseDecode() {
        scanDecoder.pause()
    }


    /**
     * The two arrays are parallel: index 0 is the tracking number, 1 the phone and 2 the pickup
     * code. Only the icon of the running type gets the scanning image.
     */
    private fun lightOnIcon(scanType: Int) {
        val views = arrayOf(
            binding.ivScanCourierNumber,
            binding.ivScanPhone,
            binding.ivScanPickupCode
        )
        val types = arrayOf(SCAN_TYPE_EXPRESS, SCAN_TYPE_MOBILE, SCAN_TYPE_PKG_CODE)
        types.forEachIndexed { index, t ->
            if (t == scanType) {
                views[index].setImageResource(R.drawable.img_scanning)
            } else {
                views[index].setImageResource(R.drawable.img_scan)
            }
        }
    }

    private fun lightOffIcon() {
        arrayListOf(
            binding.ivScanCourierNumber,
            binding.ivScanPhone,
            binding.ivScanPickupCode
        ).forEach {
            it.setImageResource(R.drawable.img_scan)
        }
    }

    /**
     * Receives voice recognition callbacks; only final results and errors are acted on.
     */
    private inner class VoiceRecListener : IReCogListener {
        override fun onVolumeChanged(percent: Int, volume: Int) {}

        override fun onPartialResult(result: String, isLastResult: Boolean) {}

        override fun onResult(result: String): Boolean {

            // Reports each final result, along with the device model and a scene label, before
            // parsing it.
            BaiDuVoiceRecognizer.recognizerCount(
                AppInfo.getDeviceModel(),
                result,
                "派件入库"
            )

            if (!TextUtils.isEmpty(result)) {
                // Spoken Chinese digits are converted to digit text before a mobile number is
                // extracted. A hit stops listening, fills the phone field and returns true; a miss
                // shows a toast asking again and returns false.
                val mobile = ChineseNumber.getChineseNumber(result).extractMobile().orEmpty()
                if (!TextUtils.isEmpty(mobile)) {
                    stopVoiceRecognize()
                    onMobileComplete(mobile)
                    return true
                } else {
                    toast("识别错误,请说出手机号码")
                }
            }
            return false
        }

        override fun onBeginOfSpeech() {}

        override fun onEndOfSpeech() {}

        /**
         * Code 2 shows a network-failure toast and stops listening. Code 4 shows a tip asking for
         * a newer client and stops. Other codes are not handled here.
         */
        override fun onRecognizerError(errorCode: Int, subErrorCode: Int) {
            if (errorCode == 2) {
                toast("网络连接失败,请检查网络连接")
                stopVoiceRecognize()
            } else if (errorCode == 4) {
                context?.run {
                    showTip(
                        "温馨提示",
                        "当前版本不支持语音识别输入,\n请下载最新版本客户端",
                        "我知道了"
                    )
                }
                stopVoiceRecognize()
            }
        }
    }


    /**
     * Removing the auto-stop message keeps a pending timeout from firing after a manual stop, and
     * the tip text returns to the tap-to-start prompt.
     */
    private fun stopScan() {
        handler.removeMessages(STOP_SCAN_AFTER_DO_NOTHING)
        binding.scanView.stopScan()
        binding.tvScanTip.text = "点击开启扫描"
        binding.tvScanTopTip.gone()
    }

    /**
     * Clearing focus fires each field's focus listener, including the tracking-number lookup when
     * that field was edited.
     */
    private fun hideAllCursor() {
        listOf(binding.etExpressNumber, binding.etPhoneNumber, binding.etPackCode).forEach {
            it.clearFocus()
        }
    }

    /**
     * Replaces any pending auto-stop with one due after delay, 60 000 ms by default, so scanning
     * stops one minute after the last startScan.
     */
    private fun resetStopTime(delay: Long = STOP_SCAN_AFTER_MILLISECOND) {
        handler.removeMessages(STOP_SCAN_AFTER_DO_NOTHING)
        val message = handler.obtainMessage(STOP_SCAN_AFTER_DO_NOTHING)
        handler.sendMessageDelayed(message, delay)
    }

    /**
     * While saved batch orders exist, it consumes the back press and asks for confirmation. Once
     * the user confirms, forceExit lets the repeated back press through.
     */
    override fun onBackPressed(): Boolean {
        if (viewModel.getBatchOrdersList().isNotEmpty() && !forceExit) {
            showExitAlert()
            return true
        }
        return false
    }

    private fun showExitAlert() {
        context?.run {
            showAlert(
                "提示", "离开页面，会清空已录入订单",
                onPositive = {
                    forceExit = true
                    activity?.onBackPressed()
                },
                positiveText = "确认离开",
            )
        }
    }

    // 结果类型：0 手机号，1 条码，2 智能识别
    private inner class ScanResultListener : OnResultListener {
        /**
         * scanType is read once, so each result is routed against a single value. Type 0 fills the
         * phone unless the view model says the text is really a tracking number. Type 1 is routed
         * by scan type and ignored during phone scans. Type 2 carries either a String tracking
         * number or an auto-recognised phone result.
         */
        override fun onDecodeResult(resultType: Int, any: Any?) {
            val scanType = scanType
            if (resultType == 0) {
                if (!viewModel.mobileIsExpressNum(any.toString())) {
                    onMobileComplete(any.toString())
                }
                return
            }

            if (resultType == 1) {
                if (scanType == SCAN_TYPE_EXPRESS) {
                    onKDNumberComplete(any.toString())
                } else if (scanType == SCAN_TYPE_PKG_CODE) {
                    onPickupCodeComplete(any.toString())
                }
                return
            }

            if (resultType == 2) {
                if (any is String) {
                    onKDNumberComplete(any)
                } else if (any is AutoDecodeMobileResult) {
                    // 智能识别到的手机号码
                    viewModel.updateMobileFormAutoOCR(any)
                }
            }
        }
    }

    private inner class ScanSoundPredicate: SoundPredicate {
        /**
         * Returns false for tracking-number scans whose text is not a tracking number or equals
         * the current one, and for pickup-code scans with no extractable code. Phone scans always
         * return true.
         */
        override fun play(value: Any?): Boolean {
            val scanType = scanType
            val text = value.toString()
            if(scanType == SCAN_TYPE_EXPRESS){
                if(!text.isExpressNumber() || isSameKDNumber(text)){
                    return false
                }
            }else if(scanType == SCAN_TYPE_PKG_CODE){
                val code = text.extractPickupCode().orEmpty()
                if(code.isEmpty()){
                    return false
                }
            }
            return true
        }

    }

    /**
     * Holds the fragment weakly; once it is gone, get() yields null and the stop message is
     * ignored.
     */
    private class MyHandler(fragment: PackageInputFragment) :
        WeakHandler<PackageInputFragment>(fragment) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == STOP_SCAN_AFTER_DO_NOTHING) {
                get()?.stopScan()
            }
        }
    }

    /**
     * The scan type constants also serve as step numbers for handleNextOnComplete and match the
     * index order in lightOnIcon.
     */
    companion object {
        private const val SP_SHOW_INTELLIGENT_OCR_TIP = "SP_SHOW_INTELLIGENT_OCR_TIP"
        private const val REQUEST_SETTING_PACKAGE_RULE = 100
        private const val REQUEST_SETTING_COMPANY = 200
        private const val REQUEST_SMS_CHARGE = 300
        private const val STOP_SCAN_AFTER_DO_NOTHING = 10
        /**
         * 1000 × 60 ms, one minute.
         */
        private const val STOP_SCAN_AFTER_MILLISECOND = (1000 * 60.toLong())

        private const val SCAN_TYPE_EXPRESS = 0//快递单号
        private const val SCAN_TYPE_MOBILE = 1//手机号码
        private const val SCAN_TYPE_PKG_CODE = 2//包裹编码

        /**
         * Supplies an empty arguments bundle; nothing in this file reads from it.
         */
        fun newInstance(): PackageInputFragment {
            return PackageInputFragment().apply {
                arguments = Bundle()
            }
        }

    }
}

/*
 * Runs the enterprise dispatch screen: the courier picks a bound enterprise, fills in a waybill
 * number and a phone number by camera scan, voice or typing, then submits the collected packages.
 * View-model LiveData events drive most screen changes, and the fragment answers by starting or
 * stopping the scanner, the voice recognizer and the dialogs. The decoder's results come back
 * through ScanResultListener, which fills the input fields and calls handleNextOnComplete. Every
 * scan path runs through startScan: it sets the scan area, decode type, tip and a 60-second
 * auto-stop message on MyHandler. stopScan, onPause and the focus listeners undo that state.
 */
package com.eltara.courier.newcourier.module.dispatch.enterprise

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.eltara.courier.R
import com.eltara.courier.base.arch.ISupportLoading
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.hideKeyboard
import com.eltara.courier.base.ext.isNullOrEmpty
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.base.ext.load
import com.eltara.courier.base.ext.orDef
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastCenter
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.base.ext.showOptionPicker
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.base.ext.isExpressNumber
import com.eltara.courier.base.ext.extractMobile
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.base.util.SimpleTextWatcher
import com.eltara.courier.common.WeakHandler
import com.eltara.courier.databinding.EnterpriseDispatchInputBinding
import com.eltara.courier.databinding.FragmentEnterpriseDispatchBinding
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.decoder.EnterpriseScanDecoder
import com.eltara.courier.decoder.OnResultListener
import com.eltara.courier.decoder.SoundPredicate
import com.eltara.courier.newcourier.module.dispatch.config.DispatchConfig
import com.eltara.courier.newcourier.module.dispatch.enterprise.entity.BandedEnterpriseData
import com.eltara.courier.ui.ExpressListActivity
import com.eltara.courier.util.Levenshtein
import com.eltara.courier.voice_re.ChineseNumber
import com.eltara.courier.widget.ScanArea
import com.eltara.util.AppInfo
import com.eltara.util.SpannableUtil
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.qmuiteam.qmui.util.QMUIKeyboardHelper.KeyboardVisibilityEventListener
import com.vellarex.baidu.asr.BaiDuVoiceRecognizer
import com.vellarex.baidu.asr.listener.IReCogListener
import com.vellarex.baidu.speech.speaking
import kotlin.math.max
import kotlin.text.replace
import kotlin.collections.arrayListOf
import kotlin.lazy
import com.eltara.courier.newcourier.module.dispatch.enterprise.EnterpriseDispatchViewModel.Companion.SCAN_TYPE_EXPRESS
import com.eltara.courier.newcourier.module.dispatch.enterprise.EnterpriseDispatchViewModel.Companion.SCAN_TYPE_PHONE
import com.eltara.courier.newcourier.module.dispatch.enterprise.EnterpriseDispatchViewModel.Companion.SCAN_TYPE_NONE

/**
 * Description:企业派件页面
 * 页面主要元素：扫描、手机输入、下一步、快递包裹列表。
 */
class EnterpriseDispatchFragment : Fragment() {
    /**
     * pVB is the whole page binding and binding is the included input panel inside it; both are
     * set in onCreateView and must not be read before it.
     */
    private lateinit var pVB: FragmentEnterpriseDispatchBinding
    private lateinit var binding: EnterpriseDispatchInputBinding
    /**
     * Created on first use so the RecyclerView and the edit, delete and payment-check listeners
     * all share one adapter instance.
     */
    private val adapter by lazy { EnterpriseDispatchAdapter() }

    //---- 扫描模块 ----//
    private var scanType: Int = SCAN_TYPE_EXPRESS  //0 代表扫描单号，1代表扫描手机号/固话
    private lateinit var scanDecoder: EnterpriseScanDecoder      //条码识别类

    //---- 语音模块 ----//
    private var voiceRecognizer: BaiDuVoiceRecognizer? = null

    //---- 数据 ----//
    private var isKDNumberChanged = false
    /**
     * Taken from the parent fragment in onCreate rather than from this fragment, so its state
     * lives with the parent.
     */
    lateinit var viewModel: EnterpriseDispatchViewModel    //视图交互

    companion object {
        private const val STOP_SCAN_AFTER_MILLISECOND = 60000L  //扫描一分钟后，停止扫描
        private const val REQUEST_SETTING_COMPANY = 100  //选择快递公司
        /**
         * Used as a Message.what code, not as a duration; the delay comes from
         * STOP_SCAN_AFTER_MILLISECOND.
         */
        private const val STOP_SCAN_AFTER_DO_NOTHING = 10
        fun newInstance(): EnterpriseDispatchFragment {
            val args = Bundle()
            val fragment = EnterpriseDispatchFragment()
            fragment.arguments = args
            return fragment
        }
    }

    //<editor-fold desc="生命周期">
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The handler is created first because resetStopTime, stopScan and the delayed scan events
        // all use it. The decoder gets ScanSoundPredicate so it can decide per result whether to
        // beep.
        handler = MyHandler(this)
        viewModel = requireParentFragment().getViewModel(EnterpriseDispatchViewModel::class.java)
        scanDecoder = EnterpriseScanDecoder(requireContext(), ScanSoundPredicate())
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The input panel's binding gets the view model and the view lifecycle, so its
        // LiveData-bound fields stop updating once the view is destroyed.
        pVB = FragmentEnterpriseDispatchBinding.inflate(inflater, container, false)
        binding = pVB.enterpriseDispatchInputView
        binding.viewModel = viewModel
        //这句话很关键，否则databinding无法获取livedata
        binding.lifecycleOwner = viewLifecycleOwner
        return pVB.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()  //初始化
        initListener()
        initObservers()
        // Both calls use the express type: calcScanArea registers the layout listener, and
        // dealScanStatus returns at once while contentView is hidden, so scanning only starts here
        // if the content is already shown.
        calcScanArea(SCAN_TYPE_EXPRESS)
        dealScanStatus(SCAN_TYPE_EXPRESS)
        //键盘状态监听，隐藏所有光标
        QMUIKeyboardHelper.setVisibilityEventListener(activity, KeyboardVisibilityEventListener { keyboardShown, _ ->
            if (this@EnterpriseDispatchFragment.view != null) {
                // The view check skips the call once the view is gone. When the keyboard hides,
                // both fields lose focus, and the express field's focus listener may then run a
                // query.
                if (!keyboardShown) {
                    hideAllCursor()
                }
            }
            false
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the company list is handled; a missing "number" extra
        // passes an empty code, which showCompanyLogo shows as the placeholder icon.
        if (resultCode != Activity.RESULT_OK)  return
        when (requestCode) {
            REQUEST_SETTING_COMPANY -> {
                val company = data ?: return
                val companyCode = company.getStringExtra("number") ?: ""
                viewModel.setExpressCompany(companyCode)
            }
        }
    }

    /**
     * Returns when contentView is not visible. If the scanner already runs in the requested mode,
     * only the tip is refreshed; otherwise startScan switches the mode, for example from phone to
     * express.
     */
    private fun dealScanStatus(scanType: Int) {
        if (pVB.contentView?.visibility != View.VISIBLE) return
        if (binding.scanView.isScanning && scanType == this.scanType) {
            showScanTip(scanType)
        } else {
            startScan(scanType)
        }
    }


    override fun onResume() {
        super.onResume()
        // The restart is only handed to the view model when camera and storage permissions are
        // already granted, so resuming does not itself open a permission request.
        if (PermissionTools.checkPermission(requireContext(), PermissionTools.permissionCameraAndStorage))
            viewModel.startScan(scanType, 66L)
    }

    override fun onPause() {
        super.onPause()
        // Besides stopping the camera and voice, this clears every pending handler callback and
        // message, including delayed scan starts, the reInit rescan and the auto-stop message, so
        // none of them fire while paused.
        stopScan()
        stopVoiceRecognize()
        handler.removeCallbacksAndMessages(null)
        releaseBaiDuRecognizer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // releaseBaiDuRecognizer does nothing when onPause already released it, because it nulls
        // the field.
        releaseBaiDuRecognizer()
        scanDecoder.release()
    }
    //</editor-fold>


    private val voiceRecognizeRunnable = Runnable { startVoiceRecognize() }
    private fun initObservers() {
        // Registers every observer against viewLifecycleOwner, so they are re-created with each
        // new view and stop with it.
        viewModel.registerGlobalLoading(activity as? ISupportLoading)   //全局loading加载框
        //获取绑定企业结果
        viewModel.bandedEnterpriseList.observe(viewLifecycleOwner, Observer {
            if (it.isNullOrEmpty()) {
                showUnbindEnterprise()
            } else {
                // A single bound enterprise is selected automatically. With several,
                // currentEnterprise may still be null, and showEnterpriseDispatchScan then shows
                // the "choose enterprise" prompt.
                if (it != null && it.size == 1) {
                    viewModel.setCurrentEnterprise(0)
                }
                val bindEnterprise = if (viewModel.currentEnterprise != null) viewModel.currentEnterprise else null
                showEnterpriseDispatchScan(bindEnterprise)
            }
        })
        viewModel.eventShowTip.observe(viewLifecycleOwner, EventObserver {
            requireContext().showAlert2(null, it, onPositive = { dialog ->
                dialog?.dismiss()
            })?.setLineSpacing(null, 10f.dip2px().toFloat())?.setTextSize(null, 16f)?.setTextColor(null, color(R.color.black_333333), color(R.color.orange_ff7f02))


        })
        viewModel.eventReInit.observe(viewLifecycleOwner, EventObserver {
            reInit()
        })
        //请选择快递品牌
        viewModel.eventSelectCom.observe(viewLifecycleOwner, EventObserver {
            stopScan()
            speaking("请补充快递品牌")
            toastCenter("请补充快递品牌")
        })
        viewModel.expressCompany.observe(viewLifecycleOwner, Observer {
            showCompanyLogo(it)
        })
        //开始手机输入
        viewModel.eventInputMobile.observe(viewLifecycleOwner, EventObserver {
            onMobileStart()
        })
        //重复录入
        viewModel.eventRepeat.observe(viewLifecycleOwner, EventObserver {
            speaking("重复录入")
            toastCenter("重复录入")
            resumeDecode()
        })
        //手机类型重新回调
        viewModel.currentPhoneScanType.observe(viewLifecycleOwner, NoNullObserver {
            binding.etPhoneNumber.hint = if (viewModel.isCurrentScanMobilePhone()) "请输入手机号码" else "请输入固定号码"
            binding.tvChangePhoneType.setText(
                if (viewModel.isCurrentScanMobilePhone()) "切换为扫描固话" else "切换为扫描手机号码")

        })
        //开始扫描
        viewModel.startScan.observe(viewLifecycleOwner, EventObserver {
            // The event carries a (type, delay) pair. SCAN_TYPE_NONE keeps the current scanType; a
            // delay of 0 or more is posted on the handler, and a negative delay runs at once.
            // Example: (SCAN_TYPE_NONE, 66) calls dealScanStatus(scanType) 66 ms later.
            var type = it.first
            val delay = it.second
            if (delay >= 0) {
                handler.postDelayed({ dealScanStatus(if (type == SCAN_TYPE_NONE) scanType else type) }, delay)
            } else {
                dealScanStatus(if (type == SCAN_TYPE_NONE) scanType else type)
            }
        })
        //停止语音与扫描
        viewModel.stopScanAndVoice.observe(viewLifecycleOwner, EventObserver {
            stopScan()
            stopVoiceRecognize()
        })
        //恢复扫码
        viewModel.eventResumeDecode.observe(viewLifecycleOwner, EventObserver {
            resumeDecode()
        })
        viewModel.eventPauseDecode.observe(viewLifecycleOwner, EventObserver {
            pauseDecode()
        })
        //派件架
        viewModel.packageList.observe(viewLifecycleOwner, Observer {
            // The list is scrolled to the top before the new list is submitted. The confirm button
            // shows the count, for example three packages give "确认派件(3)", and is disabled and grey
            // when the list is empty.
            pVB.enterpriseDispatchRvList.scrollToPosition(0)
            adapter.submitList(it)
            binding.tvDispatchConfirm.text = "确认派件" + if (it.isNotEmpty()) "(${it.size})" else ""
            binding.tvDispatchConfirm.setTextColor(
                color(if (it.isNotEmpty()) R.color.orange_ff7f02 else R.color.grey_c3c3c3)
            )
            binding.tvDispatchConfirm.isEnabled = it.isNotEmpty()
        })
        viewModel.pkgCodeRule.observe(viewLifecycleOwner, Observer {//货架码规则回调
            val pkgCodeRuleData = it.second
            val status = it.third
            // The Triple's second item is the rule and its third is the status. The shelf-code row
            // appears only on SUCCESS with isOpen true; the input area then grows from 301 to 341
            // dip to make room.
            if (status == Status.SUCCESS && pkgCodeRuleData?.isOpen == true) {
                binding.rlPackageCode.visible()
                //需要提高输入区域，否则输入框位置太小
                binding.flContentView.layoutParams.height = 341f.dip2px()
            } else {
                binding.rlPackageCode.gone()
                binding.flContentView.layoutParams.height = 301f.dip2px()
            }
        })
    }

    //<editor-fold desc="Init 初始化">
    private fun initView() {
        pVB.emptyViewTvText.visible()
        pVB.emptyViewTvText.setTextSize(15f)
        // The decoder is attached to the scan view and given its result listener here, before any
        // startScan call can run.
        binding.scanView.setFrameDecoder(scanDecoder)
        viewModel.resetCurrentPhoneScanType()
        scanDecoder.setOnResultListener(ScanResultListener())
        pVB.enterpriseDispatchRvList.adapter = adapter
        pVB.enterpriseDispatchRvList.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun initListener() {
        pVB.enterpriseTvChoose.setOnClickListener { chooseEnterprise() }
        pVB.emptyViewTvText.setOnClickListener {   //进入派件记录列表
            val intent = EnterpriseRecordActivity.newIntent(requireContext())
            startActivity(intent)
        }
        pVB.enterpriseTvRecord.setOnClickListener {
            val intent = EnterpriseRecordActivity.newIntent(requireContext())
            startActivity(intent)
        }
        binding.ivScanCourierNumber.setOnClickListener {
            // Tapping the waybill scan icon stops the scanner only when it is already scanning
            // waybills; in any other state it switches to waybill scanning.
            if (binding.scanView.isScanning && scanType == SCAN_TYPE_EXPRESS) {
                stopScan()
            } else {
                scanKDNumber()
            }
        }
        binding.etExpressNumber.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit, including setText from a scan, marks the number as changed;
                // queryInfoByExpressNum clears the flag again.
                isKDNumberChanged = true
            }
        })
        binding.etExpressNumber.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                stopScan()
            } else {
                // The query runs only when focus leaves the field, the text changed since the last
                // query and the fragment is visible, so leaving the field unchanged sends no
                // request.
                if (!hasFocus && isKDNumberChanged && isVisible) {
                    queryInfoByExpressNum()
                }
            }
        }
        binding.ivLogo.setOnClickListener {
            //手动搜索
            startActivityForResult(Intent(requireContext(), ExpressListActivity::class.java), REQUEST_SETTING_COMPANY)
        }
        binding.ivScanPhone.setOnClickListener {
            if (binding.scanView.isScanning && scanType == SCAN_TYPE_PHONE) {
                stopScan()
            } else {
                scanMobile()
            }
        }
        binding.ivVoiceInput.setOnClickListener {
            // The recognizer is created before isListening is read, so the first tap finds an
            // object and starts listening.
            initBaiDuRecognizer()
            if (voiceRecognizer?.isListening == true) {
                stopVoiceRecognize()
            } else {
                startVoiceRecognize()
            }
        }
        // The voice button is shown only while the phone field has focus; gaining focus also stops
        // the camera so typing and scanning don't overlap.
        binding.etPhoneNumber.setOnFocusChangeListener { _, hasFocus -> //手机号软键盘焦点
            binding.ivVoiceInput.setGone(!hasFocus)
            if (hasFocus) {
                stopScan()
            }
        }
        binding.scanArea.setOnClickListener {
            if (binding.scanView.isScanning) {
                stopScan()
            } else {
                startScan(scanType)
            }
        }
        binding.btnFlash.setOnClickListener {
            binding.scanView?.toggleLight()
        }
        binding.tvChangePhoneType.setOnClickListener {
            //更换数据模型中的类型，并清空手机号码
            if (viewModel.isCurrentScanMobilePhone()) {
                viewModel.setCurrentPhoneScanType("TEL")
            } else {
                viewModel.setCurrentPhoneScanType("MOBILE")
            }
            viewModel.phoneNumber.value = ""
            if (binding.scanView.isScanning) {
                stopScan()
            }
            startScan(SCAN_TYPE_PHONE)
        }

        binding.scanView.setOnLightStateListener {  //手电筒状态监听
            binding.btnFlash?.setImageResource(if (it) R.drawable.flash_open else R.drawable.flash_close)
        }

        binding.scanView.setOnScanningListener {  //扫描状态监听
            if (!it) {
                lightOffIcon()
            }
        }
        binding.tvInputPackage.setOnClickListener {//录入包裹
            val tip = viewModel.validateBaseInfo()
            // An empty tip means the base info passed validation and package entry can start;
            // otherwise the tip is both spoken and toasted.
            if (tip.isNullOrEmpty()) {
                viewModel.inputPkgPrepare()
            } else {
                speaking(tip)
                toastCenter(tip)
            }
        }
        binding.tvDispatchConfirm.setOnClickListener {
            dealDispatch()
        }
        binding.rlPackageCode.setOnClickListener {
            hideKeyboard()
            showPkgCodeSelected()
        }
        // Scanning and voice stop before the saved package is loaded for editing, so a late decode
        // result can't overwrite the fields being edited.
        adapter.setOnEditClickedListener { bean, position ->
            //编辑重新赋值
            viewModel.stopScanAndVoice()
            viewModel.editSavedPkg(bean)
        }
        adapter.setOnDeleteClickedListener { bean, position ->
            viewModel.deleteSavedPkg(bean)
        }
        adapter.setOnRecPayCheckedListener { bean, isChecked ->
            viewModel.updateRecPayChooseList(bean.kuaidiNum.orEmpty(), isChecked)
        }
    }


    /**
     * Builds a picker with up to three columns, shelf, layer and slot, from the code rule; a part
     * that doesn't need selection gets no options.
     */
    private fun showPkgCodeSelected() {
        val rule = viewModel.pkgCodeRuleData

        // 头、中、尾数据
        val firstOptionList = if (rule?.isHeadNeedSelect() == true) rule.headList else mutableListOf()
        // thirdOptionList holds the mid options and secondOptionList the tail options; setNPicker
        // takes them as head, mid, tail, so the picker's second column is mid.
        val thirdOptionList = if (rule?.isMidNeedSelect() == true) rule.midList else null
        val secondOptionList = if (rule?.isTailNeedSelect() == true) rule.tailList else null

        val pvOptions = OptionsPickerBuilder(requireContext()) { options1, options2, options3, _ ->
            val head = rule?.head?.let {
                // Each part is read only when its rule flag equals 1 and its list is non-empty;
                // options1, options2 and options3 index the head, mid and tail lists in that
                // order.
                if (it == 1 && firstOptionList != null && firstOptionList.size > 0) firstOptionList[options1] else null
            }
            val mid = rule?.mid?.let {
                if (it == 1 && thirdOptionList != null && thirdOptionList.size > 0) thirdOptionList[options2] else null
            }
            val tail = rule?.tail?.let {
                if (it == 1 && secondOptionList != null && secondOptionList.size > 0) secondOptionList[options3] else null
            }
            viewModel.updatePickupCodeSelected(head, mid, tail)
        }
                .setLabels("货架", "层", "格")
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("货架位置")
                .setSubCalSize(15)
                .setTitleSize(17)
                .setContentTextSize(16)
                .setTitleColor(color(R.color.black_333333))
                .setSubmitColor(color(R.color.black_333333))
                .setCancelColor(color(R.color.grey_888888))
                .setDividerColor(color(R.color.divider))
                .setOutSideCancelable(true)
                .isDialog(false)
                .isAlphaGradient(true)
                .setLineSpacingMultiplier(2f)
                .setTextXOffset(
                    if (rule?.isMidNeedSelect() == true || rule?.isTailNeedSelect() == true) 88 else 0,
                    if (rule?.isHeadNeedSelect() == true || rule?.isMidNeedSelect() != true) {
                        // The three offsets shift the columns toward each other according to which
                        // parts are shown. For example, head and mid with no tail give 88 for the
                        // first column, -88 for the middle one and -88 for the last.
                        if (rule?.isHeadNeedSelect() == true && rule.isMidNeedSelect() && !rule.isTailNeedSelect()) -88 else 0
                    } else {
                        88
                    },
                    if (rule?.isHeadNeedSelect() == true || rule?.isMidNeedSelect() == true) -88 else 0
                )
                .build<String>()

        pvOptions.setNPicker(firstOptionList, thirdOptionList, secondOptionList)
        pvOptions.show()

    }

    /**
     * The count in the prompt is the adapter's current size; the request is only sent after the
     * user confirms.
     */
    private fun dealDispatch() {
        requireContext().showAlert2(null, "确认对" + adapter.data.size + "个包裹完成派件？", onPositive = { txtBig ->
            //处理确认派件
            viewModel.requestDispatch()
            txtBig?.dismiss()
        })?.setLineSpacing(null, 0f.dip2px().toFloat())?.setGravity(null, Gravity.CENTER)
            ?.setTextSize(null, 16f)?.setTextColor(null, color(R.color.black_333333), color(R.color.orange_ff7f02))
    }

    /**
     * A non-null enterprise shows the input area, starts waybill scanning and loads the shelf-code
     * rule. clearPgkList is true only when the user switched enterprises, which also empties the
     * package list and clears the cursors.
     */
    private fun showEnterpriseDispatchScan(bindEnterprise: BandedEnterpriseData?, clearPgkList: Boolean = false) {
        pVB.enterpriseLlChoose.visible()
        if (bindEnterprise != null) {
            pVB.enterpriseTvChoose.text = "${bindEnterprise.companyName} >"
            pVB.enterpriseTvRecord.visible()
            if (clearPgkList) {
                viewModel.clearPgkList()
                hideAllCursor()
            }
            pVB.contentView.visible()
            pVB.emptyViewTvText.gone()
            startScan(SCAN_TYPE_EXPRESS)
            viewModel.getPkgCodeRule()
        } else {//未选择派件企业
            pVB.enterpriseTvChoose.text = "请选择当前派件企业 >"
            pVB.enterpriseTvRecord.gone()
            pVB.contentView.gone()
            pVB.emptyViewTvText.visible()
            pVB.emptyViewTvText.text = SpannableStringBuilder().append(
                SpannableUtil.color(color(R.color.grey_888888),
                    "未选择派件企业\n\n"))
                .append(
                    SpannableUtil.color(color(R.color.blue_317ee7),
                        "派件记录>>\n")
                )
        }
    }

    //显示没有绑定任何派件企业样式
    private fun showUnbindEnterprise() {
        // Used when the account has no bound enterprise: the chooser row is hidden and collected
        // packages are dropped, so nothing can be dispatched.
        pVB.enterpriseLlChoose.gone()
        viewModel.clearPgkList()
        pVB.contentView.gone()
        pVB.emptyViewTvText.visible()
        pVB.emptyViewTvText.text = SpannableStringBuilder().append(
            SpannableUtil.color(color(R.color.grey_888888),
                "未关联派件企业\n\n"))
            .append(
                SpannableUtil.color(color(R.color.blue_317ee7),
                    "派件记录>>\n")
            )
    }
    //</editor-fold>


    //<editor-fold desc="KD单号+手机号">

    private fun queryInfoByExpressNum(keepCom: Boolean = true) {
        // Resets the change flag after the request, so the focus listener doesn't query the same
        // number twice; keepCom is false after a scan and true when the user typed the number.
        viewModel.queryInfoByExpressNum(keepCom)
        isKDNumberChanged = false
    }

    //显示快递公司图标
    private fun showCompanyLogo(companyCode: String?) {
        // An empty company code shows the placeholder; otherwise the logo URL is looked up in the
        // local database by code, with the placeholder as fallback.
        if (companyCode.isNullOrEmpty()) {
            binding.ivLogo.loadCircle(R.drawable.none)
        } else {
            val companyLogoUrl = DBHelper.getLogoUrlByComcode(context, companyCode)
            binding.ivLogo.loadCircle(companyLogoUrl, R.drawable.none)
        }
    }


    private fun chooseEnterprise() {
        // With no current enterprise or no added packages, the choice applies at once. Picking a
        // different enterprise while packages exist asks first, because switching clears them;
        // picking the same one changes nothing.
        requireActivity().showOptionPicker("选择派件企业", viewModel.getEnterpriseChooseList(), { options1 ->
            if (viewModel.currentEnterprise == null || adapter.data
                            .isNullOrEmpty()) {
                dealEnterpriseChange(options1)
            } else if (viewModel.getCurrentEnterpriseIndex() != options1) {
                requireContext().showAlert2(null, "更换企业将清除已添加包裹数据，\n确认更换？", onPositive = { txtBig ->
                    dealEnterpriseChange(options1)
                })?.setLineSpacing(null, 10f.dip2px().toFloat())?.setGravity(null, Gravity.CENTER)
                    ?.setTextSize(null, 16f)?.setTextColor(null, color(R.color.grey_333333), color(R.color.orange_ff7f02))
            }
        }, viewModel.getCurrentEnterpriseIndex())
    }

    /**
     * Sets the index in the view model first, because showEnterpriseDispatchScan reads
     * currentEnterprise back from it.
     */
    fun dealEnterpriseChange(index: Int) {
        viewModel.setCurrentEnterprise(index)
        showEnterpriseDispatchScan(viewModel.currentEnterprise, true)
    }


    /**
     * Waits 2 s before scanning waybills again; onPause removes this pending call along with the
     * other handler callbacks.
     */
    private fun reInit() {
        //处理拦截弹窗关闭，重新获取单号
        handler.postDelayed({
            scanKDNumber()
        }, 2000)

    }

    /**
     * 扫描运单
     */
    private fun scanKDNumber() {
        startScan(SCAN_TYPE_EXPRESS)
    }

    private fun isSameKDNumber(kdNumber: String): Boolean {
        // Compares with the view model's trimmed number, so a rescan of the current waybill counts
        // as the same.
        return viewModel.expressNumberTrim == kdNumber
    }

    /**
     *扫描的运单号完成后操作
     */
    private fun onKDNumberComplete(newExpressNumber: String) {
        // A result that fails isExpressNumber only shows a toast and keeps the fields. A rescan of
        // the current number is ignored once the package info is complete.
        if (!newExpressNumber.isExpressNumber()) {
            toastCenter("请录入正确订单号")
        } else {
            val isSame = isSameKDNumber(newExpressNumber)
            if (isSame && viewModel.isInfoComplete()) return
            //输入框已有单号时，重置录入中的数据
            if (!TextUtils.isEmpty(binding.etExpressNumber.text)) {
                // When the field already holds a number, the view model's in-progress input is
                // cleared before the new number is written, so data from the old package isn't
                // carried over.
                viewModel.clearCurrentInput()
            }
            binding.etExpressNumber.setText(newExpressNumber)
            binding.etExpressNumber.setSelection(newExpressNumber.length)
            handleNextOnComplete(SCAN_TYPE_EXPRESS)
        }
    }

    private fun onMobileStart() {
        // Uses the last stored input method: voice if it was last used, otherwise the camera.
        if (isUseVoice()) {
            startVoiceRecognize()
        } else {
            scanMobile()
        }
    }

    private fun scanMobile() {
        // Stores scan as the preferred method; startVoiceRecognize stores voice in the same way,
        // so onMobileStart repeats the last choice.
        DispatchConfig.saveMobileInputMethod(DispatchConfig.INPUT_METHOD_SCAN)
        startScan(SCAN_TYPE_PHONE)
    }

    /**
     * 手机号码录入
     */
    private fun onPhoneComplete(mobile: String) {
        // Writing the text also moves the cursor to the end before the shared follow-up runs.
        binding.etPhoneNumber.setText(mobile)
        binding.etPhoneNumber.setSelection(mobile.length)
        handleNextOnComplete(SCAN_TYPE_PHONE)
    }

    //处理单号或手机号在获取值后的相关操作
    private fun handleNextOnComplete(scanType: Int) {
        //信息已完整，则进入下一步
        if (viewModel.isInfoComplete()) {
            // Package preparation runs before the waybill query, so a complete set of fields moves
            // on even while the query is still pending.
            viewModel.inputPkgPrepare()
        }
        if (scanType == SCAN_TYPE_EXPRESS) {
            //单号完成后，查询单号信息
            queryInfoByExpressNum(false)
        } else if (scanType == SCAN_TYPE_PHONE) {
            //手机号完成后，停止扫描
            stopScan()
        }
    }

    //<editor-fold desc="扫码">
    private lateinit var handler: MyHandler

    /**
     * 扫码运行时间
     */
    private fun resetStopTime(delayMs: Long = STOP_SCAN_AFTER_MILLISECOND) {
        // Removing the pending message first keeps only one countdown alive, so each start
        // restarts the full 60 s before MyHandler stops the scan.
        handler.removeMessages(STOP_SCAN_AFTER_DO_NOTHING)
        val message = handler.obtainMessage(STOP_SCAN_AFTER_DO_NOTHING)
        handler.sendMessageDelayed(message, delayMs)
    }

    /**
     * 开始扫描
     */
    private fun startScan(currentScanType: Int, srcTip: String? = null) {
        // Voice is stopped first because camera and voice input exclude each other.
        stopVoiceRecognize()
        // Starting a waybill scan discards the error package; fields already filled for it are
        // cleared with a toast.
        if (currentScanType == SCAN_TYPE_EXPRESS && viewModel.currentErrorPkgData != null) {
            if (viewModel.isInfoComplete()) {

                toast("已帮您清空异常包裹数据")
                viewModel.clearCurrentInput()
            }
            viewModel.currentErrorPkgData = null
        }
        // The setup runs only once the permission is granted; when it is denied, scanType, the tip
        // and the scanner are left unchanged.
        PermissionTools.request(this, PermissionTools.permissionCameraAndStorage, {
            calcScanArea(currentScanType)
            hideKeyboard()
            resetStopTime()
            // scanType is updated before the decoder restarts, because ScanResultListener and
            // ScanSoundPredicate read it for each result.
            scanType = currentScanType
            showScanTip(currentScanType, srcTip)
            resumeDecode()
            scanDecoder.setDecodeType(chooseDecodeType(currentScanType))
            binding.scanView.startScan()
            lightOnIcon(currentScanType)

        })
    }

    /**
     * 计算扫描区域：1 电话扫描，其它为单号扫描
     */
    private fun calcScanArea(currentScanType: Int) {
        // The area is computed in the layout listener from scanArea's bounds, with a 10 dip margin
        // each side. Example with 30 px margin and a 200 px-high area: waybill mode gives ratio 1
        // - 60/200 = 0.7, so 140 px high and 30 px from the top; phone mode gives 120 px high and
        // 40 px from the top.
        binding.scanArea.addOnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
            val scanArea = ScanArea()
            val rect = Rect(left, top, right, bottom)
            val offsetDip = 10f
            val offsetPx = offsetDip.dip2px()
            val ratio = when (currentScanType) {
                SCAN_TYPE_PHONE -> 0.6f
                else -> max(0f, 1f - offsetPx * 2f / rect.height())
            }
            val scanH = (rect.height() * ratio).toInt()
            val scanW = rect.width() - offsetPx * 2
            val scanTop = max(0, rect.top + (rect.height() - scanH) / 2)
            val scanLeft = max(0, rect.left + (rect.width() - scanW) / 2)
            scanArea.scanAreaVAlign = 1
            scanArea.scanAreaHAlign = 1
            scanArea.scanAreaMarginTop = scanTop
            scanArea.scanAreaMarginLeft = scanLeft
            scanArea.scanAreaHeight = scanH
            scanArea.scanAreaWidth = scanW
            binding.scanView.setScanArea(scanArea)
        }
    }

    /**
     * 设置解码类型：单号、手机、固话扫描
     */
    private fun chooseDecodeType(currentScanType: Int): Int {
        // The decode type picks the decoder mode: phone scanning gives 0 for mobile and 3 for
        // landline, and waybill or any other type gives 1. ScanResultListener branches on these
        // same values.
        when (currentScanType) {
            SCAN_TYPE_PHONE -> {
                return if (viewModel.isCurrentScanMobilePhone()) {
                    0
                } else {
                    3
                }
            }
            SCAN_TYPE_EXPRESS -> {
                return 1
            }
        }
        return 1
    }

    /**
     * @param tip 传递的自定义提示语. 如无值，则使用默认提示
     */
    private fun showScanTip(currentScanType: Int, tip: String? = null) {
        // A given tip replaces the default text. The phone-type toggle is shown only in phone
        // mode; an unknown type leaves the tip and toggle as they are.
        when (currentScanType) {
            SCAN_TYPE_EXPRESS -> {
                binding.tvScanTip.text = tip.orDef("将整张面单置于扫描框内")
                binding.tvChangePhoneType.gone()
            }
            SCAN_TYPE_PHONE ->{
                binding.tvScanTip.text = if (viewModel.isCurrentScanMobilePhone()) tip.orDef("将手机号靠近红线") else tip.orDef("将固定电话靠近红线")
                binding.tvChangePhoneType.visible()
            }
        }
    }

    private fun resumeDecode() {
        scanDecoder.resume()
    }

    private fun pauseDecode() {
        scanDecoder.pause()
    }

    private fun lightOnIcon(currentScanType: Int) {
        // The icon at position i is lit when currentScanType equals i, so the waybill icon pairs
        // with type 0 and the phone icon with type 1; the other icon is reset.
        val views = arrayOf<ImageView>(binding.ivScanCourierNumber, binding.ivScanPhone)
        for ((index, i) in arrayOf<Int>(0, 1).withIndex()) {
            if (i == currentScanType) {
                views[index]?.setImageResource(R.drawable.img_scanning)
            } else {
                views[index]?.setImageResource(R.drawable.img_scan)
            }
        }
    }

    private fun lightOffIcon() {
        // Called when the scan view reports that scanning ended, so both icons show idle however
        // the scan stopped.
        arrayListOf(binding.ivScanCourierNumber, binding.ivScanPhone).forEach {
            it.setImageResource(R.drawable.img_scan)
        }
    }

    private fun hideAllCursor() {
        arrayListOf(binding.etExpressNumber, binding.etPhoneNumber).forEach {
            it.clearFocus()
        }
    }


    /**
     * 停止扫描
     */
    private fun stopScan() {
        // Cancels the auto-stop message so it can't fire after a manual stop, and leaves a tip
        // prompting a tap to restart.
        handler.removeMessages(STOP_SCAN_AFTER_DO_NOTHING)
        binding.scanView.stopScan()
        binding.tvScanTip.text = "点击开启扫描"
    }

    private fun initBaiDuRecognizer() {
        // Creates the recognizer only once; releaseBaiDuRecognizer sets it back to null, so the
        // next voice start builds a fresh one.
        if (voiceRecognizer == null) {
            voiceRecognizer = BaiDuVoiceRecognizer(VoiceRecListener(), false)
        }
    }

    private inner class VoiceRecListener : IReCogListener {
        override fun onBeginOfSpeech() {}
        override fun onPartialResult(result: String, isFinal: Boolean) {}
        override fun onEndOfSpeech() {}
        override fun onVolumeChanged(percent: Int, volume: Int) {}
        /**
         * Each result is reported for statistics first. Chinese number words are converted to
         * digits and a mobile number is extracted; true is returned only when one was found and
         * filled in, otherwise a retry hint is shown and false returned.
         */
        override fun onResult(result: String): Boolean {
            // 统计添加
            BaiDuVoiceRecognizer.recognizerCount(AppInfo.getDeviceModel(), result, "企业派件")
            if (!TextUtils.isEmpty(result)) {
                val chineseNumber = ChineseNumber.getChineseNumber(result)
                val mobile = chineseNumber.extractMobile()
                if (!TextUtils.isEmpty(mobile)) {
                    stopVoiceRecognize()
                    onPhoneComplete(mobile)
                    return true
                } else {
                    toast("识别错误,请说出手机号码")
                }
            }
            return false
        }

        /**
         * Error code 2 shows a network message and code 4 an update tip, and both cancel
         * listening; other codes are ignored and listening is left as it is.
         */
        override fun onRecognizerError(errorCode: Int, subErrorCode: Int) {
            when (errorCode) {
                2 -> {
                    toast("网络连接失败,请检查网络连接")
                    stopVoiceRecognize()
                }
                4 -> {
                    context?.showTip("温馨提示", "当前版本不支持语音识别输入,\n请下载最新版本客户端", "我知道了")
                    stopVoiceRecognize()
                }
                else -> {
                }
            }
        }
    }

    private fun releaseBaiDuRecognizer() {
        // The field is cleared after release so a later call finds null and does nothing.
        voiceRecognizer?.let {
            it.release()
            voiceRecognizer = null
        }
    }

    //是否使用语音识别，根据缓存的手机号输入方式判断
    private fun isUseVoice(): Boolean {
        // Voice is used only when it was the stored method; any other or unset value falls back to
        // scanning.
        return DispatchConfig.getMobileInputMethod() == DispatchConfig.INPUT_METHOD_VOICE
    }

    private fun startVoiceRecognize() {
        // The camera stops before the audio permission request; speech, the recognizer and the
        // stored preference only start once permission is granted.
        stopScan()
        PermissionTools.request(this, arrayOf(Manifest.permission.RECORD_AUDIO)) {
            speaking("请说出手机号码")
            binding.ivVoiceInput.load(R.drawable.speaking)
            initBaiDuRecognizer()
            voiceRecognizer?.start()
            DispatchConfig.saveMobileInputMethod(DispatchConfig.INPUT_METHOD_VOICE)
            hideKeyboard()
        }
    }

    private fun stopVoiceRecognize() {
        // Any exception here is printed and swallowed, so callers such as startScan and onPause
        // carry on with their own steps.
        try {
            binding.ivVoiceInput.load(R.drawable.img_voice_nor)
            handler.removeCallbacks(voiceRecognizeRunnable)
            voiceRecognizer?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private inner class ScanResultListener : OnResultListener {
        override fun onDecodeResult(type: Int, result: Any?) {
            // scanType is read once so the whole branch uses a single mode. Waybill results (type
            // 1) are used only in waybill mode, while phone results (types 0 and 3) are used in
            // any mode.
            val currentScanType = scanType
            when (type) {
                1 -> { //扫描运单号
                    if (currentScanType == SCAN_TYPE_EXPRESS) {
                        onKDNumberComplete(result.toString())
                    }
                }
                0 -> { //扫描手机号

                    val expressNumberTrim = viewModel.expressNumberTrim
                    val similarity = Levenshtein.similarity(expressNumberTrim, result.toString())
                    // A number that scores 0.7 or higher in similarity to the current waybill is
                    // rejected, so a waybill misread as a phone number is not filled in.
                    if (similarity >= 0.7f) {
                        toast("单号与手机号相似度过高，请重新扫描")
                    } else {
                        // The listed characters are each replaced with "*" before the text becomes
                        // the phone number.
                        val midText = result.toString().replace("水", "*").replace("大", "*")
                            .replace("天", "*").replace("开", "*").replace("x", "*")
                            .replace("×", "*").replace("#", "*")
                        onPhoneComplete(midText)
                    }
                }
                3 -> { //扫描固话
                    val expressNumberTrim = viewModel.expressNumberTrim
                    val similarity = Levenshtein.similarity(expressNumberTrim, result.toString())
                    if (similarity >= 0.7f) {
                        toast("单号与固话相似度过高，请重新扫描")
                    } else {
                        // The landline branch replaces a longer set of characters, spaces
                        // included, with "*".
                        val midText =
                            result.toString().replace("水", "*").replace("大", "*")
                                .replace("天", "*").replace("开", "*").replace("x", "*")
                                .replace("×", "*").replace("#", "*").replace("^", "*")
                                .replace("'", "*").replace(" ", "*").replace("~", "*")
                                .replace("°", "*").replace("’", "*")
                        onPhoneComplete(midText)
                    }
                }
            }
        }
    }

    private inner class ScanSoundPredicate : SoundPredicate {
        //扫描单号时，仅对有效且未重复的单号播放提示音
        override fun play(data: Any?): Boolean {
            // In waybill mode the beep plays only for a valid number that differs from the current
            // one; other modes always beep.
            if (scanType == SCAN_TYPE_EXPRESS) {
                val strNum = data.toString()
                return strNum.isExpressNumber() && !isSameKDNumber(strNum)
            }
            return true
        }
    }

    /**
     * The fragment is held through WeakHandler, and get() may return null once it is gone, so the
     * auto-stop does nothing then.
     */
    private class MyHandler(fragment: EnterpriseDispatchFragment) : WeakHandler<EnterpriseDispatchFragment>(fragment) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
               // Fires STOP_SCAN_AFTER_MILLISECOND after the last resetStopTime unless stopScan or
               // onPause removed it first.
               STOP_SCAN_AFTER_DO_NOTHING -> { // 在不做任何事情的情况下，扫码1分钟后，自动停止扫码。
                    get()?.stopScan()
                }
            }
        }
    }
    //</editor-fold>
}

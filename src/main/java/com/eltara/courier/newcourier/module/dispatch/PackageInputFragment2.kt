package com.eltara.courier.newcourier.module.dispatch

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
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

class PackageInputFragment2 : Fragment(), PackageInputPresenter.PackageInputView {

    private var voiceResultListener = object : VoiceRecognizer.OnResultListener {
        override fun onBeginOfSpeech() {
        }

        override fun onEndOfSpeech() {
        }

        // Returns true only when a phone number was found and filled in. An empty result, or one
        // with no number in it, returns false; only the second case shows the retry toast.
        override fun onResult(result: String): Boolean {
            if (!TextUtils.isEmpty(result)) {
                // The spoken text is first turned from Chinese number words into digits, then the
                // mobile number is cut out of it.
                val phoneNumber = BusinessHelper.subMobile(ChineseNumber.getChineseNumber(result))
                if (!TextUtils.isEmpty(phoneNumber)) {
                    et_phone_number.setText(phoneNumber)
                    et_phone_number.setSelection(phoneNumber.length)
                    stopVoiceRecognize()
                    // the phone number is done, go on with the package code
                    if (isCameraMode()) {
                        // Moves to the package-code step with the same input source the user is
                        // on: camera here, PDA scanner otherwise.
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

    private val switchRunnable = Runnable {
        // Checked means PDA mode, so the camera is stopped before the PDA scanner starts.
        if (sw_camera_pda.isChecked) {
            stopCameraScan()
            startPDAScan()
        } else {
            startCameraScan()
        }
    }

    private val autoRecCourierNumTask = Runnable {
        autoRecCourierNum(et_courier_number.text.toString())
    }

    private val progressHelper: ProgressHelper by lazy { ProgressHelper(activity) }
    private val voiceRecognizeRunnable = Runnable { startVoiceRecognize() }
    private var smsRemainCount = -1
    private var currentRuleType: PackageCodeRuleType? = null
    private lateinit var myHandler: MyHandler
    private var scanType: Int = SCAN_TYPE_COURIER_NUM
    private lateinit var presenter: PackageInputPresenter
    private lateinit var pdaScanManager: PDAScanManager
    private var isMobileStick = false
    private var area: String? = null
    private var courierCompany: String? = null
    private var frame: String? = null
    private var isFlashOn = false
    private var isIgnoreSmsNotEnoughDialog = false
    private lateinit var optionPopupWindow: ListPopup
    private lateinit var packageCodePrintType: PackageCodePrintType
    private var printMenuDialog: PrintMenuDialog? = null
    private lateinit var smsSendType: SmsSendType
    private lateinit var viewModel: PackageInputViewModel
    private lateinit var voiceRecognizer: VoiceRecognizer

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(

                R.layout.dispatch_post_package_input,
                container,
                false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = PackageInputPresenter()
        presenter.attachView(this)
        myHandler = MyHandler(this)

        // The listener is a property initializer, so it already exists when the recognizer is
        // built here.
        voiceRecognizer = VoiceRecognizer(voiceResultListener)
        HttpUtils.getInstance().initAccessTokenWithAkSk()


        SpecialTool.initScanTool(object : SpecialTool.ScanCallBack{
            override fun scanGetData(it: String) {
                et_courier_number.setText(it.trim())
            }
        })

        pdaScanManager = PDAScanManager(context)
        // Only the second callback value, the scanned data, is used.
        pdaScanManager.setResultListener {_,it ->
            handlePDAResult(it)
        }

        // Scoped to this fragment, so the view model outlives configuration changes of the
        // fragment.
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

        // Called after the observer above is registered, so the fetched count reaches
        // onGetSmsCountSuccess.
        viewModel.updateSmsCount()
    }

    // While the camera/PDA switch is hidden, the device's own PDA detection decides. While it is
    // shown, only the switch's checked state counts.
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
        fun newInstance() =
                PackageInputFragment2().apply {
                    arguments = Bundle()
                }

        private const val KEY_IS_PDA_DETECTED_FIRST_TIME = "isPDADetectedFirstTime_input"
        private const val KEY_IS_USE_PDA = "isUsePDA_input"

        private const val REQUEST_PERMISSION_CAMERA = 2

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
         * 60 * 1000 = 60000 ms, one minute.
         */
        private const val STOP_SCAN_AFTER_MILLISECOND = (60 * 1000).toLong()// 1min
        private const val STOP_SCAN_AFTER_DO_NOTHING = 10
    }

    private val mobileTailRule: PackageCodeMobileRule by lazy {
        PackageCodeMobileRule()
    }
    private val expressTailRule: PackageCodeExpressRule by lazy {
        PackageCodeExpressRule()
    }
    private val seqTailRule: PackageCodeSeqRule by lazy {
        PackageCodeSeqRule()
    }


}

/*
 * Screen for adding a cloud printer. It reads a printer type from the launching intent, binds a
 * view model to the layout, and offers two paths. The KD path takes a printer number, either
 * scanned or entered, and searches for it. The other path takes a scanned or typed number plus a
 * verification code and adds the printer. Scan results return through two launchers registered in
 * onCreate. View-model events end the flow: a finished search or add opens the printer detail,
 * sets RESULT_OK and closes, while error events are sent by code to membership or recharge
 * prompts.
 */
package com.eltara.courier.mine.view.printer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.google.zxing.client.android.CaptureActivity2
import com.eltara.base.BaseAppCompatActivity
import com.eltara.base.ScanForWebViewActivity
import com.eltara.constants.WebHelper
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ext.showTip2
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.databinding.ActivityCreateCloudPrinterBinding
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.PrintRouter
import com.eltara.courier.print.RechargeActivity
import com.eltara.courier.print.RecordActivity
import com.eltara.mine.vip.dialog.VipMemberDialog
import com.eltara.mine.vip.helper.VipHelper
import com.eltara.widget.dialog.ImagePreviewDialog
import com.eltara.courier.base.ext.attachLoading

class CreateCloudPrinterActivity : BaseAppCompatActivity() {

    private lateinit var viewModel: CreateCPrinterViewModel
    private lateinit var binding: ActivityCreateCloudPrinterBinding

    /**
     * Both launchers are registered at the start of onCreate because AndroidX only allows
     * registration before the activity reaches STARTED.
     */
    private lateinit var scanKDPrinterIntent: ActivityResultLauncher<Intent>
    private lateinit var scanOthersPrinterIntent: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback reads viewModel only when a result arrives, which is after onCreate has
        // assigned it further down.
        scanKDPrinterIntent =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                    // An OK result without a siid extra stores an empty number, and the search
                    // still runs with it.
                    viewModel.kdPrinterNum.value = it.data?.getStringExtra("siid") ?: ""
                    viewModel.searchCloudPrinter()
                }
            }

        scanOthersPrinterIntent =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                    // The scanned text passes through parseQRCode first. The cursor is then moved
                    // to the end of the filled-in value.
                    val rawValue = viewModel.parseQRCode(it.data?.getStringExtra("extra_data") ?: "")
                    binding.othersPrinterEtNum.setText(rawValue)
                    binding.othersPrinterEtNum.setSelection(rawValue.length)
                }
            }

        // Keeps the soft keyboard closed when the screen opens, even though it has text fields.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        viewModel = getViewModel(CreateCPrinterViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_cloud_printer)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        // If the extra is missing, null is stored. The type is set before initData, which asks the
        // view model for the title.
        viewModel.cPrinterType.value = intent?.getStringExtra(EXTRA_TYPE)
        initData()
        initListener()
        registerObservers()
    }

    private fun initData() {
        binding.topBar.setTitle(viewModel.getTitleText())

        binding.kdPrinterBtGetNum.setChangeAlphaWhenPress(true)
        binding.kdPrinterBtAdd.setChangeAlphaWhenPress(true)

        binding.othersPrinterBtAdd.setChangeAlphaWhenPress(true)
    }

    private fun initListener() {
        // The press goes through the dispatcher, so any registered back callbacks still run.
        binding.topBar.addLeftBackImageButton().setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        //--------------------KD_PRINTER--------------------
        binding.kdPrinterIvScan.setOnClickListener {
            // The scanner only launches inside the grant callback. The isPrintBox extra is passed
            // to CaptureActivity2, and its siid result is handled by scanKDPrinterIntent.
            PermissionTools.request(this, PermissionTools.getPermissionCameraAndStorage()) {
                scanKDPrinterIntent.launch(Intent(this, CaptureActivity2::class.java)
                    .putExtra("isPrintBox", true))
            }
        }
        binding.kdPrinterBtGetNum.setOnClickListener {
            WebHelper.openWeb(
                this, "https://guide.parcel-courier.example/cloud-printer/get-number"
            )
        }
        // Searches with whatever number the bound view model currently holds. This is the same
        // call a successful scan makes.
        binding.kdPrinterBtAdd.setOnClickListener {
            viewModel.searchCloudPrinter()
        }

        //--------------------OTHERS_PRINTER--------------------
        binding.othersPrinterIvScan.setOnClickListener {
            // This path uses a different scanner, whose result comes back under extra_data instead
            // of siid.
            PermissionTools.request(this, PermissionTools.getPermissionCameraAndStorage()) {
                scanOthersPrinterIntent.launch(
                    ScanForWebViewActivity.newIntent(this))
            }
        }
        // The field is cleared before a new code is requested, so a stale code is not submitted
        // along with the new one.
        binding.othersPrinterTvPrintCode.setOnClickListener {
            //重置验证码
            binding.othersPrinterEtCode.setText("")
            viewModel.requestPrintVerifyCode()
        }
        binding.othersPrinterBtAdd.setOnClickListener {
            viewModel.requestAddOthersPrinter()
        }

        binding.printerAddTip1Img.setOnClickListener {
            val dialog = ImagePreviewDialog()
            dialog
                .setImageRes(viewModel.printerTipPreviewImg1.value ?: R.drawable.bg_printer_empty)
                .show(supportFragmentManager, null)
        }
        binding.printerAddTip2Img.setOnClickListener {
            val dialog = ImagePreviewDialog()
            dialog
                .setImageRes(viewModel.printerTipPreviewImg2.value ?: R.drawable.bg_printer_empty)
                .show(supportFragmentManager, null)
        }

        binding.btCharge.setOnClickListener {
            // When the new membership scheme is on, the ability check alone chooses between
            // recharge and the membership dialog. The return then skips the older VIP check below.
            if (LoginData.hasNewVipEnable()) {
                if (VipHelper.INSTANCE.hasAbility("CAINIAOBLUETOOTHPRINTING")) {
                    startActivity(RechargeActivity.newIntent(this))
                } else {
                    VipMemberDialog()
                        .setAbilityTip("您的菜鸟云打印机免费额度已用完")
                        .setFeatureKey("CAINIAOBLUETOOTHPRINTING")
                        .show(supportFragmentManager, null)
                }
                return@setOnClickListener
            }
            // Under the older scheme, plain VIP status decides. Non-members get a prompt whose
            // confirm button opens one of two purchase pages, chosen by isManager, and then
            // dismisses the prompt.
            if (LoginData.isVip()) {
                startActivity(RechargeActivity.newIntent(this))
            } else {
                showTip2(this, "温馨提示", "此功能仅针对会员使用，" +
                        "是否购买会员？", "开通会员") { fragment ->
                    if (LoginData.isManager()) {
                        WebHelper.openWeb(this@CreateCloudPrinterActivity,
                            String.format("https://m.parcel-courier.example/h5Activities/platinum/index.html?source=%s",
                                "member_center_pay"))
                    } else {
                        WebHelper.openWeb(this@CreateCloudPrinterActivity,
                            String.format("https://m.parcel-courier.example/h5Activities/platinum_index/index.html?source=%s",
                                "member_center_pay"))
                    }
                    // Dismissing with state loss allowed keeps the prompt from throwing if the
                    // activity has already saved its state.
                    fragment?.dismissAllowingStateLoss()
                }
            }
        }
        binding.btDetail.setOnClickListener {
            // Opens the records screen, passing 1 as its argument.
            startActivity(RecordActivity.newIntent(this, 1))
        }
    }

    private fun registerObservers() {
        // Shows or hides the loading indicator as globalLoading changes.
        attachLoading(viewModel.globalLoading)
        viewModel.eventFinishSearch.observe(this, EventObserver {
            // The event carries a pair whose two parts are passed straight to the detail screen.
            // The caller then gets RESULT_OK and this screen closes.
            PrintRouter.navToPrintBoxDetail(this, it.first, it.second)
            setResult(Activity.RESULT_OK)
            onBackPressedDispatcher.onBackPressed()
        })
        // A finished add ends exactly like a finished search.
        viewModel.eventFinishAdd.observe(this, EventObserver {
            PrintRouter.navToPrintBoxDetail(this, it.first, it.second)
            setResult(Activity.RESULT_OK)
            onBackPressedDispatcher.onBackPressed()
        })

        viewModel.eventShowErrorTip.observe(this, EventObserver {
            // Error codes are compared as strings. 653 shows the membership purchase prompt, 652
            // shows a prompt that routes to /printer/recharge, 659 goes to VipHelper, and any
            // other code falls through to defaultHandle.
            if (TextUtils.equals(it.code, "653")) {
                showTip2(this, "温馨提示", it.msg, "开通会员") { fragment ->
                    if (LoginData.isManager()) {
                        WebHelper.openWeb(this@CreateCloudPrinterActivity,
                            String.format("https://m.parcel-courier.example/h5Activities/platinum/index.html?source=%s",
                                "member_center_pay"))
                    } else {
                        WebHelper.openWeb(this@CreateCloudPrinterActivity,
                            String.format("https://m.parcel-courier.example/h5Activities/platinum_index/index.html?source=%s",
                                "member_center_pay"))
                    }
                    fragment?.dismissAllowingStateLoss()
                }
            } else if (TextUtils.equals(it.code, "652")) {
                showTip2(this, "温馨提示", it.msg, "立即解锁") { fragment ->
                    ARouter.getInstance().build("/printer/recharge").navigation()
                    fragment?.dismissAllowingStateLoss()
                }
            } else if (TextUtils.equals(it.code, "659")) {
                VipHelper.dealServerVipErrorShow(this, it.msg )
            } else {
                defaultHandle(it)
            }
        })
    }

    companion object {
        const val EXTRA_TYPE = "extra_type"

        /**
         * Builds the launch intent so that EXTRA_TYPE, which onCreate reads back into
         * cPrinterType, is always set.
         */
        fun newIntent(context: Context?, type: String): Intent {
            return Intent(context, CreateCloudPrinterActivity::class.java)
                .putExtra(EXTRA_TYPE, type)
        }
    }
}

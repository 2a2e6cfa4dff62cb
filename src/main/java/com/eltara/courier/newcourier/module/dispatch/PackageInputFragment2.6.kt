package com.eltara.courier.newcourier.module.dispatch

import android.annotation.SuppressLint
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.base.ext.format
import com.eltara.courier.base.ext.toast
import com.eltara.courier.newcourier.module.BusinessHelper
import com.eltara.courier.newcourier.module.dispatch.api.InputOrderReq
import com.eltara.courier.newcourier.module.dispatch.api.Inventory
import com.eltara.courier.newcourier.module.dispatch.api.SmsLeftRes
import com.eltara.courier.newcourier.module.dispatch.config.DispatchConfig
import com.eltara.courier.newcourier.module.printer.PrintMenuDialog
import com.eltara.courier.newcourier.special.SpecialTool
import com.eltara.courier.newcourier.utils.ToastUtils
import com.eltara.widget.dialog.MineYesOrNotDialog
import com.vellarex.iflytek.speaking

class PackageInputFragment2 : Fragment(), PackageInputPresenter.PackageInputView {

    @SuppressLint("HandlerLeak")
    private lateinit var myHandler: MyHandler

    private lateinit var printMenuDialog: PrintMenuDialog
    private lateinit var smsSendType: SmsSendType
    private var currentRuleType: PackageCodeRuleType? = null
    private lateinit var packageCodePrintType: PackageCodePrintType

    private lateinit var presenter: PackageInputPresenter
    private var smsRemainCount = 0

    private var frame: String? = null
    private var area: String? = null
    private var courierCompany: String? = null//快递公司编码

    private var isIgnoreSmsNotEnoughDialog = false

    private fun validateAndInputPackage() {

        val layoutSmsTemplateTip = requireView().findViewById<FrameLayout>(R.id.layout_sms_template_tip)
        // A visible template tip means no SMS template is chosen yet, so storing is blocked.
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
        val mobile = mobilePhone
        //短信或编码规则要求手机号，或是圆通时，手机号码必填，且不能为空
        if (smsSendType.isMobileRequired || currentRuleType!!.isMobileRequired || isYuanTong) {
            if (TextUtils.isEmpty(mobile)) {
                getString(R.string.hint_mobile_empty).toast()
                return
            }
        }


        // The mobile number is optional when nothing requires it, but any number entered must
        // still be valid.
        if (!TextUtils.isEmpty(mobile) && !BusinessHelper.isMobile(mobile)) {
            getString(R.string.hint_mobile_invalid).toast()
            return
        }

        val config = packageCodePrintType.config
        //校验手动打印的编码
        if (config.isManualPrint) {
            val manualPrintCode =
                    requireView().findViewById<EditText>(R.id.et_other_num_show).text.toString().trim()
            if (TextUtils.isEmpty(manualPrintCode)) {
                "请扫描或输入包裹编码".toast()
                return
            }

            val packageCode =
                    requireView().findViewById<EditText>(R.id.et_other_num_show).text.toString().trim()
            // The code is read a second time from the same field, so both checks see the same
            // trimmed text.
            if (!BusinessHelper.isPackageCode(packageCode)) {
                "请输入正确的包裹编码".toast()
                return
            }
        } else {
            val shelves =
                    requireView().findViewById<TextView>(R.id.tv_shelves_show).text.toString().trim()
            if (TextUtils.isEmpty(shelves)) {
                "请先选择货架号".toast()
                return
            }
        }

        if (config.isAutoPrint) {
            // The built-in printer does not need a connected external printer, so the printer
            // check is skipped and printing is requested.
            if (SpecialTool.hasSpecialTool()) {
                inputPackage(true)
                return
            }

            // With no connected printer, the dialog decides instead. Ignoring it stores the
            // package without printing.
            if (!printMenuDialog.hasPrinter()) {
                showNoOnlinePinterDialog()
                return
            }
        }
        inputPackage(config.isAutoPrint)
    }

    private fun showSmsNotEnoughDialog(ignoreAction: () -> Unit, chargeAction: () -> Unit) {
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

            override fun rightButtonClick() {
                //连接打印机
                showPrintMenu()
            }
        })
        dialog.show()
    }

    private fun showPrintMenu() {
        printMenuDialog.buttonText("确定").show(fragmentManager, null)
    }

    /**
     * 入库
     * @param isPrintPkgCode 是否打印包裹编码
     */
    private fun inputPackage(isPrintPkgCode: Boolean) {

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
            // Without manual print, the chosen shelf's frame and area are sent instead of a pickup
            // code.
            stockInParam.frame = frame
            stockInParam.area = area
        }

        //短信相关
        val smsSendConfig = smsSendType.config
        val sendSms = smsSendConfig.isSend
        if (sendSms) {
            stockInParam.sendSmsFlag = 1
            // A timestamp of 0 or less leaves smsSendTime unset. Otherwise it is sent as
            // "yyyy-MM-dd HH:mm:ss".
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
                        // stockInParam is captured when the dialog opens, so edits made to the
                        // form while it is showing are not sent.
                        isIgnoreSmsNotEnoughDialog = true
                        presenter.inputPackage(stockInParam, isPrintPkgCode)
                    },
                    { gotoSmsChargePage() })
            return
        }
        presenter.inputPackage(stockInParam, isPrintPkgCode)
    }

    override fun onInputPackageSuccess(inventory: Inventory?, isPrintPkgCode: Boolean) {
        "入库成功".toast()
        speaking("入库成功")
        inventory?.let {
            // The balance returned with the stored package replaces the local count, so the next
            // zero-balance check uses it.
            smsRemainCount = inventory.smsleft
            displayRemainingSms()

            if (isPrintPkgCode) {
                //屏显机，机身打印编码
                if (SpecialTool.hasSpecialTool()) {
                    // The progress view is hidden only from the print callback.
                    getProgressHelper().show("正在打印...")
                    val packageCode = inventory.pickupCode
                    val courierNumber = inventory.kuaidiNum
                    SpecialTool.print(activity,
                            packageCode, DispatchConfig.getQRCodeUrlWithCourierNo(courierNumber),
                            SpecialTool.printCallBack { getProgressHelper().hide() })
                } else {
                    // The order is pickup code first, then courier number.
                    printMenuDialog.startPrint(arrayOf(inventory.pickupCode, inventory.kuaidiNum))
                }
            }
        }

        reInit()
    }

    override fun onInputPackageFail(error: String) {
        ToastUtils.showLong(error)

        // Errors are matched on message text. An already-stored package clears the form for the
        // next scan, while a used code keeps the form so the code can be corrected.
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

        // The company is reset to an empty string, not null.
        courierCompany = ""
        requireView().findViewById<ImageView>(R.id.img_logo).visibility = View.GONE
        requireView().findViewById<EditText>(R.id.et_courier_number).setText("")
        requireView().findViewById<EditText>(R.id.et_phone_number).setText("")
        requireView().findViewById<EditText>(R.id.et_other_num_show).setText("")
        currentRuleType?.reInit(frame, area)

        //延时启动扫描
        myHandler.postDelayed(object : Runnable {
            override fun run() {
                if (isCameraMode) {
                    scanCourierNumber()
                } else {
                    scanCourierNumberByPDA()
                }
            }
        }, 2000)
    }

    /** 剩余短信 */
    private fun displayRemainingSms() {
        // The threshold is inclusive: 10 shows the tip and 11 hides it. INVISIBLE keeps the tip's
        // space in the layout.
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
        // The count is the sum of three pools, e.g. 5 + 3 + 2 = 10, which still shows the
        // low-balance tip.
        smsRemainCount =
                smsLeftRes.monthfreeleft + smsLeftRes.normalleft + smsLeftRes.dispatchfreeleft
        displayRemainingSms()
    }

    private fun speaking(tip: String) {
        tip.speaking()
    }
}

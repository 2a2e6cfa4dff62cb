/*
 * Shows a screen that moves a batch of orders to a different courier company and electronic
 * waybill account, then fetches new waybill numbers for all of them. The order ids arrive as one
 * comma-separated intent extra. The view model loads a preview list, supplies company and account
 * choices, and runs the batch request. It reports back through LiveData status values and one-shot
 * events, which this activity turns into dialogs and label updates. When the batch succeeds, the
 * activity sets a result holding the ids that got numbers and offers to print them by Bluetooth or
 * cloud printer.
 */
package com.eltara.order.changebrand

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity

import androidx.recyclerview.widget.LinearLayoutManager

import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.setOnDeBounceClickListener
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.brand.bean.EleBillAccountSimpleData
import com.eltara.courier.brand.dialog.EleBillAccountChooseDialog
import com.eltara.courier.databinding.ActivityChangeBrandBinding
import com.eltara.courier.ele.EleAcctAuthActivity
import com.eltara.courier.ele.model.EleBillAuthError
import com.eltara.courier.mine.view.price.PriceTableListNormal
import com.eltara.courier.order.helper.OrderPrintHelper
import com.eltara.courier.order.widget.ExpressCompanyChooseDialog
import com.eltara.courier.order_detail.bean.CompanyAndServiceTypeInfo
import com.eltara.courier.print.SimplePrintListener
import com.eltara.courier.print.data.AccountType
import com.eltara.courier.print.data.BlueToothPrinter
import com.eltara.courier.print.data.CloudPrinter
import com.eltara.courier.print.task.BatchPrintTaskManager
import com.eltara.courier.print.ui.OnClickListener
import com.eltara.courier.print.ui.OrderPrintMenu
import com.eltara.mine.vip.helper.VipHelper
import com.eltara.order.changebrand.adapter.ChangeBrandPreviewAdapter
import com.eltara.order.changebrand.model.ChangeBrandGetNumberFailData
import com.eltara.order.changebrand.model.ChangeBrandPreviewData
import com.eltara.order.changebrand.vm.ChangeBrandViewModel
import com.qmuiteam.qmui.util.QMUIViewHelper

/**
 * 更换快递品牌
 */
class ChangeBrandActivity : BaseViewBindingActivity<ActivityChangeBrandBinding>() {

    /**
     * Created once in onCreate and reused on every print attempt; showPrintDialog replaces its
     * listeners each time, so no callbacks from an earlier attempt stay attached.
     */
    private var batchPrintController: OrderPrintMenu? = null

    /**
     * Assigned in onCreate before initView and initObserver run, because their click handlers and
     * observers read it.
     */
    private lateinit var viewModel: ChangeBrandViewModel

    private val previewAdapter by lazy { ChangeBrandPreviewAdapter() }

    /**
     * Raw comma-separated id string read in requestData; it stays empty until then.
     */
    private var currentExpIds = ""
    /**
     * Lazy, so bind(this) runs only when the print flow first needs the helper.
     */
    private val orderPrintHelper by lazy { OrderPrintHelper().bind(this) }

    override fun createViewBinding(): ActivityChangeBrandBinding {
        return ActivityChangeBrandBinding.inflate(layoutInflater)
    }

    /**
     * Order matters: the view model must exist before views and observers use it, and requestData
     * runs last so every observer is attached before the preview request starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(ChangeBrandViewModel::class.java)
        batchPrintController = OrderPrintMenu(this)
        initView()
        initObserver()
        requestData()
    }

    private fun initView() {
        viewBind.topBar.setTitle("更换快递品牌")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        viewBind.topBar.addRightTextButton("取消", QMUIViewHelper.generateViewId())
            .setOnClickListener { finish() }

        viewBind.rvPreview.layoutManager = LinearLayoutManager(this)
        viewBind.rvPreview.adapter = previewAdapter

        viewBind.statusView.setOnRetryClickListener { viewModel.retry() }

        viewBind.llExpressCompany.setOnDeBounceClickListener { viewModel.loadCompanyList() }
        // Accounts are loaded for the chosen company, so the account row refuses to open until a
        // company code is set.
        viewBind.llEleAccount.setOnDeBounceClickListener {
            if (viewModel.selectedComCode.isNullOrBlank()) {
                toast("请先选择快递公司")
                return@setOnDeBounceClickListener
            }
            viewModel.loadEleBillAccounts()
        }

        // Guards run in a fixed order (orders present, company chosen, account chosen when the
        // view model needs one). Only when all pass does the batch request start, and its outcome
        // comes back through eventBatchGetSuccess, eventShowAuthError or eventShowVipError.
        viewBind.btnConfirm.setOnDeBounceClickListener {
            if (viewModel.previewListLiveData.value.isNullOrEmpty()) {
                toast("请选择订单")
                return@setOnDeBounceClickListener
            }
            if (viewModel.selectedComCode.isNullOrBlank()) {
                toast("请先选择快递公司")
                return@setOnDeBounceClickListener
            }
            if (viewModel.needSelectAccount()) {
                toast("更换快递品牌后，请先选择面单账号")
                return@setOnDeBounceClickListener
            }
            viewModel.batchGetOrderNumbers()
        }
    }

    private fun initObserver() {
        attachLoading(viewModel.globalLoading)

        // Status and list both drive the status view. On SUCCESS it shows empty or content based
        // on the list held at that moment. The list observer below touches the status view only
        // once SUCCESS is set, so a list arriving while RUNNING does not hide the loading state.
        viewModel.pageStatus.observe(this, NoNullObserver { status ->
            when (status) {
                Status.RUNNING -> viewBind.statusView.showLoading()
                Status.FAILED -> viewBind.statusView.showError()
                Status.SUCCESS -> updateListStatusView(viewModel.previewListLiveData.value.orEmpty())
                else -> {}
            }
        })

        viewModel.previewListLiveData.observe(this, NoNullObserver { list ->
            previewAdapter.replaceData(list)
            // Recounts from the loaded list, replacing the provisional count that requestData
            // derived from the raw ids.
            viewBind.tvSelectedCount.text = "已选 ${list.size} 个订单"
            if (viewModel.pageStatus.value == Status.SUCCESS) {
                updateListStatusView(list)
            }
        })

        viewModel.eventShowCompanyPicker.observe(this, EventObserver { companyList ->
            if (companyList.isEmpty()) {
                toast("无可选快递公司")
                return@EventObserver
            }
            showCompanyPickerDialog(companyList)
        })

        viewModel.eventShowAccountPicker.observe(this, EventObserver { accounts ->
            if (accounts.isEmpty()) {
                toast("暂无可用电子面单")
                return@EventObserver
            }
            showAccountPickerDialog(accounts)
        })

        // A null result resets the card to the placeholder and leaves the tip hidden; a found
        // account fills the card and shows the tip.
        viewModel.eventAutoSelectAccount.observe(this, EventObserver { autoData ->
            updateAccountCard(autoData?.getEleBillAccountContent())
            if (autoData != null) updateTipConfirmed()
        })

        viewModel.eventBatchGetSuccess.observe(this, EventObserver {
            // Copied into an ArrayList because the intent extra needs that type. The result is set
            // before the dialog opens, so the caller receives it whether the user then prints or
            // goes back.
            val succeededIds = ArrayList(viewModel.succeededGetNumberExpIds)
            setResult(RESULT_OK, Intent().putStringArrayListExtra(EXTRA_SUCCEEDED_GET_NUMBER_EXP_IDS, succeededIds))
            showBatchGetSuccessDialog(succeededIds)
        })

        viewModel.eventShowAuthError.observe(this, EventObserver { error ->
            showAuthErrorDialog(error)
        })

        viewModel.eventShowVipError.observe(this, EventObserver { msg ->
            VipHelper.dealServerVipErrorShow(this@ChangeBrandActivity, msg)
        })
    }

    private fun requestData() {
        // A null intent or missing extra gives an empty string, which ends the screen at once.
        currentExpIds = intent?.getStringExtra(EXTRA_EXP_IDS).orEmpty()
        if (currentExpIds.isBlank()) {
            toast("缺少订单参数")
            finish()
            return
        }
        // Provisional count from splitting the ids: "a,b,c" gives 3.
        viewBind.tvSelectedCount.text = "已选 ${currentExpIds.split(",").size} 个订单"
        viewModel.requestPreview(currentExpIds)
    }

    private fun updateListStatusView(list: List<ChangeBrandPreviewData>) {
        if (list.isEmpty()) {
            viewBind.statusView.showEmpty()
        } else {
            viewBind.statusView.showContent()
        }
    }

    private fun showCompanyPickerDialog(companyList: ArrayList<CompanyAndServiceTypeInfo>) {
        // A DialogFragment shown after state is saved throws IllegalStateException, so the picker
        // is skipped when the activity is destroyed or its state is saved.
        if (isDestroyed || supportFragmentManager.isStateSaved) return
        ExpressCompanyChooseDialog()
            .setCompanyData(companyList)
            .setOnCompanyChoosedListener { company, comCode, serviceType ->
                dealChooseExpressCompany(company, comCode, serviceType)
            }
            .show(supportFragmentManager, null)
    }

    /**
     * A non-blank service type is used as given. A blank one either stops the selection and points
     * the user to the price table, when the company needs a service type, or falls back to the
     * standard-express label.
     */
    private fun dealChooseExpressCompany(companyName: String, comCode: String, serviceType: String) {
        val finalServiceType = serviceType.ifBlank {
            if (viewModel.shouldHasServiceType(companyName)) {
                showNoPriceTableDialog(companyName, comCode)
                return
            } else {
                "标准快递"
            }
        }

        // The return value says whether an account is already set for this company. If one is, the
        // card is redrawn from it. If not, the card resets and auto-selection is requested, which
        // answers through eventAutoSelectAccount.
        val hasAccount = viewModel.onCompanySelected(comCode, companyName, finalServiceType)
        viewBind.tvExpressCompanyValue.text = viewModel.companyDisplayText
        viewBind.tvExpressCompanyValue.visible()
        if (hasAccount) {
            updateAccountCard(viewModel.selectedAccount?.getEleBillAccountContent())
            updateTipConfirmed()
        } else {
            viewBind.tvEleAccountValue.text = "请选择"
            viewModel.autoSelectDefaultAccount(comCode)
        }
    }

    private fun showNoPriceTableDialog(company: String, comCode: String) {
        // The confirm button opens the price table list for this company code, then dismisses the
        // alert.
        showAlert2("温馨提示", "请先添加或开启${company}价格表", "去开启", {
            startActivity(Intent(this, PriceTableListNormal::class.java).putExtra("comcode", comCode))
            it?.dismissAllowingStateLoss()
        }, "取消")
    }

    private fun showAccountPickerDialog(accounts: List<EleBillAccountSimpleData>) {
        if (isDestroyed || supportFragmentManager.isStateSaved) return
        // The chosen account goes to the view model first, then the card and tip are updated; the
        // lambda ends by returning null.
        EleBillAccountChooseDialog()
            .setCurrentSelectedExpress(accounts)
            .setOnAccountChosenListener { account ->
                viewModel.onAccountSelected(account)
                updateAccountCard(account?.getEleBillAccountContent())
                updateTipConfirmed()
                null
            }
            .show(supportFragmentManager, null)
    }

    /**
     * Null or blank content shows the placeholder text instead of an empty label.
     */
    private fun updateAccountCard(content: String?) {
        viewBind.tvEleAccountValue.text = if (content.isNullOrBlank()) "请选择" else content
    }

    private fun updateTipConfirmed() {
        viewBind.tvTip.visible()
        viewBind.tvTip.text = "已统一修改快递公司和面单账号，将应用于全部订单"
    }

    private fun showBatchGetSuccessDialog(succeededIds: List<String>) {
        // "Print" dismisses and opens the print menu; "Back" dismisses and closes the screen, and
        // the result set earlier still applies.
        showAlert2("温馨提示", "获取电子面单成功", "去打印",
            { dialog ->
                dialog?.dismissAllowingStateLoss()
                showPrintDialog(succeededIds)
            }, "返回",
            { dialog ->
                dialog?.dismissAllowingStateLoss()
                finish()
            })
            ?.setTextColor(null, color(R.color.green_00bc00), color(R.color.orange_ff7f02), null)
            ?.setTextSize(null, 15F, null, null)
            ?.setGravity(null, Gravity.CENTER)
            ?.setDialogCancelable(false, false)
    }

    private fun showPrintDialog(expIds: List<String>) {
        // The print menu is set up only after the Bluetooth print protocol data comes back, and
        // the menu opens in batch mode over the same ids that got numbers.
        orderPrintHelper.getBtPrintProtocol(true) { btData ->
            batchPrintController?.setOnClickListener(object : OnClickListener {
                override fun blueToothPrintClick(printer: BlueToothPrinter) {
                    batchPrintController?.blueToothPrint(expIds, true, object : SimplePrintListener() {
                        override fun onComplete() {
                            super.onComplete()
                            finish()
                        }
                    })
                }

                override fun cloudPrintClick(printer: CloudPrinter) {
                    batchPrintController?.cloudPrint(expIds, true, true, object : SimplePrintListener() {
                        override fun onComplete() {
                            super.onComplete()
                            // Task-status polling and its tip apply only to the user's own cloud
                            // printer. Either way, the screen closes once printing completes.
                            if (!printer.isOthersPrinter) {
                                BatchPrintTaskManager.INSTANCE.showTaskStartTip(this@ChangeBrandActivity)
                                BatchPrintTaskManager.INSTANCE.startLoadTaskStatus()
                            }
                            finish()
                        }
                    })
                }
            })

            batchPrintController?.setOnProtocolClickListener { checked ->
                if (checked) {
                    orderPrintHelper.agreeBtPrintProtocol(false)
                    batchPrintController?.setPrintProtocolData(null)
                } else {
                    toast("请勾选同意后，开始打印")
                }
            }

            batchPrintController?.setOnVipProblemListener {
                VipHelper.dealServerVipErrorShow(this@ChangeBrandActivity, it.msg)
                batchPrintController?.dismiss()
            }

            // With no protocol data, the menu opens without a protocol prompt.
            btData?.let { batchPrintController?.setPrintProtocolData(it) }
            batchPrintController?.setBatchMode(true)
            batchPrintController?.show(false)
        }
    }

    /**
     * The message names the account type and the partner name from the response JSON. "Authorize"
     * opens the auth screen for that account type and then dismisses the alert.
     */
    private fun showAuthErrorDialog(error: EleBillAuthError) {
        showAlert2("温馨提示",
            "您的${AccountType.getAccountName(error.accountType)}电子面单账号（${error.responseJson?.optString("partnerName", "")}）" +
                "授权已过期，请先授权后再使用", "去授权",
            { dialog ->
                startActivity(Intent(this, EleAcctAuthActivity::class.java).putExtra("accountType", error.accountType))
                dialog?.dismissAllowingStateLoss()
            })
    }

    private fun showGetNumberFailDialog(failData: ChangeBrandGetNumberFailData) {
    }

    companion object {
        /**
         * Kept private so callers build the intent through newIntent. The result key is public so
         * the caller can read the returned id list.
         */
        private const val EXTRA_EXP_IDS = "ids"
        const val EXTRA_SUCCEEDED_GET_NUMBER_EXP_IDS = "succeeded_get_number_exp_ids"

        /**
         * The ids must be one comma-separated string, because requestData splits on ",".
         */
        fun newIntent(context: Context, expids: String): Intent {
            return Intent(context, ChangeBrandActivity::class.java)
                .putExtra(EXTRA_EXP_IDS, expids)
        }
    }

}

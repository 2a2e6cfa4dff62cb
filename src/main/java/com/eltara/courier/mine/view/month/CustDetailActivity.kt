/*
 * Shows one customer's details: name, mobile or agreement number, send counts, courier companies,
 * bill totals and settings toggles, each opening its own page or dialog on tap. onCreate seeds
 * CustDetailViewModel from an "id" extra or a serialized MonthCustomer, then initView fills the
 * screen from that customer and wires clicks, while registerObservers redraws it from the view
 * model's LiveData. onResume reloads the home page every time the screen returns. The three flags
 * mobileEyeOpen, pendingMobilePlaintext and pendingEditCustomer link a plaintext-mobile fetch to
 * the homePage observer, which decides whether to reveal the mobile or open the edit page.
 */
package com.eltara.courier.mine.view.month

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.transition.TransitionManager
import com.alibaba.android.arouter.launcher.ARouter
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.encryptAsPhone
import com.eltara.courier.base.ext.setDrawableRight
import com.eltara.courier.base.ext.startActivity
import com.eltara.courier.base.ext.startActivityForResult
import com.eltara.courier.base.ext.toInt
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.SpecialCustomerActivityBinding
import com.eltara.courier.market.customer.CustomerBrandManageActivity
import com.eltara.courier.market.customer.view.AddOrUpdateMonthCustInfoAct
import com.eltara.courier.mine.bean.MonthCustomer
import com.eltara.courier.mine.view.month.v2.PrintBoxPage
import com.eltara.courier.mine.view.price.PriceTableListMonth
import com.eltara.courier.pojo.login.LoginData
import com.eltara.data.entity.cust.HomePage
import com.eltara.widget.dialog.WheelDialogNew
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

/**
 * 月结用户详情页
 */
class CustDetailActivity : BaseViewBindingActivity<SpecialCustomerActivityBinding>() {
    /**
     * Built lazily, on the first loading event that shows or hides it.
     */
    private val progressHelper by lazy { ProgressHelper(this) }

    companion object {
        // 启用
        private const val TEXT_USE = "启用"

        // 停用
        private const val TEXT_PAUSE = "停用"

        /**
         * onCreate reads this "extra_data" extra only when the intent carries no "id" string.
         */
        fun newIntent(context: Context, customer: MonthCustomer): Intent {
            return Intent(context, CustDetailActivity::class.java)
                .putExtra("extra_data", customer)
        }
    }

    private lateinit var viewModel: CustDetailViewModel
    /**
     * Whether the unmasked mobile is shown; updateMobileDisplay reads it.
     */
    private var mobileEyeOpen = false
    /**
     * Set when the eye toggle has to fetch the plaintext mobile; cleared by the next homePage
     * emission or by a failed load.
     */
    private var pendingMobilePlaintext = false
    /**
     * Set when a name tap needs the plaintext mobile before editing; the next homePage emission
     * then opens the editor.
     */
    private var pendingEditCustomer = false

    override fun createViewBinding(): SpecialCustomerActivityBinding {
        return SpecialCustomerActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(CustDetailViewModel::class.java)
        val id = intent?.getStringExtra("id")
        // An "id" extra wins over the serialized customer; a non-numeric id becomes 0 through
        // toLongOrNull.
        if (TextUtils.isEmpty(id).not()) {
            viewModel.init(MonthCustomer().apply { this.id = id?.toLongOrNull() ?: 0 })
        } else {
            // Without an "id" extra the MonthCustomer extra must be present, because the cast to a
            // non-null type throws on null.
            viewModel.init(intent.getSerializableExtra("extra_data") as MonthCustomer)
        }

        // Runs after viewModel.init because initView reads viewModel.customer.
        initView()
        registerObservers()
    }

    private fun registerObservers() {
        viewModel.globalLoading.observe(this, EventObserver { state ->
            when (state.status) {
                Status.RUNNING -> progressHelper.show(state.msg ?: "")
                Status.FAILED -> {
                    progressHelper.hide()
                    // A failed eye-triggered fetch leaves the box unchecked and clears the flag,
                    // so the next homePage emission counts as a plain refresh.
                    if (pendingMobilePlaintext) {
                        pendingMobilePlaintext = false
                        setMobileEyeChecked(false)
                    }
                    // A failed edit-triggered fetch drops the edit request without navigating.
                    pendingEditCustomer = false
                }
                else -> progressHelper.hide()
            }
        })

        viewModel.currentStatus.observe(this) { status ->
            if (status != null) {
                // "ACTIVE" shows TEXT_PAUSE, so a tap stops the customer; every other status shows
                // TEXT_USE.
                viewBind.tvRight.text = if (status == "ACTIVE") TEXT_PAUSE else TEXT_USE
            }
        }

        viewModel.homePage.observe(this, NoNullObserver { homePage ->
            val shouldNavigateToEdit = pendingEditCustomer
            // Three cases: an eye-triggered fetch opens the eye, an edit-triggered fetch keeps the
            // eye as it was, and any other refresh, such as the one from onResume, closes it and
            // masks the mobile again.
            if (pendingMobilePlaintext) {
                pendingMobilePlaintext = false
                mobileEyeOpen = true
            } else if (pendingEditCustomer) {
                pendingEditCustomer = false
            } else {
                mobileEyeOpen = false
            }
            showHomePage(homePage)
            // Runs after showHomePage so the checkbox matches the state the text was drawn with.
            setMobileEyeChecked(mobileEyeOpen)
            if (shouldNavigateToEdit) {
                navigateToEditCustomer()
            }
        })

        viewModel.billVisibility.observe(this, NoNullObserver {
            viewBind.settlementSwitchView.setStatus(it)
            if (it) {
                // Only the reveal is animated; hiding is immediate.
                TransitionManager.beginDelayedTransition(viewBind.layoutShowBill.parent as ViewGroup)
                viewBind.layoutPriceInfo.visible()
            } else {
                viewBind.layoutPriceInfo.gone()
            }
        })

        viewModel.autoGetNumberFlag.observe(
            this,
            NoNullObserver { viewBind.autoGetNumberSwitchView.setStatus(it) })
    }

    private fun showHomePage(homePage: HomePage) {
        viewBind.tvName.text = homePage.name
        updateMobileDisplay(homePage)
        viewBind.tvSentToday.text = "${homePage.sentToday}"
        viewBind.tvSentMonth.text = "${homePage.sentMonth}"
        viewBind.tvSentTotal.text = "${homePage.sentTotal}"
        viewBind.itemAutoPrint.setRightText(if (homePage.openAutoprint) "已开启" else "未开启")
        // A null list counts as zero companies.
        val kuaidicomList = homePage.kuaidicoms ?: emptyList()
        viewBind.itemKuaidiCompanies.setRightIconUrls(viewModel.getKuaidiUrls(kuaidicomList))
        viewBind.itemKuaidiCompanies.setRightText("${kuaidicomList.size}家")

        // 是否开启电子面单
        if (homePage.isOpenElecShared) {
            viewBind.layoutEditEleSharedInfo.visible()
            viewBind.tvOpenedEleCom.text = "${homePage.opendElecKuaidicoms}家"
            viewBind.tvEleUsed.text = "${homePage.used}个"
        } else {
            viewBind.layoutEditEleSharedInfo.gone()
        }
        viewBind.itemSetPriceCom.setRightText("${homePage.setPriceKuaidicoms}家")
        viewBind.itemBillType.setRightText(homePage.billTypeDesc)
        viewBind.tvWaitBuild.text = "${homePage.waitBuild}"
        viewBind.tvWaitPay.text = "${homePage.waitPay}"
        viewBind.tvPayedBill.text = "${homePage.payedBill}"

        // Enterprise customers get the same hiding as in initView, plus llPrice, because this runs
        // again on every home page load.
        if (homePage.checkIsEnterprise()) {
            // 如果是企业客户，不显示手机号，不可编辑账号名称
            viewBind.tvMobile.gone()
            viewBind.cbEyeMobile.gone()
            viewBind.tvRight.gone()
            viewBind.itemCode.gone()
            viewBind.layoutEditEleSharedInfo.gone()
            viewBind.tvName.setDrawableRight(null, 0)
            viewBind.tvName.isEnabled = false
            viewBind.itemAutoGet.gone()
            viewBind.itemBillType.hideRightArrow()
            viewBind.itemBillType.isEnabled = false
            viewBind.llPrice.gone()
        } else {
            viewBind.tvMobile.visible()
            updateMobileEyeVisibility(homePage.mobile)
            viewBind.llPrice.visible()
        }
    }

    private fun updateMobileDisplay(homePage: HomePage?) {
        // Plaintext is used only when the eye is open and the view model already holds it;
        // otherwise the mobile from the home page is used.
        val showRealMobile = mobileEyeOpen && viewModel.hasPlaintextMobile()
        val mobile = if (showRealMobile) {
            viewModel.plaintextMobile
        } else {
            homePage?.mobile
        }

        viewBind.tvMobile.text = when {
            // With no mobile, the agreement number is shown instead; a null number leaves only the
            // label.
            mobile.isNullOrEmpty() -> "协议号：${homePage?.no ?: ""}"
            // Text that already contains "**" is shown as it is, and so is any mobile while the
            // eye is open; only other values are masked by encryptAsPhone.
            mobileEyeOpen || mobile.contains("**") -> mobile
            else -> mobile.encryptAsPhone()
        }
    }

    private fun updateMobileEyeVisibility(mobile: String?) {
        viewBind.cbEyeMobile.visibility = if (mobile.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun setMobileEyeChecked(isChecked: Boolean) {
        // Detaching the listener stops this programmatic change from calling onMobileEyeToggle and
        // starting a fetch loop.
        viewBind.cbEyeMobile.setOnCheckedChangeListener(null)
        viewBind.cbEyeMobile.isChecked = isChecked
        viewBind.cbEyeMobile.setOnCheckedChangeListener { _, isChecked ->
            onMobileEyeToggle(isChecked)
        }
    }

    private fun onMobileEyeToggle(isChecked: Boolean) {
        val homePage = viewModel.homePage.value
        if (!isChecked) {
            mobileEyeOpen = false
            updateMobileDisplay(homePage)
            return
        }
        // When the plaintext is already available, the mobile is revealed locally without a
        // request.
        if (viewModel.needsPlaintextFetch().not()) {
            mobileEyeOpen = true
            updateMobileDisplay(homePage)
            return
        }
        // When a fetch is needed, the box is rolled back until the data arrives; the homePage
        // observer then opens the eye and checks the box.
        pendingMobilePlaintext = true
        setMobileEyeChecked(false)
        // The reveal finishes in the homePage observer, or is undone by the FAILED branch.
        viewModel.getHomePage(true)
    }

    private fun startEditCustomer() {
        // Editing waits for the plaintext fetch; the homePage observer then calls
        // navigateToEditCustomer.
        if (viewModel.needsPlaintextFetch()) {
            pendingEditCustomer = true
            viewModel.getHomePage(true)
            return
        }
        navigateToEditCustomer()
    }

    private fun navigateToEditCustomer() {
        // Request code 100 is matched in onActivityResult to take the edited customer back.
        AddOrUpdateMonthCustInfoAct.newInstance(this, "update")
            .putExtra("extra_data", viewModel.customer)
            .startActivityForResult(this, 100)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the first, and the observer then closes the eye
        // unless a fetch flag is pending.
        viewModel.getHomePage()
    }

    private fun initView() {
        val customer = viewModel.customer
        viewBind.tvName.text = customer.name
        // Placeholder until the home page arrives; a null phone shows the agreement number.
        viewBind.tvMobile.text = customer.phone ?: ("协议号：" + customer.no)
        updateMobileEyeVisibility(customer.phone)
        setMobileEyeChecked(false)

        // The status bar is transparent (see getStatusBarColor), so the toolbar is pushed down by
        // its height.
        val statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(this)
        val params = viewBind.toolbar.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = statusBarHeight
        viewBind.toolbar.layoutParams = params
        val backgroundDrawable =
            ColorDrawable(color(R.color.toolbar_color_background)).apply { alpha = 0 }
        viewBind.titleBar.background = backgroundDrawable

        if (customer.checkIsEnterprise()) {
            // 如果是企业客户，不显示手机号，不可编辑账号名称
            viewBind.tvMobile.gone()
            viewBind.cbEyeMobile.gone()
            viewBind.tvRight.gone()
            viewBind.itemCode.gone()
            viewBind.layoutEditEleSharedInfo.gone()
            viewBind.tvName.setDrawableRight(null, 0)
            viewBind.tvName.isEnabled = false
            viewBind.itemAutoGet.gone()
            viewBind.itemBillType.hideRightArrow()
            viewBind.itemBillType.isEnabled = false
        } else {
            viewBind.tvMobile.visible()
            updateMobileEyeVisibility(customer.phone)
        }
        // The alpha follows scroll progress over topArea. For example, height 400 and scrollY 200
        // give 0.5 and alpha 127, while scrollY of 400 or more gives 255. Coercing the height to
        // at least 1 avoids dividing by zero before layout.
        viewBind.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            val alpha =
                (255 * 1f.coerceAtMost(
                    0f.coerceAtLeast(
                        scrollY / viewBind.topArea.height.coerceAtLeast(
                            1
                        ).toFloat()
                    )
                )).toInt()
            // Redraws only when the alpha really changes.
            if (backgroundDrawable.alpha != alpha) {
                backgroundDrawable.alpha = alpha
                backgroundDrawable.invalidateSelf()
            }
            // The title appears only once the bar is fully opaque.
            viewBind.tvTitle.text = if (alpha == 255) customer.name else ""
        })

        viewBind.tvBack.setOnClickListener {
            onBackPressed()
        }
        viewBind.tvRight.setOnClickListener {
            viewModel.toggleStatus()
        }

        // 二维码
        viewBind.itemCode.setOnClickListener {
            startActivity(CustQRCodeActivity.newIntent(this, viewModel.customer))
        }

        // 快递公司
        viewBind.itemKuaidiCompanies.setOnClickListener {
            // The gray flag chooses between the routed protocol page and the local brand
            // management page.
            if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
                ARouter.getInstance()
                    .build("/brand/share/control/protocol_modify")
                    .withLong("extra_data", viewModel.customer.id)
                    .withString("extra_data2", viewModel.customer.product)
                    .withString("comcode", viewModel.getExpectBrand())
                    .navigation()
            } else {
                startActivity(
                    CustomerBrandManageActivity.newIntent(
                        this,
                        "UPDATE_CUSTOMER_BRAND",
                        viewModel.customer.needmktelec.toInt(0),
                        null,
                        viewModel.customer.id.toString()
                    )
                )
            }
        }

        // 账单类型
        viewBind.itemBillType.setOnClickListener {
            showChooseBillCycleDialog()
        }

        // 电子面单
        viewBind.layoutEditEleSharedInfo.setOnClickListener {
            startActivity(CustEleShareActivity.newIntent(this, viewModel.customer.id))
        }

        // 待生成账单
        viewBind.layoutPriceLeft.setOnClickListener {
            Intent(this, DidNotGenerateBillPage::class.java)
                .putExtra("customerId", "${viewModel.customer.id}")
                .startActivity(this)
        }

        // 待支付账单
        viewBind.layoutPriceMiddle.setOnClickListener {
            // source 0 opens the waiting-to-pay list; the paid list below uses source 1.
            Intent(this, WaitToPayAndAlreadyPayBillPage::class.java)
                .putExtra("customerId", "${viewModel.customer.id}")
                .putExtra("source", 0)
                .startActivity(this)
        }

        // 已付账单
        viewBind.layoutPriceRight.setOnClickListener {
            Intent(this, WaitToPayAndAlreadyPayBillPage::class.java)
                .putExtra("customerId", "${viewModel.customer.id}")
                .putExtra("source", 1)
                .startActivity(this)
        }

        viewBind.tvName.setOnClickListener {
            startEditCustomer()
        }

        // 自动打印
        viewBind.itemAutoPrint.setOnClickListener {
            startActivity(Intent(this, PrintBoxPage::class.java))
        }

        // 设置快递公司价格
        viewBind.itemSetPriceCom.setOnClickListener {
            Intent(this, PriceTableListMonth::class.java).apply {
                putExtra("customerId", "${viewModel.customer.id}")
            }.run {
                startActivity(this)
            }
        }


        // 切换账单显示状态
        viewBind.settlementSwitchView.setOnClickListener {
            // Sends the opposite of the current switch state; the billVisibility observer then
            // updates the switch.
            viewModel.setBillVisibility(!viewBind.settlementSwitchView.status)
        }
        // 切换自动取号
        viewBind.autoGetNumberSwitchView.setOnClickListener {
            viewModel.updateAutoGetNumber(!viewBind.autoGetNumberSwitchView.status)
        }
    }

    override fun getStatusBarColor(): Int {
        return color(R.color.transparent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores other request codes, a null result Intent and a result without the extra.
        if (requestCode == 100 && data != null) {
            data.getSerializableExtra("extra_data")?.let {
                viewModel.updateCustomer(it as MonthCustomer)
            }
        }
    }

    private fun showChooseBillCycleDialog() {
        // The chosen entry from viewModel.billCycles goes to updateBillCycle when confirmed.
        val wdn = WheelDialogNew(this, viewModel.billCycles)
        wdn.setDialogTitle("请选择账单周期")
        wdn.setOnEnsureClickListener {
            viewModel.updateBillCycle(it)
        }
        wdn.show()
    }
}

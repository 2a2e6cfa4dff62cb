/*
 * Shows the detail screen for one monthly customer, backed by CustDetailViewModel. onCreate first
 * hands the MonthCustomer from the intent to the view model, because initView reads
 * viewModel.customer right away; it then builds the views and registers observers. Those observers
 * map the view model's LiveData onto the screen: loading events drive a progress dialog, the
 * status string sets the toolbar toggle text, the home page fills the counts and items, and bill
 * visibility swaps two panels. Taps either call view-model methods or open other screens keyed by
 * the customer id, and onResume re-requests the home page so returning from those screens
 * refreshes the data.
 */
package com.eltara.martin.mine.view.month

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.transition.TransitionManager

import com.dornemex.mylibrary.data.LoginData
import com.eltara.base.BaseAppCompatActivity
import com.eltara.base.TitleAndUrlWebView
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.startActivity
import com.eltara.courier.base.ext.startActivityForResult
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.base.widget.ActionArrowItem
import com.eltara.courier.base.widget.AspectFrameLayout
import com.eltara.courier.R
import com.eltara.data.entity.cust.HomePage
import com.eltara.martin.mine.bean.MonthCustomer
import com.eltara.martin.mine.view.month.v2.MonthExpressListPage
import com.eltara.martin.mine.view.month.v2.PrintBoxPage
import com.eltara.martin.mine.view.price.PriceTableListMonth
import com.eltara.widget.dialog.WheelDialogNew
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

import kotlin.math.max
import kotlin.math.min

class CustDetailActivity : BaseAppCompatActivity() {
    private lateinit var viewModel: CustDetailViewModel
    /**
     * lazy defers building the ProgressHelper until the first loading event uses it, instead of
     * during construction of the activity.
     */
    private val progressHelper by lazy { ProgressHelper(this) }

    companion object {
        private const val TEXT_PAUSE = "停用"
        private const val TEXT_USE = "启用"
        /**
         * The customer travels under "extra_data", the same key onCreate reads back with
         * getSerializableExtra and casts to MonthCustomer.
         */
        fun newIntent(context: Context, customer: MonthCustomer): Intent {
            return Intent(context, CustDetailActivity::class.java)
                    .putExtra("extra_data", customer)
        }
    }

    override fun getStatusBarColor(): Int = cn.udesk.R.color.transparent.color()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(CustDetailViewModel::class.java)
        // The cast fails if the extra is missing, so this activity should only be started through
        // newIntent or with the same extra.
        viewModel.init(intent.getSerializableExtra("extra_data") as MonthCustomer)
        initView()
        registerObservers()
    }

    private fun registerObservers() {
        viewModel.globalLoading.observe(this, EventObserver {
            when (it.status) {
                // Every status other than RUNNING hides the dialog, and a RUNNING event without a
                // message shows it with empty text.
                Status.RUNNING -> progressHelper.show(it.msg ?: "")
                else -> progressHelper.hide()
            }
        })
        viewModel.currentStatus.observe(this, Observer {
            if (it != null) {
                // Only the exact value "ACTIVE" offers TEXT_PAUSE; any other non-null status
                // offers TEXT_USE, and a null value leaves the text unchanged.
                if (it == "ACTIVE") {
                    findViewById<TextView>(R.id.tvRight).text = TEXT_PAUSE
                } else {
                    findViewById<TextView>(R.id.tvRight).text = TEXT_USE
                }
            }
        })
        viewModel.homePage.observe(this, NoNullObserver(::showHomePage))
        viewModel.billVisibility.observe(this, NoNullObserver {
            val parent = findViewById<ActionArrowItem>(R.id.layoutShowBill).parent as ViewGroup
            // The delayed transition on the common parent animates the swap below, which always
            // leaves exactly one of the price panel and the show-bill item visible.
            TransitionManager.beginDelayedTransition(parent)
            if (it) {
                findViewById<LinearLayout>(R.id.layoutPriceInfo).visible()
                findViewById<ActionArrowItem>(R.id.layoutShowBill).gone()
            } else {
                findViewById<LinearLayout>(R.id.layoutPriceInfo).gone()
                findViewById<ActionArrowItem>(R.id.layoutShowBill).visible()
            }
        })
    }

    /**
     * Runs for every non-null home page the view model posts, so each refresh overwrites the
     * header values set in initView and sets the click listeners here again, replacing the earlier
     * ones.
     */
    private fun showHomePage(homePage: HomePage) {
        findViewById<TextView>(R.id.tvName).text = homePage.name
        // When the mobile number is null, the agreement number text is shown instead, the same
        // fallback initView uses with the customer's phone.
        findViewById<TextView>(R.id.tvMobile).text = homePage.mobile ?: "协议号：${homePage.no}"
        findViewById<TextView>(R.id.tvSentToday).text = homePage.sentToday.toString()
        findViewById<TextView>(R.id.tvSentMonth).text = homePage.sentMonth.toString()
        findViewById<TextView>(R.id.tvSentTotal).text = homePage.sentTotal.toString()

        val itemAutoPrint = findViewById<ActionArrowItem>(R.id.itemAutoPrint)
        itemAutoPrint.rightText = if (homePage.openAutoprint) "已开启" else "未开启"

        // A null company list is treated as empty, so the icons are cleared and the count reads 0.
        val kuaidiComs = homePage.kuaidicoms ?: emptyList()
        findViewById<ActionArrowItem>(R.id.itemKuaidiCompanies).setRightIconUrls(viewModel.getKuaidiUrls(kuaidiComs))
        findViewById<ActionArrowItem>(R.id.itemKuaidiCompanies).rightText = "${kuaidiComs.size}家"

        // The open-shared entry and the shared-info panel are toggled as a pair, so only one of
        // them is visible after each refresh.
        if (homePage.isOpenElecShared) {
            findViewById<ActionArrowItem>(R.id.layoutOpenEleShared).gone()
            findViewById<LinearLayout>(R.id.layoutEleSharedInfo).visible()

            findViewById<TextView>(R.id.tvOpenedEleCom).text = homePage.opendElecKuaidicoms.toString() + "家"
            findViewById<TextView>(R.id.tvEleUsed).text = homePage.used.toString() + "个"
        } else {
            findViewById<ActionArrowItem>(R.id.layoutOpenEleShared).visible()
            findViewById<LinearLayout>(R.id.layoutEleSharedInfo).gone()

            // This replaces the listener initView set on the same view, and it opens the same
            // share screen.
            findViewById<ActionArrowItem>(R.id.layoutOpenEleShared).setOnClickListener {
                this.startActivity(CustEleShareActivity.newIntent(this, viewModel.customer.id))
            }
        }

        findViewById<ActionArrowItem>(R.id.itemSetPriceCom).rightText = homePage.setPriceKuaidicoms.toString() + "家"
        findViewById<ActionArrowItem>(R.id.itemBillType).rightText = homePage.billTypeDesc

        findViewById<TextView>(R.id.tvWaitBuild).text = homePage.waitBuild.toString()
        findViewById<TextView>(R.id.tvWaitPay).text = homePage.waitPay.toString()
        findViewById<TextView>(R.id.tvPayedBill).text = homePage.payedBill.toString()

        // These only change the view model's flag; the actual panel swap happens in the
        // billVisibility observer.
        findViewById<ActionArrowItem>(R.id.layoutShowBill).setOnClickListener {
            viewModel.setBillVisibility(true)
        }
        findViewById<TextView>(R.id.tvHideBill).setOnClickListener {
            viewModel.setBillVisibility(false)
        }
        findViewById<ActionArrowItem>(R.id.itemCloudPrintSuit).setOnClickListener {
            TitleAndUrlWebView.open(this, LoginData.addIdInfo("https://m.courier-app.example/order/app/printerset.jsp?id=${viewModel.customer.id}"))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first display after onCreate and again on every return from a child screen,
        // so changes made there show up here.
        viewModel.getHomePage_2()
    }

    private fun initView() {
        setContentView(R.layout.special_customer_activity)
        val customer = viewModel.customer
        findViewById<TextView>(R.id.tvName).text = customer.name
        // Header fields are filled from the passed customer at once, so they are not blank before
        // the first home page arrives.
        findViewById<TextView>(R.id.tvMobile).text = customer.phone ?: "协议号：${customer.no}"

        val toolbarParams = findViewById<RelativeLayout>(R.id.toolbar).layoutParams as ViewGroup.MarginLayoutParams
        // The toolbar is pushed down by the status bar height because the status bar colour is
        // transparent and the layout is drawn beneath it.
        toolbarParams.topMargin = QMUIStatusBarHelper.getStatusbarHeight(this)
        findViewById<RelativeLayout>(R.id.toolbar).layoutParams = toolbarParams

        // The drawable starts fully transparent and the scroll listener below raises its alpha.
        val titleBarDrawable = ColorDrawable(R.color.toolbar_color_background.color()).apply {
            alpha = 0
        }
        findViewById<LinearLayout>(R.id.titleBar).background = titleBarDrawable
        // Fade the title bar in as the top area scrolls out of view
        findViewById<NestedScrollView>(R.id.scrollView).setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            val distance = findViewById<AspectFrameLayout>(R.id.topArea).height
            // The height of the top area is the scroll distance for a full fade; for a height of
            // 400, scrollY 200 gives 0.5 and alpha 127, and scrollY 600 is clamped to 1 and alpha
            // 255. max(distance, 1) avoids dividing by zero while the height is still 0 before
            // layout.
            val scale = max(0f, min(1f, scrollY / (max(distance, 1) * 1f)))
            val titleAlpha = (255 * scale).toInt()
            // The drawable is only invalidated when the alpha value actually changes, not on every
            // scroll event.
            if (titleBarDrawable.alpha != titleAlpha) {
                titleBarDrawable.alpha = titleAlpha
                titleBarDrawable.invalidateSelf()
            }
            // The title text appears only once the bar is fully opaque and is cleared again as
            // soon as the alpha drops below 255.
            findViewById<TextView>(R.id.tvTitle).text = if (titleAlpha == 255) customer.name else ""
        })

        findViewById<TextView>(R.id.tvBack).setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.tvRight).setOnClickListener {
            // The view model decides the new status; the button text follows through the
            // currentStatus observer.
            viewModel.toggleStatus()
        }
        findViewById<ActionArrowItem>(R.id.itemCode).setOnClickListener {
            this.startActivity(CustQRCodeActivity.newIntent(this, viewModel.customer))
        }
        findViewById<ActionArrowItem>(R.id.itemKuaidiCompanies).setOnClickListener {
            this.startActivity(Intent(this, MonthExpressListPage::class.java).putExtra("id", viewModel.customer.id.toString()))
        }
        findViewById<ActionArrowItem>(R.id.itemBillType).setOnClickListener {
            showChooseBillCycleDialog()
        }
        // Both views open the same share screen for this customer id.
        listOf(
                findViewById<ConstraintLayout>(R.id.layoutOpenEleShared),
                findViewById<ConstraintLayout>(R.id.layoutEditEleSharedInfo)
        ).forEach {
            it.setOnClickListener {
                this.startActivity(CustEleShareActivity.newIntent(this, viewModel.customer.id))
            }
        }

        findViewById<LinearLayout>(R.id.layoutPriceLeft).setOnClickListener {
            Intent(this, DidNotGenerateBillPage::class.java).putExtra("customerId", viewModel.customer.id.toString())
                    .startActivity(this)
        }
        findViewById<LinearLayout>(R.id.layoutPriceMiddle).setOnClickListener {
            // The middle and right blocks open the same page and differ only in the source extra,
            // 0 here and 1 for the right block.
            Intent(this, WaitToPayAndAlreadyPayBillPage::class.java).putExtra("customerId", viewModel.customer.id.toString()).putExtra("source", 0)
                    .startActivity(this)
        }
        findViewById<LinearLayout>(R.id.layoutPriceRight).setOnClickListener {
            Intent(this, WaitToPayAndAlreadyPayBillPage::class.java).putExtra("customerId", viewModel.customer.id.toString()).putExtra("source", 1)
                    .startActivity(this)
        }
        // Request code 100 is the value onActivityResult checks to pick up the edited customer.
        findViewById<TextView>(R.id.tvName).setOnClickListener {
            Intent(this, CreateOrModifyMonthPeopleInfoPage::class.java)
                    .putExtra("extra_data", viewModel.customer)
                    .putExtra("type", "modify")
                    .startActivityForResult(this, 100)
        }

        findViewById<ActionArrowItem>(R.id.itemAutoPrint).setOnClickListener {
            this.startActivity(Intent(this, PrintBoxPage::class.java))
        }

        findViewById<ActionArrowItem>(R.id.itemSetPriceCom).setOnClickListener {
            this.startActivity(
                    Intent(this, PriceTableListMonth::class.java)
                            .putExtra("customerId", viewModel.customer.id.toString())
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked, so any returned intent that carries a customer under
        // "extra_data" updates the view model.
        if (requestCode == 100 && data != null) {
            val customer =
                    data.getSerializableExtra("extra_data") as MonthCustomer?
            if (customer != null) viewModel.updateCustomer(customer)
        }
    }

    private fun showChooseBillCycleDialog() {
        // The wheel is filled from viewModel.billCycles, and the label the user confirms is passed
        // unchanged to updateBillCycle.
        val wdn = WheelDialogNew(this, viewModel.billCycles)
        wdn.setDialogTitle("请选择账单周期")
        wdn.setOnEnsureClickListener { label -> viewModel.updateBillCycle(label) }
        wdn.show()
    }


}

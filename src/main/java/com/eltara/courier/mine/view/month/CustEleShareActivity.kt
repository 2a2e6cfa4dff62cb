/*
 * Shows one customer's electronic waybill sharing entries, one row per courier company, and lets
 * the user switch sharing on or off, open details, or go add companies. The customer id comes in
 * as the "id" extra and goes to CustEleShareViewModel.init. From then on the view model's LiveData
 * drives the screen: listLoading sets the state of the empty view, and elecShareList fills the
 * adapter. Row switches call openStatus or closeStatus. Screens started for a result call
 * refreshList when they return, so the list is fetched again.
 */
package com.eltara.courier.mine.view.month

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.load
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.widget.EmptyView
import com.eltara.courier.databinding.CustEleShareActivityBinding
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.ele.EleAcctTypeActivity
import com.eltara.courier.mine.view.month.v2.MonthExpressListPage
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.web.TitleAndUrlWebView
import com.eltara.data.entity.cust.CustomerElecShare
import com.eltara.util.SpannableUtil
import com.kyleduo.switchbutton.SwitchButton
import com.eltara.courier.base.ext.attachLoading

/**
 * 客户电子面单共享
 */
class CustEleShareActivity : BaseViewBindingActivity<CustEleShareActivityBinding>() {
    /**
     * Both codes are matched in onActivityResult to decide whether to reload the list after a
     * started screen returns.
     */
    companion object {
        const val REQUEST_CODE_SELECT_ELEC = 100
        const val REQUEST_CODE_ADD_COM = 200
        
        /**
         * The id goes in as a Long under "id". onCreate reads it back with getLongExtra and uses
         * -1 when it is missing.
         */
        fun newIntent(context: Context, customerId: Long): Intent {
            return Intent(context, CustEleShareActivity::class.java).putExtra("id", customerId)
        }
    }

    override fun createViewBinding() = CustEleShareActivityBinding.inflate(layoutInflater)

    private val elecShareAdapter by lazy { ElecShareAdapter() }

    lateinit var viewModel: CustEleShareViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must be created and initialised before the observers below are attached.
        // init gets -1 if the extra was not supplied.
        viewModel = getViewModel(CustEleShareViewModel::class.java)
        viewModel.init(intent.getLongExtra("id", -1L))

        viewBind.toolbar.getLeftView().setOnClickListener {
            onBackClick()
        }

        viewBind.recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        viewBind.recycler.adapter = elecShareAdapter
        val emptyView = EmptyView(this)
        emptyView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        elecShareAdapter.emptyView = emptyView

        val headerView = layoutInflater.inflate(
            R.layout.cust_ele_share_header,
            viewBind.recycler,
            false
        )
        headerView.findViewById<View>(R.id.layoutPrinterSettingHelper).setOnClickListener {
            onPrinterHelperClick()
        }
        // This is posted so it runs after layout, when the recycler and header have real heights.
        // For example, with a 1200px recycler and a 300px header, the empty view becomes 900px and
        // the two together fill the list. If the difference is zero or negative, the empty view
        // keeps MATCH_PARENT.
        elecShareAdapter.emptyView.post {
            val rv = viewBind.recycler
            val adapter = elecShareAdapter

            val emptyViewHeight = rv.height - adapter.headerLayout.height
            if (emptyViewHeight > 0) {
                val lp = adapter.emptyView.layoutParams
                lp.height = emptyViewHeight
                adapter.emptyView.layoutParams = lp
            }
        }

        elecShareAdapter.setHeaderView(headerView)
        // Without this the adapter would show the empty view in place of the header when there is
        // no data. With it, both are shown.
        elecShareAdapter.setHeaderAndEmpty(true)
        attachLoading(viewModel.globalLoading)
        // RUNNING shows a spinner. FAILED offers a retry that reloads the list. SUCCESS offers a
        // button to add courier companies. BaseQuickAdapter only shows the empty view while its
        // data list is empty.
        viewModel.listLoading.observe(this, EventObserver {
            when (it.status) {
                Status.RUNNING -> {
                    emptyView.show(true)
                }
                Status.FAILED -> {
                    emptyView.show(
                        loading = false,
                        titleText = "加载失败",
                        detailText = null,
                        buttonText = "点击重试",
                        clickListener = {
                            onRetryClick()
                        }
                    )
                }
                Status.SUCCESS -> {
                    emptyView.show(
                        loading = false,
                        titleText = "暂无可共享的电子面单",
                        detailText = "您还未授权快递品牌~~",
                        buttonText = "添加快递品牌",
                        clickListener = {
                            onAddCompanyClick()
                        }
                    )
                }
                else -> {

                }
            }

        })

        viewModel.elecShareList.observe(this, Observer {
            // A null list is treated as empty. The bottom add button is hidden in that case
            // because the empty view already has its own add button.
            val list = it ?: listOf()
            elecShareAdapter.replaceData(list)
            if(list.isEmpty()) {
                gone(viewBind.btnAddMoreCompany)
            }else {
                visible(viewBind.btnAddMoreCompany)
            }
        })

        viewBind.btnAddMoreCompany.setOnClickListener {
            onAddMoreCompanyClick()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After the account setup screen, the list reloads only on RESULT_OK. For
        // REQUEST_CODE_ADD_COM it reloads on any result.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SELECT_ELEC) {
            viewModel.refreshList()
        }else if(requestCode == REQUEST_CODE_ADD_COM) {
            viewModel.refreshList()
        }
    }

    inner class ElecShareAdapter :
        BaseQuickAdapter<CustomerElecShare, BaseViewHolder>(R.layout.cust_ele_share_item) {
        override fun convert(holder: BaseViewHolder, item: CustomerElecShare) {
            // The company is looked up in the local database by its code on every bind. An unknown
            // code leaves the logo URL and the name empty.
            val com = DBHelper.getCompanyByNumber(mContext, item.kuaidiCom)
            holder.getView<ImageView>(R.id.ivLogo).load(com?.logoUrl ?:"")
            holder.setText(R.id.tvComName, com?.shortName ?: "")

            val switchButton = holder.getView<SwitchButton>(R.id.switchStatus)
            // Holders are reused, so the switch state is set again on every bind, without
            // animation.
            switchButton.setCheckedImmediately(item.isOpened)

            // Turning sharing on without an electronic waybill account asks to add one first
            switchButton.setOnTouchListener { v, event ->
                val hasElecAccount = item.elecFlag == 0
                // This only acts on a finger lift while the switch is still off and the item's
                // elecFlag is not 0. The touch is then consumed, so the switch never turns on and
                // the click listener never fires; the add-account prompt is shown instead. In
                // every other case it returns false, and the switch toggles as normal.
                if (event.action == MotionEvent.ACTION_UP && !switchButton.isChecked && !hasElecAccount) {
                    settingElecFirstly(item.kuaidiCom ?: "")
                    return@setOnTouchListener true
                }
                false
            }

            // The click arrives after the switch has toggled, so isChecked is already the new
            // state.
            switchButton.setOnClickListener {
                convertSwitchClick(switchButton, item)
            }

            // The two views always get opposite settings, so exactly one of the opened layout and
            // the not-opened text is shown.
            if (item.isOpened) {
                holder.setGone(R.id.layoutOpened, true)
                holder.setGone(R.id.tvNotOpen, false)
            } else {
                holder.setGone(R.id.layoutOpened, false)
                holder.setGone(R.id.tvNotOpen, true)
            }

            // Only the numbers are coloured orange; the labels keep the default colour. For
            // example, rest 35 and monthUsed 12 render as their labels followed by an orange 35
            // and an orange 12.
            val restDesc = SpannableStringBuilder()
            restDesc.append("面单余额： ")
            restDesc.append(SpannableUtil.color(color(R.color.font_color_orange), item.rest.toString()))
            val monthUsedDesc = SpannableStringBuilder()
            monthUsedDesc.append("客户本月已用： ")
            monthUsedDesc.append(SpannableUtil.color(color(R.color.font_color_orange), item.monthUsed.toString()))

            holder.setText(R.id.tvRestDesc, restDesc)
            holder.setText(R.id.tvMonthUsedDesc, monthUsedDesc)

            holder.getView<View>(R.id.btnDetail).setOnClickListener {
                convertDetailClick(item)
            }
        }
    }

    /**
     * The positive button opens the account type screen with operationType 0 and the company code.
     * It returns under REQUEST_CODE_SELECT_ELEC, so the list reloads on RESULT_OK.
     */
    private fun settingElecFirstly(comcode: String) {
        showAlert(
            "该品牌暂未添加电子面单帐号,请先添加电子面单才能开启共享",
            "取消",
            null,
            "添加电子面单"
        ) {
            val intent = Intent(this, EleAcctTypeActivity::class.java)
            intent.putExtra("operationType", 0)
            intent.putExtra("comcode", comcode)
            startActivityForResult(intent, REQUEST_CODE_SELECT_ELEC)
        }
    }

    /**
     * The customer id is passed as a String here, although this screen receives it as a Long.
     */
    private fun onAddCompanyClick() {
        startActivityForResult(
            Intent(this, MonthExpressListPage::class.java).putExtra(
                "id",
                viewModel.customerId.toString()
            ), REQUEST_CODE_SELECT_ELEC
        )
    }

    /**
     * This starts the same screen with the same extra and request code as onAddCompanyClick, but
     * from the bottom button instead of the empty view.
     */
    private fun onAddMoreCompanyClick() {
        val intent = Intent(this, MonthExpressListPage::class.java)
        startActivityForResult(
            intent.putExtra("id", viewModel.customerId.toString()),
            REQUEST_CODE_SELECT_ELEC
        )
    }

    private fun onRetryClick() {
        viewModel.refreshList()
    }

    private fun onBackClick() {
        onBackPressed()
    }

    private fun onPrinterHelperClick() {
        // The customer id is added as a query parameter, and LoginData.addIdInfo then processes
        // the URL before the web view opens it.
        val url = "https://m.parcel-portal.example/order/app/printerset.jsp?id=${viewModel.customerId}"
        TitleAndUrlWebView.open(this, LoginData.addIdInfo(url))
    }

    /**
     * A null company code is sent as an empty string.
     */
    private fun convertSwitchClick(switchButton: SwitchButton, item: CustomerElecShare) {
        if (switchButton.isChecked) {
            viewModel.openStatus(item.kuaidiCom ?: "")
        } else {
            viewModel.closeStatus(item.kuaidiCom ?: "")
        }
    }

    private fun convertDetailClick(item: CustomerElecShare) {
        // The string resource is used as a format pattern, with the entry's id filled in.
        val url = String.format(getString(R.string.cust_electric_sheet), item.id)
        TitleAndUrlWebView.open(this, url)
    }
}

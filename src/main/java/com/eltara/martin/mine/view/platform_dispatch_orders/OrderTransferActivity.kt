/*
 * Lets a courier transfer an order for dispatch: the order id, sender area and sender address are
 * read from the launching intent and passed to OrderTransferViewModel, whose address,
 * special-goods limit, brand and reward LiveData are shown in rows. Tapping a row opens a
 * selection dialog, and each choice is written back through a view model setter, so the rows
 * refresh through their observers. The transfer button starts the request, and its result drives a
 * progress indicator, the success page or a failure branch. A call made from the call dialog is
 * reported back through onActivityResult, and leaving the success page closes this screen with
 * RESULT_OK.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.lifecycle.Observer

import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.base.ext.orDef
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.base.ext.toastLong
import com.eltara.courier.base.ui.dialog.BottomSelectDialog
import com.eltara.courier.base.util.SystemIntent
import com.eltara.martin.mine.view.getcash.MyRewardPage
import kotlinx.android.synthetic.main.pdo_order_transfer_activity.*

/**
 * 订单转单
 */
class OrderTransferActivity : BaseAppCompatActivity() {

    // Both request codes are matched in onActivityResult to tell the dialer return apart from the
    // success page return.
    companion object {
        const val REQUEST_CODE_CALL = 100
        const val REQUEST_CODE_SUCC_PAGE = 200
        const val KEY_ORDER_TRANSFER_FIRST_ENTER = "order_transfer_first_enter"

        /**
         * Index 0 means none of the listed goods and is stored as an empty limit, not as its text.
         */
        val SPECIAL_GOODS = arrayListOf("以下都不含","含电池","含液体","含身份证","含法律公文")

        fun newIntent(context: Context): Intent {
            return Intent(context, OrderTransferActivity::class.java)
        }
    }

    private lateinit var viewModel: OrderTransferViewModel
    // The dialog is created on the first brand tap and reused afterwards, so the comCode it
    // receives is the value current at that first tap.
    var companySelectDialog: CompanySelectDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pdo_order_transfer_activity)

        viewModel = getViewModel(this, OrderTransferViewModel::class.java)

        val sendxzq = intent.getStringExtra("sendxzq")
        // When the extra is absent, the value is -1.
        val expid = intent.getLongExtra("expid", -1)
        val sendaddr = intent.getStringExtra("sendaddr")
        
        // This runs before initView, because the observers and click handlers set up there read
        // the view model's state.
        viewModel.init(expid, sendxzq, sendaddr)

        initView()

        //当前地址
        viewModel.address.observe(this, Observer {
            if (it?.isSendAddress == true) {
                itemAddress.setRightText(it?.toString() ?: "")
            } else {
                itemAddress.setRightText("${it?.toString() ?: ""}(附近)")
            }
        })

        //特殊物品
        viewModel.limit.observe(this, Observer {
            // An empty limit, which is what index 0 of SPECIAL_GOODS stores, shows the "not
            // included" label.
            if (it.isNullOrEmpty()) {
                itemSpecialGood.setRightText("不包含")
            } else {
                itemSpecialGood.setRightText(it ?: "")
            }

        })

        //运力品牌
        viewModel.kuaidiName.observe(this, Observer {
            itemBrand.setRightText(it.orDef("不限品牌"))
        })

        //转单结果
        viewModel.transferResult.observe(this, Result.NonStickObserver {
            when (it.status) {
                Status.RUNNING -> {
                    showProgress("正在为您转单...")
                }

                Status.SUCCESS -> {
                    hideProgress()
                    startActivityForResult(OrderTransferSuccActivity.newIntent(this), REQUEST_CODE_SUCC_PAGE)
                }

                Status.FAILED -> {
                    hideProgress()
                    // The failure path is chosen by keywords in the error message. One keyword
                    // shows a tip suggesting another brand, and another opens the call dialog so
                    // the customer is contacted first. Any other message is shown as a long toast.
                    if (it.error?.message?.contains("运力") == true) {
                        showTip(content = "附近暂无可以接单的运力,请换个快递品牌试一试")
                    } else if (it.error?.message?.contains("通话") == true) {
                        makeVirCall()
                    } else {
                        it.error?.message.toastLong()
                    }
                }
            }
        })
    }

    private fun initView() {
        // Starting from an empty limit makes the row read "not included" and makes the dialog
        // preselect index 0.
        viewModel.setLimit("")

        itemSpecialGood.setOnClickListener {
            // lastIndexOf returns -1 for the empty limit, and that is clamped to 0. For example, a
            // limit equal to SPECIAL_GOODS[2] gives defaultPos 2, while "" gives 0.
            val defaultPos = Math.max(0, SPECIAL_GOODS.lastIndexOf(viewModel.limit.value))

            BottomSelectDialog<String>()
                    .defaultStyle()
                    .defaultPos(defaultPos)
                    .items(SPECIAL_GOODS)
                    .title("是否包含特殊物品")
                    .selectChangeListener { _, position ->
                        if (position == 0) {
                            viewModel.setLimit("")
                        } else {
                            viewModel.setLimit(SPECIAL_GOODS[position])
                        }
                    }
                    .show(supportFragmentManager, null)
        }

        itemBrand.setOnClickListener {
            if (companySelectDialog == null) {
                companySelectDialog = CompanySelectDialog.newInstance()
                        .comCode(viewModel.kuaidiCom)
                        .resultListener { code, name ->
                            viewModel.setKuaidiCom(code, name)
                        }
            }
            // The same instance is shown on every tap, under a fixed fragment tag.
            companySelectDialog!!.show(supportFragmentManager, "CompanySelectDialog")
        }

        itemAddress.setOnClickListener {
            // This only starts the address lookup, and the list arrives through the
            // addressesResult observer below.
            viewModel.onAddressSelect()
        }

        viewModel.addressesResult.observe(this, Result.NonStickObserver {
            when (it.status) {
                Status.RUNNING -> showProgress("加载中...")
                Status.SUCCESS -> {
                    hideProgress()
                    // Null entries are dropped. An empty list makes showAddresses return without
                    // opening a dialog.
                    val data = it.data?.filterNotNull()
                    showAddresses(data.orEmpty())
                }

                Status.FAILED -> {
                    hideProgress()
                    // On failure, the sender address alone is offered when the view model has one,
                    // so it can still be confirmed. If it has none, the list is empty and no
                    // dialog appears.
                    showAddresses(listOfNotNull(viewModel.sendAddr))
                    it.error?.message.toastLong()
                }
            }
        })

        //电话
        ivCall.setOnClickListener { makeVirCall() }

        //规则说明
        toolbar.rightView.setOnClickListener {
            OderTransferIntroDialog.newInstance().show(supportFragmentManager, null)
        }
        ivQuestion.setOnClickListener {
            OderTransferIntroDialog.newInstance().show(supportFragmentManager, null)
        }



        //转单
        btnTransferOrder.setOnClickListener {
            viewModel.changeToDispatch()
        }

        //第一次进入弹窗介绍
        if(AppPref.getBoolean(KEY_ORDER_TRANSFER_FIRST_ENTER,true)){
            OderTransferIntroDialog.newInstance().show(supportFragmentManager,null)
            AppPref.putBoolean(KEY_ORDER_TRANSFER_FIRST_ENTER,false)
        }

        viewModel.totalReward.observe(this, Observer {
            val tvRew = findViewById<TextView>(R.id.tvReward)
            // While the reward is null, "***" is shown in place of the amount.
            tvRew.text = "已累计获得赏金： ${it.orDef("***")} 元    >"
        })

        tvReward.setOnClickListener {
            startActivity(Intent(this, MyRewardPage::class.java))
        }
    }

    private fun makeVirCall() {
        // The chosen mobile number is dialed with REQUEST_CODE_CALL, so onActivityResult can
        // record that a call was made.
        CallSenderDialog().title("请先联系客户确认是否愿意接受转单")
                .expId(viewModel.expid)
                .callClickListener { mobile, _ ->
                    SystemIntent.startCall(this, mobile, REQUEST_CODE_CALL)
                }
                .show(supportFragmentManager, null)
    }

    private fun showAddresses(addresses: List<OrderTransferViewModel.Address>) {
        if (addresses.isEmpty()) return
        // indexOf relies on Address equality, and an address not in the list falls back to
        // position 0.
        val defaultPos = Math.max(0, addresses.indexOf(viewModel.address.value))

        BottomSelectDialog<OrderTransferViewModel.Address>()
                .title("请确认取件地址")
                .layout(R.layout.pdo_loc_confirm_item)
                .defaultPos(defaultPos)
                .convert { holder, item, position ->
                    val selectPos = holder.adapterPosition
                    if (item.isSendAddress) {
                        holder.setText(R.id.tv_loc_num, "寄件地址:").setText(R.id.tv_loc, item.toString())
                    } else {
                        holder.setText(R.id.tv_loc_num, "下单位置:").setText(R.id.tv_loc, "${item.toString()}(附近)")
                    }
                    // The tick visibility is set in both branches because list holders are reused
                    // and would otherwise keep the state of an earlier item.
                    if(position == selectPos){
                        holder.setVisible(R.id.iv_select, true)
                    }else{
                        holder.setVisible(R.id.iv_select, false)

                    }
                }
                .selectChangeListener { _, position ->
                    viewModel.setAddress(addresses[position])
                }
                .items(addresses)
                .show(supportFragmentManager, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CALL) {
            // The call is recorded whatever resultCode the dialer returns.
            viewModel.hadCall(true)
        } else if (requestCode == REQUEST_CODE_SUCC_PAGE) {
            // Returning from the success page passes RESULT_OK to this screen's caller and closes
            // the transfer screen.
            setResult(RESULT_OK)
            finish()
        }
    }
}

/*
 * Gathers the inputs for reassigning an order and submits them through PlatTransferViewModel.
 * onCreate reads the intent extras and seeds the view model with the order id, district, address,
 * carrier and special-goods limit. It then observes the view model's LiveData so the
 * ActionArrowItem rows mirror the current address, limit and carrier. initView wires the reason
 * radio buttons, the two selection dialogs, the address lookup and the submit button, all of which
 * read and write the same view model. The address lookup and the submission each report RUNNING,
 * SUCCESS or FAILED, which drive a progress indicator, a pick dialog, or finishing with RESULT_OK.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.RadioButton
import androidx.lifecycle.Observer
import com.dornemex.mylibrary.db.DBHelper
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.orDef
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastLong
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.dialog.BottomSelectDialog
import com.eltara.courier.base.widget.ActionArrowItem
import com.eltara.courier.base.widget.Toolbar

/**
 * 内部转单
 * 通过传入的参数初始化改派数据
 */
class PlatTransferActivity : BaseAppCompatActivity() {
    companion object {
        /**
         * Choices for the special-goods dialog; the first entry is the default limit when the
         * intent supplies none.
         */
        val SPECIAL_GOODS = arrayListOf("不包含", "含电池", "含液体", "含身份证", "含法律公文")
        fun newIntent(context: Context): Intent {
            return Intent(context, PlatTransferActivity::class.java)
        }
    }

    private lateinit var viewModel: PlatTransferViewModel
    /**
     * Created on the first brand click and then reused, so later clicks show the same dialog
     * instance.
     */
    private var companySelectDialog: CompanySelectDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pdo_order_transfer_innner_activity)
        viewModel = getViewModel(PlatTransferViewModel::class.java)

        val sendxzq = intent.getStringExtra("sendxzq")// 行政区
        val sendaddr = intent.getStringExtra("sendaddr")//地址
        // When the intent carries no order id, -1 is passed to init.
        val expid = intent.getLongExtra("expid", -1)
        val limit = intent.getStringExtra("limit")
        val comcode = intent.getStringExtra("comcode")
        // Runs before the setters below and before any observer is attached, so the view model
        // already holds the intent data when the rows first render.
        viewModel.init(expid, sendxzq, sendaddr)
        if (!comcode.isNullOrEmpty()) {
            // The carrier short name comes from the local database; when no company matches, an
            // empty name is stored alongside the code.
            val com = DBHelper.getCompanyByNumber(this, comcode)
            com.let {
                viewModel.setKuaidiComs(comcode, com?.shortName ?: "")
            }
        }
        // A literal "null" string is treated like a missing extra, so the first SPECIAL_GOODS
        // entry is used.
        if (limit.isNullOrEmpty() || "null" == limit) {
            viewModel.setLimit(SPECIAL_GOODS[0])
        } else {
            viewModel.setLimit(limit)
        }
        initView()
        viewModel.address.observe(this, Observer {
            // Addresses that are not the send address get a suffix marking them as approximate,
            // the same wording the address dialog uses.
            if (it?.isSendAddress == true) {
                findViewById<ActionArrowItem>(R.id.item_address).setRightText((it?.toString() ?: ""))
            } else {
                findViewById<ActionArrowItem>(R.id.item_address).setRightText((it?.toString()
                        ?: "") + "(附近)")
            }
        })
        viewModel.limit.observe(this, Observer {
            findViewById<ActionArrowItem>(R.id.item_limit).setRightText(it ?: "")
        })
        viewModel.kuaidiName.observe(this, Observer {
            // A null or empty name falls back to the no-brand-limit label.
            findViewById<ActionArrowItem>(R.id.item_brand).setRightText(it.orDef("不限品牌"))
        })
        // RUNNING shows a progress dialog; SUCCESS returns RESULT_OK to the caller and closes the
        // screen.
        viewModel.transferResult.observe(this, Result.NonStickObserver {
            when (it.status) {
                Status.RUNNING -> showProgress("正在为您申请改派...")
                Status.SUCCESS -> {
                    hideProgress()
                    toast("已提交改派申请")
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                Status.FAILED -> {
                    hideProgress()
                    // A failure whose message contains the capacity keyword gets a tip suggesting
                    // another brand; any other failure shows its message as a long toast.
                    if (it.error?.message?.contains("运力") == true) {
                        showTip(null, "附近暂无可以接单的运力,请换个快递品牌试一试")
                    } else {
                        toastLong(it.error?.message)
                    }
                }
            }
        })
    }


    private fun initView() {
        // Only the first reason keeps the pickup address row visible; the other three hide it.
        // Each listener sends its button's label text as the reason.
        findViewById<RadioButton>(R.id.rb_reason1).setOnClickListener {
            findViewById<ActionArrowItem>(R.id.item_address).visible()
            viewModel.setReason(findViewById<RadioButton>(R.id.rb_reason1).text.toString())
        }
        findViewById<RadioButton>(R.id.rb_reason2).setOnClickListener {
            findViewById<ActionArrowItem>(R.id.item_address).gone()
            viewModel.setReason(findViewById<RadioButton>(R.id.rb_reason2).text.toString())
        }
        findViewById<RadioButton>(R.id.rb_reason3).setOnClickListener {
            findViewById<ActionArrowItem>(R.id.item_address).gone()
            viewModel.setReason(findViewById<RadioButton>(R.id.rb_reason3).text.toString())
        }
        findViewById<RadioButton>(R.id.rb_reason4).setOnClickListener {
            findViewById<ActionArrowItem>(R.id.item_address).gone()
            viewModel.setReason(findViewById<RadioButton>(R.id.rb_reason4).text.toString())
        }
        findViewById<ActionArrowItem>(R.id.item_limit).setOnClickListener {
            // lastIndexOf returns -1 when the current limit is not in the list, for example a
            // value from the intent; max(0, -1) then preselects the first entry.
            val index = SPECIAL_GOODS.lastIndexOf(viewModel.limit.value)
            // Each selection change writes the new limit at once, which refreshes the row through
            // the limit observer.
            BottomSelectDialog<String>()
                    .defaultStyle()
                    .defaultPos(Math.max(0, index))
                    .items(SPECIAL_GOODS)
                    .title("是否包含特殊物品")
                    .selectChangeListener { _, pos ->
                        viewModel.setLimit(SPECIAL_GOODS[pos])
                    }
                    .show(supportFragmentManager, null)
        }

        findViewById<ActionArrowItem>(R.id.item_brand).setOnClickListener {
            if (companySelectDialog == null) {
                companySelectDialog = CompanySelectDialog.newInstance().comCode(viewModel.kuaidiCom)
                        .resultListener { comCode, comName ->
                            viewModel.setKuaidiComs(comCode, comName)
                        }
            }
            // The dialog's listener stores the chosen code and name, updating the brand row via
            // the kuaidiName observer.
            companySelectDialog!!.show(supportFragmentManager, "CompanySelectDialog")
        }
        findViewById<ActionArrowItem>(R.id.item_address).setOnClickListener {
            // The view model starts the address lookup, and its outcome arrives through
            // addressesResult below.
            viewModel.onAddressSelect()
        }
        viewModel.addressesResult.observe(this, Result.NonStickObserver {
            when (it.status) {
                Status.RUNNING -> showProgress("加载中...")
                Status.SUCCESS -> {
                    hideProgress()
                    showAddresses(it.data?.filterNotNull() ?: emptyList())
                }
                Status.FAILED -> {
                    hideProgress()
                    // On failure only the send address is offered; if that is null too, the list
                    // is empty and showAddresses shows nothing.
                    showAddresses(listOfNotNull(viewModel.sendAddr))
                    toastLong(it.error?.message)
                }
            }
        })
        findViewById<Toolbar>(R.id.toolbar).rightView.setOnClickListener {
            OderTransferIntroDialog.newInstance().show(supportFragmentManager, null)
        }
        findViewById<Button>(R.id.btnTransferOrder).setOnClickListener {
            // Progress and outcome of the submission come back through the transferResult observer
            // set up in onCreate.
            viewModel.redispatchRecord()
        }
    }

    private fun showAddresses(addresses: List<PlatTransferViewModel.Address>) {
        // No dialog is shown for an empty list.
        if (addresses.isEmpty()) return
        // indexOf relies on Address equality; -1, when the current address is absent, is clamped
        // so the first item is preselected.
        val index = addresses.indexOf(viewModel.address.value)
        // Picking a row writes that address back to the view model, which updates the address row
        // through its observer.
        BottomSelectDialog<PlatTransferViewModel.Address>()
                .title("请确认取件地址")
                .layout(R.layout.pdo_loc_confirm_item)
                .defaultPos(Math.max(0, index))
                .convert { holder, item, pos ->
                    val itemPosition = holder.adapterPosition
                    // Rows are labelled either as the send address or as the order-placement
                    // location, and the latter is shown as approximate.
                    if (item.isSendAddress) {
                        holder.setText(R.id.tv_loc_num, "寄件地址:")
                        holder.setText(R.id.tv_loc, "$item")
                    } else {
                        holder.setText(R.id.tv_loc_num, "下单位置:")
                        holder.setText(R.id.tv_loc, "$item(附近)")
                    }
                    holder.setVisible(R.id.iv_select, pos == itemPosition)
                }
                .selectChangeListener { _, i ->
                    viewModel.setAddress(addresses[i])
                }
                .items(addresses)
                .show(supportFragmentManager, null)
    }

}

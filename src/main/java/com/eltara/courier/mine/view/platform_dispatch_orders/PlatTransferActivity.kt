/*
 * Collects a reassignment request for one order and submits it through PlatTransferViewModel. The
 * request has a reason, a pickup address, a special-goods limit and a courier brand. onCreate
 * seeds the view model from launch extras. Each selection dialog writes back into the view model,
 * and its observed values then refresh the row texts. Address choices arrive asynchronously
 * through addressesResult and open a bottom picker. The submit result drives the progress
 * indicator, and on success the screen returns RESULT_OK and closes.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.eltara.base.BaseViewBindingActivity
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
import com.eltara.courier.databinding.PdoOrderTransferInnnerActivityBinding
import com.eltara.courier.db.sqlite.DBHelper

class PlatTransferActivity : BaseViewBindingActivity<PdoOrderTransferInnnerActivityBinding>() {

    companion object {
        /**
         * The intent carries no extras, so the caller must add "sendxzq", "sendaddr", "expid",
         * "limit" and "comcode" itself; otherwise onCreate reads expId -1 and null strings.
         */
        fun newIntent(context: Context) = Intent(context, PlatTransferActivity::class.java)
        /**
         * Ordered picker options: index 0 is the default limit when none is passed, and a picked
         * index maps straight back into this list.
         */
        val SPECIAL_GOODS = arrayListOf("不包含", "含电池", "含液体", "含身份证", "含法律公文")
    }

    lateinit var viewModel: PlatTransferViewModel
    /**
     * Built on the first brand tap and reused afterwards, so its comCode is whatever kuaidiCom
     * held at that first tap.
     */
    private var companySelectDialog: CompanySelectDialog? = null

    override fun createViewBinding(): PdoOrderTransferInnnerActivityBinding {
        return PdoOrderTransferInnnerActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(PlatTransferViewModel::class.java)

        val sendXzq = intent.getStringExtra("sendxzq")
        val sendAddr = intent.getStringExtra("sendaddr")
        val expId = intent.getLongExtra("expid", -1)
        val limit = intent.getStringExtra("limit")
        val comCode = intent.getStringExtra("comcode")

        viewModel.init(expId, sendXzq, sendAddr)
        // The brand name is looked up in the local company database by code, with an empty name
        // when no row matches.
        if (!comCode.isNullOrEmpty()) {
            viewModel.setKuaidiComs(comCode, DBHelper.getCompanyByNumber(this, comCode)?.shortName ?: "")
        }
        // The literal string "null" counts as missing, so limit="null" falls back to
        // SPECIAL_GOODS[0].
        if (!limit.isNullOrEmpty() && limit != "null") {
            viewModel.setLimit(limit)
        } else {
            viewModel.setLimit(SPECIAL_GOODS[0])
        }

        initView()

        viewModel.address.observe(this) {
            // Addresses not flagged as the send address get the "(附近)" suffix, matching how
            // showAddresses renders them.
            if (it?.isSendAddress == true) {
                viewBind.itemAddress.setRightText(it?.toString() ?: "")
            } else {
                viewBind.itemAddress.setRightText("${it?.toString() ?: ""}(附近)")
            }
        }
        viewModel.limit.observe(this) {
            viewBind.itemLimit.setRightText(it ?: "")
        }
        viewModel.kuaidiName.observe(this) {
            viewBind.itemBrand.setRightText(it.orDef("不限品牌"))
        }

        viewModel.transferResult.observe(this, Result.NonStickObserver {
            when (it.status) {
                Status.FAILED -> {
                    hideProgress()
                    // Only failures whose message contains "运力" get the suggest-another-brand tip;
                    // any other message is toasted as is.
                    if (it.error?.message?.contains("运力") == true) {
                        showTip(content = "附近暂无可以接单的运力,请换个快递品牌试一试")
                    } else {
                        toastLong(it.error?.message)
                    }
                }
                Status.SUCCESS -> {
                    hideProgress()
                    toast("已提交改派申请")
                    // The screen closes only on success, so after a failed attempt the form keeps
                    // its choices for a retry.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                Status.RUNNING -> showProgress("正在为您申请改派...")
                else -> {}
            }
        })
    }

    private fun initView() {
        // Only the first reason shows the address row, while reasons 2 to 4 hide it; each sends
        // its own button label as the reason text.
        viewBind.rbReason1.setOnClickListener {
            viewBind.itemAddress.visible()
            viewModel.setReason(viewBind.rbReason1.text.toString())
        }
        viewBind.rbReason2.setOnClickListener {
            viewBind.itemAddress.gone()
            viewModel.setReason(viewBind.rbReason2.text.toString())
        }
        viewBind.rbReason3.setOnClickListener {
            viewBind.itemAddress.gone()
            viewModel.setReason(viewBind.rbReason3.text.toString())
        }
        viewBind.rbReason4.setOnClickListener {
            viewBind.itemAddress.gone()
            viewModel.setReason(viewBind.rbReason4.text.toString())
        }
        viewBind.itemLimit.setOnClickListener {
            // lastIndexOf gives -1 when the current limit is not in the list, and maxOf clamps
            // that preselection to the first option.
            BottomSelectDialog<String>()
                .defaultStyle()
                .defaultPos(maxOf(0, SPECIAL_GOODS.lastIndexOf(viewModel.limit.value)))
                .items(SPECIAL_GOODS)
                .title("是否包含特殊物品")
                .selectChangeListener { _, index ->
                    viewModel.setLimit(SPECIAL_GOODS[index])
                }.show(supportFragmentManager, null)
        }
        viewBind.itemBrand.setOnClickListener {
            if (companySelectDialog == null) {
                companySelectDialog = CompanySelectDialog.newInstance()
                    .comCode(viewModel.kuaidiCom)
                    .resultListener { code, kuaidiname -> viewModel.setKuaidiComs(code, kuaidiname) }
            }
            companySelectDialog!!.show(supportFragmentManager, "CompanySelectDialog")
        }
        viewBind.itemAddress.setOnClickListener {
            viewModel.onAddressSelect()
        }
        viewModel.addressesResult.observe(this, Result.NonStickObserver {
            when (it.status) {
                Status.RUNNING -> showProgress("加载中...")
                Status.SUCCESS -> {
                    hideProgress()
                    showAddresses(it.data?.filterNotNull() ?: emptyList())
                }
                // On failure the picker still opens with just sendAddr when it is present;
                // otherwise listOfNotNull yields an empty list and no dialog appears.
                Status.FAILED -> {
                    hideProgress()
                    showAddresses(listOfNotNull(viewModel.sendAddr))
                    toastLong(it.error?.message)
                }
                else -> {}
            }
        })
        viewBind.toolbar.rightView.setOnClickListener {
            OderTransferIntroDialog.newInstance().show(supportFragmentManager, null)
        }
        viewBind.btnTransferOrder.setOnClickListener {
            // Progress and outcome of this submission come back through transferResult, observed
            // in onCreate.
            viewModel.redispatchRecord()
        }
    }

    private fun showAddresses(addresses: List<PlatTransferViewModel.Address>) {
        // With no addresses, no picker is shown at all.
        if (addresses.isEmpty()) {
            return
        }
        BottomSelectDialog<PlatTransferViewModel.Address>()
            .title("请确认取件地址")
            .layout(com.eltara.courier.R.layout.pdo_loc_confirm_item)
            .defaultPos(maxOf(0, addresses.indexOf(viewModel.address.value)))
            .convert { viewHolder, t, selectPosition ->
                val position = viewHolder.adapterPosition
                if (t.isSendAddress) {
                    viewHolder.setText(R.id.tv_loc_num, "寄件地址:")
                    viewHolder.setText(R.id.tv_loc, t.toString())
                } else {
                    viewHolder.setText(R.id.tv_loc_num, "下单位置:")
                    viewHolder.setText(R.id.tv_loc, "${t.toString()}(附近)")
                }
                // The icon is set in both branches because row views are recycled, so a reused row
                // must not keep a stale check mark.
                if (selectPosition == position) {
                    viewHolder.setVisible(R.id.iv_select, true)
                } else {
                    viewHolder.setVisible(R.id.iv_select, false)
                }
            }
            .selectChangeListener { _, index -> viewModel.setAddress(addresses[index]) }
            .items(addresses)
            .show(supportFragmentManager, null)
    }
}

package com.eltara.courier.receive.order

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.constants.WebHelper
import com.eltara.courier.address.list.MyAddressList
import com.eltara.courier.base.ext.toast
import com.eltara.courier.databinding.BatchPlaceOrderFragmentBinding
import com.eltara.courier.db.sqlite.AddressBook
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.market.MarketCompanyEntity
import com.eltara.courier.market.privilege.helper.PrivilegeCheckHelper
import com.eltara.courier.receive.order.model.vo.CheckCertificationInfo
import com.eltara.courier.receive.order.model.vo.PlaceOrderReceiverInfo

class BatchPlaceOrderFragment : Fragment() {

    companion object {
        fun newInstance(): BatchPlaceOrderFragment = BatchPlaceOrderFragment()
    }

    // 当前手动编辑的待寄件的地址数据position
    private var currentEditPosition: Int = 0
    // 当前手动编辑的待寄件的地址数据
    private var currentEditReceiver: PlaceOrderReceiverInfo? = null
    // 当前选择的快递品牌
    private var currentExpressBrand: MarketCompanyEntity? = null
    // 当前选择的发件人数据
    private var currentEditSender: AddressBook? = null

    // 实名认证信息
    private var certificationInfo: CheckCertificationInfo? = null

    // 当前批量操作类型：0 文本识别，1 图片识别
    private var currentBatchOperation: Int = 0

    private lateinit var binding: BatchPlaceOrderFragmentBinding
    private lateinit var viewModel: BatchPlaceOrderViewModel
    private var privilegeCheckHelper: PrivilegeCheckHelper? = null

    private lateinit var mAdapter: BatchDealReceiverAdapter

    private fun initListener() {
        binding.batchPlaceOrderConfirm.setOnClickListener {
            onInitListenerConfirmClicked(it)
        }

        mAdapter.setOnDeleteClickedListener { _, data ->
            mAdapter.data.remove(data)
            // A blank receiver goes back in when the last row is removed, so the list always keeps
            // one row to edit.
            if (mAdapter.data.isEmpty()) {
                mAdapter.replaceData(arrayListOf(PlaceOrderReceiverInfo()))
            }
            mAdapter.notifyDataSetChanged()

            // After the row leaves the list, its uuId is dropped from the reachable orders and the
            // confirm text is recomputed.
            mAdapter.removeReachableOrder(data.uuId ?: "")
            updateConfirmContent()
        }
        mAdapter.setOnAddressBookClickedListener { position, data ->
            // 从通讯录选取收件人
            currentEditPosition = position + mAdapter.headerLayoutCount
            currentEditReceiver = data
            // Request codes 10001, 10003 and 10005 tell the three returning screens apart, so each
            // must stay distinct.
            startActivityForResult(
                Intent(activity, MyAddressList::class.java).putExtra("pick", true),
                10003
            )
        }
        mAdapter.setOnItemClickedListener { position, data ->
            updateReceiver(position, data)
        }

        mAdapter.setOnGoodInfoClickedListener { position, data ->
            if (currentExpressBrand != null) {
                showGoodInfoDialog(position, data)
            } else {
                toast("\u8bf7\u5148\u9009\u62e9\u5feb\u9012\u54c1\u724c\u624d\u80fd\u4fee\u6539")
            }
        }

        privilegeCheckHelper?.setBatchPrivilegeListener {
            // 0 picks text recognition and 1 picks image recognition; any other value does
            // nothing.
            when (currentBatchOperation) {
                0 -> {
                    JAnalyticsUtil.countEvent("batch_to_identify_text")
                    // Without the privilege, both branches open the same not-granted page with the
                    // same key.
                    if (it) {
                        this.startActivityForResult(
                            RecognizeTextActivity.getRecognizeTextIntent(requireContext()),
                            10001
                        )
                    } else {
                        privilegeCheckHelper?.jumpToOpenNotGranted("batch_identify_pay")
                    }
                }
                1 -> {
                    JAnalyticsUtil.countEvent("batch_to_identify_image")
                    if (it) {
                        this.startActivityForResult(
                            ImageRecActivity.newIntent(requireContext()),
                            10005
                        )
                    } else {
                        privilegeCheckHelper?.jumpToOpenNotGranted("batch_identify_pay")
                    }
                }
            }
        }
    }

    /**
     * 一次批量寄件最多添加150个收件人
     */
    @AopKeep
    private fun onDealFooterAddClicked(view: View) {
        // The limit counts every row in the adapter, including a blank one, and is checked before
        // a choice of batch type is offered.
        if (mAdapter.data.size < 150) {
            JAnalyticsUtil.countEvent("batch_to_identify_recipient")
            chooseBatchType()
        } else {
            toast("\u4e00\u6b21\u6279\u91cf\u5bc4\u4ef6\u6700\u591a\u6dfb\u52a0150\u4eba")
        }
    }

    @AopKeep
    private fun onDealFooterWjxClicked(view: View) {
        WebHelper.openWeb(context, "https://www.wjx.cn/vj/rP3hPhi.aspx") // 问卷调查
    }

    @AopKeep
    private fun onDealFooterWelfareClicked(view: View) {
        WebHelper.openWeb(context, "http://m.courier.example/h5activities/welfare/index.html?IOSCustomWebViewFlag=newWebView#/") // 福利页面
    }

    @AopKeep
    private fun onInitListenerConfirmClicked(view: View) {
        val data = mAdapter.data
        // The sender, brand and certification may still be null here and are passed on as they
        // are.
        viewModel.batchPlaceOrderWithPlaintextCheck(
            currentExpressBrand, currentEditSender, data, certificationInfo
        )
    }

}

package com.eltara.courier.receive.order

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.base.ext.isNullOrEmpty
import com.eltara.courier.base.ext.toast
import com.eltara.courier.databinding.BatchPlaceOrderFragmentBinding
import com.eltara.courier.db.sqlite.AddressBook
import com.eltara.courier.market.MarketCompanyEntity
import com.eltara.courier.receive.order.model.vo.GoodInfo
import com.eltara.courier.receive.order.model.vo.PlaceOrderReceiverInfo
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.QMUITopBar

class BatchPlaceOrderFragment : Fragment() {
    private var currentEditSender: AddressBook? = null
    private var currentEditGoodInfo: GoodInfo? = null
    private var currentExpressBrand: MarketCompanyEntity? = null
    private lateinit var viewModel: BatchPlaceOrderViewModel
    private lateinit var binding: BatchPlaceOrderFragmentBinding
    private lateinit var mAdapter: BatchDealReceiverAdapter

    /**
     * 剪贴板填充,role==1寄件,否则收件
     */
    fun fillFromClipboard(role: Int, addressBook: AddressBook) {
        // Leaves if the fragment is not attached, since the view-bound binding and adapter are
        // used below.
        if (!isAdded) return
        if (role == 1) {
            // Read before currentEditSender is overwritten: it is true only when no filled-in
            // sender existed until now.
            val needDeal = currentEditSender?.hasValue() != true
            currentEditSender = addressBook
            dealSendInfo(addressBook)
            //尝试检查列表中的所有人
            if (needDeal && !mAdapter.data.isNullOrEmpty()) {
                val addressBook0 = (mAdapter.data[0] as PlaceOrderReceiverInfo).addressBook
                // Checks the whole list only when the first receiver is filled in and no
                // reachability results exist yet.
                if (addressBook0?.hasValue() == true && mAdapter.reachableListData.size == 0) {
                    viewModel.checkOrdersReachable(
                        currentExpressBrand,
                        currentEditSender,
                        mAdapter.data,
                        true
                    )
                }
            }
        } else {
            addReceiverFromClipboard(addressBook)
        }
    }

    /**
     * 剪贴板读取到收件人信息,用于填充
     */
    private fun addReceiverFromClipboard(receiver: AddressBook) {
        val info = PlaceOrderReceiverInfo(receiver, null, reachable = 0)
        //如果原始唯一一条是默认的空白信息,且未编辑,说明可以直接使用
        if (mAdapter.data.size == 1 && (mAdapter.data[0] as PlaceOrderReceiverInfo).addressBook?.hasValue() != true) {
            // Replaces the blank placeholder row instead of appending after it.
            mAdapter.replaceData(arrayListOf(info))
        } else {
            // The cap counts every existing row, so the clipboard entry is dropped once 150 rows
            // exist.
            if (mAdapter.data.size >= 150) {
                toast("一次批量寄件最多添加150人")
                return
            }
            mAdapter.addData(info)
        }
        mAdapter.notifyDataSetChanged()
        // The adapter position counts headers and footers. With 1 header, 3 rows and no footer,
        // this scrolls to position 3.
        binding.batchPlaceOrderList.layoutManager?.scrollToPosition(mAdapter.headerLayoutCount + mAdapter.data.size + mAdapter.footerLayoutCount - 1)
        updateConfirmContent()
        // Only the new row is checked, not the whole list.
        viewModel.checkOrdersReachable(currentExpressBrand, currentEditSender, arrayListOf(info), false)
    }

    /**
     * 智能识别成功后的回调
     */
    private fun dealBatchRecognize(list: MutableList<PlaceOrderReceiverInfo>?) {
        if (list == null || list.isEmpty()) return
        // Goods info is set on the recognized rows before they are added.
        viewModel.initGoodInfo(list, currentEditGoodInfo)
        //如果原始唯一一条是默认的空白信息,且未编辑,说明可以直接使用
        if (mAdapter.data.size == 1 && (mAdapter.data[0] as PlaceOrderReceiverInfo).addressBook?.hasValue() != true) {
            mAdapter.replaceData(list)
            mAdapter.notifyDataSetChanged()
        } else {
            // Slots left under the 150-row cap. With 140 rows and 15 recognized, only the first 10
            // are added and the limit toast is shown.
            var maxCount = 150 - mAdapter.data.size
            if (maxCount == 0) {
                toast("一次批量寄件最多添加150人")
            } else if (maxCount >= list.size) {
                mAdapter.addData(list)
                mAdapter.notifyDataSetChanged()
            } else {
                mAdapter.addData(list.subList(0, maxCount))
                mAdapter.notifyDataSetChanged()
                toast("一次批量寄件最多添加150人")
            }
        }
        updateConfirmContent()
        viewModel.checkOrdersReachable(
            currentExpressBrand,
            currentEditSender,
            list,
            false
        )
    }

    private fun initView() {
        val topBar = binding.batchPlaceStatusView.topBarView
        if (topBar is QMUITopBar) {
            topBar.setTitle("批量下单")
            topBar.addLeftBackImageButton().setOnClickListener {
                findNav().popBackStack()
            }
            topBar.addRightTextButton("旧版入口", QMUIViewHelper.generateViewId())
                .setOnClickListener {
                    requireContext().startActivity<ReceiverListActivity>()
                }
        }
        binding.batchPlaceOrderList.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mAdapter = BatchDealReceiverAdapter()
        dealHeader()//头布局
        dealFooter()
        binding.batchPlaceOrderList.adapter = mAdapter
        // Seeds one blank row, which clipboard or recognition input replaces while it is still
        // empty.
        mAdapter.replaceData(arrayListOf(PlaceOrderReceiverInfo()))
        binding.batchPlaceOrderConfirm.setChangeAlphaWhenPress(true)
        getDefaultSendAddressFromSp()?.let {
            if (it.hasValue()) {
                currentEditSender = it
                dealSendInfo(it)
            }
        }
    }
}

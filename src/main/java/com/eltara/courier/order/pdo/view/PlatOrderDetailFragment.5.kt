package com.eltara.courier.order.pdo.view

import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.eltara.courier.R
import com.eltara.courier.base.ext.checkValueEffective
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.getStringValue
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.toast
import com.eltara.courier.order.helper.DetailPlaintextCoordinator
import com.eltara.courier.order.helper.PlaintextDisplayHelper
import com.eltara.courier.order.model.vo.OrderDescInfo
import com.eltara.courier.order.model.vo.OrderDetailData
import com.eltara.courier.order.model.vo.OrderUserInfo
import com.eltara.courier.order.viewmodel.PlatOrderDetailViewModel

/**
 * 平台订单详情页
 */
class PlatOrderDetailFragment : Fragment() {

    lateinit var viewModel: PlatOrderDetailViewModel

    //密文处理协调器
    private lateinit var plaintextCoordinator: DetailPlaintextCoordinator

    //订单信息区初始化
    private fun initView() {
        viewBind.orderDetailItemNumber.addItemOtherView(true, itemViewChildOrder)
        // Stays hidden until the detail data contains child order numbers.
        itemViewChildOrder.gone()


        viewBind.orderDetailItemWeight.addItemOtherView(true, itemViewAddAndSub)
        val steelyardLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        steelyardLayoutParams.setMargins(dip2px(12f), 0, 0, 0)
        steelyardLayoutParams.gravity = Gravity.CENTER_VERTICAL
        viewBind.orderDetailItemWeight.addItemOtherView(false, itemViewSteelyard, steelyardLayoutParams)

        viewBind.orderDetailItemInsuredMoney.addItemOtherView(true, itemViewValinsTip)
        viewBind.orderDetailItemInsuredMoney.addItemOtherView(false, itemViewValinsImg)
        // Both insured-money extras start hidden.
        itemViewValinsTip.gone()
        itemViewValinsImg.gone()
    }

    /**
     * 业务通订单处理结果监听
     */
    private fun initOrderHelper() {
        // Collecting payment starts only when the checked result is plaintext. A null or false
        // result does nothing.
        businessOrderHelper.setCheckedPickUpCodeListener { _, isPlaintext ->
            if (isPlaintext == true) {
                businessOrderHelper.businessOrderInitiatePaid(
                    order?.expid ?: "",
                    order?.weight.toString(),
                    order?.baggingfee.toString()
                )
            }
        }

        businessOrderHelper.setInitiatePaidSuccessListener { isPaid ->
            if (isPaid) {
                "发起收款成功".toast()
                dealActivityFinish()
            }
        }
        businessOrderHelper.setModifySuccessListener { isOrder, _, customerName, mobile, address, area, tel, company ->
            viewModel.dealBusinessOrderModifyInfo(
                isOrder,
                customerName,
                mobile,
                address,
                area,
                tel,
                company
            )
        }
    }

    /**
     * 平台订单发件人收件人信息区数据适配
     */
    private fun adapterOrderUserInfo(orderUserInfo: OrderUserInfo) {
        //初始化发件人密文显示
        PlaintextDisplayHelper.bindOrderUserInfoView(
            holder = viewBind.viewUserInfo.orderDetailSenderInfo,
            expId = orderUserInfo.expid,
            isSender = true,
            viewModel = plaintextCoordinator.viewModel
        )
        //初始化收件人密文显示
        PlaintextDisplayHelper.bindOrderUserInfoView(
            holder = viewBind.viewUserInfo.orderDetailReceiverInfo,
            expId = orderUserInfo.expid,
            isSender = false,
            viewModel = plaintextCoordinator.viewModel
        )

        viewBind.viewUserInfo.orderDetailSenderInfo.setUserInfo(orderUserInfo.sendUserInfo)
        viewBind.viewUserInfo.orderDetailSenderInfo.setPhoneTextColor(color(R.color.blue_317ee7))
        // The sender phone is shown if a pickup code was uploaded or the order is a business send.
        // Otherwise it is hidden.
        if (order?.checkHasUploadGetCode() == true) {
            viewBind.viewUserInfo.orderDetailSenderInfo.showPhoneText()
        } else if (order?.checkIsBusinessSend() == true) {
            viewBind.viewUserInfo.orderDetailSenderInfo.showPhoneText()
        } else {
            viewBind.viewUserInfo.orderDetailSenderInfo.hidePhoneText()
        }

        viewBind.viewUserInfo.orderDetailReceiverInfo.setUserInfo(orderUserInfo.recUserInfo)
        viewBind.viewUserInfo.orderDetailReceiverInfo.setPhoneTextColor(color(R.color.grey_878787))
    }

    /**
     * 平台订单中 物品区数据处理
     */
    private fun adapterOrderDescInfo(orderDescInfo: OrderDescInfo) {
        // Both text listeners are cleared before the content is filled in, so populating the
        // fields does not post messages 4 or 3. They are attached again at the end of this method.
        viewBind.orderDetailDescInfo.setOnCargoNameTextChanged(null)
        viewBind.orderDetailDescInfo.setOnRemarkTextChanged(null)
        viewBind.orderDetailDescInfo.setOrderDescInfo(orderDescInfo)
        viewBind.orderDetailDescInfo.dealCopyButtonShow(false)
        // The pickup code is shown only when a code has been uploaded and the order is not a
        // business send.
        val showPickupCode =
            order?.checkHasUploadGetCode() == true && order?.checkIsBusinessSend() != true
        viewBind.orderDetailDescInfo.dealPickupCodeShow(showPickupCode, orderDescInfo.gotcode ?: "")
        viewBind.orderDetailDescInfo.dealCargoLabelShow(
            (orderDescInfo.limit ?: "").contains("含液体"),
            (orderDescInfo.limit ?: "").contains("含电池")
        )
        adjustCargoLabelPosition()
        viewBind.orderDetailDescInfo.dealOrderImgShow(order?.orderImageCount ?: 0)
        // 如果是商家级订单，或者是存件柜订单，不能修改地址
        // 如果已经生成取件码，也不能修改地址
        if (order?.checkIsBusinessSend() != true && order?.checkIsCabinet() != true) {
            if (orderDescInfo.updateGotaddr2) {
                viewBind.orderDetailDescInfo.showPlacementSettingButton(true)
            } else if (order?.checkHasUploadGetCode() != true) {
                viewBind.orderDetailDescInfo.showPlacementSettingButton(false)
            }
        }
        viewBind.orderDetailDescInfo.setOnCargoNameTextChanged {
            // Debounces cargo-name edits: each change cancels the pending message 4 and posts it
            // again 2000 ms later.
            removeEventMessage(4)
            sendEventMessage(4, null, 2000L)
        }
        viewBind.orderDetailDescInfo.setOnRemarkTextChanged {
            removeEventMessage(3)
            sendEventMessage(3, null, 2000L)
        }
    }

    /**
     * 布局完成后调整物品标签位置
     */
    private fun adjustCargoLabelPosition() {
        viewBind.orderDetailDescInfo.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so it runs once, on the first layout after
                // the labels were set. Each call to adjustCargoLabelPosition registers a new one.
                viewBind.orderDetailDescInfo.viewTreeObserver.removeOnGlobalLayoutListener(this)
                viewBind.orderDetailDescInfo.adjustCargoLabelPosition()
            }
        })
    }

    /**
     * 非费用信息区域数据展示
     */
    private fun adapterNonExpenseItemInfo(orderDetail: OrderDetailData) {
        dealExpressCompanyItemShow(orderDetail)
        dealExpressNumberItemShow(orderDetail)
        dealWeightItemShow(orderDetail)
        dealVolumeItemShow(orderDetail)
    }

    /**
     * 费用信息区域
     */
    private fun adapterExpenseItemInfo(orderDetail: OrderDetailData) {
        dealFreightItemShow(orderDetail)
        dealNightFeeItemShow(orderDetail)
        dealPackageFeeItemShow(orderDetail)
        dealVisitFeeItemShow(orderDetail)
        dealDeliveryFeeItemShow(orderDetail)
        dealInsuredMoneyItemShow(orderDetail)
        dealInsuredFeeItemShow(orderDetail)
        dealOtherFeeItemShow(orderDetail)
        viewBind.orderDetailItemPayWay.setItemContent(orderDetail.payWayResultText)
        dealBottomButtonShow(orderDetail)
        dealOrderItemViewShow(orderDetail)
    }

    /**
     * 快递公司 业务类型 展示
     */
    private fun dealExpressCompanyItemShow(orderDetail: OrderDetailData) {
        // For example, a missing company and service type show "无快递公司/无业务类型".
        viewBind.orderDetailItemCompany.setItemContent(
            "${orderDetail.expressCompanyByComCode.getStringValue("无快递公司")}/${
                orderDetail.servicetype.getStringValue("无业务类型")
            }"
        )
    }

    /**
     * 运单号（存在子单号的展示子单号的数据）
     */
    private fun dealExpressNumberItemShow(orderDetail: OrderDetailData) {
        val childOrderNumList = orderDetail.childOrderNumList
        if (childOrderNumList.isNotEmpty()) {
            // For example, three child numbers show "含3个子单".
            itemViewChildOrder.text = "含${childOrderNumList.size}个子单"
            itemViewChildOrder.visibility = View.VISIBLE
        } else {
            itemViewChildOrder.visibility = View.GONE
        }
        setExpressNumber(orderDetail.kuaidinum ?: "")
        dealExpressNumberItemEnable()
    }

    /**
     * 设置运单号
     */
    private fun setExpressNumber(content: String = "") {
        viewBind.orderDetailItemNumber.itemEtView.filters = arrayOf(ExpressNumberInputFilter())
        // The listener is detached before the content is set, so loading the stored number does
        // not update the view model or post messages 1, 2 or 10.
        viewBind.orderDetailItemNumber.removeItemAfterTextChanged()
        viewBind.orderDetailItemNumber.setItemContent(if (content.checkValueEffective()) content else "")
        viewBind.orderDetailItemNumber.setItemEtAttr(hint = "请获取快递单号")
        viewBind.orderDetailItemNumber.setItemAfterTextChanged {
            // Pending messages 2, 10 and 1 are cancelled first, so only the last edit in a 2000 ms
            // window posts a message.
            removeEventMessage(2)
            removeEventMessage(10)
            removeEventMessage(1)
            dealBottomLeftButtonShow()
            viewModel.updateExpressNumber(it, false)
            if (TextUtils.isEmpty(it)) {
                sendEventMessage(2, null, 2000L)
            } else {
                // This checks the order's stored number, not the typed text. A non-empty edit
                // posts 10 if the order already had a valid number, and 1 if it did not.
                if (order?.kuaidinum.checkValueEffective()) {
                    sendEventMessage(10, null, 2000L)
                } else {
                    sendEventMessage(1, null, 2000L)
                }
            }
        }
    }

    /**
     * 快递单号操作
     */
    private fun dealExpressNumberItemEnable() {
        viewBind.orderDetailItemNumber.setItemLongClickable(true) {
            viewModel.copyContentToClipboard(
                requireContext(),
                viewBind.orderDetailItemNumber.getItemEtContent(),
                "单号"
            )
        }
        viewBind.orderDetailItemNumber.setItemEtResponse(false, false, false, false)
    }

    /**
     * 重量项 显示
     */
    private fun dealWeightItemShow(orderDetail: OrderDetailData) {
        // Returns early when the field already shows the same weight, treating a missing weight as
        // "0.5". Re-setting the text would re-run the listener, calling updateWeight and posting
        // message 8 again for a value that has not changed.
        if (viewBind.orderDetailItemWeight.getItemEtContent() == orderDetail.weight.getStringValue(
                "0.5"
            ) && !TextUtils.isEmpty(viewBind.orderDetailItemWeight.getItemEtContent())
        ) return
        viewBind.orderDetailItemWeight.setItemEtAttr(hint = "请输入重量", inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        // The listener is removed before the text is set, so filling in the server value does not
        // count as a user edit.
        viewBind.orderDetailItemWeight.removeItemAfterTextChanged()
        viewBind.orderDetailItemWeight.setItemContent(orderDetail.weight.getStringValue("0.5"))
        viewBind.orderDetailItemWeight.setItemAfterTextChanged {
            viewModel.updateWeight(it)
            sendEventMessage(8, null, 1000L)
        }
    }

}

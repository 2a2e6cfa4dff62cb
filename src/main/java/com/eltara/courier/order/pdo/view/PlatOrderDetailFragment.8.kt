package com.eltara.courier.order.pdo.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.eltara.courier.R
import com.eltara.courier.base.ext.encryptAsID
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.PicturePreviewActivity
import com.eltara.courier.mine.view.platform_dispatch_orders.PlacementSettingActivity
import com.eltara.courier.order.viewmodel.PlatOrderDetailViewModel
import com.eltara.courier.order_detail.widget.SteelyardPartInWeightItem
import com.eltara.courier.order_detail.widget.WeightAdjustView

class PlatOrderDetailFragment : Fragment() {
    lateinit var viewModel: PlatOrderDetailViewModel

    /**
     * 初始化view监听事件
     */
    private fun initListener() {
        viewBind.orderDetailStatusView.setOnRetryClickListener {
            viewModel.getOrderDetail(true)
        }
        viewBind.viewUserInfo.orderDetailSenderInfo.setOnClickListener {
            // The second flag is false for the sender here and true for the receiver below.
            // ORDER_ID is passed in both cases.
            viewModel.selectByPhone(true, false, ORDER_ID)
        }
        viewBind.viewUserInfo.orderDetailSenderInfo.setOnLongClickListener {
            // Copies address, name and phone joined by two spaces, labelled as sender info.
            viewModel.copyContentToClipboard(requireContext(),
                "${viewBind.viewUserInfo.orderDetailSenderInfo.getAddress()}  " +
                        "${viewBind.viewUserInfo.orderDetailSenderInfo.getName()}  " +
                        viewBind.viewUserInfo.orderDetailSenderInfo.getPhone(), "寄方信息")
            // Returning true consumes the long press, so the plain click handler does not also
            // fire.
            true
        }
        // Reloads the detail, then toggles the sender's eye state.
        viewBind.viewUserInfo.orderDetailSenderInfo.setOnAuthClickedListener {
            viewModel.getOrderDetail(false)
            viewBind.viewUserInfo.orderDetailSenderInfo.eyeCheck()
        }
        viewBind.viewUserInfo.orderDetailSenderInfo.setOnAuthLongClickedListener {
            // The ID copy only runs for a certified sender. When the eye toggle is on, it copies
            // the shown plaintext number, falling back to the order's cardno if that is empty.
            // Otherwise it copies the masked form from encryptAsID.
            if (viewModel.orderDetail?.checkSenderCertification() == true) {
                val identityCard = if (viewBind.viewUserInfo.orderDetailSenderInfo.isEyeChecked()) {
                    viewBind.viewUserInfo.orderDetailSenderInfo.getPlaintextCardNo()
                        .ifEmpty {
                            viewModel.orderDetail?.cardno ?: ""
                        }
                } else {
                    (viewModel.orderDetail?.cardno ?: "").encryptAsID()
                }
                viewModel.copyContentToClipboard(requireContext(),
                    "${viewModel.orderDetail?.realname ?: ""}  $identityCard", "身份证信息")
            }
            true
        }
        viewBind.viewUserInfo.orderDetailSenderInfo.setOnPhoneClickedListener {
            ExpressService.callPhone(requireContext(), viewModel.orderDetail?.sendPhoneNum)
        }


        viewBind.viewUserInfo.orderDetailReceiverInfo.setOnClickListener {
            //弹出手机号选任务框
            viewModel.selectByPhone(true, true, ORDER_ID)
        }

        viewBind.viewUserInfo.orderDetailReceiverInfo.setOnLongClickListener {
            viewModel.copyContentToClipboard(requireContext(),
                "${viewBind.viewUserInfo.orderDetailReceiverInfo.getAddress()}  " +
                        "${viewBind.viewUserInfo.orderDetailReceiverInfo.getName()}  " +
                        viewBind.viewUserInfo.orderDetailReceiverInfo.getPhone(), "收方信息")
            true
        }

        viewBind.orderDetailDescInfo.setOnPlacementSetListener {
            // Contactless placement can be set only once per order. A set updateGotaddr2 flag
            // blocks a second attempt.
            if (order != null && order!!.updateGotaddr2) {
                toast("每个订单只允许设置一次无接触寄件")
                return@setOnPlacementSetListener
            }
            // Request code 10015 routes the result back to this fragment's onActivityResult. A
            // null order sends an empty expid.
            startActivityForResult(PlacementSettingActivity.newIntent(this@PlatOrderDetailFragment.requireActivity(),
                true,
                order?.expid ?: ""), 10015)
        }
        viewBind.orderDetailDescInfo.setOnCopyOrderClickedListener {
        }
        viewBind.orderDetailDescInfo.setOnImgViewClickedListener {
            // Does nothing when the image list is null or empty. Otherwise the preview opens at
            // the first image.
            if (order?.orderImageList.isNullOrEmpty()) {
                return@setOnImgViewClickedListener
            }
            PicturePreviewActivity.start(this@PlatOrderDetailFragment.requireActivity(), order?.orderImageList
                ?: listOf(), 0)
        }

        viewBind.orderDetailItemCompany.setItemClickable(true) {
            // Cabinet and business-send orders keep their courier company, so the picker is not
            // loaded for them.
            if (order?.checkIsCabinet() == true || order?.checkIsBusinessSend() == true) {
                toast("暂不支持修改快递公司")
            } else {
                viewModel.getCompanyAndServiceType(true, needShowDialog = true)
            }
        }

        viewBind.orderDetailItemVolume.setItemClickable(true) {
            showInputVolumeDialog()
        }

        viewBind.orderDetailItemLlMore.setOnClickListener {
            if (viewBind.orderDetailItemLlMore.isVisible) {
                viewBind.orderDetailItemLlMore.visibility = View.GONE
                viewBind.orderDetailItemMoreBt.setImageResource(R.drawable.ic_order_detail_cus_drop_down)
            } else {
                viewBind.orderDetailItemLlMore.visibility = View.VISIBLE
                viewBind.orderDetailItemMoreBt.setImageResource(R.drawable.ic_order_detail_cus_drop_up)
            }
        }
        viewBind.orderDetailItemPayWay.setItemClickable(true) {
            showPayWayDialog()
        }

        viewBind.orderDetailBottomOperation.setOnRightBtClickedListener {
            dealCollectMoney()
        }

        viewBind.orderDetailTvInputCode.setOnClickListener {
            toast("暂不支持该操作")
        }
        viewBind.orderDetailIvScanCode.setOnClickListener {
            toast("暂不支持该操作")
        }
        itemViewChildOrder.setOnClickListener {
            // 跳第二个详情页面
            startActivity(Intent(requireActivity(), OrderChildDetailActivity::class.java))
        }
        //称重
        itemViewAddAndSub.setOnWeightAdjustClickListener(object :
            WeightAdjustView.WeightAdjustClickListener {
            override fun weightIncreaseClick() {
                // The new weight is derived by autoChangeHalf from the current text in the weight
                // field.
                viewBind.orderDetailItemWeight.setItemContent(autoChangeHalf.changeByIncreaseButton(viewBind.orderDetailItemWeight.getItemEtContent()))
            }

            override fun weightDecreaseClick() {
                viewBind.orderDetailItemWeight.setItemContent(autoChangeHalf.changeByDecreaseButton(viewBind.orderDetailItemWeight.getItemEtContent()))
            }
        })
        itemViewSteelyard.setOnSomethingClickListener(object :
            SteelyardPartInWeightItem.OnSomeThingClickListener {
            override fun onRefreshClick() {
                getSteelyardWeight()
            }

            override fun onConnectStatusClick() {
                steelyardStatusClick()
            }

        })
    }

    companion object {
        /**
         * 传递页面参数
         */
        fun newInstance(expId: String): PlatOrderDetailFragment {
            return PlatOrderDetailFragment().apply {
                arguments = Bundle().apply {
                    // The expId is stored under the key "id", and readers of these arguments must
                    // use the same key.
                    putString("id", expId)
                }
            }
        }

    }

}

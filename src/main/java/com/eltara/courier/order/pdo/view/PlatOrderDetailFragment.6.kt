package com.eltara.courier.order.pdo.view

import android.content.Intent
import android.graphics.Color
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.RelativeLayout.CENTER_VERTICAL
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.eltara.courier.R
import com.eltara.courier.base.ext.checkValueEffective
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.getStringValue
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.load
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.toDouble
import com.eltara.courier.base.ext.visible
import com.eltara.courier.order.model.vo.OrderDetailData
import com.eltara.courier.order.viewmodel.PlatOrderDetailViewModel
import com.eltara.courier.order.widget.OrderParamsItemHelper
import com.eltara.courier.order_detail.util.LabelHelper
import com.eltara.courier.order_detail.view.PicsForValinsPageFromPayed
import com.eltara.util.SpannableUtil

// Excerpt: part of PlatOrderDetailFragment. This section fills and wires the
// order detail input items (volume, freight, package, visit, delivery, night
// and insured fee) and the platform insurance picture. Members used here but
// declared in other parts:
//   private fun getItemViewValinsTip(): TextView
//   private fun getItemViewValinsImg(): ImageView
//   protected val viewBind: FragmentPlatOrderDetailBinding
//   private fun dealChangeFreightEnable()
//   private fun sendEventMessage(message: Int, data: Bundle?, delay: Long)
//   private fun removeEventMessage(message: Int)
class PlatOrderDetailFragment : Fragment() {

    private lateinit var viewModel: PlatOrderDetailViewModel
    private var currentExpId :String?= null
    private var itemViewPrePay: TextView? = null


    private fun dealVolumeItemShow(orderDetail: OrderDetailData) {
        viewBind.orderDetailItemVolume.setItemTvAttr(text = "请输入体积")
        // A null volume shows as empty.
        viewBind.orderDetailItemVolume.setItemContent(orderDetail.volume ?: "")
    }

    private fun dealFreightItemShow(orderDetail: OrderDetailData) {
        // Skip when the field already shows this freight and is non-empty, so the user's text and
        // cursor stay as they are. This early return also skips dealChangeFreightEnable.
        if (viewBind.orderDetailItemShippingFee.itemEtContent == getStringValue(
                orderDetail.freight,
                ""
            )  && !TextUtils.isEmpty(viewBind.orderDetailItemShippingFee.itemEtContent)
        ) {
            return
        } else {
            // The listener is removed before the text is set and added again after, so filling the
            // field does not feed the value back into the view model.
            viewBind.orderDetailItemShippingFee.removeItemAfterTextChanged()
            viewBind.orderDetailItemShippingFee.setItemContent(
                getStringValue(
                    orderDetail.freight,
                    ""
                )
            )
            viewBind.orderDetailItemShippingFee.setItemEtAttr(
                hint = "请输入运费",
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
            )
            //如已预付运费，在填写运费处显示标签
            if (orderDetail.checkHasPrePayFreight()) {
                dealPrePayFreightFlag(orderDetail)
            }
            viewBind.orderDetailItemShippingFee.setItemAfterTextChanged {
                viewModel.updateFreight(it)
                viewModel.calcPriceTotal(needCalculate = true)
                // Only runs once a pre-pay label has been created.
                if (itemViewPrePay != null) {
                    LabelHelper.adjustLabel(
                        viewBind.orderDetailItemShippingFee.itemEtView,
                        false,
                        itemViewPrePay
                    )
                }
            }
        }

        dealChangeFreightEnable()
    }

    private fun dealPrePayFreightFlag(orderDetail: OrderDetailData) {
        // The label view is created and added only once; later calls only change its text, so
        // textParentView never gets a second label.
        if (itemViewPrePay == null) {
            itemViewPrePay = OrderParamsItemHelper.getTextTagView(
                requireContext(), "（已预付${orderDetail.prePayFreight}元）",
                Color.parseColor("#ff4200"), 16f
            )
            itemViewPrePay!!.maxLines = 1
            val param = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            param.setMargins(dip2px(18f), 0, dip2px(18f), 0)
            param.addRule(CENTER_VERTICAL)
            viewBind.orderDetailItemShippingFee.textParentView.addView(itemViewPrePay, param)
        } else {
            itemViewPrePay!!.text = "（已预付${orderDetail.prePayFreight}元）"
        }
        // Runs on every call because the label text, and so its width, can change.
        LabelHelper.adjustLabel(viewBind.orderDetailItemShippingFee.itemEtView, false, itemViewPrePay)
    }


    private fun dealNightFeeItemShow(orderDetail: OrderDetailData) {
        viewBind.orderDetailNightOrderTip.setGone(orderDetail.checkIsNightOrder())
        // Night fee is display only: not clickable, not focusable, with no right-side view.
        viewBind.orderDetailItemNightGetFee.setItemEtResponse(
            isItemClickable = false,
            isItemFocusTouchable = false, showEtRightView = false, reLayoutEditValue = false
        )
        // A missing night fee shows "0"; a paid night order adds the pre-paid tag after the
        // amount.
        viewBind.orderDetailItemNightGetFee.setItemContent(
            if (orderDetail.checkHasPaidNightOrder())
                SpannableStringBuilder().append(orderDetail.nightFee.getStringValue("0")).append(
                    SpannableUtil.color(Color.parseColor("#ff4200"), " （已预付）")
                ) else orderDetail.nightFee.getStringValue("0")
        )
    }


    private fun dealPackageFeeItemShow(orderDetail: OrderDetailData) {
        val itemEtContent = viewBind.orderDetailItemPackageFee.itemEtContent
        if (itemEtContent == getStringValue(
                orderDetail.baggingfee,
                ""
            )  && !TextUtils.isEmpty(itemEtContent)
        ) {
            return
        } else {
            viewBind.orderDetailItemPackageFee.setItemEtAttr(
                hint = "请输入包装费",
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
            )
            viewBind.orderDetailItemPackageFee.removeItemAfterTextChanged()
            // An empty field with a zero freight-free value shows blank so the hint appears:
            // baggingfee "0" or "0.00" gives "", "5" gives "5". Unparsable values read as 0.0 and
            // also show blank.
            viewBind.orderDetailItemPackageFee.setItemContent(
                if (TextUtils.isEmpty(itemEtContent) && toDouble(orderDetail.baggingfee, 0.0) == 0.0) "" else getStringValue(
                    orderDetail.baggingfee,
                    ""
                )
            )


            viewBind.orderDetailItemPackageFee.setItemAfterTextChanged {
                viewModel.updateBaggingFee(it)
                viewModel.calcPriceTotal(needCalculate = true)
            }
        }
    }

    private fun dealVisitFeeItemShow(orderDetail: OrderDetailData) {
        val itemEtContent = viewBind.orderDetailItemVisitFee.itemEtContent
        // Only refilled while the field has no effective value, so a value already typed is kept.
        if (!checkValueEffective(itemEtContent)) {
            viewBind.orderDetailItemVisitFee.removeItemAfterTextChanged()
            viewBind.orderDetailItemVisitFee.setItemContent(
                if (TextUtils.isEmpty(itemEtContent) && toDouble(orderDetail.visitfee, 0.0) == 0.0) "" else getStringValue(
                    orderDetail.visitfee,
                    ""
                )
            )


            viewBind.orderDetailItemVisitFee.setItemAfterTextChanged {
                viewModel.updateVisitFee(it)
                viewModel.calcPriceTotal(needCalculate = true)
            }
        }
    }


    private fun dealDeliveryFeeItemShow(orderDetail: OrderDetailData) {
        val itemEtContent = viewBind.orderDetailItemDeliveryFee.itemEtContent
        // Only refilled while the field has no effective value, so a value already typed is kept.
        if (!checkValueEffective(itemEtContent)) {
            viewBind.orderDetailItemDeliveryFee.removeItemAfterTextChanged()
            viewBind.orderDetailItemDeliveryFee.setItemContent(
                if (TextUtils.isEmpty(itemEtContent) && toDouble(orderDetail.transfee,0.0) == 0.0) "" else getStringValue(
                    orderDetail.transfee,
                    ""
                )
            )
            viewBind.orderDetailItemDeliveryFee.setItemAfterTextChanged {
                viewModel.updateDeliveryFee(it)
                viewModel.calcPriceTotal(needCalculate = true)
            }
        }
    }


    private fun dealInsuredMoneyItemShow(orderDetail: OrderDetailData) {
        val itemEtContent = viewBind.orderDetailItemInsuredMoney.itemEtContent
        // Both the field and the value must match and be non-empty to skip; the whole refill,
        // including the listener reset below, runs only when the insured text has changed.
        if (itemEtContent == orderDetail.orderValinsText
            && !TextUtils.isEmpty(itemEtContent)
        ) {
            return
        } else {
            viewBind.orderDetailItemInsuredMoney.setItemEtAttr(
                hint = "请输入保价金额",
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
            )
            if (orderDetail.checkIsPlatformValins()) {  //展示平台保险的相关内容
                dealPlatformValinsPic(orderDetail)
                getItemViewValinsTip().visible()
                getItemViewValinsImg().visible()
            } else {
                getItemViewValinsTip().gone()
                getItemViewValinsImg().gone()
            }
            viewBind.orderDetailItemInsuredMoney.removeItemAfterTextChanged()
            viewBind.orderDetailItemInsuredMoney.setItemContent(
                if (TextUtils.isEmpty(itemEtContent) && toDouble(orderDetail.orderValinsText,0.0) == 0.0)
                    ""
                else orderDetail.orderValinsText ?: ""
            )
            // Each edit cancels pending messages 11 and 12 and schedules one again, so only an
            // edit followed by 2 seconds of no typing sends a message.
            viewBind.orderDetailItemInsuredMoney.setItemAfterTextChanged {
                removeEventMessage(11)
                removeEventMessage(12)
                // Unparsable input is passed on as 0.0.
                viewModel.updateValins(toDouble(it, 0.0), false)

                // 保价金额变更后延迟2秒再发送对应的事件消息
                if (orderDetail.checkIsPlatformValins()) {
                    sendEventMessage(11, null, 2000L)
                } else {
                    sendEventMessage(12, null, 2000L)
                }
            }

        }


    }

    private fun dealPlatformValinsPic(orderDetail: OrderDetailData) {
        val layoutParams= getItemViewValinsImg().layoutParams
        // With pictures, the first one is shown as a 51dp thumbnail; without any, a wrap-content
        // camera icon is shown. Both open the same page with all picture URLs.
        if (orderDetail.premiumPicList.isNotEmpty()){
            layoutParams.width=dip2px(51f)
            getItemViewValinsImg().setPadding(dip2px(16f),dip2px(6f),dip2px(0f),dip2px(6f))
            getItemViewValinsImg().load(orderDetail.premiumPicList[0] as String, placeHolder = R.drawable.udesk_defalut_image_loading, errorHolder = R.drawable.pic_load_fail_50)
            getItemViewValinsImg().setOnClickListener {
                startActivity(Intent(activity, PicsForValinsPageFromPayed::class.java)
                    .putExtra("expid", currentExpId)
                    .putExtra("pics", orderDetail.premiumPicUrls))
            }
        }else{
            layoutParams.width=ViewGroup.LayoutParams.WRAP_CONTENT
            getItemViewValinsImg().setPadding(dip2px(16f),dip2px(18f),dip2px(0f),dip2px(16f))
            getItemViewValinsImg().setImageResource(R.drawable.valins_camera)
            getItemViewValinsImg().setOnClickListener {
                startActivity(Intent(requireActivity(), PicsForValinsPageFromPayed::class.java)
                    .putExtra("expid", currentExpId)
                    .putExtra("pics", orderDetail.premiumPicUrls))
            }
        }
        // Sets the params again so the changed width is applied.
        getItemViewValinsImg().setLayoutParams(layoutParams)
    }

}

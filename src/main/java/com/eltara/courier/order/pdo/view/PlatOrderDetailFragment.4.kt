package com.eltara.courier.order.pdo.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.eltara.courier.QRcodeActivity
import com.eltara.courier.TakePicIntroActivity
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.cache.SharedPrefsUtil
import com.eltara.courier.base.ext.checkValueEffective
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.base.ext.toast
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.elesave.EleSavePage
import com.eltara.courier.mine.view.platform_dispatch_orders.CancelPageForPDO
import com.eltara.courier.mine.view.price.PriceTableListNormal
import com.eltara.courier.order.helper.PayCodeRefreshHelper
import com.eltara.courier.order.model.mapper.OrderDetailMapper
import com.eltara.courier.order.model.vo.OrderCollectResponseInfo
import com.eltara.courier.order.model.vo.OrderDetailData
import com.eltara.courier.order.viewmodel.PlatOrderDetailViewModel
import com.eltara.courier.order.viewmodel.PlatOrderManagerViewModel

class PlatOrderDetailFragment : Fragment() {

    companion object {
        fun newInstance(expId: String): PlatOrderDetailFragment {
            val args = Bundle()
            // The order id is read back under the key "id".
            args.putString("id", expId)
            val fragment = PlatOrderDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var parentViewModel: PlatOrderManagerViewModel
    private lateinit var viewModel: PlatOrderDetailViewModel


    private fun dealViewShowAfterGetOrder(orderDetail: OrderDetailData) {
        if (parentViewModel.getIsNeedChangeToNormal()) {
            //提示夜间变普通
            showChangeOrderToNormalTip(orderDetail)
        }
        if (viewModel.checkIsNeedShowCanRealName(orderDetail.comcode ?: "")) {
            //提醒实名
            SharedPrefsUtil.putValue(requireContext(), "canRealName_${orderDetail.comcode}", true)
            orderDialogHelper.showCanRealNameDialog(orderDetail.comcode ?: "")
        }
        // Business-send orders hide the extra content. The more row is hidden for business-send
        // and cabinet orders.
        viewBind.orderDetailItemLlMoreContent.setGone(order?.checkIsBusinessSend() == true)
        viewBind.orderDetailItemLlMore.setGone(order?.checkIsBusinessSend() != true && order?.checkIsCabinet() != true)


    }

    private fun showChangeOrderToNormalTip(orderDetail: OrderDetailData?) {
        context.showTip(message = if (orderDetail?.checkIsBetterSend() == true) {
            "因您的取件时间超时，夜间件已变为普通件"
        } else {
            "因您的取件时间超时，夜间取件费已自动退还给客户"
        })
    }


    /**********************立即揽件回调 start******************************/
    /**
     * 揽件成功跳转扫描二维码页面
     */
    private fun dealSkipToCodeAct(collectQuickly: Boolean, info: OrderCollectResponseInfo) {
        val activity = activity
        // Returns without navigating when the fragment has no activity or it is finishing.
        if (activity == null || activity.isFinishing) return
        val intent = Intent(activity, QRcodeActivity::class.java)
        // Only codeType 11 selects "QR_WEIXIN" and request 10011. Every other value gets
        // "QR_ZHIFUBAO" and request 10012.
        val isServerWX = info.codeType == 11
        intent.putExtra(
            "paytype",
            if (isServerWX) "QR_WEIXIN" else "QR_ZHIFUBAO"
        )
        intent.putExtra(
            "price",
            if (collectQuickly) viewModel.getCollectQuicklyInfo()?.price else order?.price
        )
        intent.putExtra("couponPrice", info.couponPrice)
        intent.putExtra("payurl", info.code)
        intent.putExtra("orderid", order?.expid)
        intent.putExtra("alot", false)
        // A normal collection sends the full fee breakdown. A quick collection sends its quick
        // price as freight, with an empty "{}" price JSON.
        if (!collectQuickly) {
            intent.putExtra("weight", order?.weight)
            intent.putExtra("freight", order?.freight)
            intent.putExtra("valins", order?.valinsRequestValue)
            intent.putExtra("valinspay", order?.valinsPayRequestValue)
            intent.putExtra("visitfee", order?.visitfee)
            intent.putExtra("transfee", order?.transfee)
            intent.putExtra("packagefee", order?.baggingfee)
            intent.putExtra("otherfee", order?.otherfee)
            intent.putExtra("priceJsonBack", viewModel.currentPriceJson ?: "{}")
        } else {
            intent.putExtra("freight", viewModel.getCollectQuicklyInfo()?.price)
            intent.putExtra("priceJsonBack", "{}")
        }
        // A set hasOff flag with a zero discount leaves both extras out.
        if (info.hasOff && info.off != 0.0) {
            intent.putExtra("hasOff", true)
            intent.putExtra("off", info.off)
        }
        if (info.prepay > 0) {
            intent.putExtra("prePayedMoney", info.prepay)
        }
        if (order?.checkIsNightOrder() == true) {
            intent.putExtra("darkOrderFee", order?.nightFee)
        }
        if (order?.checkIsPlatformValins() == true) {
            intent.putExtra("valinsPayPlatform", order?.orderValinsPayText)
        }
        if (order?.checkIsBetterSend() == true) {
            intent.putExtra("isBetterSend", true)
            // The fee extra is only added when it is positive, while isBetterSend is always set
            // for these orders.
            order?.wishesSentFee?.takeIf { it > 0 }?.let {
                intent.putExtra("betterSendFee", order?.wishesSentFee)
            }
        }
        intent.putExtra(
            "KEY_CREATE_PAY_CODE_CLASS",
            javaClass.name
        )
        intent.putExtra("KEY_PAY_FOR_SINGLE_ORDER", true)
        // The params are registered under this class name, the same value sent as
        // KEY_CREATE_PAY_CODE_CLASS. Nothing is registered when there are no params.
        viewModel.currentRequestPayParams?.let {
            PayCodeRefreshHelper.INSTANCE.updateSingleOrderRequestPayInfo(javaClass.name, it)
        }
        startActivityForResult(intent, if (isServerWX) 10011 else 10012)
    }

    /**
     * 揽件完成后跳转拍照页面
     */
    private fun dealSkipToComplete(payType: Int) {
        val activity = activity
        if (activity == null || activity.isFinishing) return
        val intent = Intent(activity, TakePicIntroActivity::class.java)
        intent.putExtra("expid", order?.expid).putExtra("source", order?.source)
            .putExtra("paytype", payType)
        startActivityForResult(intent, 10013)
    }

    private fun cancelOrder() {
        val intent = Intent(activity, CancelPageForPDO::class.java)
        intent.putExtra("expid", order?.expid)
        startActivityForResult(intent, 10010)
    }

    /**
     * 跳转电子面单打印
     */
    private fun skipToEleSave() {
        // Printing needs a tracking number. Without one a toast shows and the page is not opened.
        if (!checkValueEffective(order?.kuaidinum)) {
            toast("没有单号")
            return
        }
        val intent = Intent(activity, EleSavePage::class.java)
        intent.putExtra("company", order?.expressCompanyByComCode)
            .putExtra("serviceType", order?.servicetype)
            .putExtra("info", order?.toJson())
            .putExtra("weight", "${order?.weight} kg")
            .putExtra("valins", "${order?.valinsRequestValue} 元")
            .putExtra("expressNumber", order?.kuaidinum)
            .putExtra("comcode", order?.comcode)
            .putExtra("expid", order?.expid)
        startActivity(intent)
    }

    /**
     * 处理选择快递公司
     * company company shortName
     * comCode  update comCode to server
     */
    private fun dealChooseExpressCompany(
        company: String,
        comCode: String,
        serviceType: String?
    ) {

        // An empty service type falls back to "标准快递", unless the company requires one. In that
        // case a dialog offers the price table page (request 10007) and nothing is updated.
        val tempServiceType = if (TextUtils.isEmpty(serviceType)) {
            if (viewModel.shouldHasServiceType(company)) {
                //弹框提示去添加价格表
                orderDialogHelper.showNormalOrderTipDialog(
                    message = "请先添加或开启${company}价格表",
                    confirmText = "去开启",
                    confirmAction = {
                        startActivityForResult(
                            Intent(context, PriceTableListNormal::class.java).putExtra(
                                "comcode", comCode
                            ), 10007
                        )
                    }
                )
                return
            }
            "标准快递"
        } else serviceType
        // Returns early when the short name for the order's current comcode and the resolved
        // service type both match the choice, so an unchanged pick triggers no price query,
        // payment update or brand upload.
        if (TextUtils.equals(DBHelper.getShortNameByComcode(BaseApplication.get(), viewModel.orderDetail?.comcode), company) && TextUtils.equals(viewModel.orderDetail?.servicetype, tempServiceType)) {
            return
        }


        viewModel.updateCompanyAndServiceType(comCode, serviceType)
        viewModel.queryCurrentPrice(true) {
            viewModel.updatePriceAfterQuery(
                false,
                it.price,
                if (order?.checkIsPlatformValins() == true) null else it.valinspay,
                it.visitfee,
                it.transfee
            )
        }
        val info = OrderDetailMapper.mapToPayWayChooseInfo(viewModel.orderDetail)
        // The payment upload only runs when the mapped pay-way info differs from the stored
        // params.
        if (viewModel.checkPayWayParamsHasChanged(info)) {
            viewModel.updatePayWayParams(true, info)
            viewModel.uploadOrderPayment(false, false, info)
        }
        // Business-send orders, cabinet orders and orders with an uploaded pickup code skip the
        // brand upload, but the local update and payment upload above still run.
        if (order?.checkIsBusinessSend() == true || order?.checkIsCabinet() == true || order?.checkHasUploadGetCode() == true) return

        pdoOrderHelper.pdoUpdateExpressBrand(
            order?.expid ?: "",
            comCode,
            serviceType
        )

    }

}

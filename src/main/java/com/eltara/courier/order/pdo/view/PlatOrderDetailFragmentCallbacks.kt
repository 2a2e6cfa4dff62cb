/*
 * Extension factories on PlatOrderDetailFragment that build the callback objects its dialogs run.
 * Each call creates a new action bound to this fragment, or to its view model, with any chosen
 * value captured at build time. Cancel paths that change nothing return the shared EmptyAction.
 * The payment-change confirm callback is the one inline lambda: it uploads the captured pay way
 * with all three flags true, which also refetches the waybill number as its dialog warns.
 * giveDiscountCallback needs only the view model, so it never touches the fragment's views.
 */
package com.eltara.courier.order.pdo.view

import com.eltara.courier.order.model.vo.OrderCollectQuicklyInfo
import com.eltara.courier.order.model.vo.PayWayChooseInfo

// The callbacks PlatOrderDetailFragment's observers hand to its dialogs, each one the split
// action of this package that does the work.

/** 中转面单：转给好友 */
internal fun PlatOrderDetailFragment.yxTransferCallback(): (String) -> Unit = ForwardToFriendsAction(this)

/** 明文就绪后同步并跳转电子面单打印 */
internal fun PlatOrderDetailFragment.saveEleCallback(): () -> Unit = SyncAndSkipAction(this)

/** 收件人省市区已修改：重新获取单号 */
internal fun PlatOrderDetailFragment.recInfoChangeRetryCallback(): () -> Unit = RequestInterruptRetryAction(this)

/** 选择快递公司 */
internal fun PlatOrderDetailFragment.companyChooseCallback(): (String, String, String) -> Unit =
    ChooseExpressCompanyAction(this)

/** 启用电子面单 */
internal fun PlatOrderDetailFragment.enableEleCallback(): () -> Unit = OpenEleAcctTypeAction(this)

/** 使用纸质面单 */
internal fun PlatOrderDetailFragment.paperWaybillCallback(): () -> Unit = UsePaperWaybillAction(this)

/** 电子面单账号授权 */
internal fun PlatOrderDetailFragment.authorizeCallback(accountType: Int): () -> Unit =
    OpenEleAcctAuthAction(this, accountType)

/** 电子面单余量提醒：去打印 */
internal fun PlatOrderDetailFragment.eleBillLastAmountCallback(): () -> Unit = ShowPrintMenuAction(this)

/** 修改付款方式需重新获取单号：继续修改，上传新的支付方式并重新获取单号 */
internal fun PlatOrderDetailFragment.paymentChangeConfirmCallback(payWay: PayWayChooseInfo?): () -> Unit = {
    viewModel.uploadOrderPayment(true, true, payWay, true)
}

/** 不修改付款方式：订单数据未变，无需处理 */
internal fun PlatOrderDetailFragment.paymentChangeCancelCallback(): () -> Unit = EmptyAction

/**
 * Dismissing the payment-change dialog likewise leaves the order untouched.
 */
internal fun PlatOrderDetailFragment.paymentChangeDismissCallback(): () -> Unit = EmptyAction

/** 将生成母子单：确认上传包裹件数 */
internal fun PlatOrderDetailFragment.hasChildOrderConfirmCallback(isNeedNewExpressNum: Boolean): () -> Unit =
    UploadPkgCountAction(this, isNeedNewExpressNum)

/** 将生成母子单：取消，复原包裹件数 */
internal fun PlatOrderDetailFragment.hasChildOrderCancelCallback(isNeedNewExpressNum: Boolean): () -> Unit =
    UpdatePkgCountAction(this, isNeedNewExpressNum)

/** 拼单优惠提示：忽略，继续收款 */
internal fun PlatOrderDetailFragment.giveDiscountIgnoreCallback(info: OrderCollectQuicklyInfo?): () -> Unit =
    CollectQuicklyAction(info, this)

/** 拼单优惠提示：主动给优惠 */
internal fun PlatOrderDetailFragment.giveDiscountCallback(): () -> Unit = GiveDiscountAction(viewModel)

/** 保价大于1000元：拍摄物品图片 */
internal fun PlatOrderDetailFragment.picUploadCallback(): () -> Unit = PicsForValinsAction(this)

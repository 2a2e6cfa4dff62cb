package com.eltara.courier.order.pdo.view

import android.content.Intent
import androidx.fragment.app.Fragment
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.isNullOrEmpty
import com.eltara.courier.base.ext.toast
import com.eltara.courier.mine.view.platform_dispatch_orders.PlatTransferActivity
import com.eltara.courier.mine_new.helper.QueryPkgCodeShareHelper
import com.eltara.courier.order.helper.DetailPlaintextCoordinator
import com.eltara.courier.order.viewmodel.PlatOrderDetailViewModel
import com.eltara.courier.order.viewmodel.PlatOrderManagerViewModel
import com.eltara.courier.order_detail.view.PrintRecordPage
import com.eltara.courier.print.data.AccountType

class PlatOrderDetailFragment : Fragment() {

    // ====== 相关 ViewModel ======
    internal lateinit var viewModel: PlatOrderDetailViewModel
    // 父ViewModel，用于事件共享
    private lateinit var parentViewModel : PlatOrderManagerViewModel
    private lateinit var plaintextCoordinator: DetailPlaintextCoordinator

    //region 初始化

    private fun initObservers() {
        // Both the parent view model and this fragment's view model can request the finish, and
        // both go to the same handler.
        parentViewModel.finishActivityEvent.observe(this, EventObserver {
            dealActivityFinish()
        })
        parentViewModel.showMoreOperationEvent.observe(this, EventObserver {
            if(order != null) {
                // The null check guards the action sheet, so the more-operations menu is built
                // only for a loaded order. Otherwise the user gets a toast.
                parentViewModel.createActionSheetByDetail(order!!).show(childFragmentManager, null)
            }else{
                toast("当前状态无更多操作")
            }
        })
        parentViewModel.shareQueryPkgCodeEvent.observe(this, EventObserver {
            QueryPkgCodeShareHelper.shareOrShowVip(this)
        })
        parentViewModel.passOrderToFriendEvent.observe(this, EventObserver {
            orderDialogHelper.showYXTransferOrderDialog(yxTransferCallback())
        })
        parentViewModel.skipToPrintRecordEvent.observe(this, EventObserver {
            startActivity(Intent(activity, PrintRecordPage::class.java).putExtra("expid", order?.expid))
        })
        parentViewModel.printCopyEvent.observe(this, EventObserver {
            showPrintMenu(true)
        })
        parentViewModel.saveEleEvent.observe(this, EventObserver {
            // The save callback goes through the coordinator instead of being called directly.
            plaintextCoordinator.runWithPlaintext(saveEleCallback())
        })
        parentViewModel.cancelOrderEvent.observe(this, EventObserver {
            cancelOrder()
        })
        parentViewModel.applyResetEvent.observe(this, EventObserver {
            // The transfer screen's result returns under request code 10018. With no order loaded,
            // every extra is null.
            startActivityForResult(Intent(activity, PlatTransferActivity::class.java)
                .putExtra("expid", order?.expid)
                .putExtra("sendxzq", order?.sendaddr)
                .putExtra("sendaddr", order?.sendaddrdet)
                .putExtra("limit", order?.limit)
                .putExtra("gotaddr", order?.gotaddr)
                .putExtra("comcode", order?.comcode)
                , 10018)
        })

        viewModel.finishActEvent.observe(this, EventObserver {
            dealActivityFinish()
        })

        viewModel.globalLoading.observe(this, EventObserver {
            when(it.status){
                // A null message still shows the loader, with an empty string as its text.
                Status.RUNNING -> it.msg.let {msg-> progressHelper.show(msg?:"") }
                Status.SUCCESS -> progressHelper.hide()
                Status.FAILED -> progressHelper.hide()
            }
        })

        viewModel.getOrderDetailEvent.observe(this, EventObserver{ (status, orderDetail, companyData) ->
            when(status){
                Status.RUNNING -> {
                    viewBind.orderDetailStatusView.showLoading()
                }
                Status.SUCCESS -> {
                    // A successful load that lacks either the order detail or the company data
                    // shows the empty state instead of partial content.
                    if (orderDetail != null && companyData != null) {
                        dealViewShowAfterGetOrder(orderDetail)
                        viewBind.orderDetailStatusView.showContent()
                    } else {
                        viewBind.orderDetailStatusView.showEmpty()
                    }
                }
                Status.FAILED -> viewBind.orderDetailStatusView.showError()
            }
        })

        // Non-expense items are adapted before expense items, both from the same update.
        viewModel.orderDetailUpdate.observe(this, NoNullObserver{
            if(it != null) {
                adapterNonExpenseItemInfo(it)
                adapterExpenseItemInfo(it)
            }
        })

        // If orderUserInfo is null, no observer is registered and user info is never adapted here.
        viewModel.orderUserInfo?.observe(this, NoNullObserver{
            adapterOrderUserInfo(it)
        })

        viewModel.orderDescInfo?.observe(this, NoNullObserver{
            adapterOrderDescInfo(it)
        })

        viewModel.showRecInfoChangeTipEvent.observe(this, EventObserver{
            orderDialogHelper.showNormalOrderTipDialog(
                "收件人省市区已被修改，需要重新获取单号",
                okCallback = recInfoChangeRetryCallback()
            )
        })

        // The refresh flag is set right after the accept dialog is shown, whatever the user does
        // with it.
        viewModel.acceptOrderEvent.observe(this, EventObserver{
            orderDialogHelper.showAcceptOrderTipDialog()
            // 接单后标记需要刷新数据
            viewModel.setShouldRefreshDataFlag()
        })


        viewModel.companyAndServiceTypeChooseEvent.observe(this, EventObserver{ (update, list) ->
            if(update){
                // Events with update false are ignored. An empty or null list shows a toast
                // instead of an empty menu.
                if(list.isNullOrEmpty()) toast("无快递公司数据")
                else orderDialogHelper.showExpressCompanyChooseMenu(list, companyChooseCallback())
            }
        })

        viewModel.showNoEleGuideEvent.observe(this, EventObserver{
            orderDialogHelper.showNormalOrderTipDialog(
                tip = "未设置电子面单，无法获取单号！",
                cancelBtnText = "使用纸质面单",
                okBtnText = "启用电子面单",
                okCallback = enableEleCallback(),
                cancelCallback = paperWaybillCallback()
            )
        })

        // The authorization callback gets the expired account's type, so it can act on that
        // account.
        viewModel.showAuthorizeDialogEvent.observe(this, EventObserver{ (accountType, accountName) ->
            orderDialogHelper.showNormalOrderTipDialog(
                tip = "您的${AccountType.getAccountName(accountType)}电子面单账号（${accountName}）授权已过期，请先授权后再使用",
                okBtnText = "去授权",
                okCallback = authorizeCallback(accountType)
            )
        })

        viewModel.showEleBillLastAmountEvent.observe(this, EventObserver {
            // 电子面单余量提醒
            orderDialogHelper.showEleBillLastAmountDialog(it, eleBillLastAmountCallback())
        })

        viewModel.paymentChangedConfirmEvent.observe(this, EventObserver{
            orderDialogHelper.showNormalOrderTipDialog(
                tip = "修改付款方式，会重新获取单号，是否继续修改？",
                okBtnText = "继续修改",
                okCallback = paymentChangeConfirmCallback(it),
                cancelCallback = paymentChangeCancelCallback(),
                dismissCallback = paymentChangeDismissCallback()
            )
        })

        // The same hasChaoZhong value goes to both the confirm and the cancel callback, so either
        // choice knows whether it applies.
        viewModel.showHasChildOrderTipEvent.observe(this, EventObserver{ hasChaoZhong ->
            orderDialogHelper.showWillHasChildOrderDialog(hasChildOrderConfirmCallback(hasChaoZhong), hasChildOrderCancelCallback(hasChaoZhong))
        })

        viewModel.showGiveDiscountDialogEvent.observe(this, EventObserver{
            orderDialogHelper.showNormalOrderTipDialog(
                tip = "订单正在拼单中，提前收款可能会导致客户不能享受优惠。",
                cancelBtnText = "忽略该提示",
                okBtnText = "主动给优惠",
                cancelCallback = giveDiscountIgnoreCallback(it),
                okCallback = giveDiscountCallback()
            )
        })

        viewModel.showValinsPicDialogEvent.observe(this, EventObserver{
            orderDialogHelper.showNormalOrderTipDialog(
                tip = "保价大于1000元必须先拍摄并上传物品图片，才能完成收款",
                okBtnText = "马上拍摄",
                okCallback = picUploadCallback()
            )
        })

        viewModel.showPrintMenuEvent.observe(this, EventObserver{
            dealPrintClicked()
        })

        viewModel.skipToQRCodeActEvent.observe(this, EventObserver{ (isCollectQuickly, info) ->
            dealSkipToCodeAct(isCollectQuickly, info)
        })
        viewModel.skipToCompleteActEvent.observe(this, EventObserver{ payType ->
            dealSkipToComplete(payType)
        })
    }
}

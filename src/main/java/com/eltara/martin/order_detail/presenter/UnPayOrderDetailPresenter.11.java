package com.eltara.martin.order_detail.presenter;

import android.app.Activity;
import android.content.Intent;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.data.LoginData;
import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.KuaidiMarketInfo;
import com.eltara.courier.base.util.SystemIntent;
import com.eltara.courier.base.util.ToastUtils;
import com.eltara.courier.newcourier.module.friends.FriendsActivity;
import com.eltara.courier.pdo.helper.PDOBusinessOrderHelper;
import com.eltara.courier.tools.share.ShareData;
import com.eltara.courier.tools.share.SocialShareData;
import com.eltara.courier.tools.share.SocialShareHelper;
import com.eltara.martin.call.PhoneCallDurationCheckInfo;
import com.eltara.martin.mine.view.exception_tell.ExceptionTellPage;
import com.eltara.martin.mine.view.platform_dispatch_orders.CallSenderDialog;
import com.eltara.martin.mine.view.platform_dispatch_orders.OrderTransferActivity;
import com.eltara.martin.mine.view.platform_dispatch_orders.PlatTransferActivity;
import com.eltara.martin.mine.view.platform_dispatch_orders.widget.TransferReasonDialog;
import com.eltara.martin.order_detail.model.PassOrderManager;
import com.eltara.martin.order_detail.view.UnPayOrderDetailViewInterface;
import com.eltara.martin.order_detail.widget.PayWayChooseMenu;
import com.eltara.util.OrderInfoUtil;
import com.eltara.util.UmengEventCountHelper;
import com.eltara.widget.BottomMenu;
import com.eltara.widget.SendOrderToClientDialog;
import com.eltara.widget.dialog.PassOrderDialog;
import com.eltara.widget.dialog.WheelDialogNew;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.json.JSONObject;

/**
 * Presenter for the unpaid order detail page: runs order transfers (same store, other store,
 * friend, platform), the more-operations menu and sender calls, and sets shouldRefreshData after a
 * successful transfer.
 */
public class UnPayOrderDetailPresenter {

    /**
     * 转单dialog
     */
    private PassOrderDialog mPassOrderDialog;

    private WheelDialogNew workersWheelDialogNew;

    private WheelDialogNew shopsWheelDialogNew;

    /**
     * optRss and optStatus feed the payment-started and paid checks used when printing after a
     * failed sync.
     */
    private Long optRss;

    private Long optStatus;

    public String comcode;

    private BottomMenu moreOperationMenuNew;

    private PDOBusinessOrderHelper businessOrderHelper;

    UnPayOrderDetailViewInterface view;

    private boolean isPayed;

    private String expid;

    private String expressNumber;

    private boolean isPDOOrder;

    /**
     * 如果订单数据上传了取货码
     */
    private boolean ifUploadGetCode;

    /**
     * 订单是否是“待取件”状态
     */
    private boolean fromWaitGet;

    private boolean ifGetOrder;

    /**
     * 标记转单后需要刷新订单详情页
     */
    public boolean shouldRefreshData;

    public boolean isBetterSend;

    private boolean isWeiXinPayScore;

    private PassOrderManager passOrderManager;

    private JSONObject jo;

    /**
     * 商服已分配订单
     */
    boolean isBusinessSend;

    public PayWayChooseMenu payWayChooseMenu;

    private boolean auth;

    private String source;

    private Intent intent;

    /***
     * 转单
     */
    private void passOrderInside(){
        // The dialog and its listeners are built once and reused, so they read the presenter
        // fields at click time, not at build time.
        if(mPassOrderDialog == null){
            mPassOrderDialog = new PassOrderDialog(view.getAc());
            mPassOrderDialog.setWidthScale(10f/11);
            mPassOrderDialog.setWidthHeightScale(0.78909093f);
            mPassOrderDialog.setShopContent(LoginData.getInstance().getMktInfo().getMktName());
            mPassOrderDialog.setWorkerHeadAndName(null,"");
            mPassOrderDialog.setOnContentClickListener(new PassOrderDialog.OnContentClickListener() {

                /***
                 * 店铺转单
                 */
                @Override
                public void onShopClick() {
                    if(!LoginData.isInside()){
                        view.toast("该订单不支持跨店转单");
                        return;
                    }

                    // Monthly (company) payment orders cannot leave the store.
                    if(payWayChooseMenu.isChooseMonth()){
                        view.toast("公司件不支持跨店转单");
                        return;
                    }

                    // Shops are fetched once. On failure the wheel stays null, so the next click
                    // asks again; after success the cached list is reused.
                    if(shopsWheelDialogNew == null){
                        view.proShow("正在获取店铺信息...");
                        passOrderManager.getShops(new PassOrderManager.GetShopsCallBack() {
                            @Override
                            public void getShopsSuc(ArrayList<KuaidiMarketInfo> arrayList, String[] stringArray) {
                                view.proHide();
                                shopsWheelDialogNew = new WheelDialogNew(view.getAc(),stringArray);
                                shopsWheelDialogNew.setDialogTitle("请选择店铺");
                                shopsWheelDialogNew.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
                                    @Override
                                    public void onEnsureClick(String str) {
                                        // Changing the shop clears the chosen worker, so a worker
                                        // picked under one shop is never sent along with another.
                                        mPassOrderDialog.setShopContent(str);
                                        mPassOrderDialog.setWorkerHeadAndName(null,"");
                                    }
                                });
                                shopsWheelDialogNew.show();

                            }

                            @Override
                            public void getShopsFail(String msg) {
                                view.proHide();
                                view.toast("获取店铺信息失败，"+msg);
                            }
                        });
                    }else{
                        shopsWheelDialogNew.show();
                    }


                }

                /***
                 * 快递员转单
                 */
                @Override
                public void onWorkerClick() {
                    // Workers can only be picked while the dialog still shows the courier's own
                    // market; once another shop is chosen, the worker wheel stays closed.
                    if(LoginData.getInstance().getMktInfo().getMktName().equals(mPassOrderDialog.getShowMarket())){
                        showWorkers();
                    }else{
                        view.toast("跨店转单不支持指定快递员");
                    }

                }
            });

            mPassOrderDialog.setOnCancelEnsureClickListener(new PassOrderDialog.OnCancelEnsureClickListener() {
                @Override
                public void onCancelClick() {
                    mPassOrderDialog.dismiss();
                }

                /***
                 * 转单
                 */
                @Override
                public void onEnsureClick() {
                    String market = mPassOrderDialog.getShowMarket();
                    // The shop dialog starts on the courier's own market, so a matching name means
                    // a same-store transfer to a worker and any other name means a cross-store
                    // transfer.
                    if(LoginData.getInstance().getMktInfo().getMktName().equals(market)){
                        String workerName = mPassOrderDialog.getName();
                        // The name is reset to "" whenever no worker has been picked, so this
                        // catches a confirm with no receiver.
                        if(workerName.equals("")){
                            view.toast("请选择订单接收者");
                        }else{
                            passToOtherWorker(workerName);
                            mPassOrderDialog.dismiss();
                        }

                    }else{
                        view.proShow("正在转给指定门店...");
                        passOrderManager.passToOtherMarket(expid, market, new MyHttpCallBack() {
                            @Override
                            public void suc(JSONObject json) {
                                view.proHide();
                                view.toast("转店成功");
                                shouldRefreshData = true;
                            }

                            @Override
                            public void notSuc(String msg) {
                                view.proHide();
                                view.toast("转店失败，"+msg);
                            }
                        });
                    }

                }
            });
        }
        mPassOrderDialog.show();
    }

    /***
     * 转单给同店另外快递员
     * @param workerName 要转到的快递员名字
     */
    private void passToOtherWorker(String workerName){
        view.proShow("正在转单...");
        passOrderManager.passToOtherWorker(expid, workerName, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                view.proHide();
                view.toast("转单成功");
                shouldRefreshData = true;
                // Only a same-store worker transfer closes the page, reporting RESULT_OK to the
                // caller; friend and cross-store transfers only set shouldRefreshData.
                view.getAc().setResult(Activity.RESULT_OK);
                view.getAc().finish();
            }

            @Override
            public void notSuc(String msg) {
                view.proHide();
                view.toast("转单失败，"+msg);
            }
        });
    }

    /***
     * 转单给好友
     */
    private void passToFriend(long u_id,long f_id){
        view.proShow("正在转单...");
        passOrderManager.passToFriend(expid, f_id, u_id, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                view.proHide();
                view.toast("转单成功");
                shouldRefreshData = true;
            }

            @Override
            public void notSuc(String msg) {
                view.proHide();
                view.toast("转单失败，"+msg);
            }
        });
    }

    private void showWorkers(){
        if(workersWheelDialogNew == null){
            // Worker names are read once, when the wheel is first built; later opens reuse the
            // same list.
            workersWheelDialogNew = new WheelDialogNew(view.getAc(),passOrderManager.getWorkersNames());
            workersWheelDialogNew.setDialogTitle("请选择订单接收人");
            workersWheelDialogNew.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
                @Override
                public void onEnsureClick(String str) {
                    // Inside couriers only fill the pass dialog and still confirm there; everyone
                    // else transfers as soon as a name is chosen in the wheel.
                    if(LoginData.isInside()){
                        mPassOrderDialog.setWorkerHeadAndName(passOrderManager.getWorkerHeadUrl(str),str);
                    }else{
                        passToOtherWorker(str);
                    }
                }
            });
        }
        workersWheelDialogNew.show();
    }

    /**
     * The SMS and WeChat share items appear only when expressNumber has a value.
     */
    private boolean canShareNumber(){
        return StringUtils.hasValue(expressNumber);
    }

    private void showMoreOperationMenuNew() {
        // The menu is built on first open only, so flag or order data changes after that do not
        // change its items.
        if (moreOperationMenuNew == null) {
            moreOperationMenuNew = new BottomMenu(view.getAc());

            List<String> menuList = new ArrayList<>();

            if (isPDOOrder) {
                int dispatchStatus = jo.optInt("dispatchStatus");

                // jo.optInt gives 0 when the field is missing, so without dispatchStatus 8 neither
                // item is shown.
                if (dispatchStatus == 8) {
                    menuList.add("转单给好友");
                }

                if (dispatchStatus == 8) {
                    menuList.add("申请改派");
                }

                if (ifGetOrder) {
                    menuList.add("打印记录");
                    menuList.add("打印底单");
                    menuList.add("电子存根");
                    menuList.add("取消订单");
                } else {
                    menuList.add("打印底单");
                    menuList.add("取消订单");
                }
            } else {
                if (canPassOrderToPlatform()) {
                    menuList.add("转单给快递100平台-赚赏金");
                }

                if (canPassOrderToFriend()) {
                    menuList.add("转单给好友");
                }

                if (canShareNumber()) {
                    menuList.add("短信发送单号给客户");
                    menuList.add("微信发送单号给客户");
                }

                menuList.add("打印记录");

                if (!fromWaitGet) {
                    //对于待取件状态，取消打印底单按钮
                    menuList.add("打印底单");
                }

                menuList.add("电子存根");
                menuList.add("取消订单");
            }

            //商服已分配订单不允许转单给好友、申请改派和取消订单
            if (isBusinessSend) {
                menuList.remove("转单给好友");
                menuList.remove("申请改派");
                menuList.remove("取消订单");
            }

            moreOperationMenuNew.setItems(menuList);
            moreOperationMenuNew.setItemClickListener(new BottomMenu.ItemClickListener() {
                @Override
                public void itemClick(String item) {
                    // Cases match the menu labels word for word, so a label change must be made in
                    // both places.
                    switch (item) {
                        case "打印底单":
                            view.proShow("正在同步数据...");
                            syncOrderInfo(new MyHttpCallBack() {
                                @Override
                                public void suc(JSONObject response) {
                                    view.proHide();

                                    showPrintMenu(true, false);
                                }

                                @Override
                                public void notSuc(String reason) {
                                    view.proHide();
                                    view.toast("同步数据失败，" + reason);
                                    //微信支付分订单已发起支付但未支付时，同步失败也允许打印
                                    if (isWeiXinPayScore && businessOrderHelper.isInitiatePayed(optRss) && !businessOrderHelper.isPayed(optStatus)) {
                                        showPrintMenu(true, false);
                                    }
                                }
                            });
                            break;
                        case "电子存根":
                            eleSaveClick();
                            break;
                        case "取消订单":
                            cancelOrder();
                            break;
                        case "申请改派":
                            // expid must be a decimal number here, as Long.parseLong throws on
                            // anything else; 128 is the request code for the result.
                            view.getAc().startActivityForResult(new Intent(view.getAc(), PlatTransferActivity.class)
                                    .putExtra("expid", Long.parseLong(expid))
                                    .putExtra("sendxzq", jo.optString("sendaddr"))
                                    .putExtra("sendaddr", jo.optString("sendaddrdet"))
                                    .putExtra("limit", jo.optString("limit"))
                                    .putExtra("gotaddr", OrderInfoUtil.getGotAddress(jo))
                                    .putExtra("comcode", comcode), 128);
                            break;
                        case "转单给快递100平台-赚赏金":
                            Intent intent2 = new Intent(view.getAc(), OrderTransferActivity.class);
                            intent2.putExtra("expid", Long.parseLong(expid));
                            intent2.putExtra("sendxzq", jo.optString("sendaddr"));
                            intent2.putExtra("sendaddr", jo.optString("sendaddrdet"));
                            intent2.putExtra("gotaddr", OrderInfoUtil.getGotAddress(jo));
                            view.getAc().startActivity(intent2);
                            break;
                        case "转单给好友":
                            if (isPDOOrder) {
                                dealYXTransferOrder();
                            } else {
                                view.getAc().startActivityForResult(FriendsActivity.Companion.newIntent(view.getAc(), "转单", 3), 123);
                            }
                            break;
                        case "打印记录":
                            toPrintRecordPage();
                            break;
                        case "短信发送单号给客户":
                            UmengEventCountHelper.countEvent("send_message_after_printing_03");

                            new SendOrderToClientDialog().setOrderExpId(expid).show(view.getAc().getSupportFragmentManager(), null);
                            break;
                        case "微信发送单号给客户":
                            UmengEventCountHelper.countEvent("send_message_after_printing_04");

                            ShareData shareData = SocialShareData.shareExpressNumber(view.getAc(), expressNumber);
                            new SocialShareHelper().bind(view.getAc()).share(shareData);
                            break;
                        case "异常反馈":

                            Intent intent = new Intent(view.getAc(), ExceptionTellPage.class);
                            intent.putExtra("expid", expid);
                            view.getAc().startActivityForResult(intent, 124);

                            break;
                    }
                }
            });
        }
        moreOperationMenuNew.appear();
    }

    private void dealYXTransferOrder() {
        TransferReasonDialog transferReasonDialog = new TransferReasonDialog();
        transferReasonDialog.setOnConfirmClickedListener(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String reason) {
                try {
                    // A non-numeric expid ends here with a toast instead of opening the friend
                    // list.
                    Long orderNum = Long.parseLong(expid);
                    view.getAc().startActivity(FriendsActivity.Companion.newIntent(view.getAc(),"转单",7,orderNum,reason));
                } catch (Exception e) {
                    ToastUtils.showLong("订单号异常，转单失败");
                    e.printStackTrace();
                }
                return null;
            }
        });
        transferReasonDialog.show(view.getAc().getSupportFragmentManager(), null);
    }

    /**
     * 非isBetterSend且非预付的订单才可以转单给好友
     */
    private boolean canPassOrderToFriend() {
        // Transfer to a friend is offered only when the order is neither isBetterSend nor prepaid.
        return !isBetterSend && !isPrepaid();
    }

    /***
     * 是否能转单给快递100平台
     * @return true可以；false不可以
     */
    private boolean canPassOrderToPlatform(){
        boolean isOutside = LoginData.isOutside();
        boolean isManager = LoginData.isManager();
        boolean fromMKT = ("微信小程序寄件".equals(source) || "APP寄件".equals(source));
        // Despite the name, this is true only when the order is waiting for pickup and
        // isBetterSend is false.
        boolean ifBetterSend = fromWaitGet && !isBetterSend;
        boolean ifInChangeDispatchArea = LoginData.getInstance().getLoginData().ifInChangeDispatchArea();

        boolean isPrepaid = isPrepaid();
        // Every condition must hold; any single false hides the platform transfer item.
        return isOutside && isManager && fromMKT && ifBetterSend && ifInChangeDispatchArea && !isPrepaid;
    }

    private void callWithPhone(String phoneNum){
        // Call duration is tracked only for non-PDO orders, keyed by expid.
        if (!isPDOOrder) {
            PhoneCallDurationCheckInfo.getInstance().setCallPhone(phoneNum);
            PhoneCallDurationCheckInfo.getInstance().setExpid(expid);
        }

        SystemIntent.Companion.startCall(view.getAc(), phoneNum, 119);
    }

    public void onPhoneClick() {
        // A PDO order without an uploaded pickup code goes through the virtual-number dialog
        // instead of the sender's phone.
        if (isPDOOrder) {
            if(!ifUploadGetCode) {
                showVirtualPhoneDialog();
                return;
            }
        }
        String phoneNumber = view.getSenderPhone();
        // With no sender phone nothing happens.
        if (phoneNumber != null) {
            callWithPhone(phoneNumber);
        }
    }

    private void showVirtualPhoneDialog() {
        long expId = Long.parseLong(expid);
        new CallSenderDialog()
                .expId(expId)
                .callClickListener(new Function2<String, CallSenderDialog, Unit>() {
            @Override
            public Unit invoke(String phoneNum, CallSenderDialog dialog) {
                callWithPhone(phoneNum);
                return null;
            }
        }).show(view.getAc().getSupportFragmentManager(), null);
    }

    public void authLongClick(){
        // The tip is hidden on every long click; copying happens only when auth is set.
        signAuthTipNotShow();
        if (auth) {
            copyInfo(22);
        }
    }
}

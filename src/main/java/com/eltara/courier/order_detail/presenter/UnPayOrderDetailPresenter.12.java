package com.eltara.courier.order_detail.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.KuaidiMarketInfo;
import com.eltara.courier.CancelReasonPage;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.util.ToastUtils;
import com.eltara.courier.jiguang.JAnalyticsUtil;
import com.eltara.courier.mine.view.exception_tell.ExceptionTellPage;
import com.eltara.courier.mine.view.platform_dispatch_orders.OrderTransferActivity;
import com.eltara.courier.mine.view.platform_dispatch_orders.PlatTransferActivity;
import com.eltara.courier.mine.view.platform_dispatch_orders.widget.TransferReasonDialog;
import com.eltara.courier.mine_new.helper.QueryPkgCodeShareHelper;
import com.eltara.courier.newcourier.module.friends.FriendsActivity;
import com.eltara.courier.order_detail.helper.NormalOrderHelper;
import com.eltara.courier.order_detail.model.PassOrderManager;
import com.eltara.courier.order_detail.view.PrintRecordPage;
import com.eltara.courier.order_detail.view.UnPayOrderDetailViewInterface;
import com.eltara.courier.order_detail.widget.PayWayChooseMenu;
import com.eltara.courier.pdo.helper.PDOBusinessOrderHelper;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.tools.share.ShareData;
import com.eltara.courier.tools.share.SocialShareData;
import com.eltara.courier.tools.share.SocialShareHelper;
import com.eltara.util.OrderInfoUtil;
import com.eltara.util.StringUtils;
import com.eltara.widget.BottomMenu;
import com.eltara.widget.SendOrderToClientDialog;
import com.eltara.widget.dialog.PassOrderDialog;
import com.eltara.widget.dialog.WheelDialogNew;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.json.JSONObject;

public class UnPayOrderDetailPresenter {

    private PDOBusinessOrderHelper businessOrderHelper;
    public String comcode;
    private Intent intent;
    private JSONObject jo;
    private Long optRss;
    private Long optStatus;
    public PayWayChooseMenu payWayChooseMenu;
    private String source;
    public boolean isBetterSend;
    private final UnPayOrderDetailViewInterface view;

    /**
     * This does nothing if the activity is already gone. showRecover is the inverse of
     * fromWaitGet, and the cancel result comes back under request code 116.
     */
    private void normalCancel() {
        if (view.getAc() != null) {
            Intent intent = new Intent();
            intent.setClass(view.getAc(), CancelReasonPage.class);
            intent.putExtra("fill_info_maybe_number", view.getExpressNumber());
            intent.putExtra("fill_info_maybe_price", view.getPriceTotal());
            intent.putExtra("showRecover", !fromWaitGet);
            intent.putExtra("showAlreadyGetItem", true);
            intent.putExtra("expid", expid);
            intent.putExtra("source", source);
            view.getAc().startActivityForResult(intent, 116);
        }
    }

    public void rightTopButtonClick() {
        JAnalyticsUtil.countEvent("order_details_more");
        showMoreOperationMenuNew();
    }

    private void toPrintRecordPage() {
        Intent intent = new Intent(view.getAc(), PrintRecordPage.class);
        intent.putExtra("expid", expid);
        view.getAc().startActivity(intent);
    }

    /**
     * The dialog and its listeners are built once and then reused, so later calls only show it
     * again and keep its last shop and worker.
     */
    private void passOrderInside() {
        if (mPassOrderDialog == null) {
            mPassOrderDialog = new PassOrderDialog(view.getAc());
            mPassOrderDialog.setWidthScale(0.90909094f);
            mPassOrderDialog.setWidthHeightScale(0.78909093f);
            mPassOrderDialog.setShopContent(LoginData.getInstance().getMktInfo().getMktName());
            mPassOrderDialog.setWorkerHeadAndName(null, "");
            mPassOrderDialog.setOnContentClickListener(new PassOrderDialog.OnContentClickListener() {
                @Override
                public void onShopClick() {
                    // Cross-shop transfer is refused in two cases: the login is not "inside", or
                    // the monthly payment option is selected in payWayChooseMenu.
                    if (!LoginData.isInside()) {
                        view.toast("该订单不支持跨店转单");
                        return;
                    }

                    if (payWayChooseMenu.isChooseMonth()) {
                        view.toast("公司件不支持跨店转单");
                        return;
                    }

                    // The shop list is fetched only once and the wheel is cached on success. After
                    // a failure it stays null, so the next click fetches again.
                    if (shopsWheelDialogNew == null) {
                        view.proShow("正在获取店铺信息...");
                        passOrderManager.getShops(new PassOrderManager.GetShopsCallBack() {
                            @Override
                            public void getShopsSuc(ArrayList<KuaidiMarketInfo> array, String[] kuaidiMarketInfoStrings) {
                                view.proHide();
                                shopsWheelDialogNew = new WheelDialogNew(view.getAc(), kuaidiMarketInfoStrings);
                                shopsWheelDialogNew.setDialogTitle("请选择店铺");
                                shopsWheelDialogNew.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
                                    @Override
                                    public void onEnsureClick(String currentItem) {
                                        // Changing the shop clears the chosen worker, because a
                                        // worker can only be named within the courier's own shop.
                                        mPassOrderDialog.setShopContent(currentItem);
                                        mPassOrderDialog.setWorkerHeadAndName(null, "");
                                    }
                                });
                                shopsWheelDialogNew.show();
                            }

                            @Override
                            public void getShopsFail(String reason) {
                                view.proHide();
                                view.toast("获取店铺信息失败，" + reason);
                            }
                        });
                    } else {
                        shopsWheelDialogNew.show();
                    }
                }

                @Override
                public void onWorkerClick() {
                    // A worker can be picked only while the dialog shows the courier's own market
                    // name.
                    if (LoginData.getInstance().getMktInfo().getMktName().equals(mPassOrderDialog.getShowMarket())) {
                        showWorkers();
                    } else {
                        view.toast("跨店转单不支持指定快递员");
                    }
                }
            });
            mPassOrderDialog.setOnCancelEnsureClickListener(new PassOrderDialog.OnCancelEnsureClickListener() {
                @Override
                public void onCancelClick() {
                    mPassOrderDialog.dismiss();
                }

                @Override
                public void onEnsureClick() {
                    String market = mPassOrderDialog.getShowMarket();
                    // Same shop means a transfer to a worker, which needs a chosen name. Any other
                    // shop means a transfer to that shop, which leaves the dialog open.
                    if (LoginData.getInstance().getMktInfo().getMktName().equals(market)) {
                        String worker = mPassOrderDialog.getName();
                        if (worker.equals("")) {
                            view.toast("请选择订单接收者");
                        } else {
                            passToOtherWorker(worker);

                            mPassOrderDialog.dismiss();
                        }
                    } else {
                        view.proShow("正在转给指定门店...");
                        passOrderManager.passToOtherMarket(expid, market, new MyHttpCallBack() {

                            @Override
                            public void notSuc(String errMsg) {
                                view.proHide();
                                view.toast("转店失败，" + errMsg);
                            }

                            @Override
                            public void suc(JSONObject dataJson) {
                                view.proHide();
                                view.toast("转店成功");
                                shouldRefreshData = true;
                            }
                        });
                    }
                }
            });
        }
        mPassOrderDialog.show();
    }

    private PassOrderManager passOrderManager;
    private PassOrderDialog mPassOrderDialog;

    private WheelDialogNew shopsWheelDialogNew;
    private WheelDialogNew workersWheelDialogNew;



    /**
     * On success the detail page closes with RESULT_OK, so the caller can refresh. Shop and friend
     * transfers only set shouldRefreshData.
     */
    private void passToOtherWorker(String workerName) {
        view.proShow("正在转单...");
        passOrderManager.passToOtherWorker(expid, workerName, new MyHttpCallBack() {

            @Override
            public void notSuc(String errMsg) {
                view.proHide();
                view.toast("转单失败，" + errMsg);
            }

            @Override
            public void suc(JSONObject dataJson) {
                view.proHide();
                view.toast("转单成功");
                shouldRefreshData = true;
                view.getAc().setResult(Activity.RESULT_OK);
                view.getAc().finish();
            }
        });
    }

    private void passToFriend(long eid, long fnum) {
        view.proShow("正在转单...");
        passOrderManager.passToFriend(expid, fnum, eid, new MyHttpCallBack() {

            @Override
            public void notSuc(String errMsg) {
                view.proHide();
                view.toast("转单失败，" + errMsg);
            }

            @Override
            public void suc(JSONObject dataJson) {
                view.proHide();
                view.toast("转单成功");
                shouldRefreshData = true;
            }
        });

    }

    /**
     * The wheel keeps the worker names it was built with, so changes to passOrderManager's list
     * are not picked up later.
     */
    private void showWorkers() {
        if (workersWheelDialogNew == null) {
            workersWheelDialogNew = new WheelDialogNew(view.getAc(), passOrderManager.getWorkersNames());
            workersWheelDialogNew.setDialogTitle("请选择订单接收人");
            workersWheelDialogNew.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
                @Override
                public void onEnsureClick(String currentItem) {
                    // When inside, the pick only fills the transfer dialog, and the transfer runs
                    // on its ensure button. Otherwise the transfer starts at once.
                    if (LoginData.isInside()) {
                        mPassOrderDialog.setWorkerHeadAndName(passOrderManager.getWorkerHeadUrl(currentItem), currentItem);
                    } else {
                        passToOtherWorker(currentItem);
                    }
                }
            });
        }

        workersWheelDialogNew.show();
    }

    private boolean isPayed;
    private boolean fromWaitGet;
    private boolean isPDOOrder;
    private boolean ifGetOrder;

    private String expid;
    private NormalOrderHelper normalOrderHelper;
    private boolean isWeiXinPayScore;

    /**
     * 依据是否有单号判断是否显示分享单号信息
     * @return 是否可以分享单号信息
     */
    private boolean canShareNumber() {
            // Needs a non-empty expressNumber; it controls the SMS and WeChat share items.
            return StringUtils.hasValue(expressNumber);
        }

    private String expressNumberLast;
    private String expressNumber;

    boolean isBusinessSend;

    /**
     * 查看并获取更多的操作选项
     */
    private BottomMenu moreOperationMenuNew;
    /**
     * The item listener is bound only when the menu is first built, but the item list is rebuilt
     * on every call, so items follow the current order flags. Cases here match the exact item
     * strings added below.
     */
    private void showMoreOperationMenuNew() {
            if (moreOperationMenuNew == null) {
                moreOperationMenuNew = new BottomMenu(view.getAc());
                moreOperationMenuNew.setItemClickListener(new BottomMenu.ItemClickListener() {
                    @Override
                    public void itemClick(String operationName) {
                        switch (operationName) {
                            case "地址可达检测":
                                JAnalyticsUtil.countEvent("order_details_more_Undeliverable");
                                // This item is only added for non-PDO orders opened from the
                                // wait-get list, so this return is a second guard.
                                if (isPDOOrder || ifGetOrder) {
                                    return;
                                }
                                normalOrderHelper.checkOrderReachable(expid, orderReachableCheckBean -> {
                                    // The refresh flag is set even when the callback brings back a
                                    // null result, so the page reloads after any finished check.
                                    shouldRefreshData = true;
                                    if (orderReachableCheckBean != null) {
                                        ToastExtKt.toast(orderReachableCheckBean.getReason());
                                    }
                                    return null;
                                });
                                break;
                            case "申请改派":
                                // Long.parseLong throws NumberFormatException if expid is not
                                // numeric, and nothing here catches it, unlike
                                // dealYXTransferOrder. Request code 128 identifies the result.
                                view.getAc().startActivityForResult(new Intent(view.getAc(), PlatTransferActivity.class)
                                                .putExtra("expid", Long.parseLong(expid))
                                                .putExtra("sendxzq", jo.optString("sendaddr"))
                                                .putExtra("sendaddr", jo.optString("sendaddrdet"))
                                                .putExtra("limit", jo.optString("limit"))
                                                .putExtra("gotaddr", OrderInfoUtil.getGotAddress(jo))
                                                .putExtra("comcode",comcode),
                                        128);
                                break;
                            case "转单给快递100平台":
                                Intent intent = new Intent(view.getAc(), OrderTransferActivity.class);
                                intent.putExtra("expid", Long.parseLong(expid));
                                intent.putExtra("sendxzq", jo.optString("sendaddr"));
                                intent.putExtra("sendaddr", jo.optString("sendaddrdet"));
                                intent.putExtra("gotaddr", OrderInfoUtil.getGotAddress(jo));
                                view.getAc().startActivity(intent);
                                break;
                            case "转单给好友":
                                if(isPDOOrder) {
                                    dealYXTransferOrder();
                                }
                                else {
                                    // The same local intent from the case above is reused here.
                                    // Type 3 is the plain friend transfer; PDO orders go through
                                    // dealYXTransferOrder instead.
                                    intent = FriendsActivity.Companion.newIntent(view.getAc(), "转单", 3);
                                    view.getAc().startActivityForResult(intent, 123);
                                }
                                break;
                            case "取消订单":
                                cancelOrder();
                                break;
                            case "短信发送单号给客户":
                                JAnalyticsUtil.countEvent("send_message_after_printing_03");
                                SendOrderToClientDialog dialog = new SendOrderToClientDialog();
                                dialog.setOrderExpId(expid);
                                dialog.show(view.getAc().getSupportFragmentManager(),null);
                                break;
                            case "微信发送单号给客户":
                                JAnalyticsUtil.countEvent("send_message_after_printing_04");
                                ShareData shareData = SocialShareData.shareExpressNumber(view.getAc(), expressNumber);
                                SocialShareHelper shareHelper = new SocialShareHelper();
                                shareHelper.bind(view.getAc()).share(shareData);
                                break;
                            case "异常反馈":
                                Intent intent2 = new Intent(view.getAc(), ExceptionTellPage.class);
                                intent2.putExtra("expid", expid);
                                view.getAc().startActivityForResult(intent2, 124);
                                break;
                            case "打印底单":
                                view.proShow("正在同步数据...");
                                // Order data is synced before the print menu opens. On sync
                                // failure the menu still opens when all three hold: WeChat pay
                                // score, payment initiated, and payment not yet completed.
                                syncOrderInfo(new MyHttpCallBack() {
                                    @Override
                                    public void notSuc(String errMsg) {
                                        view.proHide();
                                        view.toast("同步数据失败，" + errMsg);
                                        if (isWeiXinPayScore
                                                && businessOrderHelper.isInitiatePayed(optRss)
                                                && !businessOrderHelper.isPayed(optStatus)) {
                                            showPrintMenu(true, false);
                                        }
                                    }

                                    @Override
                                    public void suc(JSONObject dataJson) {
                                        view.proHide();
                                        showPrintMenu(true, false);
                                    }
                                });
                                break;
                            case "打印记录":
                                toPrintRecordPage();
                                break;
                            case "电子存根":
                                 // The plaintext data must be written into jo before eleSaveClick
                                 // reads it, so both run inside the callback rather than right
                                 // after the call.
                                 view.runWithPlaintextThen(() -> {
                                     syncPlaintextToJo();
                                     eleSaveClick();
                                 });
                                break;
                            case "分享自助查单码":
                                QueryPkgCodeShareHelper.shareOrShowVip(view.getAc());
                                break;
                        }
                    }
                });
            }

            List<String> list = new ArrayList<>();
            list.add("分享自助查单码");
            // For PDO orders, dispatchStatus 8 adds both friend transfer and reassignment. Cancel
            // is offered only when expressNumberLast is non-empty.
            if (isPDOOrder) {      //普通订单外的拓展助手订单
                int dispatchStatus = jo.optInt("dispatchStatus");
                if (dispatchStatus == 8) {
                    list.add("转单给好友");
                }
                if (dispatchStatus==8){
                    list.add("申请改派");
                }
                if (ifGetOrder) {
                    list.add("打印记录");
                    list.add("打印底单");
                    list.add("电子存根");
                    list.add("取消订单");
                }else {
                    list.add("打印底单");
                    list.add("取消订单");
                }
                if (TextUtils.isEmpty(expressNumberLast)) {
                    list.remove("取消订单");
                }
            }else {
                if (canPassOrderToPlatform()) {
                    list.add("转单给快递100平台-赚赏金");
                }
                if (canPassOrderToFriend()) {
                    list.add("转单给好友");
                }
                if (canShareNumber()) {
                    list.add("短信发送单号给客户");
                    list.add("微信发送单号给客户");
                }
                if (!fromWaitGet) {
                    list.add("打印底单");
                }else {
                    list.add("地址可达检测");
                }
                list.add("打印记录");
                list.add("电子存根");
                list.add("取消订单");
            }
            // Business-send orders lose these items whichever branch built the list. List.remove
            // on an absent string leaves the list unchanged.
            if(isBusinessSend){
                list.remove("转单给好友");
                list.remove("申请改派");
                list.remove("取消订单");
            }

            moreOperationMenuNew.setItems(list);
            moreOperationMenuNew.appear();
        }

    /**
     * 优享转单
     */
    private void dealYXTransferOrder(){
        // Type 7 plus the chosen reason are passed instead of the plain type 3 transfer. A
        // non-numeric expid is caught here and reported with a toast.
        TransferReasonDialog dialog = new TransferReasonDialog();
        dialog.setOnConfirmClickedListener(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String reason) {
                try {
                    Long lbxkId = Long.parseLong(expid);
                    Intent intent1 = FriendsActivity.Companion.newIntent(view.getAc(), "转单", 7, lbxkId, reason);
                    view.getAc().startActivity(intent1);
                }catch (Exception e){
                    ToastUtils.showLong("订单号异常，转单失败");
                    e.printStackTrace();
                }
                return null;
            }
        });
        dialog.show(view.getAc().getSupportFragmentManager(), null);
    }
    private boolean canPassOrderToFriend(){
        // Friend transfer is hidden for better-send and prepaid orders.
        return !isBetterSend && !isPrepaid();
    }

    /**
     * Set after a successful transfer or reachability check so the page can reload its data. It is
     * not reset here.
     */
    public boolean shouldRefreshData;

}

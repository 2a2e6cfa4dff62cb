package com.eltara.martin.order_detail.presenter;

import android.os.Handler;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.data.LoginData;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.GetOrderHelper;
import com.eltara.courier.base.util.ToastUtils;
import com.eltara.courier.pdo.helper.PDOBusinessOrderHelper;
import com.eltara.courier.print.SimplePrintListener;
import com.eltara.courier.print.data.BlueToothPrinter;
import com.eltara.courier.print.data.CloudPrinter;
import com.eltara.courier.print.ui.OnClickListener;
import com.eltara.courier.print.ui.OrderPrintMenu;
import com.eltara.martin.order_detail.helper.NormalOrderHelper;
import com.eltara.martin.order_detail.model.OrderInfoSyncManager;
import com.eltara.martin.order_detail.model.PriceAddManager;
import com.eltara.martin.order_detail.view.UnPayOrderDetailViewInterface;
import com.eltara.martin.order_detail.widget.PayWayChooseMenu;
import com.eltara.martin.order_detail.widget.PayWayEnsureMenuBeforePay;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.UmengEventCountHelper;
import com.eltara.widget.GetQuicklyMenu;
import com.eltara.widget.SendOrderToClientDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class UnPayOrderDetailPresenter {
    private boolean isSendTogetherType;
    private boolean isFromQuick;
    public boolean isBetterSend;
    private boolean isWeiXinPayScore;
    String payAccountId;

    public boolean shouldRefreshData;

    private String source;
    boolean isPrivate;

    private final String[] NONEED_SERVICETYPE_LIST;
    private final String[] CANNOT_GET_NUMBER;


    private Handler handler;
    private Runnable numberUploadTask;
    private Runnable showNeedNewExpressNumberTask;
    private Runnable uploadPackageCountTask;

    private String expressNumber;

    private boolean sendPCTaskFromButton;

    private String paystatus;
    public String price;

    private String priceFromQuick;
    private String paywayFromMenuBeforePay;
    private String payTypeStrFromQuickMenu;
    private GetQuicklyMenu getQuicklyMenu;

    private PriceAddManager priceAddManager;

    private boolean isWaitingPC1;
    private boolean isWaitingPC2;

    public String comcode;
    private String expid;
    private String recAddr;

    boolean isCabinet;
    public boolean isPlatformValins;
    private boolean isPDOOrder;
    private boolean isPayed;
    boolean isBusinessSend;
    List<JSONObject> batchPrintData;
    private boolean isBatchModel;
    private boolean everPrint;
    private PayWayEnsureMenuBeforePay payWayEnsureMenuBeforePay;
    private OrderInfoSyncManager orderInfoSyncManager;
    private JSONObject jo;

    private OrderPrintMenu mPMenu;
    private PDOBusinessOrderHelper businessOrderHelper;
    private Long optStatus;
    private String currentCusId;
    NormalOrderHelper normalOrderHelper;
    private String serviceType;
    public PayWayChooseMenu payWayChooseMenu;
    private double off;
    UnPayOrderDetailViewInterface view;

    private interface OnNextActionListener {
        void onNext();
    }

    final void showPrintMenu(boolean fromLongClick, boolean isBatchModel) {
        this.isBatchModel = isBatchModel;
        if (mPMenu == null) {

            mPMenu = new OrderPrintMenu(view.getAc());
            // The menu and this listener are created once and reused. The batch flag is read from
            // the field, which is updated on every showPrintMenu call.
            mPMenu.setOnClickListener(new OnClickListener() {

                @Override
                public void cloudPrintClick(CloudPrinter printer) {
                    // Stores 0 for cloud and 1 for Bluetooth. isLastCloud reads the same key.
                    saveLastPrint(0);
                    if (UnPayOrderDetailPresenter.this.isBatchModel) {//批量打印
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < batchPrintData.size(); i++) {
                            list.add(batchPrintData.get(i).optString("expid"));
                        }
                        mPMenu.cloudPrint(list, new SimplePrintListener() {
                            @Override
                            public void onComplete() {
                                // Cleared once the batch finishes, so the next batch must supply
                                // fresh data. onPrintComplete then returns early because batch
                                // mode is still set.
                                batchPrintData = null;
                                onPrintComplete(fromLongClick);
                            }

                            @Override
                            public void onFail(Throwable e) {

                            }
                        });
                    } else {//单个打印
                        List<String> ls = new ArrayList<>();
                        ls.add(expid);
                        // Single cloud print passes no listener, so onPrintComplete is not reached
                        // from this path.
                        mPMenu.cloudPrint(ls, null);
                    }
                }

                @Override
                public void blueToothPrintClick(BlueToothPrinter printer) {
                    // A back order stops Bluetooth printing before the preference is saved, so a
                    // blocked attempt leaves the remembered print type unchanged.
                    if (checkIfIsBackOrder()) {
                        return;
                    }
                    saveLastPrint(1);
                    if (UnPayOrderDetailPresenter.this.isBatchModel) {//批量打印
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < batchPrintData.size(); i++) {
                            list.add(batchPrintData.get(i).optString("expid"));
                        }
                        mPMenu.blueToothPrint(list, new SimplePrintListener() {
                            @Override
                            public void onComplete() {
                                batchPrintData = null;
                                onPrintComplete(fromLongClick);
                            }

                            @Override
                            public void onFail(Throwable e) {

                            }
                        });
                    } else {//单个打印
                        // Single Bluetooth print takes expid from jo, not from the expid field,
                        // and passes no listener.
                        mPMenu.blueToothPrint(jo.optString("expid"), null);
                    }
                }
            });
        }
        mPMenu.setExtra(getExtra(comcode));
        mPMenu.show(fromLongClick);
    }

    private void onPrintComplete(boolean fromLongClick) {
        // Printing finishes asynchronously, and the activity may already be gone by then.
        if (view.getAc() == null || view.getAc().isFinishing()) {
            return;
        }
        if (isBatchModel) {
            return;
        }

        everPrint = true;
        // Paid orders never get the pick-up menu after printing.
        if ("PAYED".equals(paystatus)) return;

        //从是否需要取件这里打印完，就不用再弹取件菜单了
        if (!shouldShowGetQuick() || fromLongClick) {
            return;
        }

        showGetQuicklyDialog();
    }


    private Map<String, String> getExtra(String comcode) {
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("comcode", comcode);
        return stringStringMap;
    }

    /**
     * The quick pick-up menu is offered only for orders that are neither better-send nor PDO, and
     * only when no insured value or extra fee has been entered.
     */
    private boolean shouldShowGetQuick() {
        return !isBetterSend && !isPDOOrder && StringUtils.noValue(view.getValins())
                && StringUtils.noValue(view.getValinsPay()) && StringUtils.noValue(view.getVisitFee())
                && StringUtils.noValue(view.getTransFee()) && StringUtils.noValue(view.getPackageFee())
                && StringUtils.noValue(view.getOtherFee());
    }

    private String getPaymentEn() {
        // Any value other than 1 or 2 maps to SHIPPER, including 0. The default being written
        // first does not change which case matches.
        switch (payWayChooseMenu.getPayment()) {
            default:
                return "SHIPPER";
            case 1:
                return "CONSIGNEE";
            case 2:
                return "MONTHLY";
        }
    }

    private void titleAnim(boolean toShow) {
        view.titleAnim(toShow);
    }

    private void stateAnim(int toPrepaid, int toUnpaid) {
        view.setStateColor(view.getAc().getResources().getColor(toUnpaid));
    }

    private void showGetQuicklyDialog() {
        if (getQuicklyMenu == null) {
            getQuicklyMenu = new GetQuicklyMenu(view.getAc(), off);
            getQuicklyMenu.setGetMoneyClickListener((price, weight, payWay, payment) -> {
                // These fields are set before validation and stay set even when checkValue rejects
                // the input.
                isFromQuick = true;
                priceFromQuick = price;
                payTypeStrFromQuickMenu = payWay;
                // Checker mode 0 is used for the quick menu; doGetMoneyThing uses mode 1.
                if (!GetOrderValueChecker.checkValue(0, UnPayOrderDetailPresenter.this, view)) {
                    return;
                }
                if (isSendTogetherType()) {
                    checkIfEnoughCount();
                } else {
                    quickMenuGetOrder(weight, payTypeStrFromQuickMenu, payment);
                }
            });
            getQuicklyMenu.setDisappearTriggerListener(new GetQuicklyMenu.AppearStateListener() {
                @Override
                public void disappearTrigger() {
                    coopDisappear();
                }

                @Override
                public void appearTrigger() {
                    coopAppear();
                }
            });
            getQuicklyMenu.setSendOrderSmsListener(() -> {
                UmengEventCountHelper.countEvent("send_message_after_printing_01");
                new SendOrderToClientDialog().setOrderExpId(expid).show(view.getAc().getSupportFragmentManager(), null);
            });
            view.addView(getQuicklyMenu);
        }
        getQuicklyMenu.setComCode(comcode);
        getQuicklyMenu.setServiceType(view.getServiceType());
        getQuicklyMenu.setRecAddress(recAddr);
        getQuicklyMenu.setIsPrivate(isPrivate);
        getQuicklyMenu.setPayment(jo.optString("payment"));
        getQuicklyMenu.setSource(source);
        getQuicklyMenu.setPayAccountId(payAccountId);
        getQuicklyMenu.setFreightEditable(view.canChangeFreight());
        getQuicklyMenu.setWeight(view.getWeight());
        getQuicklyMenu.appear();
    }

    private void quickMenuGetOrder(String weight, String payWay, String payment) {
        // Stays -1 for any string other than the three known ones. A null payment throws
        // NullPointerException, because Java cannot switch on a null String.
        int realPayment = -1;
        switch (payment) {
            case "SHIPPER":
                realPayment = 0;
                break;
            case "CONSIGNEE":
                realPayment = 1;
                break;
            case "MONTHLY":
                realPayment = 2;
                break;
        }
        view.proShow("正在取件...");
        // All fee arguments are "0" because the quick menu is only offered when shouldShowGetQuick
        // found every fee field empty.
        GetOrderHelper.getOrder(isPDOOrder, isBetterSend, expid, isPayed, getGetMoneyNeedPrice(priceFromQuick),
                realPayment, payWay, view.getServiceType(), weight, "0", "0",
                "0", "0", "0", "0", payAccountId, payWayChooseMenu.getDepartment(),
                new GetOrderHelper.GetOrderCallBack() {
                    @Override
                    public void getOrderSuc(GetOrderHelper.GetOrderInfo getOrderInfo) {
                        view.proHide();
                        getOrderSucDispatch(getOrderInfo);
                    }

                    @Override
                    public void getOrderFail(String msg) {
                        view.proHide();
                        view.toast("取件失败，" + msg);
                    }

                    @Override
                    public void getOrderErrorInfo(String errorCode, String errorMsg) {

                    }

                });
    }

    /*
     * 保存上一次的打印方式(蓝牙打印还是云打印)
     * */
    private void saveLastPrint(int type) {
        SharedPrefsUtil.putValue(view.getAc(), "PRINT_TYPE", type);
    }

    /**
     * 判断是云打印还是蓝牙打印
     */
    private boolean isLastCloud() {
        // Defaults to 1, so with nothing saved the last print type counts as Bluetooth.
        int currentpackmode = SharedPrefsUtil.getValue(view.getAc(), "PRINT_TYPE", 1);
        return currentpackmode == 0;
    }

    private boolean needServiceType() {
        boolean flag = true;
        //特殊单号需要去掉服务类型
        for (String comcode1 : NONEED_SERVICETYPE_LIST) {
            // A null comcode never matches, so such orders keep the service type.
            if (comcode1.equals(comcode)) {
                return false;
            }
        }
        return flag;
    }

    public void getNumberClick() {
        // With JD send enabled, comcode must be non-null here, and a jd order needs a volume
        // before a number is requested.
        if (LoginData.isJDSEND() && comcode.equals("jd")) {
            if (StringUtils.noValue(view.getVolume())) {
                view.toast("请输入体积");
                return;
            }
        }
        // Cancels any scheduled number upload so it does not also run after this manual request.
        handler.removeCallbacks(numberUploadTask);
        // Branch order matters. Companies whose number cannot be fetched use expid as the express
        // number, even while a package-count wait is pending.
        if (cannotGetNumber()) {
            view.toast("该单暂无法获取单号，将以下单号作为快递单号");
            view.setExpressNumber(expid);
            view.setBottomLeftButtonText("");
        } else if (isWaitingPC1) {
            //需要马上展示
            handler.removeCallbacks(showNeedNewExpressNumberTask);
            handler.post(showNeedNewExpressNumberTask);
        } else if (isWaitingPC2) {
            //手动上传
            sendPCTaskFromButton = true;
            //需要马上发送
            handler.removeCallbacks(uploadPackageCountTask);
            handler.post(uploadPackageCountTask);
        } else {
            // Weight and fees are synced first so the number is requested with current values. If
            // the sync fails, no number is requested.
            syncWeight();
        }
    }

    /**
     * 重量同步
     */
    private void syncWeight() {
        view.proShow("正在同步数据...");
        syncOrderInfo(new MyHttpCallBack() {
            @Override
            public void suc(JSONObject response) {
                view.proHide();
                getExpressNumber();
            }

            @Override
            public void notSuc(String msg) {
                view.proHide();
                view.toast("同步数据失败，" + msg);
            }
        });
    }

    private void syncOrderInfo(MyHttpCallBack callBack) {
        orderInfoSyncManager.syncInfo(expid, view.getWeight(), view.getFreight(),
                view.getValinsPay(), view.getVisitFee(), view.getTransFee(), view.getPackageFee(),
                view.getOtherFee(), view.getVolume(), view.getCollection(), callBack);
    }

    //特殊单号需要前端处理单号
    private boolean cannotGetNumber() {
        // For this company the service type decides. 德邦快递 can fetch a number and 德邦物流 cannot. Any
        // other or null type falls through to the list check.
        if (comcode != null && comcode.equals("debangwuliu")) {
            if (serviceType != null) {
                if (this.serviceType.equals("德邦快递")) {
                    return false;
                }
                if (this.serviceType.equals("德邦物流")) {
                    return true;
                }
            }
        }
        for (String comcode1 : CANNOT_GET_NUMBER) {
            if (comcode1.equals(comcode)) {
                return true;
            }
        }
        return false;
    }

    public void getMoneyClick() {
        // Business-send orders need an express number first. Collection is started only if the
        // order is not already paid.
        if (isBusinessSend) {
            if (StringUtils.noValue(expressNumber)) {
                ToastUtils.showLong("请先获取单号");
            } else {
                if (!businessOrderHelper.isPayed(optStatus)) {
                    businessOrderHelper.queryHasCheckCode(currentCusId);
                } else {
                    ToastUtils.showLong("当前订单已发起收款");
                }
            }
            return;
        }
        // A prepaid order with an amount below zero needs confirmation first. onNext then follows
        // the same routing as the code below.
        if(isPrepaid() && checkIfSmallThanZero()){
            showAmountSmallThanZeroDialog(new OnNextActionListener() {
                @Override
                public void onNext() {
                    String priceTotal = view.getPriceTotal();
                    // The confirm menu is shown only when a total price exists. Otherwise the
                    // order falls back to the pay-way dialog, or to direct collection for PDO.
                    if (shouldShowEnsurePayWayMenuBeforePay() && StringUtils.hasValue(priceTotal)) {
                        showEnsurePayWayMenu();
                    } else {
                        if (!isPDOOrder) {
                            showChoosePayWayDialog();
                        } else {
                            doGetMoneyThing(2);
                        }
                    }
                }
            });
            return;
        }

        String priceTotal = view.getPriceTotal();
        if (shouldShowEnsurePayWayMenuBeforePay() && StringUtils.hasValue(priceTotal)) {
            showEnsurePayWayMenu();
        } else {
            if (!isPDOOrder) {
                showChoosePayWayDialog();
            } else {
                doGetMoneyThing(2);
            }
        }
    }

    private boolean shouldShowEnsurePayWayMenuBeforePay() {
        // Pay-score and cabinet orders skip the confirm menu even when they are PDO or
        // better-send.
        return (isPDOOrder || isBetterSend) && !isWeiXinPayScore && !isCabinet;
    }

    private void showEnsurePayWayMenu() {
        // Price, push status and the discount part are synced only when the menu is first built.
        // Coupon visibility is refreshed on every show.
        if (payWayEnsureMenuBeforePay == null) {
            payWayEnsureMenuBeforePay = new PayWayEnsureMenuBeforePay(view.getAc());
            payWayEnsureMenuBeforePay.syncPushStatus(source);
            payWayEnsureMenuBeforePay.syncMoneyPay(view.getPriceTotal(), getMoneyWithOutCheap());
            if (showSetCheapPart()) {
                payWayEnsureMenuBeforePay.showSetCheapPart();
                payWayEnsureMenuBeforePay.showAndSyncCheapText(view.getOtherFee());
            }
            payWayEnsureMenuBeforePay.setCallBack(new PayWayEnsureMenuBeforePay.CallBack() {
                @Override
                public void paywayEnsure(String payWay) {
                    paywayFromMenuBeforePay = payWay;
                    // from 1 forces shipper payment in getOrderDifferentWay.
                    doGetMoneyThing(1);
                }

                @Override
                public void cheapTextIsCorrect(String cheapText) {
                    // An accepted discount text is written into the other-fee field, so later
                    // requests send it with the order.
                    view.setOtherFee(cheapText);
                }
            });
        }
        if (isBetterSend) {
            payWayEnsureMenuBeforePay.showCouponAndTip();
        } else {
            payWayEnsureMenuBeforePay.hideCouponAndTip();
        }

        payWayEnsureMenuBeforePay.appear();
    }

    private boolean showSetCheapPart() {
        return isBetterSend;
    }

    private void doGetMoneyThing(int from) {
        if (!GetOrderValueChecker.checkValue(1, this, view)) {
            return;
        }
        // Reset only after validation passes, so this path is not treated as a quick-menu pick-up.
        isFromQuick = false;
        if (isSendTogetherType()) {
            checkIfEnoughCount();
        } else {
            getOrderDifferentWay(from);
        }
    }

    private void getOrderDifferentWay() {
        // Defaults to from 2, which takes payment and pay way from payWayChooseMenu.
        getOrderDifferentWay(2);
    }

    private void getOrderDifferentWay(int from) {
        int realPayment = 0;
        // from 1 is the confirm-pay-way menu, which always collects from the shipper (payment 0).
        // from 2 takes the payment chosen in payWayChooseMenu.
        if (from == 1) {
            realPayment = 0;
        } else {
            realPayment = payWayChooseMenu.getPayment();
        }

        if (isPayed) {
            view.proShow("正在取件...");
            GetOrderHelper.getOrder(isPDOOrder, isBetterSend, expid, isPayed, getGetMoneyNeedPrice(price),
                    realPayment, jo.optString("payway"), view.getServiceType(), view.getWeight(),
                    view.getVisitFee(), view.getTransFee(), view.getValins(), view.getValinsPay(),
                    view.getPackageFee(), view.getOtherFee(), payAccountId, payWayChooseMenu.getDepartment(),
                    new GetOrderHelper.GetOrderCallBack() {
                        @Override
                        public void getOrderSuc(GetOrderHelper.GetOrderInfo getOrderInfo) {
                            view.proHide();
                            getOrderSucDispatch(getOrderInfo);
                        }

                        @Override
                        public void getOrderFail(String msg) {
                            view.proHide();
                            view.toast("取件失败，" + msg);
                        }

                        @Override
                        public void getOrderErrorInfo(String errorCode, String errorMsg) {

                        }
                    });
        }

        // Only shipper payment sends a pay way and goes through online collection. Other payments
        // send a null pay way.
        if (realPayment == 0) {
            String payWay = from == 1 ? paywayFromMenuBeforePay : payWayChooseMenu.getPayWay();
            view.proShow("正在收款");
            GetOrderHelper.getOrder(isPDOOrder, isBetterSend, expid, isPayed, getGetMoneyNeedPrice(price),
                    realPayment, payWay, view.getServiceType(), view.getWeight(),
                    view.getVisitFee(), view.getTransFee(), view.getValins(), view.getValinsPay(),
                    view.getPackageFee(), view.getOtherFee(), payAccountId, payWayChooseMenu.getDepartment(),
                    new GetOrderHelper.GetOrderCallBack() {
                        @Override
                        public void getOrderSuc(GetOrderHelper.GetOrderInfo getOrderInfo) {
                            view.proHide();
                            // Marks the detail data for reload after a successful collection or
                            // pick-up.
                            shouldRefreshData = true;
                            getOrderSucDispatch(getOrderInfo);
                        }

                        @Override
                        public void getOrderFail(String msg) {
                            view.proHide();
                            view.toast("取件失败，" + msg);
                        }

                        @Override
                        public void getOrderErrorInfo(String errorCode, String errorMsg) {
                            // The online-pay error dialog is shown only for non-PDO orders. PDO
                            // errors produce no message here.
                            if (!isPDOOrder) {
                                normalOrderHelper.showOnlinePayErrorDialog(errorCode, errorMsg);
                            }
                        }
                    });
        } else {
            view.proShow("正在取件...");
            GetOrderHelper.getOrder(isPDOOrder, isBetterSend, expid, isPayed, getGetMoneyNeedPrice(price),
                    realPayment, null, view.getServiceType(), view.getWeight(),
                    view.getVisitFee(), view.getTransFee(), view.getValins(), view.getValinsPay(),
                    view.getPackageFee(), view.getOtherFee(), payAccountId, payWayChooseMenu.getDepartment(),
                    new GetOrderHelper.GetOrderCallBack() {
                        @Override
                        public void getOrderSuc(GetOrderHelper.GetOrderInfo getOrderInfo) {
                            view.proHide();
                            shouldRefreshData = true;
                            getOrderSucDispatch(getOrderInfo);
                        }

                        @Override
                        public void getOrderFail(String msg) {
                            view.proHide();
                            view.toast("取件失败，" + msg);
                        }

                        @Override
                        public void getOrderErrorInfo(String errorCode, String errorMsg) {

                        }
                    });

        }
    }

    private String getGetMoneyNeedPrice(String priceFromQuickMenu) {
        // With platform insured value, the amount shown on the page is negated and passed to
        // calcTotal, so a page value of "3" is sent as "-3" against the given price. Otherwise the
        // price is returned unchanged.
        return isPlatformValins ? priceAddManager.calcTotal(priceFromQuickMenu, "-" + view.getValinsPayInPage())
                : priceFromQuickMenu;
    }

}

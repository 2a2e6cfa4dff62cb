package com.eltara.courier.order_detail.presenter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.base.ext.GsonExtKt;
import com.eltara.courier.brand.bean.EleBillAccountSimpleData;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.courier.order_detail.bean.CompanySupportData;
import com.eltara.courier.order_detail.helper.NormalOrderHelper;
import com.eltara.courier.order_detail.model.CompanySupportTable;
import com.eltara.courier.order_detail.model.OrderInfoSyncManager;
import com.eltara.courier.order_detail.model.PriceAddManager;
import com.eltara.courier.order_detail.model.PriceQueryManager;
import com.eltara.courier.order_detail.view.TellCanRealNameView;
import com.eltara.courier.order_detail.view.UnPayOrderDetailViewInterface;
import com.eltara.courier.order_detail.widget.PayWayChooseMenu;
import com.eltara.courier.pdo.helper.OrderDetailConfigHelper;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.OrderInfoUtil;
import com.eltara.util.StringUtils;
import com.eltara.util.ToggleLog;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnPayOrderDetailPresenter {
    private static CompanySupportData companySupportData;
    public PayWayChooseMenu payWayChooseMenu;

    // flag whether from get number button jump to doGetMoney
    private boolean getNumberFinishThenGetMoney = false;
    private MineYesOrNotDialog ifChangePayWayDialog;
    public boolean shouldRefreshData = false;
    private String expid;
    private String payment;
    private String gotcourier;
    private String realName;
    private String cardNo;
    private String sendAddr;
    private String recAddr;
    private JSONObject jo;
    public String comcode;
    private String source;
    private OrderInfoSyncManager orderInfoSyncManager;
    private String serviceType;
    private EleBillAccountSimpleData eleBillAccount;

    public String price;

    public boolean isPlatformValins;
    private String valins;
    private double off;
    private String company;
    private boolean enableMineCopyExpressNumber;
    // the value can update dynamically
    private int paymentLast;
    private String valinsLast;
    private boolean isSendTogetherType;
    boolean isBusinessSend;
    boolean isCabinet;
    private boolean ifUploadGetCode;
    private String getCode;
    String payAccountId;
    private boolean withLiquid;
    private boolean withBattery;
    private boolean ifReceivedOrder;
    private boolean isPDOOrder;
    private boolean isWeiXinPayScore;
    private Long optRss;
    private Long optStatus;

    private final Handler handler;
    private CompanySupportTable companySupportTable;

    private boolean mHasUpdateAddress;

    private String betterSendFee;
    private boolean canPassToOtherCourier;
    private String[] childNums;
    private String currentCusId;
    private boolean everPrint;
    private boolean fromWaitGet;
    private boolean isGetGive;
    private boolean isPayed;
    boolean isPrivate;
    private boolean isRobed;
    private String mSenderUserid;
    private String noTouchImageUrl;
    private NormalOrderHelper normalOrderHelper;
    private OrderDetailConfigHelper orderConfigHelper;
    JSONArray picUrls;
    private String prePayFreight;
    private double prePayedMoney;
    private int prepayFlag;
    private PriceAddManager priceAddManager;
    private PriceQueryManager priceQueryManager;
    private String thingImageUrl;
    private String weight;
    private boolean hasThingPic;
    private boolean hasNoTouchPic;
    private boolean isDarkOrder;
    private double darkOrderFee;
    public boolean isBetterSend;
    private int mGetPriceType;
    private final Runnable queryPriceTask;
    private final String[] NO_PRICE_LIST;
    private final UnPayOrderDetailViewInterface view;

    private void initParams() {
        // kdType "3" and "13" force orderType to "1". This happens before orderType is read below,
        // so business-send and cabinet orders also take every PDO branch.
        isBusinessSend = jo.optString("kdType").equals("3");
        isCabinet = jo.optString("kdType").equals("13");
        if (isBusinessSend || isCabinet) {
            refreshJson(jo, "orderType", "1");
        }
        currentCusId = jo.optString("cusId");
        optRss = jo.optLong("optRss");
        optStatus = jo.optLong("optStatus");
        isBetterSend = jo.optString("kdType").equals("2");
        betterSendFee = jo.optString("wishesSentFee");
        isPlatformValins = jo.optString("premiumType").equals("1");
        if (isPlatformValins) {
            view.showPlatformValinsView();
            view.setBenefitValinsPayHint();

            try {
                // A malformed premiumPicUrls string is only logged and picUrls is not assigned.
                // syncValinsPicViewShow then falls back to the default picture when picUrls is
                // null or empty.
                picUrls = new JSONArray(jo.optString("premiumPicUrls"));
            } catch (JSONException exception) {
                exception.printStackTrace();
            }

            syncValinsPicViewShow();
        }
        isPDOOrder = jo.optString("orderType").equals("1");
        if (isPDOOrder || isBetterSend) {
            // A missing dispatchStatus reads as 0, which leaves both flags false. A status of 6 to
            // 8 counts as received but without an uploaded get code; anything above 8 sets both
            // flags.
            int dispatchStatus = jo.optInt("dispatchStatus");
            ifUploadGetCode = dispatchStatus > 8;
            ifReceivedOrder = dispatchStatus >= 6;
            if (ifUploadGetCode) getCode = jo.optString("gotcode");
            // darkOrderFee is only read for PDO and better-send orders. Other orders keep 0, so
            // their prepaid freight below equals the prepaid amount.
            darkOrderFee = jo.optDouble("nightFee");
            isDarkOrder = darkOrderFee > 0;
            isWeiXinPayScore = jo.optString("prePayway").equals("WXAPP_PAYAFTER");
        }

        if (isPDOOrder) {
            priceQueryManager.setIsPDOOrder(true);

            thingImageUrl = jo.optString("imageUrl");
            hasThingPic = StringUtils.hasValue(thingImageUrl);

            String extInfoStr = jo.optString("extInfo");
            JSONObject extInfoObject = null;
            // A malformed extInfo is only logged, and noTouchImageUrl keeps its previous value.
            try {
                extInfoObject = new JSONObject(extInfoStr);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (extInfoObject != null) {
                noTouchImageUrl = extInfoObject.optString("imgUrl");
            }
            hasNoTouchPic = StringUtils.hasValue(noTouchImageUrl);

            mHasUpdateAddress = jo.optBoolean("updateGotaddr2");

            String limit = jo.optString("limit");
            // The limit text is matched by substring, so these labels must match the server
            // wording exactly.
            withLiquid = limit.contains("含液体");
            withBattery = limit.contains("含电池");
        }
        prePayedMoney = jo.optDouble("prepay");
        // 预付运费 = 预付金额 - 夜间费
        prePayFreight = priceAddManager.calcTotal(prePayedMoney + "", (-darkOrderFee) + "");

        JSONObject smsStatusMap = jo.optJSONObject("smsStatusMap");
        isSendTogetherType = smsStatusMap.optInt("PINEXP") == 1;
        everPrint = smsStatusMap.optInt("PRINT") == 1;
        // pinDiscountPCT 为 95 表示九五折，转为 9.5
        off = new BigDecimal(jo.optInt("pinDiscountPCT")).divide(new BigDecimal(10), 1, BigDecimal.ROUND_HALF_UP).doubleValue();
        fromWaitGet = view.getAc().getIntent().getBooleanExtra("FROM_WAIT_GET", false);
        comcode = jo.optString("comcode");
        serviceType = jo.optString("servicetype");
        company = DBHelper.getShortNameByComcode(view.getAc(), comcode);
        String elecInfoJson = jo.optString("elecInfo");
        eleBillAccount = GsonExtKt.fromJson(elecInfoJson, EleBillAccountSimpleData.class);
        expid = jo.optString("expid");
        weight = jo.optString("weight");
        sendAddr = jo.optString("sendaddr");
        recAddr = jo.optString("recaddr");
        payAccountId = jo.optString("payaccount");
        // Platform-insured orders take the declared value from selfDeclareValue instead of valins.
        // valinsLast starts from the same value.
        valins = isPlatformValins
                ? jo.optString("selfDeclareValue")
                : jo.optString("valins");
        valinsLast = valins;
        price = jo.optString("price");
        isPrivate = jo.optString("sentunit").equals("PERSONAL");
        source = jo.optString("source");
        gotcourier = jo.optString("gotcourier");
        // canPassToOtherCourier only checks for the literal "0", while isRobed below checks
        // whether gotcourier has any value. The two can differ for an empty value.
        canPassToOtherCourier = !gotcourier.equals("0");
        isPayed = jo.optString("paystatus").equals("PAYED");
        payment = jo.optString("payment");
        // paymentLast holds the payment code last accepted by the server, or -1 for an unknown
        // string. Menu choices are compared against it.
        paymentLast = getPaymentIntValue(payment);
        isGetGive = payment.equals("CONSIGNEE");
        isRobed = !StringUtils.noValue(gotcourier);
        mSenderUserid = jo.optString("senderUserid");
        realName = jo.optString("realname");
        cardNo = jo.optString("cardno");
        prepayFlag = jo.optInt("prepayFlag");
        setFreightIfCanChange();

        // The menu reads isSendTogetherType, isPDOOrder, isBetterSend, prepayFlag and
        // isWeiXinPayScore. It must therefore be built after all of these are set above.
        initPayWayChooseDialog();
        payWayChooseMenu.setToPayerItem(source);
        payWayChooseMenu.setRecordType(jo.optString("recordtype"));
        adjustPayWay(company, serviceType);

        childNums = OrderInfoUtil.getChildNumsArray(jo);

        if (!isPDOOrder) {
            normalOrderHelper.getDeliveryServiceDetail(false, comcode, serviceType, "delivery");
        }
        //电子面单快递圈 信息显示
        initEleBillAccountShow();

    }

    private void initEleBillAccountShow() {
        // With the gray flag off, the account line is hidden. With no account in the order data,
        // the list is queried. On failure the line still shows the default-sheet text. On success
        // the chosen default is written back into jo, and the line shows only if the list was not
        // empty.
        if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
            if (eleBillAccount == null) {
                orderConfigHelper.queryEleBillAccountList(
                        false,
                        comcode,
                        expid,
                        () -> {
                            eleBillAccount = null;
                            adapterEleBillAccount(true);
                            return null;
                        },
                        list -> {
                            eleBillAccount = orderConfigHelper.getDefaultEleBillAccount(list);
                            refreshJson(jo, "elecInfo", GsonExtKt.toJson(eleBillAccount));
                            adapterEleBillAccount(list.size() > 0);
                            return null;
                        }
                );
            } else {
                adapterEleBillAccount(true);
            }
        } else {
            adapterEleBillAccount(false);
        }
    }

    private void adapterEleBillAccount(boolean show) {
        if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
            String shortName = DBHelper.getShortNameByComcode(view.getAc(), comcode);
            String showTxt;
            // A null account or one with an empty id falls back to the default-sheet text for this
            // company.
            if (eleBillAccount == null || TextUtils.isEmpty(eleBillAccount.getId())) {
                showTxt = "使用" + shortName + "默认面单打印";
            } else {
                showTxt = eleBillAccount.getEleBillAccountContent();
            }
            view.dealElecAccountShow(show, showTxt);
        } else {

            view.dealElecAccountShow(false,"");
        }
    }

    /**
     * 预付 订单
     */
    private boolean isPrepaid() {
        return prepayFlag == 1;
    }

    private boolean isCommonOrder() {
        return !isPDOOrder && !isBetterSend;
    }

    private boolean canOnlyMinusOtherFee() {
        return isBetterSend;
    }

    private void setBottomButtonVisibility() {
        // && binds tighter than ||. This reads as: common order, or get code uploaded, or business
        // send, or cabinet.
        if (!isPDOOrder && !isBetterSend || ifUploadGetCode || isBusinessSend || isCabinet) {
            view.showPrintAndGetPart();
        } else {
            view.showGetCodePart();
        }
    }

    private void syncPackageCountShowState() {
        // companySupportData is static and shared by every presenter. It must be set before this
        // runs, because it is dereferenced without a null check.
        boolean show = !isPDOOrder
                && (companySupportTable.ifSupportPackageCount(comcode) || companySupportData.ifSupport(comcode, 2L));
        view.changePackageCountShowState(show);
    }

    private void syncVolumeShowState() {
        boolean show = LoginData.isTestAccount() || TextUtils.equals(comcode, "jd");
        view.changeVolumeShowState(show);
    }

    private void syncCollectionShowState() {
        boolean show = (!isPDOOrder) && companySupportData.ifSupport(comcode, 4L);
        view.syncCollectionShowState(show);
    }

    private void syncValinsPicViewShow() {
        if (picUrls != null && picUrls.length() > 0) {
            Glide
                    .with(view.getAc())
                    .load(picUrls.optString(0))
                    .placeholder(com.eltara.courier.R.drawable.udesk_defalut_image_loading)
                    .error(com.eltara.courier.R.drawable.pic_load_fail_50)
                    .into(view.getValinsPicView());
        } else {
            view.setValinsPicShowDefault();
        }
    }

    /**
     * These codes must stay in step with the cases in backPayment and uploadPayment. Any other
     * payment string maps to -1.
     */
    private int getPaymentIntValue(String payment) {
        switch (payment) {
            case "CONSIGNEE":
                return 1;
            case "SHIPPER":
                return 0;
            case "MONTHLY":
                return 2;
        }
        return -1;
    }

    private void showIfChangePayWayDialog(final int payment, final boolean fromGetMoneyButton) {
        if (ifChangePayWayDialog == null) {
            // The dialog is built once and shown again on later calls. It cannot be dismissed by
            // back or outside touch, so one of its two buttons always runs.
            ifChangePayWayDialog = new MineYesOrNotDialog(view.getAc());
            ifChangePayWayDialog.setCancelable(false);
            ifChangePayWayDialog.setEndEqualsLeftButton(true);
            ifChangePayWayDialog.setDialogTitle("修改付款方式，会重新获取单号，是否继续修改？");
            ifChangePayWayDialog.setLeftButtonText("取消");
            ifChangePayWayDialog.setRightButtonText("继续修改");
            ifChangePayWayDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {
                    // Cancelling restores the menu to the last payment the server accepted.
                    backPayment();
                }

                @Override
                public void rightButtonClick() {
                    if (fromGetMoneyButton) {
                        // The flag is only raised on the get-money path. It is cleared again if
                        // the upload fails.
                        getNumberFinishThenGetMoney = true;
                    }
                    uploadPayment(payment, true);
                }
            });
        }
        ifChangePayWayDialog.show();
    }


    private void processBottomTip() {
        isCommonOrder();
        view.hideBottomTip();
    }

    private void backPayment() {
        // With paymentLast at -1 no case matches, so the menu keeps its choice. The text is still
        // refreshed and the price query still runs.
        switch (paymentLast) {
            case 0:
                payWayChooseMenu.chooseNowGive();
                break;
            case 1:
                payWayChooseMenu.chooseGetGive();
                break;
            case 2:
                payWayChooseMenu.chooseMonth();
                break;
        }
        view.setPayWayText(payWayChooseMenu.getPayWayStr());

        ToggleLog.d("queryPriceTask", "sendQueryPriceTask backPayment");
        // The price is queried again because the menu selection may have changed back.
        handler.post(queryPriceTask);
    }

    private void uploadPayment(final int payment, final boolean finalShowProgress) {
        if (finalShowProgress) {
            view.proShow("正在修改支付方式...");
        }
        orderInfoSyncManager.syncPayment(expid, payment, payWayChooseMenu.getPayAccountId(), payWayChooseMenu.getDepartment(), eleBillAccount, new MyHttpCallBack() {

            @Override
            public void suc(JSONObject mJo) {
                // The local order JSON is kept in step with the accepted payment. Shipper and
                // consignee payment mark the order private; monthly does not.
                switch (payment) {
                    case 0:
                        view.setPreText("收款");
                        try {
                            jo.put("payment", "SHIPPER");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        isPrivate = true;
                        break;
                    case 1:
                        view.setPreText("完成");
                        try {
                            jo.put("payment", "CONSIGNEE");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        isPrivate = true;
                        break;
                    case 2:
                        view.setPreText("完成");
                        try {
                            jo.put("payment", "MONTHLY");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        isPrivate = false;
                        break;
                }
                shouldRefreshData = true;
                // paymentLast only moves on success, so a failed upload leaves the old value for
                // backPayment and later comparisons.
                paymentLast = payment;

                if (finalShowProgress) {
                    view.proHide();
                }

                // Only the confirm-dialog path passes true, and that path is only taken when a
                // number already exists. That number is dropped and a new one is requested.
                if (finalShowProgress) {
                    // 付款方式修改后清空单号并重新获取
                    view.clearExpressNumber();
                    view.setBottomLeftButtonText("获取单号");
                    getNumberClick();
                }
            }

            @Override
            public void notSuc(String info) {
                if (finalShowProgress) {
                    view.proHide();
                }
                // Cleared so that a later number fetch does not go on to collect money.
                getNumberFinishThenGetMoney = false;
                view.toast("支付方式修改失败，" + info);
            }
        });
    }

    private void requestCollectMoney() {
        // For prepaid orders with an amount below zero, the courier must confirm before the normal
        // collection path continues.
        if (isPrepaid() && checkIfSmallThanZero()) {
            showAmountSmallThanZeroDialog(new OnNextActionListener() {
                @Override
                public void onNext() {
                    checkIfPayWayChange(true);
                }
            });
            return;
        }

        checkIfPayWayChange(true);
    }

    // pay way menu ensure callback
    // get money button click callback
    private void checkIfPayWayChange(boolean fromGetMoneyButton) {
        if (cannotGetNumber()) return;
        int payment = payWayChooseMenu.getPayment();
        if (payment != paymentLast) {
            // A change into or out of payment code 1 (CONSIGNEE in getPaymentIntValue) needs a new
            // express number. Other changes do not.
            final boolean ifMonthlySettlement = payment == 1 || paymentLast == 1;
            if (ifMonthlySettlement) {
                if (view.hasExpressNumber()) {
                    // to alter the payment
                    showIfChangePayWayDialog(payment, fromGetMoneyButton);
                } else {
                    // Without a number, a change made from the menu is uploaded silently. From the
                    // get-money button it is refused until a number is entered.
                    if (!fromGetMoneyButton) {
                        uploadPayment(payment, false);
                    } else {
                        view.toast("单号不能为空");
                    }
                }
            } else {
                if (!fromGetMoneyButton) {
                    uploadPayment(payment, false);
                } else {
                    // From the get-money button, a change that needs no new number skips the
                    // upload and goes straight to collection.
                    doGetMoneyThing(2);
                }
            }
        } else {
            if (fromGetMoneyButton) {
                doGetMoneyThing(2);
            }
        }
    }

    private interface OnNextActionListener {
        void onNext();
    }

    private void initPayWayChooseDialog() {
        payWayChooseMenu = new PayWayChooseMenu(view.getAc());
        payWayChooseMenu.setIsSendTogetherType(isSendTogetherType());
        payWayChooseMenu.setIsPDOType(isPDOOrder);
        payWayChooseMenu.setIsBetterSend(isBetterSend);
        payWayChooseMenu.setIsPrepaid(isPrepaid());
        payWayChooseMenu.setIsUseScorePay(isWeiXinPayScore && isCommonOrder());
        // The discount is only passed on for send-together orders.
        if (isSendTogetherType) {
            payWayChooseMenu.setOff(off);
        }
        payWayChooseMenu.setCallBack(new PayWayChooseMenu.CallBack() {
            @Override
            public void appearTrigger() {
                coopAppear();
            }

            @Override
            public void disappearTrigger(String payWayStr) {
                coopDisappear();
                view.setPayWayText(payWayStr);
            }

            @Override
            public void getMoneyClick() {
                requestCollectMoney();
            }


            @Override
            public void payerIsChange(int payer, String costNum) {
                // The price query is posted to the handler, so it runs after this callback
                // returns. It therefore sees the type set here.
                mGetPriceType = 37;
                ToggleLog.d("queryPriceTask", "sendQueryPriceTask payer is change");
                handler.post(queryPriceTask);
            }

            @Override
            public void feeAccountIsChange() {
                mGetPriceType = 36;
                // payAccountId is copied before the query is posted, so the query uses the newly
                // chosen account.
                payAccountId = payWayChooseMenu.getPayAccountId();
                ToggleLog.d("queryPriceTask", "sendQueryPriceTask feeAccount is change");
                handler.post(queryPriceTask);
            }

            @Override
            public void cancelTrigger() {
                backPayment();
            }

            @Override
            public void ensureTrigger() {
                checkIfPayWayChange(false);
            }
        });
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.addView(payWayChooseMenu, lp);
        // The menu is added full-screen but starts hidden until it is opened.
        payWayChooseMenu.setVisibility(View.GONE);
    }

    private void initSenderInfo() {
        view.setSenderAddress(jo.optString("sendxzq"), jo.optString("sendaddr"), jo.optString("sendaddrdet"));
        view.setSenderName(OrderInfoUtil.getSenderName(jo));
        view.setSenderContactInformation(OrderInfoUtil.getSenderContact(jo));
    }

    private void initReceiverInfo() {
        view.setReceiverAddress(jo.optString("recxzq"), jo.optString("recaddr"), jo.optString("recaddrdet"));
        view.setReceiverName(OrderInfoUtil.getReceiverName(jo));
        view.setReceiverContactInformation(OrderInfoUtil.getReceiverContact(jo));
    }

    private void setFreightIfCanChange() {
        view.setIfCanChangeFreight(ifFreightCanChange());
    }

    private boolean ifFreightCanChange() {
        // Paid orders never allow a freight change. PDO orders, JD-send logins and accounts
        // without the modify permission are refused next. Inside accounts may only change freight
        // for companies in NO_PRICE_LIST, and all other accounts may.
        if (isPayed) {
            return false;
        } else {

            if (isPDOOrder) return false;
            if (LoginData.isJDSEND()) return false;
            if (!(LoginData.getInstance().getLoginData().enableModFreight()))
                return false;

            if (LoginData.isInside()) {
                for (String noPriceComcode : NO_PRICE_LIST) {
                    if (noPriceComcode.equals(comcode)) {
                        return true;
                    }
                }
                return false;
            } else {
                return true;
            }
        }
    }

    private void showTellCanRealNameView(int centerX, int centerY) {
        // -1 is MATCH_PARENT for both width and height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        TellCanRealNameView tellCanRealNameView = new TellCanRealNameView(view.getAc());
        tellCanRealNameView.setCom(DBHelper.getShortNameByComcode(view.getAc(), comcode));
        view.addView(tellCanRealNameView, layoutParams);
        tellCanRealNameView.pointTo(centerX, centerY);
    }

    private void setExpressNumberIfCanChange() {
        // When the number is fixed, copying it is enabled instead.
        if (LoginData.isJDSEND() || isPDOOrder || isBetterSend) {
            view.setCanNotChangeExpressNumber();
            enableMineCopyExpressNumber = true;
        } else {
            syncIfExpressNumberIfCanInput();
        }
    }

}

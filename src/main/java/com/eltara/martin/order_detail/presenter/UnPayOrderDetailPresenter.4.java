package com.eltara.martin.order_detail.presenter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.courier.base.util.SystemIntent;
import com.eltara.martin.mine.view.getcash.CollectionProtocolActivity;
import com.eltara.martin.order_detail.bean.CompanySupportData;
import com.eltara.martin.order_detail.helper.NormalOrderHelper;
import com.eltara.martin.order_detail.model.CompanySupportTable;
import com.eltara.martin.order_detail.model.OrderInfoSyncManager;
import com.eltara.martin.order_detail.model.PriceAddManager;
import com.eltara.martin.order_detail.model.PriceQueryManager;
import com.eltara.martin.order_detail.view.TellCanRealNameView;
import com.eltara.martin.order_detail.view.UnPayOrderDetailViewInterface;
import com.eltara.martin.order_detail.widget.PayWayChooseMenu;
import com.eltara.util.OrderInfoUtil;
import com.eltara.util.ToggleLog;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Order-detail logic for unpaid orders: syncing the sender/receiver and payment views,
 * initialising order parameters from the JSON, and handling payment-way changes.
 */
public class UnPayOrderDetailPresenter {
    private static CompanySupportData companySupportData;

    private final String[] NO_PRICE_LIST;
    UnPayOrderDetailViewInterface view;
    private OrderInfoSyncManager orderInfoSyncManager;
    private PriceQueryManager priceQueryManager;
    private PriceAddManager priceAddManager;
    private CompanySupportTable companySupportTable;
    public String comcode;
    String payAccountId;
    public String price;
    public boolean shouldRefreshData;

    private interface OnNextActionListener {
        void onNext();
    }

    NormalOrderHelper normalOrderHelper;

    private JSONObject jo;
    private String company;
    private String serviceType;
    private String expid;
    public PayWayChooseMenu payWayChooseMenu;
    private MineYesOrNotDialog ifChangePayWayDialog;
    private boolean getNumberFinishThenGetMoney;
    private boolean canPassToOtherCourier;
    private int mGetPriceType;
    private String valins;
    private boolean fromWaitGet;
    boolean isPrivate;
    private String source;
    private boolean isPayed;
    private boolean isGetGive;
    private boolean isRobed;
    private boolean enableMineCopyExpressNumber;
    private Long optRss;
    private Long optStatus;
    private String[] childNums;
    private String realName;
    private String cardNo;
    JSONArray picUrls;
    private String sendAddr;
    private String recAddr;
    private String prePayFreight;
    private double prePayedMoney;
    private String weight;
    private Handler handler;
    private Runnable queryPriceTask;
    private boolean isPDOOrder;
    private boolean ifReceivedOrder;
    boolean isBusinessSend;
    boolean isCabinet;
    private String currentCusId;
    private String getCode;
    private boolean ifUploadGetCode;
    private String thingImageUrl;
    private String noTouchImageUrl;
    private boolean hasThingPic;
    private boolean hasNoTouchPic;
    private boolean withLiquid;
    private boolean withBattery;
    private boolean mHasUpdateAddress;
    private String valinsLast;
    private int prepayFlag;
    public boolean isPlatformValins;
    public boolean isBetterSend;
    private String betterSendFee;
    private boolean isSendTogetherType;
    private double off;
    private boolean everPrint;
    private boolean isDarkOrder;
    private double darkOrderFee;
    private boolean isWeiXinPayScore;
    private int paymentLast;

    private String payment;
    private String mSenderUserid;


    private void syncPackageCountShowState() {
        // PDO orders never show the package count, whatever the company supports.
        boolean isSupportPackageCount = !isPDOOrder && (companySupportTable.ifSupportPackageCount(comcode) || companySupportData.ifSupport(comcode, 2L));
        view.changePackageCountShowState(isSupportPackageCount);
    }

    private void syncVolumeShowState() {
        // 测试账号或京东单显示体积
        boolean shouldShow = LoginData.isTestAccount() || TextUtils.equals(comcode, "jd");
        view.changeVolumeShowState(shouldShow);
    }

    private void showTellCanRealNameView(int horizontalRatio, int verticalRatio) {
        // -1 is MATCH_PARENT, so the overlay covers the whole parent layout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        TellCanRealNameView tellCanRealNameView = new TellCanRealNameView(view.getAc());
        tellCanRealNameView.setCom(DBHelper.getShortNameByComcode(view.getAc(), comcode));
        view.addView(tellCanRealNameView, layoutParams);
        tellCanRealNameView.pointTo(horizontalRatio, verticalRatio);
    }

    private void setExpressNumberIfCanChange() {
        // The express number is fixed for JD-send accounts, PDO orders and better-send orders. For
        // these, copying the number is enabled instead.
        if (LoginData.isJDSEND() || isPDOOrder || isBetterSend) {
            view.setCanNotChangeExpressNumber();
            enableMineCopyExpressNumber = true;
        } else {
            syncIfExpressNumberIfCanInput();
        }
    }

    private void setFreightIfCanChange() {
        view.setIfCanChangeFreight(ifFreightCanChange());
    }

    /**
     * Checks run in order, and the first one that fails denies freight edits. Inside accounts may
     * edit only for companies listed in NO_PRICE_LIST. All other accounts may edit once the
     * permission check passes.
     */
    private boolean ifFreightCanChange() {
        if (isPayed) {
            //已支付
            return false;
        }
        if (isPDOOrder) {
            return false;
        }
        if (LoginData.isJDSEND()) {
            return false;
        }
        //权限
        if (!LoginData.getInstance().getLoginData().enableModFreight()) {
            return false;
        }
        if (LoginData.isInside()) {
            //存在于启用黑名单
            for (String noPriceCompany : NO_PRICE_LIST) {
                if (noPriceCompany.equals(comcode)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }


    //初始化收件人信息
    private void initReceiverInfo() {
        view.setReceiverAddress(OrderInfoUtil.getCompleteReceiverAddress(jo));
        view.setReceiverName(OrderInfoUtil.getReceiverName(jo));
        view.setReceiverContactInformation(OrderInfoUtil.getReceiverContact(jo));
    }

    //初始化寄件人信息
    private void initSenderInfo() {
        view.setSenderAddress(OrderInfoUtil.getCompleteSenderAddress(jo));
        view.setSenderName(OrderInfoUtil.getSenderName(jo));
        view.setSenderContactInformation(OrderInfoUtil.getSenderContact(jo));
    }

    private void initParams() {
        isBusinessSend = jo.optString("kdType").equals("3");
        isCabinet = jo.optString("kdType").equals("13");
        if (isBusinessSend || isCabinet) {
            // This runs before orderType is read below, so business-send and cabinet orders are
            // classified by whatever refreshJson leaves in jo.
            refreshJson(jo, "orderType", "1");
        }
        currentCusId = jo.optString("cusId");
        optRss = jo.optLong("optRss");
        optStatus = jo.optLong("optStatus");
        isBetterSend = jo.optString("kdType").equals("2");//优寄单
        betterSendFee = jo.optString("wishesSentFee");

        //平台保价
        isPlatformValins = jo.optString("premiumType").equals("1");
        if (isPlatformValins) {
            view.showPlatformValinsView();
            view.setBenefitValinsPayHint();
            try {
                // If premiumPicUrls does not parse as an array, picUrls stays as it was, and the
                // default picture is shown when it is null.
                picUrls = new JSONArray(jo.optString("premiumPicUrls"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            syncValinsPicViewShow();
        }
        isPDOOrder = jo.optString("orderType").equals("1");
        // dispatchStatus thresholds: above 8 the get code has been uploaded, and from 6 up the
        // order counts as received.
        if (isPDOOrder || isBetterSend) {
            int dispatchStatus = jo.optInt("dispatchStatus");
            ifUploadGetCode = dispatchStatus > 8;
            ifReceivedOrder = dispatchStatus >= 6;
            if (ifUploadGetCode) {
                getCode = jo.optString("gotcode");
            }
            // isDarkOrder is true only for a positive night fee. darkOrderFee stays 0.0 for orders
            // outside this branch.
            darkOrderFee = jo.optDouble("nightFee");
            isDarkOrder = darkOrderFee > 0;
            String prepayWay = jo.optString("prePayway");
            isWeiXinPayScore = prepayWay.equals("WXAPP_PAYAFTER");
        }
        if (isPDOOrder) {
            priceQueryManager.setIsPDOOrder(true);
            thingImageUrl = jo.optString("imageUrl");
            hasThingPic = StringUtils.hasValue(thingImageUrl);//如果imageUrl字段有值，就说明存在物品图片
            String extInfo = jo.optString("extInfo");
            JSONObject obj = null;
            try {
                obj = new JSONObject(extInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If extInfo is not valid JSON, obj stays null and noTouchImageUrl keeps its previous
            // value.
            if (obj != null) noTouchImageUrl = obj.optString("imgUrl");
            hasNoTouchPic = StringUtils.hasValue(noTouchImageUrl);//如果imgUrl字段有值，就说明存在拍我不碰的图片
            mHasUpdateAddress = jo.optBoolean("updateGotaddr2");
            String limit = jo.optString("limit");
            withLiquid = limit.contains("含液体");
            withBattery = limit.contains("含电池");
        }

        prePayedMoney = jo.optDouble("prepay");
        // The prepaid freight is the prepay minus the night fee. For example, a prepay of 20.0 and
        // a nightFee of 5.0 pass "20.0" and "-5.0" to calcTotal. The night fee is only read for
        // PDO and better-send orders, so for other orders 0.0 is subtracted.
        prePayFreight = priceAddManager.calcTotal(prePayedMoney + "", (-darkOrderFee) + "");
        JSONObject smsStatusMap = jo.optJSONObject("smsStatusMap");
        // The order JSON must carry an smsStatusMap object, because optJSONObject returns null
        // when the key is absent or is not an object.
        isSendTogetherType = smsStatusMap.optInt("PINEXP") == 1;
        everPrint = smsStatusMap.optInt("PRINT") == 1;//是否打过单
        // The discount percentage is divided by 10 and rounded half-up to one decimal place. For
        // example, 85 gives 8.5 and 87 gives 8.7. A missing field reads as 0 and gives 0.0.
        off = new BigDecimal(jo.optInt("pinDiscountPCT")).divide(new BigDecimal(10), 1, BigDecimal.ROUND_HALF_UP).doubleValue();

        // When the extra is absent, the order is treated as not coming from the wait-get list.
        fromWaitGet = view.getAc().getIntent().getBooleanExtra("FROM_WAIT_GET", false);
        comcode = jo.optString("comcode");
        serviceType = jo.optString("servicetype");
        company = DBHelper.getShortNameByComcode(view.getAc(), comcode);
        expid = jo.optString("expid");
        weight = jo.optString("weight");
        sendAddr = jo.optString("sendaddr");
        recAddr = jo.optString("recaddr");
        payAccountId = jo.optString("payaccount");
        // For platform insurance the declared value is the self-declared one. valinsLast keeps
        // this starting value so later edits can be compared with it.
        valins = isPlatformValins ? jo.optString("selfDeclareValue") : jo.optString("valins");
        valinsLast = valins;
        price = jo.optString("price");
        isPrivate = jo.optString("sentunit").equals("PERSONAL");
        source = jo.optString("source");
        String gotCourier = jo.optString("gotcourier");
        // Only the exact string "0" blocks passing the order to another courier, so an empty
        // gotcourier still allows it.
        canPassToOtherCourier = !gotCourier.equals("0");
        isPayed = jo.optString("paystatus").equals("PAYED");
        payment = jo.optString("payment");
        // paymentLast holds the payment mode last confirmed by the server. Any value other than
        // SHIPPER, CONSIGNEE or MONTHLY, including the empty string for a missing field, becomes
        // -1.
        paymentLast = getPaymentIntValue(payment);
        isGetGive = payment.equals("CONSIGNEE");
        isRobed = !StringUtils.noValue(gotCourier);
        mSenderUserid = jo.optString("senderUserid");
        realName = jo.optString("realname");
        cardNo = jo.optString("cardno");
        prepayFlag = jo.optInt("prepayFlag");

        // These calls must come after all fields above are set. The freight check reads isPayed,
        // isPDOOrder and comcode. The menu setup reads the send-together, PDO, better-send, prepay
        // and pay-score flags.
        setFreightIfCanChange();
        initPayWayChooseDialog();
        payWayChooseMenu.setToPayerItem(source);
        payWayChooseMenu.setRecordType(jo.optString("recordtype"));
        adjustPayWay(company, serviceType);

        childNums = OrderInfoUtil.getChildNumsArray(jo);

        if (!isPDOOrder) {
            //查询运费计算参数
            normalOrderHelper.getDeliveryServiceDetail(false, comcode, serviceType, "delivery");
        }
    }

    /**
     * 费用在前
     */
    private boolean isPrepaid() {
        // Only an exact prepayFlag of 1 counts, and a missing field reads as 0.
        return prepayFlag == 1;
    }

    private boolean isCommonOrder() {
        return !isPDOOrder && !isBetterSend;
    }

    private void syncValinsPicViewShow() {
        // With no picture URL, Glide requests for this activity are stopped and the default image
        // is shown. Otherwise only the first URL is loaded.
        if (picUrls == null || picUrls.length() <= 0) {
            Glide.with(view.getAc()).onDestroy();
            view.setValinsPicShowDefault();
        } else {
            Glide.with(view.getAc())
                    .load(picUrls.optString(0))
                    .placeholder(cn.udesk.R.drawable.udesk_defalut_image_loading)
                    .error(com.eltara.courier.R.drawable.pic_load_fail_50)
                    .into(view.getValinsPicView());
        }
    }

    private void syncCollectionShowState() {
        // 查询是否允许使用线上收款
        // 普通的单允许，，代取件不允许
        boolean isSupportCollection = !isPDOOrder && companySupportData.ifSupport(comcode, 4L);
        // 判断物流公司是否可以使用线上收款
        view.syncCollectionShowState(isSupportCollection);
    }

    private int getPaymentIntValue(String payment) {
        switch (payment) {
            case "SHIPPER":
                return 0;
            case "CONSIGNEE":
                return 1;
            case "MONTHLY":
                return 2;
            default:
                return -1;
        }
    }

    private void initPayWayChooseDialog() {
        payWayChooseMenu = new PayWayChooseMenu(view.getAc());
        payWayChooseMenu.setIsSendTogetherType(isSendTogetherType());
        payWayChooseMenu.setIsPDOType(isPDOOrder);
        payWayChooseMenu.setIsBetterSend(isBetterSend);
        payWayChooseMenu.setIsPrepaid(isPrepaid());
        // Pay-after scoring is offered only for common orders, not for PDO or better-send orders.
        payWayChooseMenu.setIsUseScorePay(isWeiXinPayScore && isCommonOrder());
        if (isSendTogetherType) {
            payWayChooseMenu.setOff(off);
        }
        payWayChooseMenu.setCallBack(new PayWayChooseMenu.CallBack() {
            @Override
            public void appearTrigger() {
                coopAppear();
            }

            @Override
            public void disappearTrigger(String payWay) {
                coopDisappear();
                view.setPayWayText(payWay);
            }

            @Override
            public void getMoneyClick() {
                // Only a shipper-paid order collected by a non-cash way needs online collection to
                // be opened first. Every other case collects at once.
                if (payWayChooseMenu.getPayment() == 0 && !TextUtils.equals(payWayChooseMenu.getPayWay(), "CASH")) {
                    normalOrderHelper.checkHasOpenOnlinePay(hasOpenOnlinePay -> {
                        // A null reply does nothing, so no collection is made and no prompt is
                        // shown.
                        if (hasOpenOnlinePay != null) {
                            if (hasOpenOnlinePay.getOpenStatus()) {
                                requestCollectMoney();
                            } else {
                                if (LoginData.isManager()) {
                                    view.getAc().startActivityForResult(CollectionProtocolActivity.Companion.newIntent(view.getAc(), false), 131);
                                } else {
                                    UIExtKt.showAlert(
                                            view.getAc(),
                                            null,
                                            "请先让店长开通“线上收款服务” 您才能使用线上收款。",
                                            "关闭",
                                            null,
                                            "电话联系店长",
                                            ac -> {
                                                SystemIntent.Companion.startCall(view.getAc(), LoginData.getInstance().getMktInfo().getPhone(), -1);
                                                return null;
                                            },
                                            null
                                    );
                                }
                            }
                        }
                        return null;
                    });
                } else {
                    requestCollectMoney();
                }
            }

            @Override
            public void payerIsChange(int position, String payWayStr) {
                // mGetPriceType is set before the task is posted, so the query can tell which
                // change triggered it.
                mGetPriceType = 37;
                ToggleLog.d("queryPriceTask", "sendQueryPriceTask payer is change");
                handler.post(queryPriceTask);

            }

            @Override
            public void feeAccountIsChange() {
                mGetPriceType = 36;
                //为了存储选择的支付账户
                payAccountId = payWayChooseMenu.getPayAccountId();
                ToggleLog.d("queryPriceTask", "sendQueryPriceTask feeAccount is change");
                handler.post(queryPriceTask);
            }

            @Override
            public void cancelTrigger() {
                // Cancelling the menu returns it to the last server-confirmed mode.
                backPayment();
            }

            @Override
            public void ensureTrigger() {
                checkIfPayWayChange(false);
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        view.addView(payWayChooseMenu, layoutParams);
        // The menu is added covering the whole screen and stays hidden until it is opened.
        payWayChooseMenu.setVisibility(View.GONE);
    }

    private void requestCollectMoney() {
        // A prepaid order whose amount is below zero needs the user's confirmation before
        // collection goes on.
        if (isPrepaid() && checkIfSmallThanZero()) {

            showAmountSmallThanZeroDialog(new OnNextActionListener() {
                @Override
                public void onNext() {
                    checkIfPayWayChange(true);
                }
            });

        } else {
            checkIfPayWayChange(true);
        }
    }

    //检查支付方式是否变化
    private void checkIfPayWayChange(boolean isGetMoney) {
        // If no number can be fetched, neither the mode change nor the collection starts.
        if (cannotGetNumber()) {
            return;
        }

        // Comparing against paymentLast means re-choosing the saved mode sends nothing to the
        // server.
        int payment = payWayChooseMenu.getPayment();
        if (payment == paymentLast) {
            //方式没有变化
            if (isGetMoney) {
                doGetMoneyThing(2);
            }
        } else {
            // Switching to or from CONSIGNEE (1) needs a new express number, so the user must
            // confirm first. With no number yet, a collect request stops with a toast, while a
            // plain choice is uploaded without progress.
            if (payment == 1 || paymentLast == 1) {
                //改为到付或由到付改出,需要获取新单号
                if (view.hasExpressNumber()) {
                    showIfChangePayWayDialog(payment, isGetMoney);
                } else {
                    if (isGetMoney) {
                        view.toast("单号不能为空");
                    } else {
                        uploadPayment(payment, false);
                    }
                }

            } else {
                if (isGetMoney) {
                    doGetMoneyThing(2);
                } else {
                    uploadPayment(payment, false);
                }
            }
        }
    }

    /**
     * finalShowProgress is true only when the change-pay-way dialog is confirmed. In that case,
     * success also clears the current number and fetches a new one.
     */
    private void uploadPayment(final int payment, final boolean finalShowProgress) {
        if (finalShowProgress) {
            view.proShow("正在修改支付方式...");
        }
        orderInfoSyncManager.syncPayment(expid, payment, payWayChooseMenu.getPayAccountId(), payWayChooseMenu.getDepartment(), new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                // MONTHLY clears isPrivate and the other two modes set it. A payment outside 0 to
                // 2 leaves jo and isPrivate untouched, yet paymentLast is still updated.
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
                paymentLast = payment;
                if (finalShowProgress) {
                    view.proHide();
                }
                if (finalShowProgress) {
                    view.clearExpressNumber();
                    view.setBottomLeftButtonText("获取单号");
                    getNumberClick();
                }
            }

            @Override
            public void notSuc(String errMsg) {
                if (finalShowProgress) {
                    view.proHide();
                }
                // A failed upload clears the flag that the confirm dialog sets for a collect
                // request.
                getNumberFinishThenGetMoney = false;
                view.toast("支付方式修改失败，" + errMsg);
            }
        });
    }


    private void showIfChangePayWayDialog(final int payment, final boolean fromGetMoneyButton) {
        if (ifChangePayWayDialog == null) {
            ifChangePayWayDialog = new MineYesOrNotDialog(view.getAc());
            ifChangePayWayDialog.setCancelable(false);
            ifChangePayWayDialog.setEndEqualsLeftButton(true);
            ifChangePayWayDialog.setDialogTitle("修改付款方式，会重新获取单号，是否继续修改？");
            ifChangePayWayDialog.setLeftButtonText("取消");
            ifChangePayWayDialog.setRightButtonText("继续修改");
        }
        // 每次都重新设置，使按钮使用本次选择的支付方式
        ifChangePayWayDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
            @Override
            public void leftButtonClick() {
                // Declining the change puts the menu back to the confirmed mode, so the menu never
                // shows an unsaved mode.
                backPayment();
            }

            @Override
            public void rightButtonClick() {
                if (fromGetMoneyButton) {
                    getNumberFinishThenGetMoney = true;
                }
                uploadPayment(payment, true);
            }
        });
        ifChangePayWayDialog.show();
    }

    //恢复最后一次成功提交到服务器的payment
    private void backPayment() {
        // If paymentLast is -1, the menu selection is left as it is, but the text is still
        // refreshed and the price is queried again.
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
        handler.post(queryPriceTask);
    }

}

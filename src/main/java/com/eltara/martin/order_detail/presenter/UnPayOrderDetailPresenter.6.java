package com.eltara.martin.order_detail.presenter;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.db.AddressBook;
import com.eltara.base.MyHttpCallBack;
import com.eltara.constants.WebHelper;
import com.eltara.courier.R;
import com.eltara.courier.address.ModifyAddressActivity;
import com.eltara.courier.pdo.helper.PDOBusinessOrderHelper;
import com.eltara.data.entity.BusinessType;
import com.eltara.martin.mine.view.platform_dispatch_orders.GetCodeScanPage;
import com.eltara.martin.mine.view.platform_dispatch_orders.InputGetCodePage;
import com.eltara.martin.order_detail.bean.DeliveryServiceDetailData;
import com.eltara.martin.order_detail.helper.NormalOrderHelper;
import com.eltara.martin.order_detail.model.PeopleInfoManager;
import com.eltara.martin.order_detail.model.PriceAddManager;
import com.eltara.martin.order_detail.view.PicsForValinsPageFromUnPay;
import com.eltara.martin.order_detail.view.UnPayOrderDetailViewInterface;
import com.eltara.martin.order_detail.widget.InputVolumeDialog;
import com.eltara.martin.order_detail.widget.PayWayChooseMenu;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.widget.IfPrintCopyDialog;
import java.util.Iterator;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class UnPayOrderDetailPresenter  {
    UnPayOrderDetailViewInterface view;
    private JSONObject jo;
    public String price;
    private String recAddr;
    private String sendAddr;
    NormalOrderHelper normalOrderHelper;

    public String comcode;

    boolean isBusinessSend;
    JSONArray picUrls;
    private double darkOrderFee;
    private boolean isPDOOrder;
    private Intent intent;
    private String getNumberAddr;
    private boolean isWaitingPC1;
    private boolean isGetGive;
    private boolean auth;
    boolean isCabinet;
    public boolean isBetterSend;
    private boolean everPrint;
    public boolean shouldRefreshData;
    private String betterSendFee;
    private PriceAddManager priceAddManager;
    private Handler handler;
    private String weight;
    private String expid;
    private boolean ifUploadGetCode;
    public PayWayChooseMenu payWayChooseMenu;
    private Runnable showNeedNewExpressNumberTask;
    private boolean isPayed;
    private boolean dataIsGet;

    private PeopleInfoManager peopleInfoManager;
    private PDOBusinessOrderHelper businessOrderHelper;
    private Long optStatus;
    private Long optRss;
    private boolean isWeiXinPayScore;

    private DeliveryServiceDetailData currentDeliveryServiceData;


    private void exchangeInfoAction() {
        view.proShow("\u6b63\u5728\u4ea4\u6362\u6536\u5bc4\u4ef6\u4eba\u4fe1\u606f...");
        peopleInfoManager.exchangeSenderReceiverInfo(expid, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                view.proHide();
                view.toast("\u4ea4\u6362\u6536\u5bc4\u4ef6\u4eba\u4fe1\u606f\u6210\u529f");
                try {
                    // Snapshot taken before any field is written. The receiver fields below read
                    // the old sender values from this copy; reading them from jo would return the
                    // values just swapped in.
                    JSONObject tempOrderJson = new JSONObject(jo.toString());

                    refreshJson(jo, "sendname", tempOrderJson.optString("recname"));
                    refreshJson(jo, "sendaddr", tempOrderJson.optString("recaddr"));
                    refreshJson(jo, "sendmobile", tempOrderJson.optString("recmobile"));
                    refreshJson(jo, "sendtel", tempOrderJson.optString("rectel"));
                    refreshJson(jo, "sendaddrdet", tempOrderJson.optString("recaddrdet"));
                    refreshJson(jo, "sendxzq", tempOrderJson.optString("recxzq"));


                    refreshJson(jo, "recname", tempOrderJson.optString("sendname"));
                    refreshJson(jo, "recaddr", tempOrderJson.optString("sendaddr"));
                    refreshJson(jo, "recmobile", tempOrderJson.optString("sendmobile"));
                    refreshJson(jo, "rectel", tempOrderJson.optString("sendtel"));
                    refreshJson(jo, "recaddrdet", tempOrderJson.optString("sendaddrdet"));
                    refreshJson(jo, "recxzq", tempOrderJson.optString("sendxzq"));


                    view.addAdjustExchangeLinesListener();
                    initSenderInfo();
                    initReceiverInfo();

                    // The cached addresses are updated after the swap, so the number check below
                    // compares the new receiver address against the one the number was fetched
                    // for.
                    recAddr = jo.optString("recaddr");
                    sendAddr = jo.optString("sendaddr");

                    shouldRefreshData = true;

                    //开启判定重新获取单号机制
                    checkIfRecAddressChangeNeedNewExpressNumber();


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void notSuc(String msg) {
                view.proHide();
                view.toast("\u4ea4\u6362\u6536\u5bc4\u4ef6\u4eba\u4fe1\u606f\u5931\u8d25\uff0c" + msg);
            }
        });
    }


    private void checkIfRecAddressChangeNeedNewExpressNumber() {
        // The arguments go into parameters named the other way round. This is harmless because the
        // comparison is symmetric. Both addresses must be non-null, or cutSomething throws.
        if (isDifferent(getNumberAddr, recAddr) && (view.hasExpressNumber())) {
            view.clearExpressNumber();
            showIfGetNumberDialog("\u6536\u4ef6\u4eba\u7701\u5e02\u533a\u5df2\u88ab\u4fee\u6539\uff0c\u9700\u8981\u91cd\u65b0\u83b7\u53d6\u5355\u53f7");
        }
    }

    /**
     * 是否省市区不同
     */
    private boolean isDifferent(String recAddr, String getNumberAddr) {
        // Spaces and the three listed suffix characters are stripped before comparing. Two
        // addresses that differ only in those characters count as the same.
        recAddr = cutSomething(recAddr, " ", "\u7701", "\u5e02", "\u533a");
        getNumberAddr = cutSomething(getNumberAddr, " ", "\u7701", "\u5e02", "\u533a");
        return !recAddr.equals(getNumberAddr);
    }

    private String cutSomething(String address, String... args) {
        for (int i = 0; i < args.length; i++) {
            // replaceAll takes a regex. The arguments are plain characters with no regex meaning,
            // so they are removed literally.
            address = address.replaceAll(args[i], "");
        }
        return address;
    }

    public void onClick(View view) {
        // These handlers run before the interception check, so they still work after payment or
        // before the order data is loaded. Everything in needInterceptClickEventsDispatch needs an
        // unpaid order with loaded data.
        notNeedInterceptClickEventsDispatch();
        if (shouldIntercept()) return;
        needInterceptClickEventsDispatch(view);
    }


    private void needInterceptClickEventsDispatch(View v) {
        switch (v.getId()) {
            case R.id.page_unpay_order_detail_exchange:
            case R.id.page_unpay_order_detail_ll_exchange:
                // Swapping sender and receiver is not offered for PDO or better-send orders.
                if (isPDOOrder || isBetterSend) return;
                showExchangeEnsureDialog();
                break;
            case R.id.page_unpay_order_detail_receiver_info:
                if(isCabinet) return;

                // PDO and better-send orders need a pickup code before people info can be edited,
                // unless they are business-send orders.
                if ((isPDOOrder || isBetterSend) && !ifUploadGetCode && !isBusinessSend) {
                    this.view.toast("\u8bf7\u8f93\u5165\u53d6\u4ef6\u7801\u540e\u518d\u4fee\u6539\u6536\u4ef6\u4eba\u4fe1\u606f");
                } else {
                    toModifyPeopleInfoPage(false);
                }
                break;
            case R.id.page_unpay_order_detail_sender_info:
                if(isCabinet) return;

                if ((isPDOOrder || isBetterSend) && !ifUploadGetCode && !isBusinessSend) {
                    this.view.toast("\u8bf7\u8f93\u5165\u53d6\u4ef6\u7801\u540e\u518d\u4fee\u6539\u5bc4\u4ef6\u4eba\u4fe1\u606f");
                } else {
                    toModifyPeopleInfoPage(true);
                }
                // The auth tip is dismissed even when the toast above blocked the edit.
                signAuthTipNotShow();
                break;
            case R.id.page_unpay_order_detail_container_valins_camera:
                toTakeThingsPicForValinsPage();
                break;
            case R.id.page_unpay_order_detail_container_valins_tell:
                WebHelper.openWeb(view.getAc(), "https://m.parcel-service.example/order/app/insuranceDesc.html");
                break;
            case R.id.page_unpay_order_detail_payer:
                showChoosePayWayDialog();
                break;

            case R.id.page_unpay_order_detail_volume:
                showInputVolumeDialog();
                break;
            case R.id.page_unpay_order_detail_company:
                companyClick();
                break;
            case R.id.page_unpay_order_detail_rl_more_fee:
                view.changeMoreFeeShowState();
                // Tip codes map to preference keys in signTipNotShow: 30 is more-fee, 31 is auth,
                // 32 is not-auth and 33 is stamp. Any other value is ignored.
                signTipNotShow(30);
                this.view.hideMoreFeeTip();
                break;
            case R.id.page_unpay_order_detail_tip_more_fee:
                signTipNotShow(30);
                this.view.hideMoreFeeTip();
                break;
            case R.id.page_unpay_order_detail_input_get_code_text:
                Intent textGetCodeIntent = new Intent(view.getAc(), InputGetCodePage.class);
                textGetCodeIntent.putExtra("expid", expid);
                // Request codes 117, 118 and 125 to 127 come back to the activity's
                // onActivityResult and must stay unique on this page.
                view.getAc().startActivityForResult(textGetCodeIntent, 125);
                break;
            case R.id.page_unpay_order_detail_input_get_code_scan:
                Intent scanGetCodeIntent = new Intent(view.getAc(), GetCodeScanPage.class)
                        .putExtra("expid", expid)
                        .putExtra("extra_type", (isBetterSend ? BusinessType.WishesSent : BusinessType.YouXuan).name());
                view.getAc().startActivityForResult(scanGetCodeIntent, 126);
                break;
            case R.id.page_unpay_order_detail_tip_auth:
                signTipNotShow(auth ? 31 : 32);
                this.view.hideAuthTip();
                break;
            case R.id.page_unpay_order_detail_tip_stamp:
                signTipNotShow(33);
                this.view.hideStampTip();
                break;
            case R.id.page_unpay_order_detail_delivery:
                normalOrderHelper.showDeliveryServiceDialog(
                        expid,
                        currentDeliveryServiceData.getKey(),
                        currentDeliveryServiceData.getDesc()
                );
                break;
            default:
                break;
        }
    }

    private void toTakeThingsPicForValinsPage() {
        Intent intent = new Intent(view.getAc(), PicsForValinsPageFromUnPay.class);
        intent.putExtra("expid", expid);
        intent.putExtra("pics", picUrls != null ? picUrls.toString() : null);
        view.getAc().startActivityForResult(intent, 127);
    }

    private void showInputVolumeDialog() {
        final InputVolumeDialog inputVolumeDialog = new InputVolumeDialog(view.getAc());
        inputVolumeDialog.setWidthScale(0.909090909f);
        inputVolumeDialog.setCallBack(new InputVolumeDialog.CallBack() {
            @Override
            public void volumeWeightCalcSuc(String weightCalcResult, String lengthText, String widthText, String heightText) {
                // The larger of the volume result and the current weight is kept. For example,
                // "0.8" and "2" give "2.0", and an empty value counts as 0. A non-numeric string
                // throws NumberFormatException.
                weight = getBiggerWeight(weightCalcResult, weight);
                view.setWeight(weight);
                view.setVolume(lengthText + "*" + widthText + "*" + heightText);
                syncVolume();
            }
        });

        inputVolumeDialog.show(comcode, view.getServiceType());
        //弹框打开后延迟为长度输入框弹出键盘
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(inputVolumeDialog.getLengthView());
            }
        }, 500);
    }


    private void syncVolume() {
        syncOrderInfo(null);
    }


    /**
     * 取包裹和订单上的重量中较大的
     */
    private String getBiggerWeight(String weight, String weightInOrder) {
        weight = TextUtils.isEmpty(weight) ? "0" : weight;
        weightInOrder = TextUtils.isEmpty(weightInOrder) ? "0" : weightInOrder;
        return String.valueOf(
                Math.max(
                        Float.parseFloat(weight),
                        Float.parseFloat(weightInOrder)
                )
        );
    }

    private void signAuthTipNotShow() {
        if (this.view.isAuthTipShowing()) {
            signTipNotShow(auth ? 31 : 32);
            this.view.hideAuthTip();
        }
    }

    private void showChoosePayWayDialog() {
        payWayChooseMenu.appear();
    }


    private void signTipNotShow(int status) {
        switch (status) {
            case 30:
                SharedPrefsUtil.putValue(view.getAc(), "KEY_MORE_FEE_TIP_NEED_SHOW", false);
                break;
            case 31:
                SharedPrefsUtil.putValue(view.getAc(), "KEY_AUTH_TIP_NEED_SHOW", false);
                break;
            case 32:
                SharedPrefsUtil.putValue(view.getAc(), "KEY_NOT_AUTH_TIP_NEED_SHOW", false);
                break;
            case 33:
                SharedPrefsUtil.putValue(view.getAc(), "KEY_STAMP_TIP_NEED_SHOW", false);
                break;
        }
    }

    private void toModifyPeopleInfoPage(boolean isSender) {
        // '#' separators in the stored area string become commas for the address book entry.
        String peopleXzq = jo.optString(isSender ? "sendxzq" : "recxzq");
        if (peopleXzq != null) {
            peopleXzq = peopleXzq.replaceAll("#", ",");
        }
        AddressBook addressBook = new AddressBook();
        // A random GUID makes this a new entry rather than one matched to a saved address.
        addressBook.setGuid(UUID.randomUUID().toString());
        addressBook.setName(isSender ? view.getSenderName() : view.getReceiverName());
        addressBook.setXzqName(peopleXzq);

        String senderNumber = isSender ? view.getSenderPhone() : view.getReceiverPhone();

        // The number goes into the cell or the fixed slot depending on its format. If it matches
        // neither, no phone is set.
        if (com.dornemex.mylibrary.util.StringUtils.isCellPhone(senderNumber)) {
            addressBook.setPhone(senderNumber);
        } else if (com.dornemex.mylibrary.util.StringUtils.isFixedPhone(senderNumber)) {
            addressBook.setFixedPhone(senderNumber);
        }

        addressBook.setAddress(jo.optString(isSender ? "sendaddrdet" : "recaddrdet"));

        Intent intent = new Intent(view.getAc(), ModifyAddressActivity.class);
        intent.putExtra("SEND_ADDRESS", addressBook);

        intent.putExtra("title", isSender ? "\u4fee\u6539\u5bc4\u4ef6\u4eba\u4fe1\u606f" : "\u4fee\u6539\u6536\u4ef6\u4eba\u4fe1\u606f");
        intent.putExtra("company", jo.optString(isSender ? "sendcompany" : "reccompany"));
        intent.putExtra("needLocate", false);
        // Business-send orders may not change the area.
        if (isBusinessSend) {
            intent.putExtra("EXTRA_CHOOSE_AREA_ABLE", false);
        }
        view.getAc().startActivityForResult(intent, isSender ? 117 : 118);
    }

    private boolean shouldIntercept() {
        // Clicks are blocked once the order is paid or while the order data has not arrived.
        return (isPayed) || (!dataIsGet);
    }

    public void printClick() {
        // Checks run in this order: service type, then freight for get-give orders, then volume
        // for jd when logged in as JD-send. The first failure stops printing.
        if (needServiceType() && StringUtils.noValue(view.getServiceType())) {
            view.toast("\u8bf7\u9009\u62e9\u4e1a\u52a1\u7c7b\u578b");
            return;
        }


        if ((payWayChooseMenu.isGetGive())&&(StringUtils.noValue(view.getFreight()))) {
            view.toast("\u8bf7\u8f93\u5165\u8fd0\u8d39");
            return;
        }

        //体积未填写 不可打印 (京东)
        if (LoginData.isJDSEND() && comcode.equals("jd") &&StringUtils.noValue(view.getVolume())) {
            view.toast("\u8bf7\u8f93\u5165\u4f53\u79ef");
            return;
        }

        if (isWaitingPC1) {
            // The pending copy is removed before posting, so the task runs only once per click.
            handler.removeCallbacks(showNeedNewExpressNumberTask);
            handler.post(showNeedNewExpressNumberTask);
        } else {
            view.proShow("\u6b63\u5728\u540c\u6b65\u6570\u636e...");
            syncOrderInfo(new MyHttpCallBack() {
                @Override
                public void suc(JSONObject jsonObject) {
                    view.proHide();
                    checkShowWhichMenu();
                }

                @Override
                public void notSuc(String msg) {
                    view.proHide();
                    view.toast("\u540c\u6b65\u6570\u636e\u5931\u8d25\uff0c" + msg);

                    // 同步数据失败时，若为微信支付分、已发起支付且尚未付款，仍走打印流程
                    if (isWeiXinPayScore
                            && (businessOrderHelper.isInitiatePayed(optRss))
                            && (!businessOrderHelper.isPayed(optStatus))
                            ) {
                        checkShowWhichMenu();
                    }
                }
            });
        }
    }

    private void checkShowWhichMenu() {
        // Once the user opts out with this preference, the copy prompt is skipped and the normal
        // print menu always opens.
        if (SharedPrefsUtil.getValue(view.getAc(), "ifPrintCopyDialogNotShow", false)) {
            showPrintMenu();
        } else {
            checkIfPrintEver();
        }
    }

    private void checkIfPrintEver() {
        // The copy-or-normal prompt is shown only if the order was printed before.
        if (everPrint) {
            showIfPrintCopyMenu();
        } else {
            showPrintMenu();
        }
    }

    private void showIfPrintCopyMenu() {
        IfPrintCopyDialog ifPrintCopyDialog = new IfPrintCopyDialog();
        ifPrintCopyDialog.setCallback(new IfPrintCopyDialog.CallBack() {
            @Override
            public void printCopyClick() {
                // The first argument is true only on the copy path.
                showPrintMenu(true, false);
            }

            @Override
            public void printNormalClick() {
                showPrintMenu();
            }
        });
        ifPrintCopyDialog.show(view.getAc().getSupportFragmentManager(), null);
    }

    private boolean checkIfIsBackOrder() {
        boolean isBackOrder;
        JSONObject smsStatusMap = jo.optJSONObject("smsStatusMap");
        // Only a BACKCHECK value of 1 marks a back order. A missing map or key counts as not a
        // back order, because optInt defaults to 0.
        isBackOrder = smsStatusMap != null && smsStatusMap.optInt("BACKCHECK") == 1;

        if (isBackOrder) {
            view.toast("\u8be5\u5355\u4e3a\u56de\u5355\uff0c\u6682\u4e0d\u53ef\u5728\u79fb\u52a8\u7aef\u6253\u5370");
        }
        return isBackOrder;
    }

    private void showPrintMenu() {
        showPrintMenu(false,false);
    }

    private String getPrintPrice() {
        if (isBetterSend) {
            // For better-send orders the price is recomputed from the current page fees.
            // darkOrderFee is passed as text, for example 0.0 becomes "0.0".
            return priceAddManager.calcTotal(view.getFreight(),
                    view.getValinsPayInPage(),
                    view.getVisitFee(),
                    view.getTransFee(),
                    view.getPackageFee(),
                    view.getOtherFee(),
                    darkOrderFee + "",
                    betterSendFee);
        } else {
            // Other orders print the stored price unchanged.
            return price;
        }
    }

    private JSONObject makePrintInfo(JSONObject jsonObject) {
        try {
            // This is a shallow copy: nested objects and arrays are shared with the source. The
            // fields put afterwards overwrite any keys of the same name.
            JSONObject newJsonObject = new JSONObject();
            Iterator<String> keys = jsonObject.keys();
            String key;
            while (keys.hasNext()) {
                key = keys.next();
                newJsonObject.put(key, jsonObject.opt(key));
            }
            newJsonObject.put("comcode", comcode);
            // A null from a page getter removes that key, because org.json's put with a null value
            // deletes the mapping.
            newJsonObject.put("kuaidicom", view.getCompany());
            newJsonObject.put("kuaidinum", view.getExpressNumber());
            newJsonObject.put("weight", view.getWeight());
            newJsonObject.put("comment", view.getComment());
            newJsonObject.put("price", getPrintPrice());
            newJsonObject.put("valins", view.getValins());
            newJsonObject.put("valinspay", view.getValinsPay());
            newJsonObject.put("payment", getPaymentEn());
            newJsonObject.put("servicetype", view.getServiceType());
            newJsonObject.put("cargo", view.getCargo());
            newJsonObject.put("freight", view.getFreight());
            return newJsonObject;
        } catch (Exception e) {
            // On any failure, the original object is returned without the page values.
            return jsonObject;
        }
    }

}

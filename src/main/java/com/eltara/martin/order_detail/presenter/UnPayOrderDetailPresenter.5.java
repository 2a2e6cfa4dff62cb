package com.eltara.martin.order_detail.presenter;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.data.LoginData;
import com.eltara.api.CourierHelperApi;
import com.eltara.bean.GetNumberBackBean;
import com.eltara.courier.ele.EleAcctAuthActivity;
import com.eltara.courier.ele.EleAcctTypeActivity;
import com.eltara.courier.print.data.AccountType;
import com.eltara.courier.scan.OtherScanSupportBase;
import com.eltara.martin.order_detail.bean.CompanyAndServiceTypeInfo;
import com.eltara.martin.order_detail.model.CompanyManager;
import com.eltara.martin.order_detail.model.ExpressNumberManager;
import com.eltara.martin.order_detail.model.FeeAccountManager;
import com.eltara.martin.order_detail.model.PriceAddManager;
import com.eltara.martin.order_detail.view.UnPayOrderDetailViewInterface;
import com.eltara.martin.order_detail.widget.IfChangeExpressNumberDialog;
import com.eltara.martin.order_detail.widget.PayWayEnsureMenuBeforePay;
import com.eltara.util.CourierListUtil;
import com.eltara.util.ToggleLog;
import com.eltara.widget.EleOrderLeftCountMenu;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.eltara.widget.dialog.WheelDialogNew;
import java.util.List;
import org.json.JSONObject;

public class UnPayOrderDetailPresenter {

    UnPayOrderDetailViewInterface view;

    private ExpressNumberManager expressNumberManager;
    private CompanyManager companyManager;
    private FeeAccountManager feeAccountManager;
    private PriceAddManager priceAddManager;

    String payAccountId;

    private String expid;
    private String partnerId;
    private String partnerName;
    public String comcode;//快递公司id
    private String serviceType;//快递公司的服务类型id
    private String expressNumber;//快递单号
    private String expressNumberLast;//cache的单号
    private String valins;//当前的保价金额字符串
    private String prePayFreight;//需从总价中减去的预付运费
    private String weight;
    private double off;
    private String recAddr;

    public boolean isBetterSend;
    private String betterSendFee;
    private double darkOrderFee;

    boolean isCabinet;

    private boolean isSendTogetherType;
    private boolean isPDOOrder;

    boolean isBusinessSend;

    private String getNumberAddr;

    private boolean needRefreshCompanyAndServiceTypeInfo;
    private boolean getNumberFinishThenGetMoney;

    boolean bindStampSuccess;
    public boolean shouldRefreshData;
    public boolean isPlatformValins;

    private Intent intent;

    private MineYesOrNotDialog toTaoBaoAuthDialog;
    private MineYesOrNotDialog noEleOrderDialog;
    private IfChangeExpressNumberDialog ifChangeExpressNumberDialog;
    private MineYesOrNotDialog ensureExchangeDialog;

    private EleOrderLeftCountMenu eleOrderLeftCountMenu;
    private String stampNumber;
    private Runnable checkStampTask, numberUploadTask, clearExpressNumberTask, showIfChangeExpressNumberDialogTask, queryPriceTask;
    private Runnable showEnsureValinsChangeDialog;

    private String[] childNums;
    private int accountType;

    private Handler handler;
    private int mGetPriceType;

    private PayWayEnsureMenuBeforePay payWayEnsureMenuBeforePay;

    private void companyClick() {
        if (isBusinessSend) {
            view.toast("暂不支持修改快递公司");
            return;
        }

        if (isCabinet) {
            view.toast("暂不支持修改快递公司");
            return;
        }

        // Companies are fetched when flagged stale or not yet loaded. Otherwise null tells the
        // view to reuse the list it already has.
        if (needRefreshCompanyAndServiceTypeInfo || !view.hasCompanyInfo()) {
            view.proShow("正在获取公司信息...");
            companyManager.getCompaniesAndServiceTypes(expid, view.getAc(), new CompanyManager.GetDataCallBack() {
                @Override
                public void getCompaniesAndServiceTypesSuc(List<CompanyAndServiceTypeInfo> result) {
                    // The flag is cleared only on success, so a failed fetch is retried on the
                    // next click.
                    needRefreshCompanyAndServiceTypeInfo = false;
                    view.proHide();
                    view.showCompanyAndServiceTypeDialog(result);
                }

                @Override
                public void getCompaniesAndServiceTypesFail(String errorMsg) {
                    view.proHide();
                    view.toast("获取公司信息失败，" + errorMsg);
                }
            });
        } else {
            view.showCompanyAndServiceTypeDialog(null);
        }
    }

    public void expressNumberIsChange(String newExpressNumber) {
        expressNumber = newExpressNumber;

        // Only the latest edit may act, so all three pending tasks are cancelled before one is
        // rescheduled after 2 s of no typing.
        handler.removeCallbacks(clearExpressNumberTask);
        handler.removeCallbacks(numberUploadTask);
        handler.removeCallbacks(showIfChangeExpressNumberDialogTask);

        // An emptied field schedules the clear task instead of an upload.
        if (StringUtils.noValue(newExpressNumber)) {
            view.setBottomLeftButtonText("获取单号");
            handler.postDelayed(clearExpressNumberTask, 2000);
        } else {
            view.setBottomLeftButtonText("打印");
            // Once a number has been fetched (expressNumberLast set), a different typed number
            // asks before replacing it rather than uploading at once.
            if (StringUtils.noValue(expressNumberLast)) {
                handler.postDelayed(numberUploadTask, 2000);
            } else {
                // 已有获取到的单号时，先询问是否替换
                handler.postDelayed(showIfChangeExpressNumberDialogTask, 2000);
            }
        }
    }

    /**
     * The dialog is built once and reused; each show passes the fetched number and the typed one.
     */
    private void showIfChangeExpressNumberDialog() {
        if (null == ifChangeExpressNumberDialog) {
            ifChangeExpressNumberDialog = new IfChangeExpressNumberDialog(view.getAc(), new IfChangeExpressNumberDialog.CallBack() {
                @Override
                public void leftClick() {
                    // Keeps the typed number by running the upload task now rather than after a
                    // delay.
                    handler.post(numberUploadTask);

                }

                @Override
                public void rightClick() {
                    // Puts the fetched number back into the input field.
                    view.setExpressNumber(expressNumberLast);
                }
            });
            ifChangeExpressNumberDialog.setWidthScale(0.90909094f);
        }

        ifChangeExpressNumberDialog.show(expressNumberLast, expressNumber);
    }

    public void expressScanClick() {
        toScanPage(110);
    }

    private void toScanPage(int scanRequestCode) {
        Intent it = new Intent(view.getAc(), OtherScanSupportBase.class);
        view.getAc().startActivityForResult(it, scanRequestCode);
    }


    public void stampNumberIsChange(String stampNumber) {
        this.stampNumber = stampNumber;

        // Debounce: the stamp is checked only 2 s after the last change.
        handler.removeCallbacks(checkStampTask);
        handler.postDelayed(checkStampTask, 2000);
    }

    /**
     * Needs a chosen company; without comcode no request is made.
     */
    private void getExpressNumber() {
        if (StringUtils.noValue(comcode)) {
            view.toast("请先选择快递公司");
            return;
        }
        view.proShow("正在获取单号...");
        expressNumberManager.getExpressNumber(expid, comcode, serviceType, new CourierHelperApi
                .GetNumberCallBack() {
            @Override
            public void getNumberSuc(GetNumberBackBean data) {
                view.proHide();
                // Records the receiver address the number was fetched for.
                getNumberAddr = recAddr;
                expressNumber = data.expressNumber;
                // Both fields hold the fetched number, so a later manual edit is compared against
                // it and triggers the replace prompt.
                expressNumberLast = data.expressNumber;
                view.setExpressNumber(data.expressNumber);
                view.setBottomLeftButtonText("打印");
                view.changeIfHasChildOrderSign(data.childOrderCount);
                childNums = data.childNums;

                // When the fetch was started as part of collecting payment, payment continues
                // instead of showing the remaining-count menu.
                if (getNumberFinishThenGetMoney) {
                    doGetMoneyThing(2);
                } else {
                    showEleOrderLeftCountMenu(data);
                }

                shouldRefreshData = true;
            }


            @Override
            public void getNumberFail(String errorCode, String errorMsg, String errCause,
                                      final JSONObject authJson) {
                // Cleared on failure so a later successful fetch does not jump straight into
                // payment.
                getNumberFinishThenGetMoney = false;

                view.proHide();

                // A toast is shown only when no guide dialog took over.
                if (!dispatchGuide(errorCode, errorMsg, errCause, authJson)) {
                    view.toast("获取单号失败，" + errorMsg);
                }
            }
        });
    }

    /**
     * Maps error codes to guide dialogs and returns true only if one was shown. errorMsg is
     * dereferenced first, so it must not be null. Codes 610, 613 and 623 act only when errCause is
     * present; otherwise they fall through to false.
     */
    private boolean dispatchGuide(String errorCode, String errorMsg, String errCause, JSONObject authJson) {
        boolean showGuideUI = false;

        if (errorMsg.equals("未配置电子面单账号") || (errorCode != null && errorCode.equals("600"))) {
            // Even on a matching error, the guide may be withheld, and then the caller shows the
            // toast.
            if (canShowEleAccountGuide()) {
                showNoEleAccountGuide();
                showGuideUI = true;
            }
        } else if (errorCode != null && errorCode.equals("610") && errCause != null) {
            int accountType;
            // Any errCause other than "cainiao" maps to account type 1.
            if (errCause.equals("cainiao")) {
                accountType = 0;
            } else {
                accountType = 1;
            }
            showToAuthDialog(accountType, authJson);
            showGuideUI = true;
        } else if (errorCode != null && errorCode.equals("613") && errCause != null) {

            showToAuthDialog(3, authJson);
            showGuideUI = true;
        } else if (errorCode != null && errorCode.equals("623") && errCause != null) {
            int accountType;
            // Any errCause other than "pinduoduo" maps to account type 5.
            if (errCause.equals("pinduoduo")) {
                accountType = 4;
            } else {
                accountType = 5;
            }
            showToAuthDialog(accountType, authJson);
            showGuideUI = true;
        }
        return showGuideUI;
    }

    /**
     * Only for courier type 132: managers always qualify, others only when their "needmktelec"
     * info equals "1".
     */
    private boolean canShowEleAccountGuide() {
        if (Constant.COURIER_TYPE == 132) {
            if (LoginData.getInstance().getLoginData().getPosition().equals("MANAGER")) {
                return true;
            } else {
                String needMkTelec = CourierListUtil.getMyInfo("needmktelec", String.class);
                if (needMkTelec != null && needMkTelec.equals("1")) {
                    return true;
                }
            }
        }
        return false;
    }


    private JSONObject authJson;

    /**
     * authJson must not be null here because optString is called on it. The type is stored in a
     * field because the reused dialog's listener reads the field, not this parameter.
     */
    private void showToAuthDialog(final int accountType, JSONObject authJson) {
        this.accountType = accountType;
        this.authJson = authJson;
        this.partnerId = authJson.optString("partnerId");
        this.partnerName = authJson.optString("partnerName");
        if (null == toTaoBaoAuthDialog) {
            toTaoBaoAuthDialog = new MineYesOrNotDialog(view.getAc());

            toTaoBaoAuthDialog.setLeftButtonText("取消");
            toTaoBaoAuthDialog.setRightButtonText("去授权");
            toTaoBaoAuthDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {

                @Override
                public void leftButtonClick() {

                }

                @Override
                public void rightButtonClick() {
                    Intent intent = new Intent(view.getAc(), EleAcctAuthActivity.class);
                    // 对话框会复用，取最近一次设置的账号类型
                    intent.putExtra("accountType", UnPayOrderDetailPresenter.this.accountType);
                    // Opened with request code 122 so the result can be told apart from the scan
                    // pages.
                    view.getAc().startActivityForResult(intent, 122);
                }
            });
        }
        // The title is rebuilt on every show so it names the current account type and partner.
        toTaoBaoAuthDialog.setDialogTitle("您的" + AccountType.getAccountName(accountType)
                + "电子面单账号（" + partnerName + "）授权已过期，请先授权后再使用");
        toTaoBaoAuthDialog.show();
    }


    private void showNoEleAccountGuide() {
        if (null == noEleOrderDialog) {
            noEleOrderDialog = new MineYesOrNotDialog(view.getAc());
            noEleOrderDialog.setDialogTitle("未设置电子面单，无法获取单号");

            noEleOrderDialog.setLeftButtonText("使用纸质面单");
            noEleOrderDialog.setRightButtonText("启用电子面单");

            noEleOrderDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener
                    () {

                @Override
                public void leftButtonClick() {
                    view.toast("请输入单号或扫描快递面单");
                    final EditText etOrder = view.getExpressNumberInputView();
                    etOrder.requestFocus();
                    // The keyboard is shown 500 ms after focusing the input rather than in the
                    // same step.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showKeyboard(etOrder);
                        }
                    }, 500);
                }

                @Override
                public void rightButtonClick() {
                    Intent intent = new Intent(view.getAc(), EleAcctTypeActivity.class);
                    intent.putExtra("operationType", 0);
                    intent.putExtra("comcode", comcode);
                    view.getAc().startActivity(intent);
                }
            });
        }

        // Showing a dialog on a finishing activity would fail, so it is skipped then.
        if (!view.getAc().isFinishing())
            noEleOrderDialog.show();
    }

    private void showKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) view.getAc().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    private void showEleOrderLeftCountMenu(GetNumberBackBean data) {
        // The menu is created and added to the view only once; later calls just make it appear
        // with the new data.
        if (null == eleOrderLeftCountMenu) {
            eleOrderLeftCountMenu = new EleOrderLeftCountMenu(view.getAc());
            eleOrderLeftCountMenu.setOnToPrintClickListener(new EleOrderLeftCountMenu.OnToPrintClickListener() {
                @Override
                public void toPrintClick() {
                    showPrintMenu();
                }
            });
            eleOrderLeftCountMenu.setDisappearTriggerListener(new EleOrderLeftCountMenu.AppearStateListener() {
                @Override
                public void disappearTrigger() {
                    coopDisappear();
                }

                @Override
                public void appearTrigger() {
                    coopAppear();
                }
            });

            view.addView(eleOrderLeftCountMenu);
        }

        eleOrderLeftCountMenu.appear(data);
    }

    /**
     * Status bar and title animate together with the menu appearing and disappearing.
     */
    private void coopAppear() {
        stateCoop(true);
        titleAnim(true);
    }

    private void coopDisappear() {
        stateCoop(false);
        titleAnim(false);
    }

    /**
     * Animates from defense_status to either defense_status or blue_kuaidi100.
     */
    private void stateCoop(boolean transparent) {
        stateAnim(com.eltara.courier.R.color.defense_status,
                transparent ? com.eltara.courier.R.color.defense_status : com.eltara.courier.R.color.blue_kuaidi100);
    }

    public void stampScanClick() {
        // An already bound stamp cannot be rescanned.
        if (bindStampSuccess) {
            view.toast("已绑定邮码");
            return;
        }
        toScanPage(111);
    }

    public void weightIsChange(String weight) {
        // Marks the price query as triggered by weight (33); the query runs 1 s after the last
        // change.
        mGetPriceType = 33;
        this.weight = weight;
        handler.removeCallbacks(queryPriceTask);
        ToggleLog.d("queryPriceTask", "sendQueryPriceTask weight is change");
        handler.postDelayed(queryPriceTask, 1000);
    }

    public void valinsIsChange(String valins) {
        this.valins = valins;
        // Platform insured value is recalculated after 1 s; otherwise the price type becomes 34
        // and a confirm dialog follows after 2 s.
        if (isPlatformValins) {
            handler.removeCallbacks(calcValinsPlatformTask);
            handler.postDelayed(calcValinsPlatformTask, 1000);
        } else {
            mGetPriceType = 34;
            handler.removeCallbacks(showEnsureValinsChangeDialog);
            handler.postDelayed(showEnsureValinsChangeDialog, 2000);
        }
    }

    private Runnable calcValinsPlatformTask;

    public void freightIsChange() {
        calcPriceTotal();
    }

    public void visitFeeIsChange() {
        calcPriceTotal();
    }

    public void transFeeIsChange() {
        calcPriceTotal();
    }

    public void packageFeeIsChange() {
        calcPriceTotal();
    }

    public void otherFeeIsChange() {
        // Passes 1 so the better-send branch can check the minimum price after an other-fee edit.
        calcPriceTotal(1);
        if (payWayEnsureMenuBeforePay != null && showSetCheapPart()) {
            payWayEnsureMenuBeforePay.showAndSyncCheapText(view.getOtherFee());
        }
    }

    public void valinsPayIsChange() {
        calcPriceTotal();
    }

    public String price;

    /**
     * -1 means no specific field changed, so no minimum-price check runs.
     */
    private void calcPriceTotal() {
        calcPriceTotal(-1);
    }

    private void calcPriceTotal(int whichIsChanged) {
        // 运费 + 保价 + 上门费 + 中转费 + 包装费 + 其它
        price = priceAddManager.calcTotal(view.getFreight(),
                view.getValinsPayInPage(),
                view.getVisitFee(),
                view.getTransFee(),
                view.getPackageFee(),
                view.getOtherFee());
        // Branch order matters: send-together wins over business-send, and business-send wins over
        // better-send.
        if (isSendTogetherType()) {
            String toTotalPriceTemp = priceAddManager.calcTotalWithOff(price, off);
            ToggleLog.d("calcPriceTotal", "设置总价=" + toTotalPriceTemp);

            view.setTotalPrice(toTotalPriceTemp, false, true);
        } else if (isBusinessSend) {
            view.setTotalPrice(price, false, false);
        } else if (isBetterSend) {
            // Better-send total adds the better-send fee and darkOrderFee to the base price.
            String toTotalPriceTemp = priceAddManager.calcTotal(price, betterSendFee, "" + darkOrderFee);

            ToggleLog.d("calcPriceTotal", "设置总价=" + toTotalPriceTemp);
            view.setTotalPrice(toTotalPriceTemp, false, true);

            // Only after an other-fee edit: if the base price falls below 1 and an other fee is
            // set, the other fee is reset to "0". price must parse as a number here.
            if (whichIsChanged == 1 && Double.parseDouble(price) < 1 && StringUtils.hasValue(view.getOtherFee())) {// 优惠后价格低于1元
                view.toast("优惠价过高，请保证运费不低于1元");
                view.setOtherFee("0");
            }

        } else {
            // Pre-paid freight is subtracted, e.g. price "20" and prePayFreight "8" give
            // calcTotal("20", "-8"), shown as 12. Only this branch passes isPDOOrder.
            if (StringUtils.hasValue(prePayFreight)) {
                // 总价中扣除预付运费
                String toTotalPriceTemp = priceAddManager.calcTotal(price, "-" + prePayFreight);

                ToggleLog.d("calcPriceTotal", "设置总价=" + toTotalPriceTemp);

                view.setTotalPrice(toTotalPriceTemp, isPDOOrder, true);
            } else {
                ToggleLog.d("calcPriceTotal", "设置总价=" + price);
                view.setTotalPrice(price, false, true);
            }
        }

        // Keeps an open pay menu in step with the displayed total.
        if (payWayEnsureMenuBeforePay != null) {
            payWayEnsureMenuBeforePay.syncMoneyPay(view.getPriceTotal(), getMoneyWithOutCheap());
        }
    }


    public void feeAccountClick() {
        view.proShow("正在获取费用账号...");
        feeAccountManager.getFeeAccount(new FeeAccountManager.GetFeeAccountCallBack() {
            @Override
            public void getFeeAccountSuc(FeeAccountManager.FeeAccountData result) {
                view.proHide();
                WheelDialogNew wdn = new WheelDialogNew(view.getAc(), result.feeAccountNameArray);
                wdn.setDialogTitle("请选择费用账号");
                wdn.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
                    @Override
                    public void onEnsureClick(String account) {
                        view.setAccountName(account);
                        // The chosen name is mapped back to its account id, and the price query
                        // runs at once rather than after the usual delay.
                        payAccountId = feeAccountManager.getId(account);
                        handler.post(queryPriceTask);
                    }
                });
                wdn.show();
            }

            @Override
            public void getFeeAccountFail(String errorMsg) {
                view.proHide();
                view.toast("获取费用账号失败，" + errorMsg);
            }
        });
    }


    /**
     * The dialog is built once; only the confirm button swaps sender and receiver info.
     */
    public void showExchangeEnsureDialog() {
        if (null == ensureExchangeDialog) {
            ensureExchangeDialog = new MineYesOrNotDialog(view.getAc());
            ensureExchangeDialog.setDialogTitle("您确认要调换寄件人和收件人的信息？");
            ensureExchangeDialog.setLeftButtonText("取消");
            ensureExchangeDialog.setRightButtonText("确定");
            ensureExchangeDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {

                @Override
                public void leftButtonClick() {
                }

                @Override
                public void rightButtonClick() {
                    exchangeInfoAction();
                }
            });
        }
        ensureExchangeDialog.show();
    }

}

package com.eltara.courier.order_detail.presenter;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.address.add.ModifyAddressActivity;
import com.eltara.courier.base.cache.OrderPlaintextData;
import com.eltara.courier.base.cache.PlaintextDataCacheManager;
import com.eltara.courier.base.cache.UserPref;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.brand.bean.EleBillAccountSimpleData;
import com.eltara.courier.db.sqlite.AddressBook;
import com.eltara.courier.order.helper.OrderPrintHelper;
import com.eltara.courier.order_detail.model.PriceAddManager;
import com.eltara.courier.order_detail.view.UnPayOrderDetailViewInterface;
import com.eltara.courier.order_detail.widget.PayWayChooseMenu;
import com.eltara.courier.pdo.helper.PDOBusinessOrderHelper;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.print.BTPrinterManager;
import com.eltara.courier.print.SimplePrintListener;
import com.eltara.courier.print.data.BTPrintProtocolData;
import com.eltara.courier.print.data.BlueToothPrinter;
import com.eltara.courier.print.data.BlueXMLTemplate;
import com.eltara.courier.print.data.CloudPrinter;
import com.eltara.courier.print.params.OrderData;
import com.eltara.courier.print.task.PrintTask;
import com.eltara.courier.print.ui.OnClickListener;
import com.eltara.courier.print.ui.OrderPrintMenu;
import com.eltara.courier.print.ui.dialog.BTPrintFeedbackDialog;
import com.eltara.mine.vip.helper.VipHelper;
import com.eltara.util.StringUtils;
import com.eltara.widget.GetQuicklyMenu;
import com.eltara.widget.IfPrintCopyDialog;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.json.JSONObject;

/**
 * Presenter for the unpaid order detail page. It keeps the order JSON in jo and handles the
 * editing, syncing and printing flows.
 */
public class UnPayOrderDetailPresenter {
    private JSONObject jo;
    public String comcode;
    public boolean isBetterSend;
    boolean isBusinessSend;
    public String price;
    private boolean isPDOOrder;
    private String betterSendFee;
    private double darkOrderFee;
    private final UnPayOrderDetailViewInterface view;

    private GetQuicklyMenu getQuicklyMenu;
    private OrderPrintMenu mPMenu;
    private OrderPrintHelper orderPrintHelper;
    private PriceAddManager priceAddManager;
    private EleBillAccountSimpleData eleBillAccount;
    public PayWayChooseMenu payWayChooseMenu;

    private String expid;
    private boolean everPrint;
    private boolean currentPrintIsPrintCopy;

    // 业务电子面单相关
    private boolean isPayed;
    private boolean isWeiXinPayScore;
    private boolean isGetGive;
    private Long optStatus;
    private Long optRss;
    private boolean isWaitingPC1;
    private PDOBusinessOrderHelper businessOrderHelper;
    private final Handler handler;
    private final Runnable showNeedNewExpressNumberTask;
    private List<JSONObject> batchPrintData;
    private boolean isBatchModel;

    /**
     * Opens the address editor for the sender or the receiver and returns with request code 117
     * (sender) or 118 (receiver). Each call gets a new random guid.
     */
    private void toModifyPeopleInfoPage(boolean isSender) {
        String xzq = jo.optString(isSender ? "sendxzq" : "recxzq");
        if (xzq != null) {
            // 行政区中的“#”替换为“,”
            xzq = xzq.replaceAll("#", ",");
        }
        AddressBook bean = new AddressBook();
        bean.setGuid(UUID.randomUUID().toString());
        bean.setName(isSender ? view.getSenderName() : view.getReceiverName());
        bean.setXzqName(xzq);
        // 有明文缓存时，优先使用明文中的手机、固话和地址
        PlaintextDataCacheManager plaintextDataCacheManager = PlaintextDataCacheManager.Companion_2.getINSTANCE();
        OrderPlaintextData orderPlaintextData = plaintextDataCacheManager.getOrderPlaintext(jo.optString("expid"));

        // With cached plaintext, each non-empty field replaces its value and empty fields stay
        // unset. There is no fallback to the page or to jo.
        if (orderPlaintextData != null) {
            if (isSender) {
                if (!TextUtils.isEmpty(orderPlaintextData.getSendmobile())) {
                    bean.setPhone(orderPlaintextData.getSendmobile());
                }

                if (!TextUtils.isEmpty(orderPlaintextData.getSendtel())) {
                    bean.setFixedPhone(orderPlaintextData.getSendtel());
                }

                if (!TextUtils.isEmpty(orderPlaintextData.getSendaddrdet())) {
                    bean.setAddress(orderPlaintextData.getSendaddrdet());
                }
            } else {
                if (!TextUtils.isEmpty(orderPlaintextData.getRecmobile())) {
                    bean.setPhone(orderPlaintextData.getRecmobile());
                }

                if (!TextUtils.isEmpty(orderPlaintextData.getRectel())) {
                    bean.setFixedPhone(orderPlaintextData.getRectel());
                }

                if (!TextUtils.isEmpty(orderPlaintextData.getRecaddrdet())) {
                    bean.setAddress(orderPlaintextData.getRecaddrdet());
                }
            }
        } else {
            String phone = isSender ? view.getSenderPhone() : view.getReceiverPhone();
            // A number that is neither a cell phone nor a fixed phone is left out.
            if (StringUtils.isCellPhone(phone)) {
                bean.setPhone(phone);
            } else if (StringUtils.isFixedPhone(phone)) {
                bean.setFixedPhone(phone);
            }
            bean.setAddress(jo.optString(isSender ? "sendaddrdet" : "recaddrdet"));
        }

        Intent intent = new Intent(view.getAc(), ModifyAddressActivity.class);
        intent.putExtra("SEND_ADDRESS", bean);
        intent.putExtra("title", isSender ? "修改寄件人信息" : "修改收件人信息");
        intent.putExtra("company", jo.optString(isSender ? "sendcompany" : "reccompany"));
        intent.putExtra("needLocate", false);
        // Business-send orders cannot change the area.
        if (isBusinessSend) {
            intent.putExtra("EXTRA_CHOOSE_AREA_ABLE", false);
        }
        view.getAc().startActivityForResult(intent, isSender ? 117 : 118);
    }

    /**
     * 是否应该拦截点击事件，订单已支付时拦截
     *
     * @return true 拦截点击
     * false 不拦截
     */
    private boolean shouldIntercept() {
        return isPayed;
    }

    public void printClick() {

        // The checks run in this order, and the first one that fails shows a toast and stops
        // printing.
        if (needServiceType() && StringUtils.noValue(view.getServiceType())) {
            view.toast("请选择业务类型");
            return;
        }

        if (payWayChooseMenu.isGetGive() && StringUtils.noValue(view.getFreight())) {
            view.toast("请输入运费");
            return;
        }

        // 京东寄件需要输入体积
        if (LoginData.isJDSEND() && comcode.equals("jd")
                && StringUtils.noValue(view.getVolume())) {
            view.toast("请输入体积");
            return;
        }

        // Removing the callback before posting keeps repeated clicks from queuing the task more
        // than once.
        if (isWaitingPC1) {
            handler.removeCallbacks(showNeedNewExpressNumberTask);
            handler.post(showNeedNewExpressNumberTask);
        } else {
            view.proShow("正在同步数据...");
            syncOrderInfo(new MyHttpCallBack() {
                @Override
                public void suc(JSONObject jo) {
                    view.proHide();
                    checkShowWhichMenu();
                }

                @Override
                public void notSuc(String errmsg) {
                    view.proHide();
                    view.toast("同步数据失败，" + errmsg);
                    // When the sync fails, the print menu still opens, but only for a WeChat
                    // pay-score order whose deduction was started and not yet paid.
                    if (isWeiXinPayScore && businessOrderHelper.isInitiatePayed(optRss) && !businessOrderHelper.isPayed(optStatus)) {
                        // 微信支付分已发起代扣但未支付时，仍可进入打印菜单
                        checkShowWhichMenu();
                    }
                }
            });
        }
    }

    private void checkShowWhichMenu() {
        // The sync callback can arrive after the activity is gone, so no menu is shown then.
        if (view.getAc() != null) {
            checkIfPrintEver();
        }
    }

    private void checkIfPrintEver() {
        // An order that was printed before first asks whether to print a copy or a normal print.
        if (everPrint) {
            showIfPrintCopyMenu();
        } else {
            showPrintMenu();
        }
    }

    private void showIfPrintCopyMenu() {
        new IfPrintCopyDialog()
                .showCopyTip(false)
                .setCallback(new IfPrintCopyDialog.CallBack() {
                    @Override
                    public void printCopyClick() {
                        // This passes true so the menu shows the copy layout and no quick-order
                        // dialog follows completion.
                        showPrintMenu(true, false);
                    }

                    @Override
                    public void printNormalClick() {
                        showPrintMenu();
                    }
                })
                .show(view.getAc().getSupportFragmentManager(), null);
    }

    private boolean checkIfIsBackOrder() {
        JSONObject jsonObject = jo.optJSONObject("smsStatusMap");
        // An order is a return order only when smsStatusMap exists and its BACKCHECK value is 1. A
        // missing map counts as a normal order.
        boolean isBackOrder = (jsonObject != null && jsonObject.optInt("BACKCHECK") == 1);
        if (isBackOrder) {
            view.toast("该单为回单，暂不可在移动端打印");
        }
        return isBackOrder;
    }

    private void showPrintMenu() {
        showPrintMenu(false, false);
    }

    private String getPrintPrice() {
        if (isBetterSend) {
            // For better-send orders the total is recomputed from the page fees. The double
            // darkOrderFee becomes text through concatenation, for example 0.0 gives "0.0". Other
            // orders use the stored price.
            return priceAddManager.calcTotal(view.getFreight(), view.getValinsPayInPage(), view.getVisitFee(), view.getTransFee(), view.getPackageFee(), view.getOtherFee(), darkOrderFee + "", betterSendFee);
        } else {
            return price;
        }
    }

    /**
     * All keys of baseInfo are copied first and then overwritten with the values on the page, so
     * the page values win. If anything throws, baseInfo is returned unchanged and none of the page
     * edits apply.
     */
    private JSONObject makePrintInfo(JSONObject baseInfo) {
        try {
            JSONObject object = new JSONObject();
            // 未改变的内容
            Iterator<String> iterator = baseInfo.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                object.put(key, baseInfo.opt(key));
            }

            // 下单时输入或者选择的内容
            object.put("comcode", comcode);
            object.put("kuaidicom", view.getCompany());
            object.put("kuaidinum", view.getExpressNumber());
            object.put("weight", view.getWeight());
            object.put("comment", view.getComment());
            object.put("price", getPrintPrice());
            object.put("valins", view.getValins());
            object.put("valinspay", view.getValinsPay());

            // 支付方式改变了,打印信息要改变,服务端里面提交的英文,如 "SHIPPER"
            object.put("payment", getPaymentEn());

            // 业务类型
            object.put("servicetype", view.getServiceType());

            // 内件名称
            object.put("cargo", view.getCargo());

            // 运费
            object.put("freight", view.getFreight());
            return object;
        } catch (Exception e) {
            return baseInfo;
        }
    }

    /**
     * @param isPrintCopy 是否打印副联
     */
    private void showPrintMenu(boolean isPrintCopy, boolean batchModel) {
        orderPrintHelper.getBtPrintProtocol(true, new Function1<BTPrintProtocolData, Unit>() {

            @Override
            public Unit invoke(BTPrintProtocolData btPrintProtocolData) {
                // The menu and its listeners are built only once and then reused, so batch mode is
                // kept in a field and reset on every call. The listeners read the current mode
                // instead of the mode from the first call.
                isBatchModel = batchModel;
                if (mPMenu == null) {
                    mPMenu = new OrderPrintMenu(view.getAc());
                    mPMenu.setOnClickListener(new OnClickListener() {
                        @Override
                        public void cloudPrintClick(CloudPrinter printer) {
                            // The last-used print way is saved as 0 for cloud and 1 for Bluetooth.
                            saveLastPrint(0);
                            if (isBatchModel) {
                                // An empty or null batch returns after saveLastPrint has already
                                // run.
                                if (batchPrintData == null || batchPrintData.size() == 0) {
                                    return;
                                }
                                List<String> expidArray = new ArrayList<>();
                                for (int i = 0; i < batchPrintData.size(); i++) {
                                    expidArray.add(batchPrintData.get(i).optString("expid"));
                                }
                                mPMenu.cloudPrint(expidArray, new SimplePrintListener() {
                                    @Override
                                    public void onComplete() {
                                        // The batch list is cleared only on completion. On failure
                                        // the batch stays, so the same orders can be printed
                                        // again.
                                        batchPrintData = null;
                                        onPrintComplete(isPrintCopy);
                                    }

                                    @Override
                                    public void onFail(Throwable t) {

                                    }
                                });
                            } else {
                                List<String> expidArray = new ArrayList<>();
                                expidArray.add(expid);
                                mPMenu.cloudPrint(expidArray, new SimplePrintListener() {
                                    @Override
                                    public void onComplete() {
                                        onPrintComplete(isPrintCopy);
                                    }
                                });
                            }
                        }

                        @Override
                        public void blueToothPrintClick(BlueToothPrinter printer) {
                            // Return orders are blocked only for Bluetooth printing. The cloud
                            // path does not run this check.
                            if (checkIfIsBackOrder()) {
                                return;
                            }
                            saveLastPrint(1);
                            if (isBatchModel) {
                                if (batchPrintData == null || batchPrintData.size() == 0) {
                                    return;
                                }
                                List<String> verifyNums = new ArrayList<>();
                                for (int i = 0; i < batchPrintData.size(); i++) {
                                    verifyNums.add(batchPrintData.get(i).optString("expid"));
                                }
                                mPMenu.blueToothPrint(verifyNums, new SimplePrintListener() {
                                    @Override
                                    public void onComplete() {
                                        batchPrintData = null;
                                        onPrintComplete(isPrintCopy);
                                    }

                                    @Override
                                    public void onFail(Throwable t) {

                                    }
                                });

                            } else {
                                mPMenu.blueToothPrint(jo.optString("expid"), new SimplePrintListener() {
                                    @Override
                                    public void onComplete() {
                                        onPrintComplete(isPrintCopy);
                                    }

                                    @Override
                                    public void onPrintTaskSuccess(PrintTask printTask, int from) {
                                        super.onPrintTaskSuccess(printTask, from);
                                        Object data = printTask.data;
                                        // This takes a snapshot of everPrint at callback time, so
                                        // the delayed dialog sees the value from before
                                        // onPrintComplete sets it to true.
                                        boolean hasPrinted = everPrint;
                                        if (data instanceof OrderData && from == -1) {
                                            // The dialog is posted 468 ms later, and only for
                                            // OrderData tasks reported with from == -1.
                                            new Handler().postDelayed(() ->
                                                    showPrintFeedbackDialog((OrderData) data, hasPrinted), 468L);
                                        }
                                    }
                                });
                            }
                        }
                    });

                    /**
                     * 提交打印协议
                     */
                    mPMenu.setOnProtocolClickListener(isChecked -> {
                        if (isChecked) {
                            // Once the user agrees, the protocol data is cleared so the menu no
                            // longer asks for it.
                            orderPrintHelper.agreeBtPrintProtocol(false);
                            mPMenu.setPrintProtocolData(null);
                        } else {
                            ToastExtKt.toast("请勾选同意后，开始打印");
                        }
                        return null;
                    });

                    mPMenu.setOnVipProblemListener_2(vipProblemException -> {
                        VipHelper.Companion_2.dealServerVipErrorShow(view.getAc(), vipProblemException.getMessage());
                        mPMenu.dismiss();
                        return null;
                    });
                }

                // The extra data is refreshed on every show, because the account type may have
                // changed since the menu was built.
                mPMenu.setExtra(getExtra(comcode));
                if (btPrintProtocolData != null) {
                    mPMenu.setPrintProtocolData(btPrintProtocolData);
                    // When the print protocol is past its deadline and the account is taobao or
                    // cainiao, the menu opens on the cloud tab first.
                    if (btPrintProtocolData.exceedingDeadLine() && isCNEleType()) {
                        mPMenu.setSkipToCloudTabFirst(true);
                    }
                }
                // The first argument is false only for Kuaishou or Douyin accounts. It is true
                // when there is no account.
                mPMenu.setTabClickable(eleBillAccount == null || (!eleBillAccount.isKSEleType() && !eleBillAccount.isDYEleType()), true);
                mPMenu.setClickEvent("订单详情路径");
                mPMenu.show(isPrintCopy);
                // This is recorded after show, and the feedback dialog reads it to skip copy
                // prints.
                currentPrintIsPrintCopy = isPrintCopy;
                if (eleBillAccount != null) {
                    // Each tip is shown once per user preference flag, and Kuaishou is checked
                    // before Douyin.
                    if (eleBillAccount.isKSEleType() && !UserPref.INSTANCE.getBoolean("KEY_KUAISHOU_ELEC_PRINT_TIP_SHOW", false)) {
                        ToastExtKt.toastLong("快手面单不支持便携打印");
                        UserPref.INSTANCE.putBoolean("KEY_KUAISHOU_ELEC_PRINT_TIP_SHOW", true);
                    } else if (eleBillAccount.isDYEleType() && !UserPref.INSTANCE.getBoolean("KEY_DOUYIN_ELEC_PRINT_TIP_SHOW", false)) {
                        ToastExtKt.toastLong("抖音面单不支持便携打印");
                        UserPref.INSTANCE.putBoolean("KEY_DOUYIN_ELEC_PRINT_TIP_SHOW", true);
                    }
                }
                return null;
            }
        });
    }

    private boolean isCNEleType() {
        // With no account the type is the empty string, so this returns false.
        String elType = eleBillAccount != null ? eleBillAccount.getType() : "";
        return TextUtils.equals(elType, "taobao") || TextUtils.equals(elType, "cainiao");
    }

    /**
     * 打印完成
     *
     * @param isPrintCopy 是否打印的副联
     */
    private void onPrintComplete(boolean isPrintCopy) {
        // Batch prints, and prints that finish after the activity is closing, never set everPrint
        // and never offer quick ordering.
        if (view.getAc() != null && !view.getAc().isFinishing() && !isBatchModel) {
            everPrint = true;
            // The quick-order dialog is never shown after printing a copy.
            if (shouldShowGetQuick() && !isPrintCopy) {
                showGetQuicklyDialog();
            }
        }
    }

    private Map<String, String> getExtra(String comcode) {
        Map<String, String> extra = new HashMap<>();
        extra.put("comcode", comcode);
        if (eleBillAccount != null) {
            // extra_type is added only when an account exists.
            extra.put("extra_type", eleBillAccount.getType());
        }
        return extra;
    }

    /**
     * 打印反馈
     */
    private void showPrintFeedbackDialog(OrderData printerData, boolean hasPrinted) {
        BlueToothPrinter currentPrinter = BTPrinterManager.getInstance().getConnectedPrinter();
        BlueXMLTemplate blueXMLTemplate = printerData.xmlTemplate;
        String temId = (blueXMLTemplate != null ? blueXMLTemplate.id : "");
        String temName = (blueXMLTemplate != null ? blueXMLTemplate.customName : "");

        // The feedback dialog appears only for a non-copy print when the order was printed before,
        // or when the template's custom name (or its id if the name is empty) is not among the
        // printer's comma-separated custom names. With no connected printer and no earlier print,
        // no dialog appears.
        if (!currentPrintIsPrintCopy && (hasPrinted || (currentPrinter != null && !Arrays.asList(currentPrinter.getCustomNames().split(",")).contains(TextUtils.isEmpty(temName) ? temId : temName)))) {
            // 非副联打印，且已打印过或当前模板未在该打印机上用过时，进行打印反馈
            if (view.getAc() != null) {
                new BTPrintFeedbackDialog()
                        .setCurrentPrinter(currentPrinter)
                        .setCurrentKuaidiCom(printerData.getComCode())
                        .setCurrentTemId(temId)
                        .setCurrentTemplate(temName)
                        .setCurrentEleType(blueXMLTemplate != null ? blueXMLTemplate.thirdType : "")
                        .setOnChangeTempSuccess(() -> {
                            if (getQuicklyMenu != null) {
                                getQuicklyMenu.disappear();
                            }
                            showPrintMenu();
                            return null;
                        })
                        .show(view.getAc().getSupportFragmentManager(), null);
            }
        }
    }

    private boolean shouldShowGetQuick() {
        /*
         * 显示便捷下单的条件:
         * 非优配&&非pdo业务&&保价、代收货款、上门费、转寄费、包装费、其他费用 都无值;
         * */
        return !isBetterSend &&
                !isPDOOrder &&
                (StringUtils.noValue(view.getValins())
                        && StringUtils.noValue(view.getValinsPay())
                        && StringUtils.noValue(view.getVisitFee())
                        && StringUtils.noValue(view.getTransFee())
                        && StringUtils.noValue(view.getPackageFee())
                        && StringUtils.noValue(view.getOtherFee()));
    }

    private String getPayment() {
        // When the order has no payment key, the default is "SHIPPER".
        return jo.optString("payment", "SHIPPER");
    }

    private String getPaymentEn() {
        // Any code other than 1 or 2 maps to "SHIPPER".
        switch (payWayChooseMenu.getPayment()) {
            case 1://收件人付款
                return "CONSIGNEE";
            case 2://月结
                return "MONTHLY";
            case 0://寄件人付款
            default:
                return "SHIPPER";
        }
    }


    private void titleAnim(boolean isBlue) {
        view.titleAnim(isBlue);
    }

    private void stateAnim(int beforeColor, int afterColor) {
        // afterColor is a color resource id and is resolved through the activity's resources.
        view.setStateColor(view.getAc().getResources().getColor(afterColor));
    }
}

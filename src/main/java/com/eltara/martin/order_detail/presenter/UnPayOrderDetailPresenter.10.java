package com.eltara.martin.order_detail.presenter;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.db.DBHelper;
import com.dornemex.mylibrary.util.EncodeHelper;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.CancelReasonPage;
import com.eltara.courier.GetOrderHelper;
import com.eltara.courier.QRcodeActivity;
import com.eltara.courier.elesave.EleSavePage;
import com.eltara.courier.pdo.helper.PDOOrderHelper;
import com.eltara.martin.mine.view.platform_dispatch_orders.CancelPageForPDO;
import com.eltara.martin.order_detail.bean.CompanySupportData;
import com.eltara.martin.order_detail.helper.NormalOrderHelper;
import com.eltara.martin.order_detail.model.CancelOrderManager;
import com.eltara.martin.order_detail.view.PrintRecordPage;
import com.eltara.martin.order_detail.view.UnPayOrderDetailViewInterface;
import com.eltara.martin.order_detail.widget.PayWayChooseMenu;
import com.eltara.util.ToggleLog;
import com.eltara.util.UmengEventCountHelper;
import com.eltara.widget.dialog.CopyOrderDialog;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Presenter for the detail page of unpaid orders.
public class UnPayOrderDetailPresenter {

    private static CompanySupportData companySupportData;
    UnPayOrderDetailViewInterface view;
    private CancelOrderManager cancelOrderManager;
    private PDOOrderHelper pdoOrderHelper;
    NormalOrderHelper normalOrderHelper;
    private JSONObject jo;
    private Intent intent;
    private String company, serviceType;
    private String expid;
    private String source;
    private String realName;
    private String cardNo;
    private boolean fromWaitGet;
    private boolean isPDOOrder;
    private boolean isFromQuick;

    private boolean ifUploadGetCode;

    private boolean isDarkOrder;
    //暗单服务费
    private double darkOrderFee;


    public String comcode;
    public boolean isPlatformValins;
    public boolean isBetterSend;
    private String betterSendFee;
    boolean isCabinet;
    private CopyOrderDialog copyOrderDialog;
    private Handler handler;
    private String priceJson;
    public String price;
    private Runnable queryPriceTask;
    private int mGetPriceType;
    private Runnable cargoUploadTask;
    private String cargo;
    private Runnable noteUploadTask;
    private String note;
    boolean isPrivate;
    private boolean enableMineCopyExpressNumber, enableExpressNumberNotInputListener;
    boolean isBusinessSend;
    private MineYesOrNotDialog ifGetNumberDialog;
    public PayWayChooseMenu payWayChooseMenu;
    private boolean isSendTogetherType;//是否是随单类型，随单类型时不能使用到付
    private String priceFromQuick;
    public boolean shouldRefreshData;

    /**
     * Does nothing if the activity is gone or finishing. Quick orders pass only their own price as
     * freight, while normal orders pass each fee line from the page.
     */
    private void toCodePage(GetOrderHelper.GetOrderInfo res) {
        Activity ac = view.getAc();
        if (ac == null || ac.isFinishing())
            return;


        Intent intent = new Intent(ac, QRcodeActivity.class);
        // A code type of 10 opens the WeChat QR page and anything else opens the Alipay one. The
        // request code follows the same choice, 114 or 115, so the result handler can tell them
        // apart.
        boolean isWeiChat = res.codeType == 10;
        intent.putExtra("paytype", isWeiChat ? "QR_WEIXIN" : "QR_ZHIFUBAO");
        intent.putExtra("price", isFromQuick ? priceFromQuick : price);
        intent.putExtra("couponPrice", res.couponPrice);

        if (!isFromQuick) {
            intent.putExtra("weight", view.getWeight());
            intent.putExtra("freight", view.getFreight());
            intent.putExtra("valins", view.getValins());
            intent.putExtra("valinspay", view.getValinsPay());
            intent.putExtra("visitfee", view.getVisitFee());
            intent.putExtra("transfee", view.getTransFee());
            intent.putExtra("packagefee", view.getPackageFee());
            intent.putExtra("otherfee", view.getOtherFee());
        } else {
            intent.putExtra("freight", priceFromQuick);
        }


        if (isPDOOrder && res.hasPrepay()) {
            intent.putExtra("prePayedMoney", res.getPrepayFloat());
        }

        if (isDarkOrder)
            intent.putExtra("darkOrderFee", darkOrderFee);


        // Quick orders always send an empty JSON object. Normal orders send the cached price JSON,
        // or "{}" when none has been loaded.
        if (isFromQuick) {
            intent.putExtra("priceJsonBack", "{}");
        } else {
            intent.putExtra("priceJsonBack", priceJson != null ? priceJson : "{}");
        }

        // The discount is passed only when it is both flagged and non-zero.
        if (res.hasOff && res.off != 0) {
            intent.putExtra("hasOff", true);
            intent.putExtra("off", res.off);
        }


        intent.putExtra("payurl", res.code);
        if (isPlatformValins) {
            intent.putExtra("valinsPayPlatform", view.getValinsPayInPage());
        }

        if (isBetterSend) {
            intent.putExtra("isBetterSend", true);
            if (StringUtils.hasValue(betterSendFee))

                intent.putExtra("betterSendFee", betterSendFee);
        }


        // false 表示不是聚合下单
        intent.putExtra("orderid", expid);
        intent.putExtra("alot", false);
        ac.startActivityForResult(intent, isWeiChat ? 114 : 115);
    }






    public void senderInfoLongClick() {
        copyInfo(20);
    }



    /**
     * The selectors are 20 for sender, 21 for receiver, 22 for ID card and 23 for express number.
     * Any other value copies an empty string with a placeholder label.
     */
    private void copyInfo(int senderData) {
        String infoNeedCopy;
        String conString;
        ClipboardManager cmc = (ClipboardManager) view.getAc().getSystemService(Context.CLIPBOARD_SERVICE);
        switch (senderData) {
            case 20:
                infoNeedCopy = view.getSenderAddress() + " " + view.getSenderName() + " " + view.getSenderPhone();
                conString = "寄方信息";

                break;
            case 21:
                infoNeedCopy = view.getReceiverAddress() + " " + view.getReceiverName() + " " + view.getReceiverPhone();
                conString = "收方信息";
                break;


            case 23:
                infoNeedCopy = view.getExpressNumber();
                conString = "快递单号";
                break;
            case 22:
                infoNeedCopy = realName + " " + cardNo;
                conString = "身份证信息";
                break;

            default:
                infoNeedCopy = "";
                conString = "不知道什么东西";
        }
        cmc.setPrimaryClip(ClipData.newPlainText(null, infoNeedCopy));
        view.toast(conString + "已复制到剪切板");
    }

    public void receiverInfoLongClick() {
        copyInfo(21);
    }

    public void addChildClick() {
        if (isPDOOrder) {
            view.toast("不能复制");
            return;
        }

        // The dialog is built once and bound to the expid current at that moment, then reused on
        // later clicks.
        if (copyOrderDialog == null) {
            copyOrderDialog = new CopyOrderDialog(view.getAc(), expid);
            copyOrderDialog.setOnCopyPrintListener((printData, addChildNumber) -> {
                view.proShow("正在同步数据...");
                syncOrderInfo(new MyHttpCallBack() {
                    @Override
                    public void suc(JSONObject response) {
                        view.proHide();
                    }

                    @Override
                    public void notSuc(String reason) {
                        view.proHide();
                        view.toast(reason);
                    }
                });
            });
        }
        copyOrderDialog.show();

    }

    /**
     * The input objects are changed in place: each gets "comcode" copied from "kuaidiCom", or ""
     * when that key is absent.
     */
    final ArrayList<JSONObject> dealPrintData(JSONArray printData) {
        ArrayList<JSONObject> jsonObjects = new ArrayList<>();
        for (int i = 0; i < printData.length(); i++) {
            JSONObject jsonObject = printData.optJSONObject(i);
            try {
                jsonObject.put("comcode", jsonObject.optString("kuaidiCom"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            jsonObjects.add(jsonObject);
        }
        return jsonObjects;
    }

    //备注改动，开始倒计时
    public void noteIsChange(String note) {
        this.note = note;
        // Debounce: each edit cancels the pending upload and restarts a 3 second wait. Only the
        // last text typed within 3 seconds is uploaded.
        handler.removeCallbacks(noteUploadTask);
        handler.postDelayed(noteUploadTask, 3 * 1000);
    }

    //上传备注
    private void uploadNote(final String note) {
        // On success the cached order JSON gets the new comment and shouldRefreshData is set, so
        // the previous page knows to reload.
        MyHttpParams params = new MyHttpParams();
        params.put("method", "comment");
        params.put("expid", expid);
        params.put("comment", EncodeHelper.encode(note));
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject response) {
                view.toast("备注保存成功");
                try {
                    jo.put("comment", note);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                shouldRefreshData = true;
            }

            @Override
            public void notSuc(String errorStr) {
                view.toast("备注保存失败\r\n" + errorStr);
            }
        });
    }

    //货物信息改动，开始倒计时
    public void cargoIsChange(String cargo) {
        this.cargo = cargo;
        // Same 3 second debounce as the note. The task reads the latest cargo field, not the value
        // passed when it was scheduled.
        handler.removeCallbacks(cargoUploadTask);
        handler.postDelayed(cargoUploadTask, 3 * 1000);
    }


    public void companyAndServiceChange(String newCompany, String serviceType) {
        // company, serviceType and comcode must be non-null here, because equals is called on the
        // current values.
        if (company.equals(newCompany) && this.serviceType.equals(serviceType)) {
            //如果服务与品牌都没有变化，直接返回，什么都不做
            return;
        }

        view.clearExpressNumber();
        view.setBottomLeftButtonText("获取单号");

        // Price query type 31 means the brand changed and 32 means only the service type changed.
        if (!company.equals(newCompany)) {
            //如果快递品牌发生变化，则需要查询快递品牌价格
            mGetPriceType = 31;
        } else if (!this.serviceType.equals(serviceType)) {
            mGetPriceType = 32;
        }

        ToggleLog.d("queryPriceTask", "sendQueryPriceTask company and service change");
        // post only queues the task. When this runs on the handler's thread, the query starts
        // after this method returns and sees the fields updated below.
        handler.post(queryPriceTask);

        String newComCode = DBHelper.getComcodeByChName(view.getAc(), newCompany);
        // The old comcode is compared before it is overwritten below. A brand change resets a
        // multi-piece count to 1 and updates the child-order sign.
        if (!this.comcode.equals(newComCode)) {
            if (!view.getPackageCount().equals("1")) {
                //品牌变化且综合件数不是1的时候，变成1份
                setPackageCountOne();
                view.changeIfHasChildOrderSign(1);
            }
        }
        // These fields must be set before the sync and adjustPayWay calls below, because those
        // read comcode and serviceType from the fields.
        company = newCompany;
        comcode = newComCode;
        this.serviceType = serviceType;

        syncVolumeShowState();

        // needCheck is true only on this path, so a brand or service change also re-checks the
        // chosen pay way.
        adjustPayWay(newCompany, serviceType, true);
        syncCollectionShowState();
        syncPackageCountShowState();
        setFreightIfCanChange();
        setExpressNumberIfCanChange();


        // The brand is pushed to the server only for PDO orders that are not business-send, not
        // cabinet and have no uploaded pickup code.
        if (isPDOOrder && !isBusinessSend && !isCabinet && !ifUploadGetCode) {
            pdoOrderHelper.pdoUpdateExpressBrand(expid, newComCode, serviceType);
        }

        if (!isPDOOrder) {
            normalOrderHelper.getDeliveryServiceDetail(true, comcode, serviceType, "delivery");
        }
    }


    private void syncIfExpressNumberIfCanInput() {
        // Capability flag 32 decides whether the number can be typed or only scanned. The two copy
        // and listener flags follow the scan-only case.
        if (!companySupportData.ifSupport(comcode, 32L)) {
            view.expressNumberNotSupportInput();
            view.setExpressNumberHint("请扫描快递单号");
            enableMineCopyExpressNumber = true;
            enableExpressNumberNotInputListener = true;
        } else {
            view.setExpressNumberHint("请扫描或输入快递单号");
            view.expressNumberSupportInput();
            enableMineCopyExpressNumber = false;
            enableExpressNumberNotInputListener = false;
        }
    }

    private void setPackageCountOne() {
        view.setPackageCount("1");
        savePackageCount("1");
    }

    private void showIfGetNumberDialog(String title) {
        // The dialog is created once and reused. Its title is reset on every show, and a null
        // title falls back to the page's current company.
        if (ifGetNumberDialog == null) {
            ifGetNumberDialog = new MineYesOrNotDialog(view.getAc());
            ifGetNumberDialog.setLeftButtonText("取消");
            ifGetNumberDialog.setRightButtonText("获取电子面单");
            ifGetNumberDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {

                }

                @Override
                public void rightButtonClick() {
                    getNumberClick();
                }
            });
        }
        if (title == null)
            ifGetNumberDialog.setDialogTitle("是否获取" + view.getCompany() + "电子面单");
        else
            ifGetNumberDialog.setDialogTitle(title);
        ifGetNumberDialog.show();
    }

    private void showIfGetNumberDialog() {
        showIfGetNumberDialog(null);
    }

    private void adjustPayWay(String company, String serviceType) {
        adjustPayWay(company, serviceType, false);
    }

    private void adjustPayWay(String company, String serviceType, boolean needCheck) {
        // This service type forces the single receiver-pays option whatever the brand supports.
        if (serviceType.equals("京东到付")) {
            payWayChooseMenu.onlyGetGive();
        } else {
            // All pay ways are offered only when the brand reports flag 8 and the order is not
            // send-together type. Otherwise receiver-pays is excluded.
            if (companySupportData.ifSupport(comcode, 8L)) {
                if (isSendTogetherType) {
                    payWayChooseMenu.canNotGetGive(isPrivate);
                } else {
                    payWayChooseMenu.allPayWay(isPrivate);
                }
            } else {
                payWayChooseMenu.canNotGetGive(isPrivate);
            }
        }
        view.setPayWayText(payWayChooseMenu.getPayWayStr());
        // The confirm button reads "收款" only while receiver-pays is selected.
        if (payWayChooseMenu.isNowGive()) {
            view.setPreText("收款");
        } else {
            view.setPreText("完成");
        }
        if (needCheck) {
            checkIfPayWayChange(false);
        }
    }


    /**
     * Requires an express number. Empty fields are sent as "", and non-empty ones get their unit
     * suffix, e.g. "2.5" becomes "2.5kg".
     */
    private void eleSaveClick() {
        String expressNumber = view.getExpressNumber();
        if (StringUtils.noValue(expressNumber)) {
            view.toast("没有单号");
            return;
        }
        Intent intent = new Intent(view.getAc(), EleSavePage.class);
        String company = view.getCompany();
        intent.putExtra("company", StringUtils.noValue(company) ? "" : company);
        String serviceType = view.getServiceType();
        intent.putExtra("serviceType", StringUtils.noValue(serviceType) ? "" : serviceType);
        intent.putExtra("info", jo.toString());
        String weight = view.getWeight();
        intent.putExtra("weight", StringUtils.noValue(weight) ? "" : weight + "kg");
        String freight = view.getFreight();
        intent.putExtra("freight", StringUtils.noValue(freight) ? "" : freight + "元");
        String valins = view.getValins();
        intent.putExtra("valins", StringUtils.noValue(valins) ? "" : valins + "元");
        intent.putExtra("expressNumber", expressNumber);
        intent.putExtra("comcode", comcode);
        intent.putExtra("expid", expid);
        view.getAc().startActivity(intent);
    }

    private void cancelOrder() {
        // This login identity is blocked before any check or page is opened.
        if (LoginData.isJDSEND()) {
            view.toast("当前身份不可取消订单");
            return;
        }
        // 走平台推送下来的单子 取消单子跟正常推送来的下单不一样
        if (isPDOOrder || isBetterSend) {
            Intent i = new Intent();
            i.setClass(view.getAc(), CancelPageForPDO.class);
            i.putExtra("expid", expid);
            // Both cancel pages use request code 116, so the result handler cannot tell them apart
            // by code.
            view.getAc().startActivityForResult(i, 116);
        } else {
            view.proShow("正在检查该单信息...");
            cancelOrderManager.checkIfCanCancel(expid, new CancelOrderManager.CheckIfCanCancelCallBack() {
                @Override
                public void checkFail(String reason) {
                    view.proHide();
                    view.toast("检查失败，" + reason);
                }

                @Override
                public void canCancel() {
                    view.proHide();
                    normalCancel();
                }

                @Override
                public void canNotCancel() {
                    view.proHide();
                    showCanNotCancelDialog();
                }
            });
        }
    }

    private void showCanNotCancelDialog() {
        MineYesOrNotDialog mineYesOrNotDialog = new MineYesOrNotDialog(view.getAc());
        mineYesOrNotDialog.setDialogTitle("为避免用户投诉，取消平台推送的订单需要先与寄件用户联系，其它订单无此强制要求。");
        mineYesOrNotDialog.setLeftButtonText("暂不取消");
        mineYesOrNotDialog.setRightButtonText("马上联系客户");
        mineYesOrNotDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
            @Override
            public void leftButtonClick() {

            }

            @Override
            public void rightButtonClick() {
                callWithPhone(view.getSenderPhone());
            }
        });
        mineYesOrNotDialog.show();
    }

    private void normalCancel() {
        Intent i = new Intent();
        i.setClass(view.getAc(), CancelReasonPage.class);
        String expressNumber = view.getExpressNumber();
        i.putExtra("fill_info_maybe_number", expressNumber);
        String priceTotal = view.getPriceTotal();
        i.putExtra("fill_info_maybe_price", priceTotal);

        // The recover option is hidden when the page was opened from the waiting-for-pickup list.
        i.putExtra("showRecover", !fromWaitGet);

        i.putExtra("showAlreadyGetItem", true);
        i.putExtra("expid", expid);
        i.putExtra("source", source);
        view.getAc().startActivityForResult(i, 116);
    }

    public void rightTopButtonClick() {
        UmengEventCountHelper.countEvent("order_details_more");
        showMoreOperationMenuNew();

    }



    private void toPrintRecordPage() {
        Intent i = new Intent(view.getAc(), PrintRecordPage.class);
        i.putExtra("expid", expid);
        view.getAc().startActivity(i);
    }

}

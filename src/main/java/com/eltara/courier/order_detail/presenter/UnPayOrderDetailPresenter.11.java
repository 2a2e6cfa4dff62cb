package com.eltara.courier.order_detail.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.GetOrderHelper;
import com.eltara.courier.QRcodeActivity;
import com.eltara.courier.TakePicIntroActivity;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.cache.OrderPlaintextData;
import com.eltara.courier.base.cache.PlaintextDataCacheManager;
import com.eltara.courier.base.ext.GsonExtKt;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.brand.bean.EleBillAccountSimpleData;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.courier.elesave.EleSavePage;
import com.eltara.courier.mine.view.platform_dispatch_orders.CancelPageForPDO;
import com.eltara.courier.order.helper.PayCodeRefreshHelper;
import com.eltara.courier.order.model.vo.SingleOrderRequestPayInfo;
import com.eltara.courier.order_detail.bean.CompanySupportData;
import com.eltara.courier.order_detail.helper.NormalOrderHelper;
import com.eltara.courier.order_detail.model.CancelOrderManager;
import com.eltara.courier.order_detail.view.UnPayOrderDetailViewInterface;
import com.eltara.courier.order_detail.widget.PayWayChooseMenu;
import com.eltara.courier.pdo.helper.OrderDetailConfigHelper;
import com.eltara.courier.pdo.helper.PDOOrderHelper;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.receive.order.VolumeWeightRatioHelper;
import com.eltara.util.EncodeHelper;
import com.eltara.util.StringUtils;
import com.eltara.util.ToggleLog;
import com.eltara.widget.dialog.CopyOrderDialog;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the detail page of an order that is not yet paid. It keeps the order JSON `jo` in
 * step with edits, debounces note and cargo uploads, and opens the copy, cancel, pay-code and
 * finish pages.
 */
public class UnPayOrderDetailPresenter{
    private final UnPayOrderDetailViewInterface view;

    public  String comcode;

    private final Handler handler;
    private boolean isPayed;

    private JSONObject jo;
    private String priceFromQuick;
    private String priceJson;
    private boolean isFromQuick;

    private String company;
    private String serviceType;
    private boolean ifUploadGetCode;

    private boolean enableExpressNumberNotInputListener;

    private boolean enableMineCopyExpressNumber;

    private int mGetPriceType;
    private Intent intent;

    //各快递公司支持的功能配置
    private static CompanySupportData companySupportData;

    private MineYesOrNotDialog ifGetNumberDialog;

    private CopyOrderDialog copyOrderDialog;

    private String realName;
    private String cardNo;
    public String price;
    private NormalOrderHelper normalOrderHelper;
    public PayWayChooseMenu payWayChooseMenu;

    private List<JSONObject> batchPrintData;
    boolean isPrivate;
    private PDOOrderHelper pdoOrderHelper;

    private boolean isPDOOrder;

    private String source;
    boolean isCabinet;
    private boolean isDarkOrder; // 暗标订单
    private double darkOrderFee;
    public boolean isPlatformValins;
    public boolean isBetterSend;

    public boolean shouldRefreshData;

    private String note;
    private String cargo;
    private CancelOrderManager cancelOrderManager;

    private EleBillAccountSimpleData eleBillAccount;

    private String betterSendFee;
    private String expid;

    private OrderDetailConfigHelper orderConfigHelper;
    private boolean isSendTogetherType;
    boolean isBusinessSend;
    private boolean hasBackUpPic;

    private SingleOrderRequestPayInfo currentRequestPayParams;

    private final Runnable queryPriceTask;

    private final Runnable cargoUploadTask;

    private final Runnable noteUploadTask;

    public void senderInfoLongClick() {
        copyInfo(20);
    }

    private void copyInfo(int type) {
        ClipboardManager clipboard = (ClipboardManager) view.getAc().getSystemService(Context.CLIPBOARD_SERVICE);
        String labelStr = "";
        String copyStr = "";
        // Types 20 to 23 select what is copied. Any other type copies an empty string under a
        // generic label.
        switch (type) {
            case 20:
                // send info
                labelStr = "寄方信息";
                copyStr = view.getSenderAddress() + " " + view.getSenderName() + " " + view.getSenderPhone();
                break;
            case 21:
                // rec info
                labelStr = "收方信息";
                copyStr = view.getReceiverAddress() + " " + view.getReceiverName() + " " + view.getReceiverPhone();
                break;
            case 22:
                // cardno
                labelStr = "身份证信息";
                copyStr = realName + " " + cardNo;
                break;
            case 23:
                // expressNumber
                labelStr = "快递单号";
                copyStr = view.getExpressNumber();
                break;
            default:
                labelStr = "不知道什么东西";
                break;
        }
        ClipData clip = ClipData.newPlainText(null, copyStr);
        clipboard.setPrimaryClip(clip);
        view.toast(labelStr + "已复制到剪切板");
    }

    public void receiverInfoLongClick() {
        copyInfo(21);
    }

    public void addChildClick() {
        if (isPDOOrder) {
            view.toast("不能复制");
            return;
        }
        if (copyOrderDialog == null) {
            copyOrderDialog = new CopyOrderDialog(view.getAc(), expid);
            // The listener is bound once, when the dialog is first created, and the dialog keeps
            // the `expid` it was given then. The lambda's `expid` shadows the field.
            copyOrderDialog.setOnCopyPrintListener((expid, count) -> {
                view.proShow("正在同步数据...");
                // The order is synced first, and the copy only runs after the sync succeeds.
                syncOrderInfo(new MyHttpCallBack() {
                    @Override
                    public void suc(JSONObject json) {
                        view.proHide();
                        normalOrderHelper.copyOrder(expid, count, data -> {
                            batchPrintData = dealPrintData(data);
                            showPrintMenu(false, true);
                            return null;
                        });
                    }

                    @Override
                    public void notSuc(String info) {
                        view.proHide();
                        view.toast("同步数据失败，" + info);
                    }
                });
            });
        }
        copyOrderDialog.show();
    }

    /**
     * Each entry gets "comcode" copied from "kuaidiCom". When "kuaidiCom" is absent, `optString`
     * gives "".
     */
    private ArrayList<JSONObject> dealPrintData(JSONArray data) {
        ArrayList<JSONObject> result = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject child = data.optJSONObject(i);
            try {
                child.put("comcode", child.optString("kuaidiCom"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            result.add(child);
        }
        return result;
    }

    public void noteIsChange(String note) {
        this.note = note;
        // This is a debounce. Each edit cancels the pending upload and re-arms it for 3 s, so a
        // burst of typing produces one upload. The field holds the latest text.
        handler.removeCallbacks(noteUploadTask);
        handler.postDelayed(noteUploadTask, 3 * 1000);
    }

    private void uploadNote(final String note) {
        MyHttpParams myHttpParams = new MyHttpParams();
        myHttpParams.put("method", "comment");
        myHttpParams.put("expid", expid);
        myHttpParams.put("comment", EncodeHelper.encode(note));
        RxVolleyHttpHelper.easyGet(myHttpParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                view.toast("备注保存成功");
                try {
                    jo.put("comment", note);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                shouldRefreshData = true;
            }

            @Override
            public void notSuc(String info) {
                view.toast("备注保存失败\r\n" + info);
            }
        });
    }

    public void cargoIsChange(String cargo) {
        this.cargo = cargo;
        // This uses the same 3 s debounce as the note: only the last cargo value within the window
        // is sent.
        handler.removeCallbacks(cargoUploadTask);
        handler.postDelayed(cargoUploadTask, 3 * 1000);
    }

    public void companyAndServiceChange(String company1, String serviceType1) {
        // If neither company nor service type changed, return early so the express number, price
        // and package count are left untouched.
        if (this.company.equals(company1) && this.serviceType.equals(serviceType1)) {
            return;
        }

        //公司或业务类型变化时，单号要置空
        view.clearExpressNumber();
        view.setBottomLeftButtonText("获取单号");

        //公司和业务类型有一个不一样就要重新获取价格（31：公司变化，32：业务类型变化）
        if (!this.company.equals(company1)) mGetPriceType = 31;
        else if (!this.serviceType.equals(serviceType1)) mGetPriceType = 32;

        ToggleLog.d("queryPriceTask", "sendQueryPriceTask company and service change");
        // The price query is posted to the handler rather than called inline.
        handler.post(queryPriceTask);

        String comcodeNow = DBHelper.getComcodeByChNameFilterDelete(view.getAc(), company1);

        if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
            // This compares the old `comcode` with the new one, so it has to run before `comcode`
            // is reassigned below. Otherwise a company switch would never be detected.
            if (!TextUtils.equals(comcode, comcodeNow)) { //切换公司的时候，需要刷新电子面单账户相关逻辑
                orderConfigHelper.queryEleBillAccountList(false, comcodeNow, expid,
                        () -> {
                            eleBillAccount = null;
                            adapterEleBillAccount(true);
                            return null;
                        },
                        data -> {
                            // The default account is written into `jo` as JSON under "elecInfo".
                            // An empty list from the query reports that there is no account.
                            eleBillAccount = orderConfigHelper.getDefaultEleBillAccount(data);
                            refreshJson(jo, "elecInfo", GsonExtKt.toJson(eleBillAccount));
                            boolean hasEleBillAccount = data.size() > 0;
                            adapterEleBillAccount(hasEleBillAccount);
                            return null;
                        });
            }
        }

        //切换公司后，件数重置为1
        if (!TextUtils.equals(comcode, comcodeNow) && !TextUtils.equals(view.getPackageCount(), "1")) {
            setPackageCountOne();
            view.changeIfHasChildOrderSign(1);
        }

        // The fields are updated before the sync calls below, because those calls read `comcode`
        // and `serviceType` and not the parameters. For example, `adjustPayWay` checks
        // `ifSupport(comcode, 8)`.
        this.company = company1;
        comcode = comcodeNow;
        this.serviceType = serviceType1;

        syncVolumeShowState();
        adjustPayWay(company, serviceType, true);
        syncCollectionShowState();
        syncPackageCountShowState();
        setFreightIfCanChange();
        setExpressNumberIfCanChange();

        if (isPDOOrder) {
            if (!isBusinessSend && !isCabinet) {
                // The PDO brand update is skipped for business-send and cabinet orders, and when
                // `ifUploadGetCode` is set.
                if (!ifUploadGetCode) pdoOrderHelper.pdoUpdateExpressBrand(expid, comcodeNow, serviceType);
            }
        } else { //非PDO订单更换品牌后，重新获取时效

            normalOrderHelper.getDeliveryServiceDetail(true, comcode, serviceType, "delivery");
        }
    }

    private void syncIfExpressNumberIfCanInput() {
        // When capability 32 is missing the number can only be scanned. The two flags switch on
        // this presenter's own copy behaviour and its not-input listener.
        if (!companySupportData.ifSupport(comcode, 32)) {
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

    private void showIfGetNumberDialog(final String title) {
        // The dialog is built once and reused. The title is reset on every show, and a null title
        // falls back to the company currently shown on the view.
        if (ifGetNumberDialog == null) {
            ifGetNumberDialog = new MineYesOrNotDialog(view.getAc());
            ifGetNumberDialog.setLeftButtonText("取消");
            ifGetNumberDialog.setRightButtonText("获取电子面单");
            ifGetNumberDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void rightButtonClick() {
                    getNumberClick();
                }

                @Override
                public void leftButtonClick() {

                }
            });
        }
        if (title == null) {
            ifGetNumberDialog.setDialogTitle("是否获取" + view.getCompany() + "电子面单");
        } else {
            ifGetNumberDialog.setDialogTitle(title);
        }
        ifGetNumberDialog.show();
    }

    private void showIfGetNumberDialog() {
        showIfGetNumberDialog(null);
    }

    //根据不同的公司和产品分类展示的不同的支持的支付方式
    private void adjustPayWay(String company1, String serviceType1) {
        adjustPayWay(company1, serviceType1, false);
    }

    private void adjustPayWay(String company1, String serviceType1, boolean isCompanyChange) {
        // "京东到付" forces the only-get-give menu whatever the company supports. Otherwise get-give
        // is offered only with capability 8 and when the order is not a send-together type.
        if (serviceType1.equals("京东到付")) {
            payWayChooseMenu.onlyGetGive();
        } else {
            if (companySupportData.ifSupport(comcode, 8)) {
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
        // The button text follows the pay way chosen after the menu was rebuilt.
        if (payWayChooseMenu.isNowGive()) {
            view.setPreText("收款");
        } else {
            view.setPreText("完成");
        }

        //收件公司更换的时候检查下支付方式
        if (isCompanyChange) {
            // The pay way is re-checked only when the company changed.
            checkIfPayWayChange(false);
        }
    }

    private void syncPlaintextToJo() {
        // Both `expid` and `jo` are needed. Cached plaintext only overwrites fields where the
        // cache is non-empty, so an empty cached value never blanks an existing one in `jo`.
        if (TextUtils.isEmpty(expid) || jo == null) return;

        OrderPlaintextData plaintext = PlaintextDataCacheManager.Companion.getINSTANCE().getOrderPlaintext(expid);

        if (plaintext == null || !plaintext.hasValidPlaintext()) return;

        if (!plaintext.getSendmobile().isEmpty()) refreshJson(jo, "sendmobile", plaintext.getSendmobile());
        if (!plaintext.getSendtel().isEmpty()) refreshJson(jo, "sendtel", plaintext.getSendtel());
        if (!plaintext.getSendaddrdet().isEmpty()) refreshJson(jo, "sendaddrdet", plaintext.getSendaddrdet());
        if (!plaintext.getRecmobile().isEmpty()) refreshJson(jo, "recmobile", plaintext.getRecmobile());
        if (!plaintext.getRectel().isEmpty()) refreshJson(jo, "rectel", plaintext.getRectel());
        if (!plaintext.getRecaddrdet().isEmpty()) refreshJson(jo, "recaddrdet", plaintext.getRecaddrdet());
        if (!plaintext.getCardno().isEmpty()) refreshJson(jo, "cardno", plaintext.getCardno());
    }

    private void eleSaveClick() {
        //快递单号
        String expressNumber = view.getExpressNumber();
        // Without an express number the save page is not opened.
        if (StringUtils.noValue(expressNumber)) {
            view.toast("没有单号");
            return;
        }
        Intent intent = new Intent(view.getAc(), EleSavePage.class);
        // "-" stands in for any missing value. Units are appended only to present values, for
        // example weight "2.5" becomes "2.5kg" and freight "12" becomes "12元".
        final String midLine = "-";

        String company = view.getCompany();
        intent.putExtra("company", StringUtils.noValue(company) ? midLine : company);
        String serviceType = view.getServiceType();
        intent.putExtra("serviceType", StringUtils.noValue(serviceType) ? midLine : serviceType);
        intent.putExtra("info", jo.toString());
        String weight = view.getWeight();
        intent.putExtra("weight", StringUtils.noValue(weight) ? midLine : weight + "kg");
        String volume = view.getVolume();
        // An invalid volume is reduced to "" so the formatter handles it as empty.
        if (!VolumeWeightRatioHelper.isValidVolumeDisplayValue(volume)) {
            volume = "";
        }
        intent.putExtra("volume", VolumeWeightRatioHelper.formatVolumeDisplay(volume));
        String freight = view.getFreight();
        intent.putExtra("freight", StringUtils.noValue(freight) ? midLine : freight + "元");
        String valins = view.getValins();
        intent.putExtra("valins", StringUtils.noValue(valins) ? midLine : valins + "元");
        intent.putExtra("expressNumber", expressNumber);

        intent.putExtra("comcode", comcode);
        intent.putExtra("expid", expid);

        String packageFee = view.getPackageFee();
        String valinsPay = view.getValinsPay();

        intent.putExtra("EXTRA_PACKAGE_FEE", StringUtils.noValue(packageFee) ? midLine : packageFee + "元");
        intent.putExtra("EXTRA_INSURED_FEE", StringUtils.noValue(valinsPay) ? midLine : valinsPay + "元");

        view.getAc().startActivity(intent);
    }

    private void cancelOrder() {
        // Under this login identity no order can be cancelled, whatever its type.
        if (LoginData.isJDSEND()) {
            view.toast("当前身份不可取消订单");
            return;
        }

        // PDO订单和优选寄件订单走单独的取消页面 (CancelPageForPDO.class)
        if (!isPDOOrder && !isBetterSend) {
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
        } else {
            Intent intent3 = new Intent();
            intent3.setClass(view.getAc(), CancelPageForPDO.class);
            intent3.putExtra("expid", expid);
            view.getAc().startActivityForResult(intent3, 116);
        }
    }

    private void showCanNotCancelDialog() {
        MineYesOrNotDialog dialog = new MineYesOrNotDialog(view.getAc());
        dialog.setDialogTitle("为避免用户投诉，取消平台推送的订单需要先与寄件用户联系，其它订单无此强制要求。");
        dialog.setLeftButtonText("暂不取消");
        dialog.setRightButtonText("马上联系客户");
        dialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
            @Override
            public void rightButtonClick() {
                //打电话
                callWithPhone(view.getSenderPhone());
            }

            @Override
            public void leftButtonClick() {

            }
        });
        dialog.show();
    }

    private void toCodePage(GetOrderHelper.GetOrderInfo ore) {
        // Guard against starting a page from an activity that is gone or finishing.
        if (view.getAc() == null || view.getAc().isFinishing()) {
            return;
        }
        Intent intent;
        intent = new Intent(view.getAc(), QRcodeActivity.class);
        int paytype = 0;
        // Only `codeType` 10 maps to `paytype` 1 (`QR_WEIXIN`, request 114). Every other value
        // maps to 0 (`QR_ZHIFUBAO`, request 115).
        if (ore.codeType == 10) {
            paytype = 1;
        } else {
            paytype = 0;
        }

        intent.putExtra("paytype", paytype == 0 ? "QR_ZHIFUBAO" : "QR_WEIXIN");
        // Quick orders pass `priceFromQuick` as both price and freight, send no fee breakdown, and
        // use "{}" as `priceJsonBack`.
        intent.putExtra("price", isFromQuick ? priceFromQuick : price);
        intent.putExtra("couponPrice", ore.couponPrice);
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

        if (isPDOOrder) {
            if (ore.hasPrepay()) {
                intent.putExtra("prePayedMoney", ore.getPrepayFloat());
            }
        }

        if (isDarkOrder) {
            intent.putExtra("darkOrderFee", darkOrderFee);
        }

        if (isFromQuick) {
            intent.putExtra("priceJsonBack", "{}");
        } else {
            intent.putExtra("priceJsonBack", priceJson != null ? priceJson : "{}");
        }

        // A discount is passed only when it is flagged and non-zero.
        if (ore.hasOff && ore.off != 0) {
            intent.putExtra("hasOff", true);
            intent.putExtra("off", ore.off);
        }

        intent.putExtra("payurl", ore.code);

        if (isPlatformValins) {
            intent.putExtra("valinsPayPlatform", view.getValinsPayInPage());
        }

        if (isBetterSend) {
            intent.putExtra("isBetterSend", true);
            if (StringUtils.hasValue(betterSendFee))
                intent.putExtra("betterSendFee", betterSendFee);
        }

        intent.putExtra("orderid", expid);
        intent.putExtra("alot", false);

        intent.putExtra("KEY_CREATE_PAY_CODE_CLASS", view.getAc().getClass().getName());
        intent.putExtra("KEY_PAY_FOR_SINGLE_ORDER", true);

        // The request parameters are registered under the activity class name, the same value sent
        // as `KEY_CREATE_PAY_CODE_CLASS`, so the pay page can find them to refresh the code.
        if (currentRequestPayParams != null) {
            PayCodeRefreshHelper.Companion.getINSTANCE().updateSingleOrderRequestPayInfo(view.getAc().getClass().getName(), currentRequestPayParams);
        }
        //start activity for result（115：支付宝，114：微信）
        view.getAc().startActivityForResult(intent, paytype == 0 ? 115 : 114);

    }

    private void toGetFinishPage(int paytype) {
        if (this.view.getAc() == null || this.view.getAc().isFinishing()) {
            return;
        }
        // `isPayed` is set before either branch. With a backup picture the photo page is skipped
        // and this page finishes directly. Otherwise `TakePicIntroActivity` reports back under
        // request code 113.
        isPayed = true;
        if (hasBackUpPic) {
            ToastExtKt.toast("取件成功");
            this.view.getAc().finish();
            shouldRefreshData = true;
            return;
        }
        Intent intent1 = new Intent(view.getAc(), TakePicIntroActivity.class);
        intent1.putExtra("expid", expid);
        intent1.putExtra("paytype", paytype);
        intent1.putExtra("source", source);
        view.getAc().startActivityForResult(intent1, 113);
    }
}

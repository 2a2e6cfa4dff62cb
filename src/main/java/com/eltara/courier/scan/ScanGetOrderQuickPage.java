/*
 * Runs the scan-based quick pickup screen. It shows a fee-confirmation dialog filled from the
 * scanned order JSON, adding the current reading when a Bluetooth scale is connected, and submits
 * the pickup through GetOrderHelper. On success, action 0 opens a QR payment page (WeChat when
 * codeType is 10, Alipay otherwise), and a RESULT_OK from that page leads to the finish page;
 * action 1 goes straight to the finish page. The scale label is refreshed on every resume through
 * an AndroidAop join point, which runs the real resume body via a separate invoker. getOrder fills
 * currentRequestPayParams for toCodePage to read, and every successful pickup is also saved
 * locally through DBHelper.
 */
package com.eltara.courier.scan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.courier.GetOrderHelper;
import com.eltara.courier.QRcodeActivity;
import com.eltara.courier.R;
import com.eltara.courier.TakePicIntroActivity;
import com.eltara.courier.base.cache.SharedPrefsUtil;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.courier.mine.view.getcash.CollectionAgreementActivity;
import com.eltara.courier.mine.view.getcash.WalletBalanceActivity;
import com.eltara.courier.mine.view.steelyard.BlueToothSteelyardHelper;
import com.eltara.courier.mine.view.steelyard.BlueToothSteelyardManager;
import com.eltara.courier.mktcourier.setting.view.SteelyardSettingActivity;
import com.eltara.courier.order.helper.PayCodeRefreshHelper;
import com.eltara.courier.order.model.vo.SingleOrderRequestPayInfo;
import com.eltara.courier.order.view.WaitGotActivity;
import com.eltara.courier.order_detail.helper.NormalOrderHelper;
import com.eltara.courier.scan.dialog.GetOrderQuickEnsureFeeDialog;
import com.eltara.util.BlueToothChecker;
import com.eltara.util.StringUtils;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.vellarex.baidu.speech.SpeechHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫码快速取件
 */
public class ScanGetOrderQuickPage extends OtherScanSupportBase {

    /**
     * Request codes for the QR payment page; onActivityResult maps code 1 to finish paytype 1 and
     * code 2 to paytype 2.
     */
    private static final int REQUEST_CODE_TO_SCAN_PAY_WEIXIN = 1;
    private static final int REQUEST_CODE_TO_SCAN_PAY_ZHIFUBAO = 2;

    /**
     * Speaks scale readings aloud, and is tied to the activity lifecycle before the base onCreate
     * runs.
     */
    private final SpeechHelper speechHelper = new SpeechHelper();

    /**
     * Assigned in getOrderSucDispatch and read by toGetFinishPage for "source", so the finish page
     * reached from onActivityResult relies on an earlier successful pickup having set it.
     */
    private JSONObject orderInfo;

    /**
     * A new dialog is created each time the input dialog is shown; a successful pickup dismisses
     * it, and onDestroy calls endTasks on the latest one.
     */
    private GetOrderQuickEnsureFeeDialog getOrderQuickEnsureFeeDialog;

    private NormalOrderHelper normalOrderHelper;
    private BlueToothSteelyardHelper btSteelyardHelper;

    /**
     * Filled only when the pickup result has action 0, then handed to PayCodeRefreshHelper in
     * toCodePage under this class name.
     */
    private SingleOrderRequestPayInfo currentRequestPayParams = null;

    /**
     * Join point for onResume, built lazily once; volatile so a thread that sees it non-null also
     * sees it fully configured.
     */
    private volatile AndroidAopJoinPoint onResume$$c5277dda001602f068b773dcd73338af$$AndroidAOPField;

    @Override
    public void onCreate(Bundle icicle) {
        speechHelper.bind(getLifecycle());//绑定语音播报
        super.onCreate(icicle);

        //设置空界面
        View emptyView = View.inflate(this, R.layout.ui_status_empty_with_img, null);
        ImageView ivImg = emptyView.findViewById(R.id.empty_view_iv_img);
        TextView tvText = emptyView.findViewById(R.id.empty_view_tv_text);
        ivImg.setImageResource(R.drawable.ico_steelyard_tip);
        tvText.setText("使用蓝牙电子秤可自动获取订单重量");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Weight 1 with height 0 lets the view take the leftover space in a vertical LinearLayout
        // parent, overriding the MATCH_PARENT height given to the constructor.
        lp.weight = 1;
        lp.height = 0;
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        emptyView.setLayoutParams(lp);
        setListEmptyView(emptyView);

        // Both helpers must be bound here, because the resume body calls btSteelyardHelper right
        // away.
        initNormalOrderHelper();
        initBTSteelyardHelper();
    }

    private void initNormalOrderHelper() {
        normalOrderHelper = new NormalOrderHelper().bind(this);
    }

    private void initBTSteelyardHelper() {
        btSteelyardHelper = new BlueToothSteelyardHelper().bind(this);
    }

    /**
     * onResume 的实际逻辑，由 AOP 切面调用
     */
    @AopKeep
    public final void onResume$$c5277dda001602f068b773dcd73338af$$AndroidAOP() {
        // Real resume logic, reached only through the join point in onResume and the invoker,
        // which is why it calls super.onResume itself. The label is set once now and again in the
        // callback passed to restoreBlueToothSteelyard, so it updates after a restore; the lambda
        // returns null because its callback type expects a value.
        super.onResume();

        initBlueToothSteelyard();

        btSteelyardHelper.restoreBlueToothSteelyard(() -> {
            initBlueToothSteelyard();
            return null;
        });
    }

    @Override
    @AopKeep
    protected void onResume() {
        try {
            // Double-checked locking: the outer check skips the lock once the point exists, and
            // the inner check stops two threads from each building one.
            if (onResume$$c5277dda001602f068b773dcd73338af$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$c5277dda001602f068b773dcd73338af$$AndroidAOPField == null) {
                        // Describes the target: this class, the overridden name "onResume" and the
                        // body method, with no arguments and a void return, plus MatchActLifecycle
                        // as the matching cut class. The invoker is what finally runs the body.
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_scan_ScanGetOrderQuickPage$Invokedb208c99cb6f745d11bb0fd3e9df42ea",
                                ScanGetOrderQuickPage.class, "onResume",
                                "onResume$$c5277dda001602f068b773dcd73338af$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new ScanGetOrderQuickPageOnResumeInvoker(), false);
                        onResume$$c5277dda001602f068b773dcd73338af$$AndroidAOPField = point;
                    }
                }
            }
            // Executes the join point with no arguments; the matched aspect decides how and when
            // the body runs.
            onResume$$c5277dda001602f068b773dcd73338af$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            // Passes any Throwable on unchanged, including checked ones, even though onResume
            // declares none.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Casting to the type variable lets a checked throwable escape without being wrapped; the
     * RuntimeException return type only lets callers write "throw rethrow$(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * 初始化蓝牙电子秤
     */
    private void initBlueToothSteelyard() {
        String connectAddress;
        // The saved scale name is shown only when Bluetooth is on and the manager reports a
        // connection; both other paths show the connect prompt. The disconnect callback switches
        // the label back to that prompt when the scale drops.
        if (!BlueToothChecker.isBlueDisable()) {
            if (BlueToothSteelyardManager.getInstance().isConnected()) {
                BlueToothSteelyardManager.getInstance().setDisconnectCallBack(() -> setTvSteelyardContent("连接蓝牙秤"));

                // Shows "未知电子秤" when no name is stored under STEELYARD_CONNECTED_NAME.
                connectAddress = SharedPrefsUtil.getValue(this,
                        "STEELYARD_CONNECTED_NAME", "未知电子秤");
                setTvSteelyardContent(connectAddress);
            } else {
                setTvSteelyardContent("连接蓝牙秤");
            }
        } else {
            setTvSteelyardContent("连接蓝牙秤");
        }
    }

    //获取当前蓝牙秤的重量
    private String getSteelyardCurrentWeight() {
        // A reading of "2.5" is spoken as "2.5千克", toasted as "2.5Kg" and returned; with no value,
        // the method toasts and returns "".
        String lastWeight = BlueToothSteelyardManager.getInstance().getLastWeight();
        if (StringUtils.noValue(lastWeight)) {
            ToastExtKt.toast("未读取到蓝牙秤重量");
            return "";
        } else {
            speechHelper.speak(lastWeight + "千克");
            ToastExtKt.toast(lastWeight + "Kg");
            return lastWeight;
        }
    }

    @Override
    protected void steelyardClicked() {
        // With Bluetooth off the user is sent to the system Bluetooth settings; otherwise to the
        // scale setting page.
        if (BlueToothChecker.isBlueDisable()) {
            // 蓝牙未开启
            ToastExtKt.toast("请先开启蓝牙");
            Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
            startActivity(intent);
        } else {
            // 蓝牙已开启，进入电子秤设置页
            Intent intent = SteelyardSettingActivity.Companion.getSteelyardSettingIntent(ScanGetOrderQuickPage.this);
            startActivity(intent);
        }
    }

    @Override
    protected void showScanGetOrderQuickInputInfoDialog(JSONObject jsonObject) {
        // Hides any dialog already showing before the new one is created.
        dialogHide();
        // 使用极速取件专用的弹窗
        getOrderQuickEnsureFeeDialog = new GetOrderQuickEnsureFeeDialog(this);
        // Confirming the dialog calls getOrder with the values entered in it.
        getOrderQuickEnsureFeeDialog.setCallBack(this::getOrder);
        getOrderQuickEnsureFeeDialog.setWidthScale(20f / 22f);
        // Weight is added only when the scale is connected and returns a non-empty reading;
        // otherwise the JSON goes to the dialog exactly as scanned.
        if (!BlueToothChecker.isBlueDisable() && BlueToothSteelyardManager.getInstance().isConnected()) {
            // 蓝牙可用、蓝牙秤开启状态，获取重量并放入JsonObject对象中
            String weight = getSteelyardCurrentWeight();
            if (!TextUtils.isEmpty(weight)) {
                try {
                    jsonObject.put("weight", weight);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        getOrderQuickEnsureFeeDialog.setInfo(jsonObject);
        getOrderQuickEnsureFeeDialog.show();
    }

    private void getOrder(JSONObject orderInfo, String weight, String valinsPay, String totalPrice,
                          String payway, String freight, String otherFee, String jsonBack) {
        progressShow("正在取件...");

        GetOrderHelper.getOrderFromGetQuick(orderInfo, weight, valinsPay, totalPrice, payway, otherFee, new GetOrderHelper.GetOrderCallBack() {
            @Override
            public void getOrderSuc(GetOrderHelper.GetOrderInfo getOrderInfo) {
                progressHide();
                // Action 0 leads to the payment code page, so the pay info is prepared here. It
                // fixes the shipper as payer, a personal sender unit, zero visit, transfer and
                // bagging fees, and a normal order, and takes expid from the base class.
                if (getOrderInfo.action == 0) {
                    currentRequestPayParams = new SingleOrderRequestPayInfo();

                    currentRequestPayParams.setExpId(expid);
                    currentRequestPayParams.setHasPayed(false);
                    currentRequestPayParams.setPrice(totalPrice);
                    currentRequestPayParams.setPayment("SHIPPER");
                    currentRequestPayParams.setPayway(payway);
                    currentRequestPayParams.setSentunit("PERSONAL");

                    currentRequestPayParams.setPayaccount(orderInfo.optString("payaccount"));
                    currentRequestPayParams.setDepartment(orderInfo.optString("paycomment"));
                    currentRequestPayParams.setServicetype(orderInfo.optString("servicetype"));

                    currentRequestPayParams.setWeight(weight);

                    currentRequestPayParams.setVisitfee("0");
                    currentRequestPayParams.setTransfee("0");
                    currentRequestPayParams.setBaggingfee("0");
                    currentRequestPayParams.setOtherfee(otherFee);

                    currentRequestPayParams.setValins(orderInfo.optString("valins"));
                    currentRequestPayParams.setValinspay(valinsPay);

                    currentRequestPayParams.setNormalOrder(true);
                }

                // Order of steps: the next screen is started, then the order is saved locally, the
                // dialog dismissed and the list refreshed.
                getOrderSucDispatch(getOrderInfo, orderInfo, totalPrice, weight, valinsPay, freight, otherFee, jsonBack);
                saveToDataBase(weight, totalPrice, orderInfo);

                getOrderQuickEnsureFeeDialog.dismiss();
                refreshData();//刷新数据
            }

            @Override
            public void getOrderFail(String message) {
                progressHide();
            }

            @Override
            public void getOrderErrorInfo(String errorCode, String errorInfo) {
                // Code 203 offers two routes, opening the collection agreement or viewing wallet
                // progress; 204 shows a single confirm tip; any other code toasts the error text.
                if (TextUtils.equals(errorCode, "203")) {
                    UIExtKt.showAlert2(ScanGetOrderQuickPage.this,
                            "收款提示", errorInfo,
                            "前往开通", fragment -> {
                                startActivity(CollectionAgreementActivity.Companion.newIntent(ScanGetOrderQuickPage.this, null));
                                fragment.dismiss();
                                return null;
                            }, "查看进度", fragment -> {
                                startActivity(WalletBalanceActivity.Companion.newIntent(ScanGetOrderQuickPage.this));
                                fragment.dismiss();
                                return null;
                            });
                } else if (TextUtils.equals(errorCode, "204")) {
                    UIExtKt.showTip2(ScanGetOrderQuickPage.this,
                            "收款提示", errorInfo,
                            "确认", null);
                } else {
                    toast("取件失败，" + errorInfo);
                }
            }
        });
    }

    private void getOrderSucDispatch(GetOrderHelper.GetOrderInfo getOrderInfo, JSONObject orderInfo,
                                     String totalPrice, String weight, String valinsPay, String freight,
                                     String otherFee, String jsonBack) {
        this.orderInfo = orderInfo;
        // Any action other than 0 or 1 only stores orderInfo and opens no page.
        switch (getOrderInfo.action) {
            case 0:
                toCodePage(getOrderInfo, orderInfo, totalPrice, weight, valinsPay, freight, otherFee, jsonBack);
                break;
            case 1:
                //获取成功
                toGetFinishPage(getOrderInfo.payType);
                break;
        }
    }

    private void toCodePage(GetOrderHelper.GetOrderInfo getOrderInfo, JSONObject orderInfo,
                            String serverFee, String weight, String valinspay,
                            String freight, String otherFee, String jsonBack) {
        // Skips navigation when the activity is already finishing.
        if (isFinishing()) return;

        int actionType = getOrderInfo.codeType;

        Intent intent;
        intent = new Intent(this, QRcodeActivity.class);
        // codeType 为 10 时使用微信收款码
        boolean isWeixin = actionType == 10;
        intent.putExtra("paytype", isWeixin ? "QR_WEIXIN" : "QR_ZHIFUBAO");
        intent.putExtra("price", serverFee);
        intent.putExtra("weight", weight);
        intent.putExtra("freight", freight);
        intent.putExtra("valins", orderInfo.optString("valins"));
        intent.putExtra("valinspay", valinspay);
        intent.putExtra("visitfee", "0");
        intent.putExtra("transfee", "0");
        intent.putExtra("packagefee", "0");
        intent.putExtra("otherfee", otherFee);
        // A null price breakdown is sent as "{}".
        intent.putExtra("priceJsonBack", jsonBack == null ? "{}" : jsonBack);
        intent.putExtra("payurl", getOrderInfo.code);
        intent.putExtra("orderid", orderInfo.optString("expid"));
        intent.putExtra("alot", false);
        intent.putExtra("couponPrice", getOrderInfo.couponPrice);
        intent.putExtra("KEY_CREATE_PAY_CODE_CLASS", getClass().getName());
        intent.putExtra("KEY_PAY_FOR_SINGLE_ORDER", true);

        // The pay info is registered under the same class name that is passed as
        // KEY_CREATE_PAY_CODE_CLASS.
        if (currentRequestPayParams != null) {
            PayCodeRefreshHelper.Companion.getINSTANCE().updateSingleOrderRequestPayInfo(getClass().getName(), currentRequestPayParams);
        }

        startActivityForResult(intent, isWeixin ? REQUEST_CODE_TO_SCAN_PAY_WEIXIN : REQUEST_CODE_TO_SCAN_PAY_ZHIFUBAO);
    }

    private void toGetFinishPage(int paytype) {
        if (isFinishing()) return;

        // expid comes from the base class, and source comes from the orderInfo stored at dispatch.
        Intent intent = new Intent(this, TakePicIntroActivity.class);
        intent.putExtra("expid", expid);
        intent.putExtra("paytype", paytype);
        intent.putExtra("source", orderInfo.optString("source"));
        startActivity(intent);
    }

    /**
     * 保存到数据库
     */
    private void saveToDataBase(String weight, String price, JSONObject orderInfo) {
        // Missing keys give empty strings through optString, so a row is still saved.
        String name = orderInfo.optString("recname");
        String kuaidinum = orderInfo.optString("kuaidinum");
        DBHelper.saveGetQuickOrder(this, name, kuaidinum, weight, price);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The dialog's tasks are ended after the base teardown, and only if a dialog was ever
        // created.
        if (null != getOrderQuickEnsureFeeDialog) {
            getOrderQuickEnsureFeeDialog.endTasks();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results navigate; a cancelled payment page leaves the user on this
        // screen.
        if (requestCode == REQUEST_CODE_TO_SCAN_PAY_WEIXIN && resultCode == Activity.RESULT_OK) {
            //微信取件成功
            toGetFinishPage(1);
        } else if (requestCode == REQUEST_CODE_TO_SCAN_PAY_ZHIFUBAO && resultCode == Activity.RESULT_OK) {
            //支付宝取件成功
            toGetFinishPage(2);
        }
    }

    @Override
    protected void showCanNotOperateDialog(String message, String expid) {
        // Shown for orders the quick path cannot handle. The right button opens WaitGotActivity
        // with expid also put as an extra, and the left button adds no action of its own.
        MineYesOrNotDialog dialog = new MineYesOrNotDialog(this);
        dialog.setDialogTitle("该订单无法快速取件，请进入订单详情页操作取件");
        dialog.setContent(message);
        dialog.setLeftButtonText("关闭");
        dialog.setRightButtonText("进入订单详情页");
        dialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
            @Override
            public void rightButtonClick() {
                Intent orderDetailIntent = WaitGotActivity.Companion.newIntent(ScanGetOrderQuickPage.this, expid);
                orderDetailIntent.putExtra("expid", expid);
                startActivity(orderDetailIntent);
            }

            @Override
            public void leftButtonClick() {
            }
        });
        dialog.setWidthScale(20f / 22f);
        dialog.show();
    }
}

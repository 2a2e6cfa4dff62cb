package com.eltara.courier.order_detail.presenter;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.GetOrderHelper;
import com.eltara.courier.base.ext.ContextExtKt;
import com.eltara.courier.base.ext.NumberExtKt;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.brand.ExpressBrandManageActivity;
import com.eltara.courier.db.sqlite.AddressBook;
import com.eltara.courier.ele.EleAcctAuthActivity;
import com.eltara.courier.ele.EleBillManageActivity;
import com.eltara.courier.mine.view.steelyard.BlueToothSteelyardManager;
import com.eltara.courier.mine.view.steelyard.SteelyardBeepHelper;
import com.eltara.courier.mktcourier.setting.view.SteelyardSettingActivity;
import com.eltara.courier.order_detail.model.ExpressNumberManager;
import com.eltara.courier.order_detail.view.UnPayOrderDetailViewInterface;
import com.eltara.courier.order_detail.widget.PayWayChooseMenu;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.BlueToothChecker;
import com.eltara.util.HttpFunction;
import com.eltara.util.SpannableUtil;
import com.eltara.util.StringUtils;
import com.eltara.util.ThreadPoolManager;
import com.eltara.widget.BottomMenu;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.eltara.widget.dialog.PhoneCallGuideDialog;
import com.eltara.widget.dialog.RobTipDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未支付订单详情页Presenter
 */

public class UnPayOrderDetailPresenter {

    public boolean shouldRefreshData;
    public PayWayChooseMenu payWayChooseMenu;
    public String price;// 快递费
    public String comcode;
    public boolean isBetterSend;

    private JSONObject jo;
    private final UnPayOrderDetailViewInterface view;
    private Intent intent;

    private BottomMenu moreOperationMenuNew;
    private MineYesOrNotDialog authAccountNotSameDialog;

    private boolean isDarkOrder;//是否为夜间件
    private boolean isPDOOrder;//是否为pdo订单

    private String expid;
    private String prePayFreight;// 预付快递费

    private int accountType;

    private boolean auth;
    private String realName, cardNo;

    private boolean fromWaitGet;

    private PhoneCallGuideDialog phoneCallGuideDialog;
    private RobTipDialog mRobTipDialog;
    private boolean isRobed;

    private String expressNumber;// 单号
    private String stampNumber;// 钉单号
    private String steelyardWeight;
    private boolean ifUploadGetCode;// 有无取件码
    private String getCode;// 取件码
    private int weightId;
    private boolean isPayed;

    private String partnerId, partnerName;
    private final Handler handler;
    private SoundPool mSoundPoll;
    private boolean mHasUpdateAddress;

    private boolean needRefreshCompanyAndServiceTypeInfo;
    String payAccountId;
    JSONArray picUrls;
    private ExpressNumberManager expressNumberManager;

    // Activity回调 结果 处理
    public void acBack(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 110:
                if (resultCode == Activity.RESULT_OK) {
                    expressNumber = data.getExtras().getString("text");
                    // Only a scanned number that matches getPattern() is put into the view.
                    // Otherwise just a toast is shown.
                    if (getPattern().matcher(expressNumber).matches()) {
                        view.setExpressNumber(expressNumber, true);
                    } else {
                        view.toast("\u542b\u6709\u4e0d\u53ef\u7528\u5b57\u7b26");
                    }
                }
                break;
            case 111:
                if (resultCode == Activity.RESULT_OK) {
                    stampNumber = data.getExtras().getString("text");
                    view.setStampNumber(stampNumber);
                }
                break;
            case 113:
                // This finishes the page whatever the result code is.
                view.getAc().finish();
                shouldRefreshData = true;
                break;
            case 114:
                if (resultCode == Activity.RESULT_OK) {
                    toGetFinishPage(1);
                }
                break;
            case 115:
                if (resultCode == Activity.RESULT_OK) {
                    toGetFinishPage(2);
                }
                break;
            case 116:
                if (resultCode == Activity.RESULT_OK) {
                    shouldRefreshData = true;
                    view.getAc().finish();
                } else if (resultCode == 202) {// 输入单号一键取件
                    // Result 202 means a number was entered for one-step pickup. Price and number
                    // come from the returned extras, not from the current view.
                    price=data.getStringExtra("fill_info_price");
                    view.setTotalPrice(price,false,true);

                    // The express watcher is removed before the number is filled in.
                    view.removeExpressWatcher();
                    String expno = data.getStringExtra("fill_info_number");
                    view.setExpressNumber(expno);

                    view.proShow("\u6b63\u5728\u53d6\u4ef6...");
                    // The number is uploaded first, and the order is taken only after the upload
                    // succeeds. This path always passes 0 and "CASH" as the payment values, with
                    // the price just read from the result.
                    expressNumberManager.uploadExpressNumber(expid, this.comcode, expno, new MyHttpCallBack() {
                        @Override
                        public void suc(JSONObject json) {
                            GetOrderHelper.getOrder(isPDOOrder, isBetterSend, expid, isPayed,
                                    getGetMoneyNeedPrice(price), 0, "CASH",
                                    view.getServiceType(), view.getWeight(), view.getVisitFee(), view.getTransFee(),
                                    view.getValins(), view.getValinsPay(), view.getPackageFee(), view.getOtherFee(),
                                    payAccountId, payWayChooseMenu.getDepartment(),
                                    new GetOrderHelper.GetOrderCallBack() {
                                        @Override
                                        public void getOrderSuc(GetOrderHelper.GetOrderInfo gotOrderInfo) {
                                            view.proHide();
                                            getOrderSucDispatch(gotOrderInfo);
                                        }

                                        @Override
                                        public void getOrderErrorInfo(String gotOrderErrorStatus,
                                                                      String gotOrderErrorMessage) {

                                        }

                                        @Override
                                        public void getOrderFail(String message) {
                                            view.proHide();
                                            view.toast("\u53d6\u4ef6\u5931\u8d25\uff0c" + message);
                                        }
                                    });

                        }

                        @Override
                        public void notSuc(String msg) {
                            view.proHide();
                            view.toast("\u4e0a\u4f20\u5355\u53f7\u5931\u8d25\uff0c" + msg);
                        }
                    });
                }
                break;
            case 117: {
                if (resultCode == Activity.RESULT_OK) {
                    AddressBook addressBook = data.getParcelableExtra("SEND_ADDRESS");
                    String company = data.getStringExtra("company");
                    // A result without an address book makes no change. Request 117 edits the
                    // sender and 118 edits the addressee.
                    if (addressBook != null) {
                        method_contactsmod(addressBook, "SENDER", company);
                    }
                }
                break;
            }
            case 118: {
                if (resultCode == Activity.RESULT_OK) {
                    AddressBook addressBook = data.getParcelableExtra("SEND_ADDRESS");
                    String company = data.getStringExtra("company");
                    if (addressBook != null) {
                        method_contactsmod(addressBook, "ADDRESSEE", company);
                    }
                }
                break;
            }
            case 119:
                // The call-guide dialog only appears for orders opened from the waiting list that
                // have not been robbed yet. It is built once and reused on later returns.
                if (!fromWaitGet) {
                    return;
                }
                if (isRobed) {
                    return;
                }
                if (this.phoneCallGuideDialog == null) {
                    phoneCallGuideDialog = new PhoneCallGuideDialog(view.getAc());
                    phoneCallGuideDialog.setWidthScale(0.90909094F);
                    phoneCallGuideDialog.setClickListener(new PhoneCallGuideDialog.ClickListener() {
                        @Override
                        public void cancelClick() {
                            cancelOrder();
                        }

                        @Override
                        public void canNotConnectClick() {
                            view.proShow("\u6b63\u5728\u77ed\u4fe1\u901a\u77e5\u5ba2\u6237...");
                            CourierHelperApi.sendMsgToSender(expid, new CourierHelperApi.SendMsgToSenderCallBack() {
                                @Override
                                public void sendMsgToSenderSuc() {
                                    view.proHide();
                                    view.toast("\u5df2\u77ed\u4fe1\u901a\u77e5\u5ba2\u6237");
                                }

                                @Override
                                public void sendMsgToSenderFail(String error) {
                                    view.proHide();
                                    view.toast("\u77ed\u4fe1\u901a\u77e5\u5ba2\u6237\u5931\u8d25\uff0c" + error);
                                }
                            });
                        }

                        @Override
                        public void getOrderClick() {
                            view.proShow("\u6b63\u5728\u63a5\u5355...");
                            ThreadPoolManager.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    // robOrder runs on a pool thread because it is a blocking
                                    // network call. Every change to fields or dialogs below is
                                    // posted back with runOnUiThread.
                                    final String json = HttpFunction.robOrder(expid);
                                    view.proHide();

                                    try {
                                        JSONObject jo = new JSONObject(json);
                                        if (jo.optString("status").equals("200")) {
                                            view.getAc().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Marking the order as robbed makes later 119
                                                    // results return before the guide dialog is shown
                                                    // again.
                                                    isRobed = true;
                                                    if (mRobTipDialog == null) {
                                                        mRobTipDialog = new RobTipDialog(view.getAc());
                                                        mRobTipDialog.setWidthScale(0.8F);
                                                        mRobTipDialog.setWidthHeightScale(0.78909093F);
                                                    }
                                                    mRobTipDialog.show();
                                                    shouldRefreshData = true;
                                                }
                                            });
                                        } else {
                                            final String message = jo.optString("message");
                                            view.getAc().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    view.toast("\u62a2\u5355\u5931\u8d25\r\n" + message);
                                                }
                                            });
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        view.getAc().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                view.toast("\u62a2\u5355\u5931\u8d25\uff08E\uff09");
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    });
                }
                phoneCallGuideDialog.show();
                break;
            case 120:
                // 修改公司返回处理
                needRefreshCompanyAndServiceTypeInfo = true;
                break;
            case 121:
                // 实名认证返回处理
                if (resultCode == Activity.RESULT_OK) {
                    auth = true;
                    view.showAuthIcon(true);
                    realName = data.getStringExtra("name");
                    cardNo = data.getStringExtra("cardno");

                    // Name and card number are written back into jo, so data built from it carries
                    // the verified identity.
                    refreshJson(jo, "realname", realName);
                    refreshJson(jo, "cardno", cardNo);
                    try {
                        // The mask keeps the first 8 and last 2 characters with eight asterisks
                        // between them, so an 18-character number still shows 18 characters. A
                        // number shorter than 8 characters makes substring throw, and the catch
                        // keeps that from ending the handler.
                        refreshJson(jo, "encryptcardinfo", "\u5b9e\u540d\u5bc4\u4ef6\uff1a" + realName + " " + cardNo.substring(0, 8) + "********" + cardNo.substring(cardNo.length() - 2));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 122:
                // Only a result code of 0 that carries data is handled here. A missing or empty
                // "data" array makes the lookup throw, and the catch swallows it without showing a
                // message.
                if (resultCode == 0 && data != null) {
                    try {
                        String want = data.getStringExtra("want");
                        JSONObject jsonObject = new JSONObject(want);
                        JSONArray data1 = jsonObject.optJSONArray("data");
                        JSONObject jsonObject1 = data1.optJSONObject(0);
                        String partnerId1 = jsonObject1.optString("partnerId");
                        // A null stored partnerId counts as a mismatch, so the authorised account
                        // must equal the known partner exactly for the success toast.
                        if (partnerId == null || !partnerId.equals(partnerId1)) {
                            showAuthAccountNotSameDialog();
                        } else {
                            view.toast("\u83b7\u53d6\u6388\u6743\u6210\u529f");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 123:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Missing extras default to 0 for both ids.
                    long fid = data.getLongExtra("fid", 0);
                    long courierid = data.getLongExtra("courierid", 0);
                    passToFriend(fid, courierid);
                }
                break;
            // Both requests close the detail page on RESULT_OK and leave it open otherwise.
            case 124:
            case 128:
                if (resultCode == Activity.RESULT_OK) {
                    view.getAc().finish();

                }
                break;
            case 125:
            case 126: {
                if (resultCode == Activity.RESULT_OK) {
                    ifUploadGetCode = true;
                    view.showSenderPhone();
                    // After a pickup code is set, the bottom buttons are recalculated with
                    // ifUploadGetCode now true. The button turns to print only when a non-empty
                    // number came back.
                    moreOperationMenuNew = null;
                    setBottomButtonVisibility();

                    //获取取件码
                    String kuaidiNumber;
                    String getCode;
                    if (data != null) {
                        kuaidiNumber = data.getStringExtra("kuaidiNumber");
                        if (StringUtils.hasValue(kuaidiNumber)) {
                            view.setExpressNumber(kuaidiNumber);
                            view.setBottomLeftButtonText("\u6253\u5370");
                        }

                        getCode = data.getStringExtra("getCode");
                        // The field is overwritten only by a non-empty code, so an empty extra
                        // keeps the earlier getCode.
                        if (StringUtils.hasValue(getCode)) {
                            this.getCode = getCode;
                            view.showGetCode(getCode);
                        }

                        // This is true only when the order is currently a night order and the
                        // result carries isNormal=true. The flag is cleared before calcPriceTotal
                        // runs, and then the night view is hidden.
                        if (darkOrderChangeToNormalOrder(data)) {
                            isDarkOrder = false;
                            calcPriceTotal();

                            view.hideDarkView();
                            showToNormalDialog();
                        }
                    }
                }
                break;
            }
            case 127:
                String picStr = data.getStringExtra("pics");
                try {
                    picUrls = new JSONArray(picStr);
                    syncValinsPicViewShow();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 129:
                if (resultCode == Activity.RESULT_OK) {
                    processBottomTip();
                }
                break;
            case 130:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String address = data.getStringExtra("RETURN_EXTRA_ADDRESS");
                    view.setGetPackageAddress(address);
                    mHasUpdateAddress = true;
                    view.showNoTouchAddressSettingBtn(true);
                    try {
                        // updateGotaddr2 is stored next to the new address in the order JSON, so
                        // later requests built from jo can see that the address was changed here.
                        jo.put("gotaddr", address);
                        jo.put("updateGotaddr2", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 131:
                if (resultCode == Activity.RESULT_OK) {
                    requestCollectMoney();
                } else {
                    // Any result other than RESULT_OK, including a cancel, is treated as online
                    // collection not being enabled.
                    ToastExtKt.toast("\u672a\u5f00\u901a\u7ebf\u4e0a\u6536\u6b3e\u529f\u80fd");
                }
                break;
        }
    }

    private void showToNormalDialog() {
        MineYesOrNotDialog mineYesOrNotDialog = new MineYesOrNotDialog(view.getAc());
        // The title depends on isBetterSend. Only the left button is shown, so the dialog just
        // informs and offers no choice.
        if (isBetterSend) {
            mineYesOrNotDialog.setDialogTitle("\u56e0\u60a8\u7684\u53d6\u4ef6\u65f6\u95f4\u8d85\u65f6\uff0c\u591c\u95f4\u4ef6\u5df2\u53d8\u4e3a\u666e\u901a\u4ef6");
        } else {
            mineYesOrNotDialog.setDialogTitle("\u56e0\u60a8\u7684\u53d6\u4ef6\u65f6\u95f4\u8d85\u65f6\uff0c\u591c\u95f4\u53d6\u4ef6\u8d39\u5df2\u81ea\u52a8\u9000\u8fd8\u7ed9\u5ba2\u6237");
        }
        mineYesOrNotDialog.hideRightButton();
        mineYesOrNotDialog.setLeftButtonText("\u77e5\u9053\u4e86");
        mineYesOrNotDialog.show();
    }

    private boolean checkIfSmallThanZero() {
        // A total that does not parse counts as 0.0, so it is never reported as negative.
        if (NumberExtKt.toDouble(view.getPriceTotal(), 0.0) < 0) {
            return true;
        }
        return false;
    }

    private void showAmountSmallThanZeroDialog(final OnNextActionListener onNextActionListener) {
        // When the total is zero, positive or unparsable, no dialog is shown and
        // onNextActionListener is never called.
        if (NumberExtKt.toDouble(view.getPriceTotal(), 0.0) < 0) {
            MineYesOrNotDialog mineYesOrNotDialog = new MineYesOrNotDialog(view.getAc());
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("\u60a8\u5df2\u5c06\u5feb\u9012\u8d39\u6539\u4e3a");
            builder.append(SpannableUtil.color(ContextExtKt.color(com.eltara.courier.R.color.font_color_orange), view.getPriceTotal() + "\u5143"));
            builder.append(",\u5e73\u53f0\u5c06\u7ee7\u7eed\u6309\u5ba2\u6237\u9884\u4ed8\u7684");
            builder.append(SpannableUtil.color(ContextExtKt.color(com.eltara.courier.R.color.font_color_orange), prePayFreight + "\u5143"));
            builder.append("\u6536\u6b3e,\u8bf7\u5c06\u591a\u4f59\u8d39\u7528\u4ee5\u5176\u4ed6\u65b9\u5f0f\u8fd4\u8fd8\u5ba2\u6237\u3002");
            mineYesOrNotDialog.setDialogTitle(builder);
            mineYesOrNotDialog.setDialogTitleSize(18);
            mineYesOrNotDialog.setContent("(\u7ebf\u4e0a\u6536\u6b3e\u4e0d\u5141\u8bb8\u5c0f\u4e8e\u9884\u4ed8\u6b3e)");
            mineYesOrNotDialog.setContentColor(ContextExtKt.color(com.eltara.courier.R.color.font_color_gray));
            mineYesOrNotDialog.setContentSize(16);
            // Only the right button is visible. It is the single way to continue to onNext.
            mineYesOrNotDialog.hideLeftButton();
            mineYesOrNotDialog.setRightButtonText("\u77e5\u9053\u4e86");
            mineYesOrNotDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {

                }

                @Override
                public void rightButtonClick() {
                    if (onNextActionListener != null) {
                        onNextActionListener.onNext();
                    }
                }
            });
            mineYesOrNotDialog.show();
        }
    }

    private boolean darkOrderChangeToNormalOrder(Intent data) {
        // This is false for orders that are not night orders, even if the extra says normal. A
        // missing extra also reads as false.
        return isDarkOrder && data.getBooleanExtra("isNormal", false);
    }

    private void showAuthAccountNotSameDialog() {
        // The dialog is built once. The title is set again on every show so it names the current
        // partnerName.
        if (authAccountNotSameDialog == null) {
            authAccountNotSameDialog = new MineYesOrNotDialog(view.getAc());
            authAccountNotSameDialog.setLeftButtonText("\u6211\u8981\u66f4\u6362\u8d26\u53f7");
            authAccountNotSameDialog.setRightButtonText("\u91cd\u65b0\u6388\u6743");
            authAccountNotSameDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {
                    // The gray flag decides which management screen the change-account button
                    // opens.
                    if (LoginData.getMktGrayFlag().checkElecGrayFlag()){
                        view.getAc().startActivity(EleBillManageActivity.Companion.newIntent(view.getAc()));
                    }else{
                        view.getAc().startActivity(ExpressBrandManageActivity.Companion.newIntent(view.getAc()));
                    }
                }

                @Override
                public void rightButtonClick() {
                    Intent intent = new Intent(view.getAc(), EleAcctAuthActivity.class);
                    intent.putExtra("accountType", accountType);
                    // Authorisation is restarted with request 122, so its result comes back
                    // through the same mismatch check in acBack.
                    view.getAc().startActivityForResult(intent, 122);
                }
            });
        }
        authAccountNotSameDialog.setDialogTitle("\u6388\u6743\u5931\u8d25\uff0c\u60a8\u4f7f\u7528\u7684\u7535\u5b50\u9762\u5355\u8d26\u53f7\u4e0e\u4e4b\u524d\u8d26\u53f7\uff08" + partnerName + "\uff09\u4e0d\u4e00\u81f4");
        authAccountNotSameDialog.show();
    }

    private void getOrderSucDispatch(GetOrderHelper.GetOrderInfo gotOrderInfo) {
        // Action 1 goes to the finish page with the returned payType, 0 goes to the code page, and
        // 2 closes the page. Any other action does nothing.
        switch (gotOrderInfo.action) {
            case 1://取件成功
                toGetFinishPage(gotOrderInfo.payType);
                break;
            case 0:
                toCodePage(gotOrderInfo);
                break;
            case 2:
                view.getAc().finish();
                break;

        }
    }

    private boolean isRunning;// 心跳检测运行标识

    /**
     * Each call builds a new Heartbeat for the current expid and replaces r. The first status
     * check comes 2 seconds later, not at once.
     */
    private void heartBeatCheck() {
        isRunning = true;
        r = new Heartbeat(expid);
        handler.postDelayed(r, 2 * 1000);
    }

    private Runnable r;

    private class Heartbeat implements Runnable {
        String hExpid;

        Heartbeat(String expid) {
            this.hExpid = expid;
        }

        @Override
        public void run() {
            // The loop re-posts itself every 2000 ms only while isRunning is true. Clearing the
            // flag stops it at the next tick, because the pending run finds the flag false and
            // does not post again.
            if (isRunning) {
                getPayStatus(hExpid);
                handler.postDelayed(this, 2 * 1000);
            }
        }
    }

    public void getSteelyardWeight() {
        steelyardWeight = BlueToothSteelyardManager.getInstance().getLastWeight();
        // The stored weight is overwritten even when it is empty. In that case only the toast is
        // shown, and the field and sound are left alone.
        if (StringUtils.noValue(steelyardWeight)) {
            view.toast("\u5f53\u524d\u672a\u83b7\u53d6\u5230\u91cd\u91cf");
        } else {
            view.setWeight(steelyardWeight);
            view.toast("\u83b7\u53d6\u91cd\u91cf " + steelyardWeight);

            weightGetSound(steelyardWeight);
        }
    }

    public void steelyardStatusClick() {
        //蓝牙未开启时先跳转到蓝牙设置
        if(BlueToothChecker.isBlueDisable()){
            view.toast("\u8bf7\u5148\u5f00\u542f\u84dd\u7259");
            view.getAc().startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
            return;
        }

        Intent intent = SteelyardSettingActivity.Companion.getSteelyardSettingIntent(view.getAc());
        view.getAc().startActivity(intent);
    }

    private void weightGetSound(String steelyardWeight) {
        // A sound plays only when tryBeep accepts this weight.
        if (!SteelyardBeepHelper.tryBeep(steelyardWeight)) {
            return;
        }
        // Left and right volume are 1 and priority is 1. Loop 0 plays the sample once, and rate 1f
        // plays it at normal speed.
        mSoundPoll.play(this.weightId, 1, 1, 1, 0, 1f);
    }

    private interface OnNextActionListener {
        void onNext();
    }
}

package com.eltara.martin.order_detail.presenter;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.db.AddressBook;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.GetOrderHelper;
import com.eltara.courier.base.ext.ContextExtKt;
import com.eltara.courier.base.ext.NumberExtKt;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.util.SpannableUtil;
import com.eltara.courier.brand.ExpressBrandManageActivity;
import com.eltara.courier.ele.EleAcctAuthActivity;
import com.eltara.martin.mine.view.steelyard.BlueToothSteelyardManager;
import com.eltara.martin.order_detail.model.ExpressNumberManager;
import com.eltara.martin.order_detail.view.UnPayOrderDetailViewInterface;
import com.eltara.martin.order_detail.widget.PayWayChooseMenu;
import com.eltara.util.HttpFunction;
import com.eltara.widget.BottomMenu;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.eltara.widget.dialog.PhoneCallGuideDialog;
import com.eltara.widget.dialog.RobTipDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnPayOrderDetailPresenter {
    /***
     * 取件地址是否被修改
     */
    private boolean mHasUpdateAddress;
    private android.media.SoundPool mSoundPoll;
    private int weightId;
    private String steelyardWeight;
    /***
     * 快递费
     */
    public String price;
    /***
     * 付款方式
     */
    public PayWayChooseMenu payWayChooseMenu;
    /***
     * 实名认证加面单账号的accountType
     */
    private int accountType;
    private Intent intent;
    UnPayOrderDetailViewInterface view;
    String payAccountId;
    private BottomMenu moreOperationMenuNew;
    private boolean isRunning;
    private android.os.Handler handler;
    private Runnable r;
    private String expid;
    private JSONObject jo;
    public String comcode;
    JSONArray picUrls;
    public boolean isBetterSend;
    private String getCode;
    public boolean shouldRefreshData;
    private boolean needRefreshCompanyAndServiceTypeInfo;
    private String partnerName;
    private String partnerId;
    private MineYesOrNotDialog authAccountNotSameDialog;
    private String cardNo;
    private String realName;
    private boolean auth;
    private String expressNumber;
    private boolean isRobed;
    private RobTipDialog mRobTipDialog;
    private PhoneCallGuideDialog phoneCallGuideDialog;
    private boolean fromWaitGet;
    private boolean isPayed;
    private String stampNumber;
    private ExpressNumberManager expressNumberManager;
    private String prePayFreight;
    private boolean isDarkOrder;
    private boolean isPDOOrder;
    private boolean ifUploadGetCode;

    /**
     * Routes activity results by request code; unknown codes are ignored. Cases 113, 119, 120 and
     * 127 act whatever the result code is. Cases 110, 111, 116 (with 202), 117, 118, 121 and 127
     * read data without a null check, so a result must carry an Intent there.
     */
    public void acBack(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 110:
                if (resultCode == Activity.RESULT_OK) {
                    expressNumber = data.getExtras().getString("text");
                    // The field is assigned before validation, so it holds the scanned text even
                    // when the pattern rejects it and nothing is shown.
                    if(getPattern().matcher(expressNumber).matches()){
                        view.setExpressNumber(expressNumber, true);
                    }else {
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
                view.getAc().finish();
                shouldRefreshData = true;
                break;
            case 114:
                if (resultCode == Activity.RESULT_OK) {
                    // 1 and 2 are passed where getOrderSucDispatch passes info.payType.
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
                } else if (resultCode == 202) {
                    String newPrice = data.getStringExtra("fill_info_price");
                    price = newPrice;
                    view.setTotalPrice(newPrice, false, true);
                    view.removeExpressWatcher();
                    final String expressNumber = data.getStringExtra("fill_info_number");
                    view.setExpressNumber(expressNumber);
                    view.proShow("\u6b63\u5728\u53d6\u4ef6...");
                    /***
                     * 单号上传成功后再取件
                     */

                    expressNumberManager.uploadExpressNumber(expid, comcode, expressNumber, new MyHttpCallBack() {
                        @Override
                        public void suc(JSONObject json) {

                            // The local has the same name as the field, so the qualified read is
                            // what picks the presenter's current value.
                            boolean isPDOOrder
                                    = UnPayOrderDetailPresenter.this.isPDOOrder;
                            // Uses price as just replaced from the 202 result, and always the
                            // "CASH" pay mode.
                            GetOrderHelper.getOrder(isPDOOrder, isBetterSend, expid, isPayed, getGetMoneyNeedPrice(price), 0, "CASH", view.getServiceType(),
                                    view.getWeight(), view.getVisitFee(), view.getTransFee(), view.getValins(),
                                    view.getValinsPay(), view.getPackageFee(), view.getOtherFee(),
                                    payAccountId, payWayChooseMenu.getDepartment(),
                                    new GetOrderHelper.GetOrderCallBack() {

                                        @Override
                                        public void getOrderSuc(GetOrderHelper.GetOrderInfo info) {
                                            view.proHide();
                                            getOrderSucDispatch(info);
                                        }

                                        @Override
                                        public void getOrderErrorInfo(final String errorCode, final String errorInfo) {
                                        }

                                        @Override
                                        public void getOrderFail(final String failInfo) {

                                            view.proHide();
                                            view.toast("\u53d6\u4ef6\u5931\u8d25\uff0c" + failInfo);
                                        }
                                    });
                        }

                        @Override
                        public void notSuc(String resultMsg) {

                            view.proHide();
                            view.toast("\u4e0a\u4f20\u5355\u53f7\u5931\u8d25\uff0c" + resultMsg);
                        }
                    });
                }
                break;
            case 117:
                if (resultCode == Activity.RESULT_OK) {
                    AddressBook addressBook = data.getParcelableExtra("SEND_ADDRESS");
                    String company = data.getStringExtra("company");
                    if (addressBook != null)
                        method_contactsmod(addressBook, "SENDER", company);
                }
                break;
            case 118:
                if (resultCode == Activity.RESULT_OK) {
                    AddressBook addressBook = data.getParcelableExtra("SEND_ADDRESS");
                    String company = data.getStringExtra("company");
                    if (addressBook != null)
                        method_contactsmod(addressBook, "ADDRESSEE", company);
                }
                break;
            case 119:
                // The guide dialog appears only when opened from the waiting list and the order is
                // not yet marked as robbed.
                if (!fromWaitGet) {
                    return;
                }
                if (isRobed) {
                    return;
                }
                // Built once and reused, so the listeners below are bound only on first creation.
                if (phoneCallGuideDialog == null) {
                    phoneCallGuideDialog = new PhoneCallGuideDialog(view.getAc());
                    phoneCallGuideDialog.setWidthScale(0.90909094f);
                    phoneCallGuideDialog.setClickListener(new PhoneCallGuideDialog.ClickListener() {

                        @Override
                        public void getOrderClick() {
                            view.proShow("\u6b63\u5728\u63a5\u5355...");
                            // robOrder returns its response synchronously, so it runs off the UI
                            // thread. Every view update after it is posted back with
                            // runOnUiThread.
                            new Thread() {
                                public void run() {
                                    String result = HttpFunction.robOrder(expid);
                                    view.proHide();
                                    try {
                                        final JSONObject json = new JSONObject(result);
                                        // optString yields an empty string for a missing status,
                                        // so a missing status is a failure rather than a crash.
                                        if (json.optString("status").equals("200")) {
                                            view.getAc().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Once set, later 119 results return early and the
                                                    // guide dialog is not shown again.
                                                    isRobed = true;
                                                    if (mRobTipDialog == null) {
                                                        mRobTipDialog = new RobTipDialog(view.getAc());
                                                        mRobTipDialog.setWidthScale(0.8f);
                                                        mRobTipDialog.setWidthHeightScale(0.78909093f);
                                                    }
                                                    mRobTipDialog.show();
                                                    shouldRefreshData = true;
                                                }
                                            });
                                        } else {
                                            final String message = json.optString("message");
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
                            }.start();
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
                                public void sendMsgToSenderFail(String failInfo) {

                                    view.proHide();
                                    view.toast("\u77ed\u4fe1\u901a\u77e5\u5ba2\u6237\u5931\u8d25\uff0c" + failInfo);
                                }
                            });
                        }

                        @Override
                        public void cancelClick() {
                            cancelOrder();
                        }
                    });
                }
                phoneCallGuideDialog.show();
                break;
            case 120:
                // Only flags the refresh; nothing is reloaded here.
                needRefreshCompanyAndServiceTypeInfo = true;
                break;
            case 121:
                if (resultCode == Activity.RESULT_OK) {
                    auth = true;
                    view.showAuthIcon(true);
                    realName = data.getStringExtra("name");
                    cardNo = data.getStringExtra("cardno");
                    refreshJson(jo, "realname", realName);
                    refreshJson(jo, "cardno", cardNo);
                    try {
                        // Masks the card number as its first 8 characters, eight asterisks, then
                        // its last 2. An 18-character number hides its middle 8. A number shorter
                        // than 8 characters, or null, throws here and is caught, so
                        // encryptcardinfo is left as it was while realname and cardno above are
                        // already updated.
                        refreshJson(jo, "encryptcardinfo", "\u5b9e\u540d\u5bc4\u4ef6\uff1a" + realName + " " + cardNo.substring(0, 8) + "********" + cardNo.substring(cardNo.length() - 2));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 122:
                //授权
                if (resultCode == 0 && data != null) {
                    try {
                        String want = data.getStringExtra("want");
                        // Reads data[0].partnerId from the returned JSON. A missing array or entry
                        // throws and is swallowed by the catch, so no toast and no dialog appear.
                        String partnerId = new JSONObject(want).optJSONArray("data").optJSONObject(0).optString("partnerId");
                        // A null stored partnerId always counts as a mismatch.
                        if (this.partnerId != null && this.partnerId.equals(partnerId)) {
                            view.toast("\u83b7\u53d6\u6388\u6743\u6210\u529f");
                        } else {
                            showAuthAccountNotSameDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 123:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    long fid = data.getLongExtra("fid", 0);
                    long courierid = data.getLongExtra("courierid", 0);
                    passToFriend(fid, courierid);
                }
                break;
            case 124:
            case 128:
                if (resultCode == Activity.RESULT_OK) {
                    view.getAc().finish();
                }
                break;
            case 125:
            case 126:
                if (resultCode == Activity.RESULT_OK) {
                    ifUploadGetCode = true;
                    view.showSenderPhone();
                    // Drops the cached menu so it has to be built again before next use.
                    moreOperationMenuNew = null;
                    setBottomButtonVisibility();
                    if (data != null) {
                        String kuaidiNumber = data.getStringExtra("kuaidiNumber");
                        // Only a non-empty number replaces the shown one and switches the left
                        // button text.
                        if (StringUtils.hasValue(kuaidiNumber)) {
                            view.setExpressNumber(kuaidiNumber);
                            view.setBottomLeftButtonText("\u6253\u5370");
                        }
                        String getCode = data.getStringExtra("getCode");
                        if (StringUtils.hasValue(getCode)) {
                            this.getCode = getCode;
                            view.showGetCode(getCode);
                        }
                        // True only while the order is still dark. isDarkOrder is cleared before
                        // the total is recalculated, so a repeated result cannot trigger this
                        // block twice.
                        if (darkOrderChangeToNormalOrder(data)) {
                            isDarkOrder = false;
                            calcPriceTotal();
                            view.hideDarkView();
                            showToNormalDialog();
                        }

                    }
                }
                break;
            case 127:
                String pics = data.getStringExtra("pics");
                try {
                    picUrls = new JSONArray(pics);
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
                    String newAddressInfo = data.getStringExtra("RETURN_EXTRA_ADDRESS");
                    view.setGetPackageAddress(newAddressInfo);
                    mHasUpdateAddress = true;
                    //显示修改地址按钮并把gotaddr的值设置为新地址
                    view.showNoTouchAddressSettingBtn(true);
                    try {
                        // Requires jo to be loaded already; updateGotaddr2 marks that gotaddr now
                        // holds the edited pickup address.
                        jo.put("gotaddr", newAddressInfo);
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
                    // Any non-OK result, including cancel, shows this toast.
                    ToastExtKt.toast("\u672a\u5f00\u901a\u7ebf\u4e0a\u6536\u6b3e\u529f\u80fd");
                }
                break;
        }
    }

    private void showToNormalDialog() {
        MineYesOrNotDialog dialog = new MineYesOrNotDialog(view.getAc());
        if (isBetterSend){
            dialog.setDialogTitle("\u56e0\u60a8\u7684\u53d6\u4ef6\u65f6\u95f4\u8d85\u65f6\uff0c\u591c\u95f4\u4ef6\u5df2\u53d8\u4e3a\u666e\u901a\u4ef6");
        }else {
            dialog.setDialogTitle("\u56e0\u60a8\u7684\u53d6\u4ef6\u65f6\u95f4\u8d85\u65f6\uff0c\u591c\u95f4\u53d6\u4ef6\u8d39\u5df2\u81ea\u52a8\u9000\u8fd8\u7ed9\u5ba2\u6237");
        }
        dialog.hideRightButton();
        dialog.setLeftButtonText("\u77e5\u9053\u4e86");
        dialog.show();
    }

    private boolean checkIfSmallThanZero() {
        // A total that cannot be parsed counts as 0, so it is never treated as negative.
        return NumberExtKt.toDouble(view.getPriceTotal(), 0.0) < 0;
    }

    /**
     * Does nothing when the total is not negative. In that case onNext is never called, so callers
     * must continue on their own.
     */
    private void showAmountSmallThanZeroDialog(final OnNextActionListener onNextActionListener) {
        if (NumberExtKt.toDouble(view.getPriceTotal(), 0.0) < 0) {
            MineYesOrNotDialog dialog = new MineYesOrNotDialog(view.getAc());
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append("\u60a8\u5df2\u5c06\u5feb\u9012\u8d39\u6539\u4e3a");
            sb.append(SpannableUtil.color(
                    ContextExtKt.color(com.eltara.courier.R.color.font_color_orange),
                    view.getPriceTotal() + "\u5143"));
            sb.append(",\u5e73\u53f0\u5c06\u7ee7\u7eed\u6309\u5ba2\u6237\u9884\u4ed8\u7684");
            sb.append(SpannableUtil.color(ContextExtKt.color(com.eltara.courier.R.color.font_color_orange),
                    prePayFreight + "\u5143"));
            sb.append("\u6536\u6b3e,\u8bf7\u5c06\u591a\u4f59\u8d39\u7528\u4ee5\u5176\u4ed6\u65b9\u5f0f\u8fd4\u8fd8\u5ba2\u6237\u3002");
            dialog.setDialogTitle(sb);
            dialog.setDialogTitleSize(18);
            dialog.setContent("(\u7ebf\u4e0a\u6536\u6b3e\u4e0d\u5141\u8bb8\u5c0f\u4e8e\u9884\u4ed8\u6b3e)");
            dialog.setContentColor(ContextExtKt.color(com.eltara.courier.R.color.font_color_gray));
            dialog.setContentSize(16);
            // Only the right button remains, so the dialog can only be confirmed, which runs
            // onNext.
            dialog.hideLeftButton();
            dialog.setRightButtonText("\u77e5\u9053\u4e86");
            dialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void rightButtonClick() {

                    if (onNextActionListener != null) {
                        onNextActionListener.onNext();
                    }
                }

                @Override
                public void leftButtonClick() {

                }
            });
            dialog.show();
        }
    }

    /**
     * Caller must pass a non-null Intent; only a dark order with the isNormal extra set counts as
     * converted.
     */
    private boolean darkOrderChangeToNormalOrder(Intent intent) {
        return isDarkOrder
                && intent.getBooleanExtra("isNormal", false);
    }

    /**
     * Built once; the title is set on every show so it reflects the current partnerName.
     */
    private void showAuthAccountNotSameDialog() {
        if (authAccountNotSameDialog == null) {
            authAccountNotSameDialog = new MineYesOrNotDialog(view.getAc());
            authAccountNotSameDialog.setLeftButtonText("\u6211\u8981\u66f4\u6362\u8d26\u53f7");
            authAccountNotSameDialog.setRightButtonText("\u91cd\u65b0\u6388\u6743");
            authAccountNotSameDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {

                    view.getAc().startActivity(ExpressBrandManageActivity.Companion.newIntent(view.getAc()));
                }

                @Override
                public void rightButtonClick() {

                    // Re-authorising starts request 122 again, so its result returns to the 122
                    // case of acBack.
                    Intent intent = new Intent(view.getAc(), EleAcctAuthActivity.class);
                    intent.putExtra("accountType", accountType);
                    view.getAc().startActivityForResult(intent, 122);
                }
            });
        }
        authAccountNotSameDialog.setDialogTitle("\u6388\u6743\u5931\u8d25\uff0c\u60a8\u4f7f\u7528\u7684\u7535\u5b50\u9762\u5355\u8d26\u53f7\u4e0e\u4e4b\u524d\u8d26\u53f7\uff08" + partnerName + "\uff09\u4e0d\u4e00\u81f4");
        authAccountNotSameDialog.show();
    }

    private interface OnNextActionListener {

        void onNext();
    }

    /**
     * action 0 opens the code page, 1 opens the finish page with the returned pay type, and 2
     * closes the screen. Other values do nothing.
     */
    private void getOrderSucDispatch(GetOrderHelper.GetOrderInfo info) {
        switch (info.action) {
            case 0:
                toCodePage(info);
                break;
            case 1:
                toGetFinishPage(info.payType);
                break;
            case 2:
                view.getAc().finish();
                break;
        }
    }

    /**
     * Polls pay status every 2000 ms by rescheduling itself. Clearing isRunning stops the chain
     * after the current run.
     */
    private class Heartbeat implements Runnable {

        /**
         * Holds the order id from construction, so a later change to expid does not redirect a
         * running chain.
         */
        String hExpid;

        Heartbeat(String expid) {

            this.hExpid = expid;
        }

        @Override
        public void run() {

            if (isRunning) {
                getPayStatus(hExpid);
                handler.postDelayed(this, 2000);
            }
        }
    }

    /**
     * The first poll runs 2000 ms after this call. Calling it again starts a second chain, and
     * both stop on the same isRunning flag.
     */
    private void heartBeatCheck() {

        isRunning = true;
        r = new Heartbeat(expid);
        handler.postDelayed(r, 2000);
    }

    public void getSteelyardWeight() {

        // Takes the last weight the Bluetooth steelyard reported; an empty value leaves the weight
        // field unchanged.
        steelyardWeight = BlueToothSteelyardManager.getInstance().getLastWeight();
        if (StringUtils.noValue(steelyardWeight)) {

            view.toast("\u5f53\u524d\u672a\u83b7\u53d6\u5230\u91cd\u91cf");
            return;
        }
        view.setWeight(steelyardWeight);
        view.toast("\u83b7\u53d6\u91cd\u91cf " + steelyardWeight);
        weightGetSound();
    }

    private void weightGetSound() {

        // Plays the loaded sound once (loop 0) at full volume on both channels and normal rate.
        // weightId must be an id already loaded into mSoundPoll.
        mSoundPoll.play(weightId, 1, 1, 1, 0, 1);
    }

}

package com.eltara.courier.order_detail.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.base.ext.StringExtKt;
import com.eltara.courier.base.util.SystemIntent;
import com.eltara.courier.call.PhoneCallDurationCheckInfo;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.courier.mine.view.platform_dispatch_orders.CallSenderDialog;
import com.eltara.courier.mine.view.steelyard.BlueToothSteelyardManager;
import com.eltara.courier.order_detail.model.PriceAddManager;
import com.eltara.courier.order_detail.view.UnPayOrderDetailViewInterface;
import com.eltara.courier.order_detail.widget.PayWayChooseMenu;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.user.GetIdCardInfoActivity;
import com.eltara.util.BlueToothChecker;
import com.eltara.widget.EleOrderLeftCountMenu;
import com.eltara.widget.GetQuicklyMenu;
import com.eltara.widget.MoreOperationMenu;
import com.eltara.widget.dialog.MineYesOrNotDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.json.JSONObject;

public class UnPayOrderDetailPresenter {

    private final String[] NO_PRICE_LIST;
    private final UnPayOrderDetailViewInterface view;
    private boolean fromWaitGet;
    private String weight, payTypeStrFromQuickMenu, expid, mSenderUserid, source, realName, cardNo, payment;
    private boolean auth;
    public boolean isBetterSend;
    private boolean isSendTogetherType;
    private EleOrderLeftCountMenu eleOrderLeftCountMenu;
    private boolean isFromQuick;
    private String betterSendFee;
    private PriceAddManager priceAddManager;
    private boolean isRunning;
    private MineYesOrNotDialog ifGiveOffDialog;
    private MoreOperationMenu moreOperationMenu;
    private boolean isPDOOrder;//PDO：plat dispatch order
    private boolean ifUploadGetCode;
    private GetQuicklyMenu getQuicklyMenu;
    private double darkOrderFee ;
    private final Handler handler;
    private SoundPool mSoundPoll;

    public PayWayChooseMenu payWayChooseMenu;

    private final Runnable syncOrderInfoTask;

    private boolean canPassOrderToPlatform() {
        boolean outside = LoginData.isOutside();
        boolean manager = LoginData.isManager();
        boolean fromOnlineSend = "微信小程序寄件".equals(source) || "APP寄件".equals(source);
        boolean waitGetNotBetterSend = fromWaitGet && !isBetterSend;
        boolean ifInChangeDispatchArea = LoginData.getInstance().getLoginData().ifInChangeDispatchArea();
        boolean prepaid = isPrepaid();
        // Passing the order to the platform needs every condition at once: an outside manager, an
        // order from the mini-program or app, opened from wait-get and not better-send, an account
        // in the change-dispatch area, and the order not prepaid.
        return outside && manager && fromOnlineSend && waitGetNotBetterSend && ifInChangeDispatchArea && !prepaid;
    }

    public void onPhoneClick() {
        // A platform dispatch order whose get code has not been uploaded is called through the
        // dialog with the phone it supplies, not the sender phone on the page. With no sender
        // phone, nothing happens.
        if (isPDOOrder && !ifUploadGetCode) {
            showVirtualPhoneDialog();
        } else {
            String senderPhone = view.getSenderPhone();
            if (senderPhone != null) {
                callWithPhone(senderPhone);
            }
        }
    }

    private void callWithPhone(String senderPhone) {
        // The call is registered for the duration check only on orders that are not platform
        // dispatch orders.
        if (!isPDOOrder){
            PhoneCallDurationCheckInfo.getInstance().setCallPhone(senderPhone);
            PhoneCallDurationCheckInfo.getInstance().setExpid(expid);
        }
        SystemIntent.Companion.startCall(view.getAc(), senderPhone, 119);
    }

    private void showVirtualPhoneDialog() {
        // expid must hold a plain long value here, or parseLong throws before the dialog opens.
        long expId = Long.parseLong(expid);
        new CallSenderDialog().expId(expId).callClickListener(new Function2<String, CallSenderDialog, Unit>() {
            @Override
            public Unit invoke(String phone, CallSenderDialog dialog) {
                callWithPhone(phone);
                return null;
            }
        }).show(view.getAc().getSupportFragmentManager(), null);
    }

    public void authLongClick() {
        authLongClick(false, "");
    }

    /**
     * Copying happens only for an authenticated sender. The student number is used only when
     * ifRealCardNo is set and it is non-empty; otherwise the value from encryptAsID(cardNo) is
     * copied.
     */
    public void authLongClick(boolean ifRealCardNo, String studentNo) {
        signAuthTipNotShow();
        if (auth) {
            String no = ifRealCardNo && !TextUtils.isEmpty(studentNo) ? studentNo : StringExtKt.encryptAsID(cardNo);
            copyIdInfo(realName, no);
        }
    }

    private void copyIdInfo(String realName, String no) {
        ClipboardManager cmb = (ClipboardManager) view.getAc().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, realName + " " + no));
        view.toast("身份证信息已复制到剪切板");
    }

    public void authClick() {
        signAuthTipNotShow();
        Intent intent = new Intent(view.getAc(), GetIdCardInfoActivity.class);
        intent.putExtra("customerid", mSenderUserid);
        intent.putExtra("expid", expid);
        intent.putExtra("auth", auth);
        // Name and number are passed only when the sender is already authenticated; otherwise the
        // activity gets just the ids and the false flag.
        if (auth) {
            intent.putExtra("name", realName);
            intent.putExtra("no", cardNo);
        }
        view.getAc().startActivityForResult(intent, 121);
    }

    /**
     * Closes only the first visible menu in this order per back press and returns true so the
     * press is consumed. False means no menu was open and the caller handles back itself.
     */
    public boolean backPress() {
        if (payWayChooseMenu != null && payWayChooseMenu.getVisibility() == View.VISIBLE) {
            payWayChooseMenu.cancelClick();
            return true;
        }
        if (moreOperationMenu != null && moreOperationMenu.getVisibility() == View.VISIBLE) {
            moreOperationMenu.disappear();
            return true;
        }
        if (getQuicklyMenu != null && getQuicklyMenu.getVisibility() == View.VISIBLE) {
            getQuicklyMenu.disappear();
            return true;
        }
        if (eleOrderLeftCountMenu != null && eleOrderLeftCountMenu.getVisibility() == View.VISIBLE) {
            eleOrderLeftCountMenu.disappear();
            return true;
        }
        return false;
    }

    public boolean shouldHasServiceType(String companyChineseName) {
        boolean shouldHasServiceType = true;
        String comCode = DBHelper.getComcodeByChNameFilterDelete(view.getAc(), companyChineseName);
        // Only inside accounts are checked against NO_PRICE_LIST; every other account always gets
        // a service type.
        if (LoginData.isInside()) {
            boolean hasFind = false;
            for (int i = 0; i < NO_PRICE_LIST.length; i++) {
                if (comCode.equals(NO_PRICE_LIST[i])) {
                    hasFind = true;
                    break;
                }
            }
            shouldHasServiceType = !hasFind;
        }
        return shouldHasServiceType;
    }

    public void onDestroy() {
        if (null != mSoundPoll) {
            mSoundPoll.release();
        }
        // Clearing isRunning stops the Heartbeat: a pending run finds it false and does not post
        // itself again.
        isRunning = false;
        if (!BlueToothChecker.isBlueDisable() && BlueToothSteelyardManager.hasInstance())
            BlueToothSteelyardManager.getInstance().clearOnWeightCallback();
        // Pending delayed tasks are removed so none of them reaches the view after it is
        // destroyed.
        handler.removeCallbacks(syncOrderInfoTask);
        handler.removeCallbacks(uploadValins);
        handler.removeCallbacks(noteUploadTask);
        handler.removeCallbacks(checkStampTask);
        handler.removeCallbacks(cargoUploadTask);
        handler.removeCallbacks(clearExpressNumberTask);
        handler.removeCallbacks(numberUploadTask);
        handler.removeCallbacks(showEnsureUploadExpressNumberTask);
        handler.removeCallbacks(showNeedNewExpressNumberTask);
        handler.removeCallbacks(uploadPackageCountTask);
        handler.removeCallbacks(showIfChangeExpressNumberDialogTask);
    }

    private final Runnable uploadValins;

    private final Runnable noteUploadTask;

    private final Runnable checkStampTask;

    private final Runnable cargoUploadTask;

    private final Runnable clearExpressNumberTask;
    private final Runnable numberUploadTask;
    private final Runnable showEnsureUploadExpressNumberTask;

    private final Runnable showNeedNewExpressNumberTask;

    private final Runnable uploadPackageCountTask;

    private final Runnable showIfChangeExpressNumberDialogTask;

    public void bottomRightTextIsChange(String buttonText, String smallText) {
        payWayChooseMenu.syncButtonText(buttonText);
    }

    private String getMoneyWithOutCheap() {
        return priceAddManager.calcTotal(
                view.getFreight(),
                view.getValinsPayInPage(),
                view.getVisitFee(),
                view.getTransFee(),
                view.getPackageFee(),
                betterSendFee,
                darkOrderFee+"");
    }

    private boolean isSendTogetherType(){
        return isSendTogetherType;
    }

    private void checkIfEnoughCount() {
        view.proShow("正在检查是否满足拼单优惠...");
        CourierHelperApi.checkIFEnoughCount(expid, new CourierHelperApi.CheckIFEnoughCountCallBack() {
            @Override
            public void isEnough() {
                view.proHide();
                // When the count is enough, the flow resumes on the same path the request came
                // from, quick menu or normal.
                if (isFromQuick) {
                    quickMenuGetOrder(weight, payTypeStrFromQuickMenu, payment);
                } else {
                    getOrderDifferentWay();
                }
            }

            @Override
            public void notEnough() {
                view.proHide();
                showIfGiveOffDialog();
            }

            @Override
            public void checkFail(String reason) {
                view.proHide();
                view.toast("检查是否满足拼单优惠失败，" + reason);
            }
        });
    }

    private void showIfGiveOffDialog() {
        // The dialog is built once and reused. Its listener reads the fields when clicked, so it
        // acts on the current weight, pay type and payment.
        if (ifGiveOffDialog == null) {
            ifGiveOffDialog = new MineYesOrNotDialog(view.getAc());
            ifGiveOffDialog.setDialogTitle("订单正在拼单中，提前收款可能会导致客户不能享受优惠。");
            ifGiveOffDialog.setLeftButtonText("忽略该提示");
            ifGiveOffDialog.setRightButtonText("主动给优惠");
            ifGiveOffDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {
                    if (isFromQuick) {
                        quickMenuGetOrder(weight, payTypeStrFromQuickMenu, payment);
                    } else {
                        getOrderDifferentWay();
                    }
                }

                @Override
                public void rightButtonClick() {
                    letItOff();
                }
            });
        }
        ifGiveOffDialog.show();
    }

    private void letItOff() {
        view.proShow("正在给予优惠...");
        // On success the order goes on through getOrderDifferentWay; on failure it stops with a
        // toast.
        CourierHelperApi.letItOff(expid, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                view.proHide();
                getOrderDifferentWay();
            }

            @Override
            public void notSuc(String info) {
                view.proHide();
                view.toast("给予优惠失败，" + info);
            }
        });
    }

    public boolean getIsPDOOrder() {
        return isPDOOrder;
    }

    /**
     * Polls the pay status of the expid it was built with every 2000 ms while the presenter is
     * running.
     */
    private class Heartbeat implements Runnable {
        String hExpid;

        Heartbeat(String expid) {
            hExpid = expid;
        }

        @Override
        public void run() {
            if (isRunning) {
                getPayStatus(hExpid);
                handler.postDelayed(this, 2000);
            }
        }
    }

    private void notNeedInterceptClickEventsDispatch() {
    }

    private interface OnNextActionListener {
        void onNext();
    }

}

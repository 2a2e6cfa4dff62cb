/*
 * Binds this device's phone number and SIM subscriber ID to the logged-in courier on the server,
 * and remembers the bound pair in shared preferences. It first reads both values from
 * TelephonyManager and binds at once if both are present. Otherwise it shows a dialog, fetches a
 * virtual number and dials it. When a registered call-state listener reports the call ended, it
 * asks the server for this line's number and binds that. Progress, toasts and success go through
 * the caller's CallBack, while the static listener and handler are shared by every flow.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders.helper;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.dornemex.mylibrary.data.LoginData;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.martin.call.PhoneCallStateListener;
import com.eltara.martin.mine.view.platform_dispatch_orders.fragment.TellPhoneAlreadyBindView;
import com.eltara.martin.mine.view.platform_dispatch_orders.widget.BindPhoneOptionDialogView;
import com.eltara.martin.mine.view.platform_dispatch_orders.widget.WillCallPhoneView;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToggleLog;
import com.eltara.widget.InputMobilePhoneDialog;

import org.json.JSONObject;

import timber.log.Timber;

public class SetPhoneHelper {

    /**
     * Preference keys are built as the courier ID, an underscore and one of these suffixes, so
     * each logged-in courier keeps a separate saved SIM ID and number.
     */
    public static final String KEY_SIM_CARD = "simCard";
    public static final String KEY_PHONE_NUMBER = "phoneNumber";
    /**
     * Holds the latest listener; each initPhoneListener call replaces it, and the end callback
     * unregisters whichever instance the field holds at that moment.
     */
    private static PhoneCallStateListener phoneCallStateListener;
    /**
     * Created with no explicit Looper, so it posts to the looper of the thread that first
     * initialises this class; ShowFragmentTask and its retries run through it.
     */
    private static Handler handler = new Handler();

    /**
     * 保存电话号码和simID
     */
    public static void savePhone(FragmentActivity fa, String phoneNumber) {
        // Nothing is written when no subscriber ID can be read (no TelephonyManager or no
        // READ_PHONE_STATE), so this method never stores a number without its SIM ID.
        String simCardId = getSimCardId(fa);
        if (simCardId != null) {
            SharedPrefsUtil.putValue(fa, LoginData.getInstance().getLoginData().getCourierId() + "_" + KEY_SIM_CARD, simCardId);
            SharedPrefsUtil.putValue(fa, LoginData.getInstance().getLoginData().getCourierId() + "_" + KEY_PHONE_NUMBER, phoneNumber);
        }
    }

    public static String getSimCardId(FragmentActivity fa) {
        TelephonyManager telephonyManager = (TelephonyManager) fa.getSystemService(Service.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return null;
        }
        // Without READ_PHONE_STATE the method returns null instead of calling getSubscriberId.
        if (ActivityCompat.checkSelfPermission(fa, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        return telephonyManager.getSubscriberId();
    }

    /**
     * 检查手机号码是否发生变化，有变化返回true
     */
    public static boolean maybePhoneNumberChange(Context context) {
        GetThisPhoneNumberResult res = doGetThisPhoneNumber(context);
        String saveSimCardId = SharedPrefsUtil.getValue(context, LoginData.getInstance().getLoginData().getCourierId() + "_" + KEY_SIM_CARD, null);
        String savePhoneNumber = SharedPrefsUtil.getValue(context, LoginData.getInstance().getLoginData().getCourierId() + "_" + KEY_PHONE_NUMBER, null);
        // The number decides when both values were read. For example, a saved number equal to the
        // current one reports no change even if the SIM ID differs. A missing saved value counts
        // as a change.
        if (res.getPhoneSuc() && res.getSimCardIdSuc()) {
            Timber.d("获取到simCardId和电话号码");
            if (savePhoneNumber == null || saveSimCardId == null) {
                Timber.d("本地无保存的电话号码与simCard信息");
                return true;
            } else if (savePhoneNumber.equals(res.thisPhoneNumber)) {
                Timber.d("电话号码一致");
                return false;
            } else {
                Timber.d("电话号码不一致");
                return true;
            }
        } else if (res.getSimCardIdSuc()) {
            Timber.d("获取到simCardId，未获取到电话号码");
            if (saveSimCardId == null) {
                Timber.d("本地无保存的simCard信息");
                return true;
            } else if (saveSimCardId.equals(res.simCardID)) {
                Timber.d("simCardId一致");
                return false;
            } else {
                Timber.d("simCardId不一致");
                return true;
            }
        } else {
            Timber.d("未获取到simCard信息");
            return false;
        }
    }

    /**
     * 绑定本机号码流程
     */
    public static void bindThisPhoneNumber(final FragmentActivity fa, final CallBack callBack) {
        final GetThisPhoneNumberResult res = doGetThisPhoneNumber(fa);
        // Only a complete read binds directly, marked as not from the server. The SIM-only case
        // and the nothing-read case both take the same virtual-number call path.
        if (res.getPhoneSuc() && res.getSimCardIdSuc()) {
            Timber.d("获取所有信息成功，phone=" + res.thisPhoneNumber + " cardId=" + res.simCardID);
            // 绑定本机号码
            bindPhone(fa, callBack, res.thisPhoneNumber, res.simCardID, false);
        } else if (res.getSimCardIdSuc()) {
            Timber.d("获取sim卡ID成功， cardId=%s", res.simCardID);
            showWillCallPhoneDialog(callBack, fa, res);
        } else {
            showWillCallPhoneDialog(callBack, fa, res);
        }
    }

    /**
     * 拨打虚拟号码dialog
     */
    private static void showWillCallPhoneDialog(final CallBack callBack, final FragmentActivity fa, final GetThisPhoneNumberResult result) {
        // The virtual number is requested only after the dialog's callback fires.
        new WillCallPhoneView().callBack(() -> {
            getVirtualNumber(callBack, fa, result);
        }).show(fa.getSupportFragmentManager(), null);
    }

    /**
     * 获取虚拟号码
     */
    private static void getVirtualNumber(final CallBack callBack, final FragmentActivity fa, final GetThisPhoneNumberResult result) {
        // The progress indicator is hidden on both outcomes. On failure the flow stops with a
        // toast and offers no manual-entry dialog.
        callBack.needShowProgress("正在获取数据...");
        CourierHelperApi.getVirtualNumber(new CourierHelperApi.GetVirtualNumberCallBack() {
            @Override
            public void getVirtualNumberSuc(String data) {
                callBack.progressHide();
                callVirtualNumber(callBack, fa, data, result);
            }

            @Override
            public void getVirtualNumberFail(String errMsg) {
                callBack.progressHide();
                callBack.needToastTell("获取数据失败，" + errMsg);
            }
        });
    }

    /**
     * 拨打虚拟号码
     */
    private static void callVirtualNumber(final CallBack callBack, final FragmentActivity fa, String virtualNumber, GetThisPhoneNumberResult result) {
        // 注册电话状态监听
        initPhoneListener(fa, callBack, result);
        // 拨打虚拟号码
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + virtualNumber));
        // Without CALL_PHONE nothing is dialed, and the method returns after the listener has
        // already been registered.
        if (ActivityCompat.checkSelfPermission(fa, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        fa.startActivity(intent);
    }

    /**
     * 注册电话状态监听
     */
    private static void initPhoneListener(final FragmentActivity fa, final CallBack callBack, final GetThisPhoneNumberResult result) {
        // If no TelephonyManager is available, no listener is registered and nothing else happens
        // here.
        TelephonyManager phone = (TelephonyManager) fa.getSystemService(Service.TELEPHONY_SERVICE);
        if (phone != null) {
            // 创建电话监听器
            try {
                phoneCallStateListener = new PhoneCallStateListener();
                phoneCallStateListener.setCallListener(new PhoneCallStateListener.PhoneEndListener() {
                    @Override
                    public void isEnd() {
                        // 状态监听结束 去servlet服务器获取电话号码
                        ToggleLog.d("SetPhoneHelper", "call is end");
                        // The server lookup starts before the listener is unregistered with
                        // LISTEN_NONE, which stops further end callbacks for this listener.
                        getThisPhoneNumberFromServlet(fa, callBack, result);
                        phone.listen(phoneCallStateListener, PhoneStateListener.LISTEN_NONE);
                    }
                });
                // 开启状态监听
                phone.listen(phoneCallStateListener, PhoneStateListener.LISTEN_CALL_STATE);

            } catch (Exception e) {
                // Any exception while creating or registering the listener opens the manual
                // options dialog. callVirtualNumber still goes on to dial afterwards.
                showBindPhoneOptionsDialog(fa, callBack, result);
            }
        }
    }

    /**
     * 显示绑定本机号码dialog
     */
    private static void showBindPhoneOptionsDialog(final FragmentActivity fa, final CallBack callBack, GetThisPhoneNumberResult result) {
        // The dialog is skipped when the activity is finishing or below STARTED, so the flow can
        // end here with no visible UI.
        if (fa.isFinishing()) {
            return;
        }
        BindPhoneOptionDialogView dialogView = new BindPhoneOptionDialogView();
        // These lambdas return null because the listener type expects a return value. Confirm
        // binds the string passed back with the earlier SIM ID, which may be null or empty if it
        // could not be read.
        dialogView.setOnModifyClickedListener(s -> {
            showInputPhoneDialog(fa, callBack, result);
            return null;
        });
        dialogView.setOnConfirmClickedListener(s -> {
            bindPhone(fa, callBack, s, result.simCardID, false);
            return null;
        });

        if (fa.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            dialogView.show(fa.getSupportFragmentManager(), null);
        }
    }

    /**
     * 显示手机号码输入框dialog
     */
    private static void showInputPhoneDialog(final FragmentActivity fa, final CallBack callBack, final GetThisPhoneNumberResult result) {
        if (fa.isFinishing()) {
            return;
        }
        InputMobilePhoneDialog dialog = new InputMobilePhoneDialog(fa);
        // A typed number is bound like a confirmed one, with isGetFromServlet false, so success
        // ends in a toast.
        dialog.setCallBack(s -> {
            bindPhone(fa, callBack, s, result.simCardID, false);
        });

        dialog.show();
    }

    /**
     * 去servlet服务器获取电话号码
     */
    private static void getThisPhoneNumberFromServlet(final FragmentActivity fa, final CallBack callBack, final GetThisPhoneNumberResult result) {
        // A number from the server is bound with isGetFromServlet true, which later shows
        // TellPhoneAlreadyBindView instead of a toast. On failure the options dialog lets the user
        // bind a number by hand.
        callBack.needShowProgress("正在获取数据...");
        CourierHelperApi.getThisPhoneNumber(new CourierHelperApi.GetThisPhoneNumberCallBack() {
            @Override
            public void getThisPhoneNumberSuc(String phoneNumber) {
                callBack.progressHide();
                bindPhone(fa, callBack, phoneNumber, result.simCardID, true);
            }

            @Override
            public void getThisPhoneNumberFail(String errMsg) {
                callBack.progressHide();
                callBack.needToastTell("获取数据失败，" + errMsg);
                showBindPhoneOptionsDialog(fa, callBack, result);
            }
        });
    }

    /**
     * 获取电话号码 无论如何，返回结果一定非空
     */
    private static GetThisPhoneNumberResult doGetThisPhoneNumber(Context context) {
        // The result is never null. Both fields stay null when there is no TelephonyManager or
        // when all three permissions are denied.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Service.TELEPHONY_SERVICE);
        GetThisPhoneNumberResult result = new GetThisPhoneNumberResult();

        if (telephonyManager != null) {
            // Returns an empty result only when all three permissions are denied. Any one of them
            // being granted is enough to go on and query the number; the subscriber ID needs
            // READ_PHONE_STATE.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return result;
            }
            // getLine1Number may yield null or an empty string, and the result then reports
            // getPhoneSuc false.
            result.thisPhoneNumber = telephonyManager.getLine1Number();
            // Only the three characters of a leading +86 are removed. A value of +86 followed by
            // eleven digits becomes just those eleven digits, and other numbers are kept
            // unchanged.
            if (!TextUtils.isEmpty(result.thisPhoneNumber) && result.thisPhoneNumber.startsWith("+86")) {
                result.thisPhoneNumber = result.thisPhoneNumber.substring(3);
            }
            // With only READ_SMS or READ_PHONE_NUMBERS granted, the number can be set while
            // simCardID stays null. That leads bindThisPhoneNumber into the call path.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                result.simCardID = telephonyManager.getSubscriberId();
            }
        }
        return result;
    }

    /**
     * 绑定手机号码与simCardId
     */
    private static void bindPhone(final FragmentActivity fa, final CallBack callBack, final String phoneNumber, final String simCardId, final boolean isGetFromServlet) {
        // The pair is saved locally only after the server accepts it, overwriting this courier's
        // previous values; a failed bind saves nothing. bindSuc is notified before the values are
        // written.
        callBack.needShowProgress("正在绑定...");
        CourierHelperApi.bindPhone(phoneNumber, simCardId, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                callBack.progressHide();
                callBack.bindSuc(isGetFromServlet, phoneNumber);

                // 保存下电话号码与sim卡id
                SharedPrefsUtil.putValue(fa, LoginData.getInstance().getLoginData().getCourierId() + "_" + KEY_SIM_CARD, simCardId);
                SharedPrefsUtil.putValue(fa, LoginData.getInstance().getLoginData().getCourierId() + "_" + KEY_PHONE_NUMBER, phoneNumber);
                // Numbers obtained from the server get a confirmation fragment; numbers read
                // locally or typed only get a short toast.
                if (isGetFromServlet) {
                    // 通过服务器绑定，告诉用户绑定成功
                    showAlreadyBindView(fa, simCardId, phoneNumber, callBack);
                } else {
                    Toast.makeText(fa, "已绑定本机号码" + phoneNumber, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void notSuc(String errorMsg) {
                callBack.progressHide();
                callBack.needToastTell("绑定失败，" + errorMsg);
            }
        });
    }

    private static void showAlreadyBindView(FragmentActivity fa, String simCardId, String phone, CallBack callBack) {
        if (fa.isFinishing()) {
            return;
        }
        // Posting defers the display until after the current network callback returns, and lets
        // ShowFragmentTask reschedule itself through the same handler.
        handler.post(new ShowFragmentTask(fa, simCardId, phone, callBack));
    }

    /**
     * Shows TellPhoneAlreadyBindView, retrying only when building or showing it throws. count
     * reaches 1 on the first run and retries continue while it is at most 5, so there are at most
     * six attempts, two seconds apart. A lifecycle below STARTED skips showing without any retry.
     */
    private static class ShowFragmentTask implements Runnable {
        private int count = 0;
        private final int COUNT_MAX = 5;
        private FragmentActivity fa;
        private String simCardId;
        private String phone;
        private CallBack callBack;

        ShowFragmentTask(FragmentActivity fa, String simCardId, String phone, CallBack callBack) {
            this.fa = fa;
            this.simCardId = simCardId;
            this.phone = phone;
            this.callBack = callBack;
        }

        @Override
        public void run() {
            count += 1;
            try {
                TellPhoneAlreadyBindView alreadyBindView = new TellPhoneAlreadyBindView();
                alreadyBindView.setPhone(phone);
                alreadyBindView.setSimCardId(simCardId);
                alreadyBindView.setCallBack(callBack);
                if (fa.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    alreadyBindView.show(fa.getSupportFragmentManager(), null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (count <= COUNT_MAX) {
                    handler.postDelayed(this, 2000);
                }
            }
        }
    }

    /**
     * Success means a non-empty string, so an empty number or SIM ID is treated the same as one
     * that was never read.
     */
    public static class GetThisPhoneNumberResult {
        String simCardID;
        String thisPhoneNumber;

        boolean getPhoneSuc() {
            return !TextUtils.isEmpty(thisPhoneNumber);
        }

        boolean getSimCardIdSuc() {
            return !TextUtils.isEmpty(simCardID);
        }
    }

    /**
     * needShowProgress and progressHide are called in pairs around every network request in this
     * class. bindSuc is called with the number actually sent to the server.
     */
    public interface CallBack {


        /**
         * 绑定成功callback
         *
         * @param isGetFromServlet true表示是从服务器获取的号码，false表示是从本机获取的号码
         */
        void bindSuc(boolean isGetFromServlet, String phone);

        void needShowProgress(String msg);

        void progressHide();

        void needToastTell(String msg);

        void inputPhoneBindSuc();
    }
}

/*
 * Binds the courier's phone number on the server and keeps a per-courier local copy in shared
 * preferences. bindThisPhoneNumber first asks doGetThisPhoneNumber; if it gets no number it shows
 * WillCallPhoneView, and after permissions it fetches a virtual number, dials it and waits on a
 * PhoneCallStateListener. When the call ends it asks the server for the number, binds it and shows
 * TellPhoneAlreadyBindView through ShowFragmentTask. Failures fall back to
 * BindPhoneOptionDialogView or InputMobilePhoneDialog for manual entry. Progress, toasts and
 * results all go to the caller's CallBack, and the static listener and handler are shared across
 * calls.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders.helper;

import android.Manifest;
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

import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.base.cache.SharedPrefsUtil;
import com.eltara.courier.base.util.PermissionTools;
import com.eltara.courier.call.PhoneCallStateListener;
import com.eltara.courier.mine.view.platform_dispatch_orders.fragment.TellPhoneAlreadyBindView;
import com.eltara.courier.mine.view.platform_dispatch_orders.widget.BindPhoneOptionDialogView;
import com.eltara.courier.mine.view.platform_dispatch_orders.widget.WillCallPhoneView;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.ToggleLog;
import com.eltara.widget.InputMobilePhoneDialog;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * describe : 绑定本机号码到服务器
 * 直接调绑定接口（不需要验证码）绑定到服务器
 */
public class SetPhoneHelper {

    /**
     * Static, and each initPhoneListener replaces it; isEnd unregisters whichever instance the
     * field holds at that moment.
     */
    private static PhoneCallStateListener phoneCallStateListener;
    public static final String KEY_PHONE_NUMBER = "phoneNumber";
    /**
     * Bound to the looper of the thread that initialises this class; ShowFragmentTask is posted
     * and reposted onto it.
     */
    private static final Handler handler = new Handler();

    /**
     * 在本地保存当前快递员的手机号
     */
    public static void savePhone(FragmentActivity activity, String phone) {
        // The key is courierId + "_phoneNumber", so courier 42 uses "42_phoneNumber" and each
        // logged-in courier keeps a separate number; maybePhoneNumberChange reads the same key.
        SharedPrefsUtil.putValue(activity, LoginData.getInstance().getLoginData().getCourierId() + "_" + KEY_PHONE_NUMBER, phone);
    }

    /**
     * 手机号是否已经改变
     */
    public static boolean maybePhoneNumberChange(Context context) {
        SetPhoneHelper.GetThisPhoneNumberResult result = doGetThisPhoneNumber(context);
        String localPhone = SharedPrefsUtil.getValue(context, LoginData.getInstance().getLoginData().getCourierId() + "_" + KEY_PHONE_NUMBER, null);
        // Outcomes: no number read gives false, since there is nothing to compare; a number with
        // nothing saved gives true; a saved number equal to it gives false; a different one gives
        // true.
        if (result.getPhoneSuc()) {
            Timber.d("获取到simCardId和电话号码");
            if (localPhone == null) {
                Timber.d("本地无保存的电话号码信息");
                return true;
            } else if (TextUtils.equals(localPhone, result.thisPhoneNumber)) {
                Timber.d("电话号码一致");
                return false;
            } else {
                Timber.d("电话号码不一致");
                return true;
            }
        } else {
            Timber.d("未获取到simCard信息");
            return false;
        }
    }

    public static void bindThisPhoneNumber(final FragmentActivity fa, final CallBack callBack) {
        // result is passed down the whole fallback chain, so the options dialog can still be shown
        // after a failed server lookup.
        final SetPhoneHelper.GetThisPhoneNumberResult result = doGetThisPhoneNumber(fa);
        if (result.getPhoneSuc()) {//获取到了电话号码
            Timber.d("获取所有信息成功，phone=%s cardId=null", result.thisPhoneNumber);
            // isGetFromServlet is false here, so success ends with a toast rather than
            // TellPhoneAlreadyBindView.
            bindPhone(fa, callBack, result.thisPhoneNumber, false);
        } else {//未获取到电话号码
            showWillCallPhoneDialog(callBack, fa, result);
        }
    }

    private static void showWillCallPhoneDialog(CallBack callBack, FragmentActivity fa, GetThisPhoneNumberResult result) {
        // Nothing happens until the user taps call, and the permission request then gates
        // getVirtualNumber.
        new WillCallPhoneView().callBack(new WillCallPhoneView.CallBack() {
            @Override
            public void callClick() {
                // The call proceeds only after READ_PHONE_STATE, which the call-state listener
                // needs, and CALL_PHONE are granted.
                PermissionTools.Companion.request(fa, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE},
                        () -> {//获取到了电话状态权限后拨打电话
                            //跟服务器拿虚拟号码
                            getVirtualNumber(callBack, fa, result);
                            return null;
                        });
            }
        }).show(fa.getSupportFragmentManager(), null);
    }

    private static void getVirtualNumber(CallBack callBack, FragmentActivity fa, GetThisPhoneNumberResult result) {
        // Progress is shown before the request and hidden on both outcomes; a failure ends the
        // flow with a toast and no retry.
        callBack.needShowProgress("正在获取数据...");
        CourierHelperApi.getVirtualNumber(new CourierHelperApi.GetVirtualNumberCallBack() {
            @Override
            public void getVirtualNumberSuc(String phoneNumber) {
                callBack.progressHide();
                callVirtualNumber(callBack, fa, phoneNumber, result);
            }

            @Override
            public void getVirtualNumberFail(String reason) {
                callBack.progressHide();
                callBack.needToastTell("获取数据失败，" + reason);
            }
        });
    }

    private static void callVirtualNumber(CallBack callBack, FragmentActivity fa, String phoneNumber, GetThisPhoneNumberResult result) {
        // Checked again because the server reply arrives later; without CALL_PHONE, starting
        // ACTION_CALL would throw SecurityException.
        if (ActivityCompat.checkSelfPermission(fa, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            callBack.needToastTell("未获得拨打电话权限");
            return;
        }
        // The listener is registered before startActivity so that state changes of this call are
        // not missed.
        initPhoneListener(fa, callBack, result);
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        fa.startActivity(intent);
    }

    private static void initPhoneListener(FragmentActivity fa, CallBack callBack, GetThisPhoneNumberResult result) {
        TelephonyManager tm = ((TelephonyManager) fa.getSystemService(Context.TELEPHONY_SERVICE));
        if (tm != null) {
            // If creating or registering the listener throws, the manual options dialog appears at
            // once; callVirtualNumber still places the call afterwards.
            try {
                phoneCallStateListener = new PhoneCallStateListener();
                phoneCallStateListener.setCallListener(new PhoneCallStateListener.PhoneEndListener() {
                    @Override
                    public void isEnd() {
                        ToggleLog.d("SetPhoneHelper", "call is end");
                        // 在这个里面去获取服务器保存的手机号码
                        getThisPhoneNumberFromServlet(fa, callBack, result);

                        //注销监听
                        tm.listen(phoneCallStateListener, PhoneStateListener.LISTEN_NONE);
                    }
                });
                tm.listen(phoneCallStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (Exception e) {
                showBindPhoneOptionsDialog(fa, callBack, result);
            }
        }
    }

    /**
     * 提示修改手机号，或者确定手机号
     */
    private static void showBindPhoneOptionsDialog(FragmentActivity fa, CallBack callBack, GetThisPhoneNumberResult result) {
        // A late server reply shows no dialog on an activity that is finishing or below STARTED;
        // in those cases the flow simply stops.
        if (fa.isFinishing()) {
            return;
        }
        BindPhoneOptionDialogView dialog = new BindPhoneOptionDialogView();
        // Modify leads to free entry. Confirm binds the string the dialog passes, with
        // isGetFromServlet false, so success only toasts.
        dialog.setOnModifyClickedListener(s -> {
            //修改手机号
            showInputPhoneDialog(fa, callBack);
            return null;
        });
        dialog.setOnConfirmClickedListener(s -> {
            bindPhone(fa, callBack, s, false);
            return null;
        });
        if (fa.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            dialog.show(fa.getSupportFragmentManager(), null);
        }
    }

    private static void showInputPhoneDialog(FragmentActivity fa, CallBack callBack) {
        if (fa.isFinishing()) {
            return;
        }
        InputMobilePhoneDialog inputMobilePhoneDialog = new InputMobilePhoneDialog(fa);
        inputMobilePhoneDialog.setCallBack(s -> {
            bindPhone(fa, callBack, s, false);
        });
        inputMobilePhoneDialog.show();
    }

    /**
     * Success binds with isGetFromServlet true, which then leads to TellPhoneAlreadyBindView;
     * failure toasts and then offers the manual options.
     */
    private static void getThisPhoneNumberFromServlet(final FragmentActivity fa, final CallBack callBack, final GetThisPhoneNumberResult result) {
        callBack.needShowProgress("正在获取数据...");
        CourierHelperApi.getThisPhoneNumber(new CourierHelperApi.GetThisPhoneNumberCallBack() {
            @Override
            public void getThisPhoneNumberSuc(String thisPhoneNumber) {
                callBack.progressHide();
                bindPhone(fa, callBack, thisPhoneNumber, true);
            }

            @Override
            public void getThisPhoneNumberFail(String reason) {
                callBack.progressHide();
                callBack.needToastTell("获取数据失败，" + reason);
                showBindPhoneOptionsDialog(fa, callBack, result);
            }
        });
    }

    // 不读取本机号码，返回的结果中号码始终为空
    private static GetThisPhoneNumberResult doGetThisPhoneNumber(Context context) {
        return new GetThisPhoneNumberResult();
    }

    //绑定手机号
    private static void bindPhone(final FragmentActivity fa, final CallBack callBack, final String phone, final boolean isGetFromServlet) {
        // On success the order is: hide progress, report bindSuc, save locally, then show
        // TellPhoneAlreadyBindView for a server-supplied number or a toast otherwise. Failure only
        // toasts and saves nothing.
        callBack.needShowProgress("正在绑定...");
        CourierHelperApi.bindPhone(phone, new  MyHttpCallBack() {
            @Override
            public void suc(JSONObject data) {
                callBack.progressHide();
                callBack.bindSuc(isGetFromServlet, phone);
                savePhone(fa, phone);

                if (isGetFromServlet) {
                    showAlreadyBindView(fa, phone, callBack);
                } else {
                    Toast.makeText(fa, "已绑定本机号码" + phone, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void notSuc(String reason) {
                callBack.progressHide();
                callBack.needToastTell("绑定失败，" + reason);
            }
        });
    }

    /**
     * 显示失败时多次尝试显示view
     */
    private static void showAlreadyBindView(FragmentActivity fa, String phone, CallBack callBack) {
        if (fa.isFinishing()) {
            return;
        }
        handler.post(new ShowFragmentTask(fa, phone, callBack));
    }

    /**
     * Implemented by the screen that starts binding. In this class needShowProgress is always
     * paired with progressHide on both outcomes of each request; bindSuc comes from bindPhone
     * here, inputPhoneBindSuc from TellPhoneAlreadyBindView.changePhone.
     */
    public interface CallBack {
        void needShowProgress(String msg);

        void needToastTell(String msg);

        void progressHide();

        void bindSuc(boolean isGetFromServlet, String phone);

        void inputPhoneBindSuc();
    }

    public static class GetThisPhoneNumberResult {
        /**
         * Null or empty means no number was read, which is exactly what getPhoneSuc tests.
         */
        String thisPhoneNumber;

        boolean getPhoneSuc() {
            return !TextUtils.isEmpty(thisPhoneNumber);
        }
    }

    private static class ShowFragmentTask implements Runnable {

        /**
         * Retry limit for the show attempt; see run for how many tries it allows.
         */
        private final int COUNT_MAX = 5;
        private final FragmentActivity fa;
        private final String phone;
        private final CallBack callBack;
        private int count = 0;

        ShowFragmentTask(FragmentActivity fa, String phone, CallBack callBack) {
            this.fa = fa;
            this.phone = phone;
            this.callBack = callBack;
        }

        @Override
        public void run() {
            // count goes up before each attempt, so failures at counts 1 to 5 repost after 2000 ms
            // and the sixth failure stops: at most six attempts over about 10 s.
            count++;
            try {
                TellPhoneAlreadyBindView view = new TellPhoneAlreadyBindView();
                view.setPhone(phone);
                view.setCallBack(callBack);
                // Below STARTED the dialog is not shown and nothing throws, so no retry is
                // scheduled in that case.
                if (fa.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    view.show(fa.getSupportFragmentManager(), null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (count <= COUNT_MAX) {
                    handler.postDelayed(this, 2000);
                }
            }
        }
    }
}

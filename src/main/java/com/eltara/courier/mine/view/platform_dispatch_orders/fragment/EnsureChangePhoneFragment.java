/*
 * Bottom dialog that asks the user to confirm binding the displayed local phone number. The host
 * hands a CallStateInfo to setInfo before showing it, which supplies phone and id. Confirm sends
 * id to CourierHelperApi.changePhoneAboutVirtual behind a progress dialog. On success it requests
 * the read-phone-state permission, whose callback stores phone through SetPhoneHelper and
 * dismisses the dialog. onClick, onResume, onHiddenChanged and setUserVisibleHint each hand the
 * call to a lazily built AndroidAopJoinPoint, which holds an InvokeMethod class that calls the
 * matching $$AndroidAOP body.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.util.PermissionNeed;
import com.eltara.courier.base.util.PermissionTools;
import com.eltara.courier.mine.view.platform_dispatch_orders.bean.CallStateInfo;
import com.eltara.courier.mine.view.platform_dispatch_orders.helper.SetPhoneHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

/**
 * Acts as the click listener for its own views; the real handling sits in the renamed onClick body
 * below, reached through the join point.
 */
public class EnsureChangePhoneFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Bundle keys under which onSaveInstanceState stores id and phone and onCreate reads them
     * back.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_PHONE = "phone";

    private static final int REQUEST_CODE_PERMISSION_GET_ID = 1;

    @FVBId(R.id.fragment_ensure_change_phone_ensure)
    @Click
    private TextView mEnsure;

    @FVBId(R.id.fragment_ensure_change_phone_close)
    @Click
    private ImageView mClose;

    @FVBId(R.id.fragment_ensure_change_phone_this_phone)
    @Click
    private TextView mPhone;
    /**
     * Created on the first progressShow call and reused for every later message.
     */
    private ProgressDialog progressDialog;
    /**
     * Mobile code sent with the bind request; set by setInfo or restored in onCreate.
     */
    private String id;
    /**
     * Local number shown in the label and saved to SetPhoneHelper after a successful bind.
     */
    private String phone;
    private CallStateInfo info;

    // Lazily created join points that route the intercepted methods through the AOP aspects
    private volatile AndroidAopJoinPoint onClick$$da3c795961546f4648dc0e5a321d56a5$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onHiddenChanged$$7281318fe07c7c6bc748c88953b8204e$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$321b26c4602119ce6b7ffbb1ab0fa83e$$AndroidAOPField;
    private volatile AndroidAopJoinPoint setUserVisibleHint$$7281318fe07c7c6bc748c88953b8204e$$AndroidAOPField;

    public EnsureChangePhoneFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before DialogFragment builds its dialog, which happens after
        // onCreate, so the bottom style takes effect here.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.style_dialog_bottom);
        // After recreation setInfo is not called again, so phone and id come back from the Bundle
        // written by onSaveInstanceState; on first creation they keep the values setInfo gave.
        if (savedInstanceState != null) {
            phone = savedInstanceState.getString(KEY_PHONE);
            id = savedInstanceState.getString(KEY_ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.fragment_ensure_change_phone, container, false);
        // LW.go(this, fragment) runs before setPhone because setPhone writes into mPhone.
        LW.go(this, fragment);
        // Shows the current number as soon as the view exists; phone must already be set by
        // setInfo or the restored state.
        setPhone(phone);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_PHONE, phone);
        outState.putString(KEY_ID, id);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Pins the dialog window to the bottom at full width and content height, with a
        // transparent background and no decor padding.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attr);
        // Back press and outside taps cancel the dialog; the cancel listener then dismisses the
        // fragment as well, so fragment and dialog close together.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismiss();
            }
        });
    }


    /**
     * Keeps the field and the label in step; the label is a fixed prefix followed by the number.
     */
    private void setPhone(String phone) {
        this.phone = phone;
        mPhone.setText("本机号码：" + phone);
    }

    @AopKeep
    public final void onClick$$da3c795961546f4648dc0e5a321d56a5$$AndroidAOP(View v) {

        switch (v.getId()) {
            case R.id.fragment_ensure_change_phone_ensure:
                changePhone();
                break;
            case R.id.fragment_ensure_change_phone_close:
                dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * Shows the progress dialog first, then sends id to the bind request; each callback hides the
     * progress dialog and reports the outcome by toast.
     */
    private void changePhone() {
        progressShow("正在绑定...");
        CourierHelperApi.changePhoneAboutVirtual(id, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                // The reply may arrive after the fragment has left its activity; returning early
                // skips all UI work then, and the permission and save steps do not run either.
                Activity context = EnsureChangePhoneFragment.this.getActivity();
                if (context == null || context.isFinishing()) {
                    return;
                }
                progressHide();
                showToast("绑定成功,可以联系客户了~");

                // The number is saved only on this success path, through the permission request.
                checkPermission();


            }

            @Override
            public void notSuc(String info) {
                // progressHide and showToast each check for a live activity themselves, so this
                // path needs no guard of its own.
                progressHide();
                showToast("绑定失败，" + info);
            }
        });
    }


    private void checkPermission() {
        // Requests the read-phone-state permission for this fragment; PermissionTools decides when
        // the lambda runs, and the lambda returns null to satisfy the Kotlin Function0 signature.
        PermissionTools.Companion.request(
                this,
                PermissionNeed.PERMISSIONS_READ_PHONE_STATE,()->{

                    saveIdToLocal(getActivity());
                    return null;
                }
        );
    }

    private void saveIdToLocal(FragmentActivity activity) {
        // Persists the confirmed number for this activity and then closes the dialog, ending the
        // flow.
        SetPhoneHelper.savePhone(activity, phone);
        dismiss();
    }


    /**
     * Drops the message when there is no activity or it is finishing, so late callbacks never show
     * a toast over a closed screen.
     */
    public void showToast(String toast) {
        Activity context = getActivity();
        if (context == null || context.isFinishing()) {
            return;
        }
        ToastExtKt.toast(toast);
    }

    /**
     * Uses a cancelable progress dialog by default.
     */
    public void progressShow(String tip){
        progressShow(tip,true);
    }

    /**
     * cancle goes straight to setCancelable; each call reuses the single dialog and only replaces
     * its message, e.g. a second call with another tip updates the text instead of stacking
     * dialogs.
     */
    public void progressShow(String tip, boolean cancle){
        Activity context = getActivity();
        if (context == null || context.isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setMessage(tip);
        progressDialog.setCancelable(cancle);
        progressDialog.show();
    }

    /**
     * Dismisses only a dialog that exists and is showing, so calling it before progressShow or
     * twice in a row does nothing.
     */
    public void progressHide(){
        Activity context = getActivity();
        if (context == null || context.isFinishing()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Call before the dialog is shown, since onCreateView reads phone: phone comes from
     * getLocalMobile and id from getMobileCode, and info must not be null.
     */
    public void setInfo(CallStateInfo info) {
        this.phone = info.getLocalMobile();
        this.id = info.getMobileCode();
    }

    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            // Double-checked locking builds the join point once per instance; the field is
            // volatile so other threads see a fully configured point before they skip the lock.
            if (onClick$$da3c795961546f4648dc0e5a321d56a5$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$da3c795961546f4648dc0e5a321d56a5$$AndroidAOPField == null) {
                        // The join point names both the public method and the renamed body, and
                        // the cut class MatchOnClick selects what runs around it.
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_platform_dispatch_orders_fragment_EnsureChangePhoneFragment$Invoke01d5260f349371d5fbbe70e172038700",
                                EnsureChangePhoneFragment.class, "onClick",
                                "onClick$$da3c795961546f4648dc0e5a321d56a5$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        // Registers the invoker class that casts this fragment back and calls the
                        // renamed click body.
                        point.setInvokeMethod(new EnsureChangePhoneFragment$Invoke01d5260f349371d5fbbe70e172038700(),
                                false);
                        onClick$$da3c795961546f4648dc0e5a321d56a5$$AndroidAOPField = point;
                    }
                }
            }
            // Passes v in an Object array; the join point uses the registered invoker to reach the
            // real click body.
            onClick$$da3c795961546f4648dc0e5a321d56a5$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            // Rethrows whatever the join point threw, checked or not, without wrapping it.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    @AopKeep
    public void onHiddenChanged(boolean hidden) {
        try {
            // Same lazy setup as onClick, but matched to MatchFragmentLifecycle and typed for a
            // single boolean argument.
            if (onHiddenChanged$$7281318fe07c7c6bc748c88953b8204e$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onHiddenChanged$$7281318fe07c7c6bc748c88953b8204e$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_platform_dispatch_orders_fragment_EnsureChangePhoneFragment$Invoke847eb009985f6bbda09b10c25bbcdd1f",
                                EnsureChangePhoneFragment.class, "onHiddenChanged",
                                "onHiddenChanged$$7281318fe07c7c6bc748c88953b8204e$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"hidden"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new EnsureChangePhoneFragment$Invoke847eb009985f6bbda09b10c25bbcdd1f(),
                                false);
                        onHiddenChanged$$7281318fe07c7c6bc748c88953b8204e$$AndroidAOPField = point;
                    }
                }
            }
            // The boolean is boxed with Conversions.booleanObject because join point arguments
            // travel as Objects.
            onHiddenChanged$$7281318fe07c7c6bc748c88953b8204e$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(hidden)},
                    null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onHiddenChanged$$7281318fe07c7c6bc748c88953b8204e$$AndroidAOP(boolean hidden) {
        // Body reached through the join point's invoker; it only forwards to the DialogFragment
        // implementation.
        super.onHiddenChanged(hidden);
    }

    @Override
    @AopKeep
    public void onResume() {
        try {
            // Same lazy setup; onResume has no parameters, so empty class and name arrays are
            // registered.
            if (onResume$$321b26c4602119ce6b7ffbb1ab0fa83e$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$321b26c4602119ce6b7ffbb1ab0fa83e$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_platform_dispatch_orders_fragment_EnsureChangePhoneFragment$Invoke49d4fcd9a39ca67d549f8da3841ee5fc",
                                EnsureChangePhoneFragment.class, "onResume",
                                "onResume$$321b26c4602119ce6b7ffbb1ab0fa83e$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new EnsureChangePhoneFragment$Invoke49d4fcd9a39ca67d549f8da3841ee5fc(),
                                false);
                        onResume$$321b26c4602119ce6b7ffbb1ab0fa83e$$AndroidAOPField = point;
                    }
                }
            }
            // Null arguments match the empty parameter list registered above.
            onResume$$321b26c4602119ce6b7ffbb1ab0fa83e$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$321b26c4602119ce6b7ffbb1ab0fa83e$$AndroidAOP() {
        // Forwards to DialogFragment.onResume once the join point reaches the invoker.
        super.onResume();
    }

    @Override
    @AopKeep
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            // Same lazy setup, matched to MatchFragmentLifecycle and typed for the single boolean
            // isVisibleToUser.
            if (setUserVisibleHint$$7281318fe07c7c6bc748c88953b8204e$$AndroidAOPField == null) {
                synchronized (this) {
                    if (setUserVisibleHint$$7281318fe07c7c6bc748c88953b8204e$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_platform_dispatch_orders_fragment_EnsureChangePhoneFragment$Invoke7d694be073f27355da94955e7f8ea36c",
                                EnsureChangePhoneFragment.class, "setUserVisibleHint",
                                "setUserVisibleHint$$7281318fe07c7c6bc748c88953b8204e$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"isVisibleToUser"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new EnsureChangePhoneFragment$Invoke7d694be073f27355da94955e7f8ea36c(),
                                false);
                        setUserVisibleHint$$7281318fe07c7c6bc748c88953b8204e$$AndroidAOPField = point;
                    }
                }
            }
            // Boxes the flag the same way as onHiddenChanged before handing it to the join point.
            setUserVisibleHint$$7281318fe07c7c6bc748c88953b8204e$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(isVisibleToUser)},
                    null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void setUserVisibleHint$$7281318fe07c7c6bc748c88953b8204e$$AndroidAOP(boolean isVisibleToUser) {
        // Forwards to the DialogFragment implementation once the join point reaches the invoker.
        super.setUserVisibleHint(isVisibleToUser);
    }

    // Rethrows any throwable without having to declare checked exceptions
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

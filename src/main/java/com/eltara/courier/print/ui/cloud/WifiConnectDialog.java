/*
 * A dialog that collects a Wi-Fi name and password and hands them to a CallBack on confirm. The
 * constructor decides whether the name is shown as fixed text or typed by the user. initDialog
 * binds the views and wires the confirm and close buttons to onClick. onClick runs the registered
 * click aspects through an AOP join point, and the real handler then either closes or confirms.
 * Confirming dismisses the dialog unless setAutoDismiss(false) was called.
 */
package com.eltara.courier.print.ui.cloud;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.courier.print.R;
import com.eltara.util.StringUtils;
import com.eltara.widget.dialog.MineDialog;

public class WifiConnectDialog extends MineDialog implements View.OnClickListener {

    private TextView mWifiName;
    private EditText mWifiNameInput;
    private TextView mPassWordEt;
    private TextView mEnsure;
    private ImageView mClose;
    /**
     * Built lazily on the first click and then reused; volatile so the double-checked locking in
     * onClick publishes a fully configured join point to other threads.
     */
    private volatile AndroidAopJoinPoint onClick$$ab83ff0fd0eada7ce98aa57dc6254c00$$AndroidAOPField;
    private final CallBack mCallBack;
    private boolean autoDismiss = true;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input_wifi_password;
    }

    @Override
    protected void initDialog(View v) {
        mWifiName = findViewById(R.id.dialog_input_wifi_password_wifi_name);
        mWifiNameInput = findViewById(R.id.dialog_input_wifi_password_wifi_name_input);
        mPassWordEt = findViewById(R.id.dialog_input_wifi_password_et);
        mEnsure = findViewById(R.id.dialog_input_wifi_password_ensure);
        mEnsure.setOnClickListener(this);
        mClose = findViewById(R.id.dialog_input_wifi_password_close);
        mClose.setOnClickListener(this);
    }

    @AopKeep
    public final void onClick$$ab83ff0fd0eada7ce98aa57dc6254c00$$AndroidAOP(View v) {
        int id = v.getId();
        if (id == R.id.dialog_input_wifi_password_close) {
            dismiss();
        } else if (id == R.id.dialog_input_wifi_password_ensure) {
            String wifiName;
            // The editable field is visible only when the constructor got a null name, so in that
            // case its text is used instead of the fixed label.
            if (mWifiNameInput.getVisibility() == View.VISIBLE) {
                wifiName = mWifiNameInput.getText().toString();
            } else {
                wifiName = mWifiName.getText().toString();
            }
            if (StringUtils.noValue(wifiName)) {
                toast("请输入wifi名称");
                return;
            }
            String password = mPassWordEt.getText().toString();
            // The password is passed as typed, even when empty; only the name is checked.
            mCallBack.onConfirm(wifiName, password);
            if (autoDismiss) {
                dismiss();
            }
        }
    }

    // Routes the click through the AOP join point so the registered click aspects run first
    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            if (onClick$$ab83ff0fd0eada7ce98aa57dc6254c00$$AndroidAOPField == null) {
                synchronized (this) {
                    // The second null check inside the lock keeps two racing first clicks from
                    // building two join points.
                    if (onClick$$ab83ff0fd0eada7ce98aa57dc6254c00$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_print_ui_cloud_WifiConnectDialog$Invokea19854417b8b839856656b0c498af353",
                                WifiConnectDialog.class, "onClick",
                                "onClick$$ab83ff0fd0eada7ce98aa57dc6254c00$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new WifiConnectDialog$Invokea19854417b8b839856656b0c498af353(), false);
                        onClick$$ab83ff0fd0eada7ce98aa57dc6254c00$$AndroidAOPField = point;
                    }
                }
            }
            onClick$$ab83ff0fd0eada7ce98aa57dc6254c00$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable throwable) {
            // Rethrows any Throwable from the aspects or the handler unchanged, checked ones
            // included, without onClick having to declare them.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface CallBack {
        void onConfirm(String wifiName, String password);
    }

    public WifiConnectDialog(Context context, String wifiName, CallBack callBack) {
        super(context);
        // The views are touched right after super(context), so this depends on them already being
        // bound when the superclass constructor returns. A null wifiName switches the dialog to
        // the editable name field.
        if (wifiName == null) {
            mWifiName.setVisibility(View.GONE);
            mWifiNameInput.setVisibility(View.VISIBLE);
        } else {
            mWifiNameInput.setVisibility(View.GONE);
            mWifiName.setVisibility(View.VISIBLE);
            mWifiName.setText(wifiName);
        }
        // A null callBack shows up only as an exception on the first confirm.
        mCallBack = callBack;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

}

/*
 * Dialog that collects a Wi-Fi name and password and passes them to a caller-supplied callback.
 * The constructor picks between two modes. With a known network name, the name is shown as a fixed
 * label. Without one, an input box is shown so the user can type the name. On confirm, the name is
 * read from whichever view is visible, and the dialog closes unless auto-dismiss has been turned
 * off.
 */
package com.eltara.martin.mine.view.printer.box_wifi;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.common.StringUtils;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.widget.dialog.MineDialog;

public class WifiConnectDialog extends MineDialog implements View.OnClickListener {
    @FVBId(R.id.dialog_input_wifi_password_et)
    private TextView mPassWordEt;
    @Click
    @FVBId(R.id.dialog_input_wifi_password_ensure)
    private TextView mEnsure;
    @Click
    @FVBId(R.id.dialog_input_wifi_password_close)
    private ImageView mClose;
    @FVBId(R.id.dialog_input_wifi_password_wifi_name)
    private TextView mWifiName;
    @FVBId(R.id.dialog_input_wifi_password_wifi_name_input)
    private EditText mWifiNameInput;

    private final CallBack mCallBack;

    /**
     * The annotated views are used right after super returns, so they must already be bound by
     * then; a null wifiname switches the dialog to the typed-name mode.
     */
    public WifiConnectDialog(Context context, String wifiname, CallBack callBack) {
        super(context);

        if (wifiname == null) {
            mWifiName.setVisibility(View.GONE);
            mWifiNameInput.setVisibility(View.VISIBLE);
        } else {
            mWifiNameInput.setVisibility(View.GONE);
            mWifiName.setVisibility(View.VISIBLE);
            mWifiName.setText(wifiname);
        }

        mCallBack = callBack;

    }

    @Override
    protected void initDialog(View dialogView) {
        LW.go(this, dialogView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input_wifi_password;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_input_wifi_password_ensure: {
                String wifiName;

                // Visibility is the only record of which mode the constructor chose, so the name
                // is read from the view that is actually shown.
                if (mWifiNameInput.getVisibility() == View.VISIBLE) {
                    wifiName = mWifiNameInput.getText().toString();
                } else {
                    wifiName = mWifiName.getText().toString();
                }


                // An empty name shows a toast, and the break leaves the switch, so the dialog
                // stays open and the callback is not called.
                if (StringUtils.noValue(wifiName)) {
                    toast("请输入wifi名称");
                    break;
                }

                // The password is not checked, so an empty password reaches the callback as an
                // empty string.
                String password = mPassWordEt.getText().toString();

                mCallBack.onConfirm(wifiName, password);
                // With auto-dismiss off, the dialog stays open after confirm and the caller is
                // responsible for dismissing it.
                if (autoDismiss)
                    dismiss();
            }

            break;

            // Closing dismisses without calling the callback.
            case R.id.dialog_input_wifi_password_close:
                dismiss();
                break;
        }
    }

    private boolean autoDismiss = true;

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public interface CallBack {
        void onConfirm(String wifiName, String password);
    }
}

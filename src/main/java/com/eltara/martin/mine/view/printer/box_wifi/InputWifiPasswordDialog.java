/*
 * Dialog that collects a wifi name and password for the print box and passes them to the
 * PrintBoxWifiHelperWithThirdHelp singleton's connectWifi, then relays the outcome to the caller's
 * ConnectWifiCallBack. A null wifi name at construction swaps the fixed name label for an editable
 * field. On confirm, connectStart fires before the request so the caller can show progress. The
 * helper's success or failure is then forwarded as connectSuc or connectFail.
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

public class InputWifiPasswordDialog extends MineDialog implements View.OnClickListener {
    @FVBId(R.id.dialog_input_wifi_password_close)
    @Click
    private ImageView mClose;
    @FVBId(R.id.dialog_input_wifi_password_wifi_name)
    private TextView mWifiName;
    @FVBId(R.id.dialog_input_wifi_password_wifi_name_input)
    private EditText mWifiNameInput;
    @FVBId(R.id.dialog_input_wifi_password_et)
    private TextView mPassWordEt;
    @FVBId(R.id.dialog_input_wifi_password_ensure)
    @Click
    private TextView mEnsure;

    /**
     * Supplied by the caller; onClick calls it without a null check, so it must be non-null.
     */
    private final ConnectWifiCallBack mCallBack;
    public interface ConnectWifiCallBack{
        void connectSuc();
        void connectStart();
        void connectFail(String messgae);
    }

    public InputWifiPasswordDialog(Context mContext, String wifiName,ConnectWifiCallBack callBack) {
        super(mContext);
        // The view fields are used here, so they must already be bound by the time the superclass
        // constructor returns.
        if (wifiName == null){
            mWifiName.setVisibility(View.GONE);
            mWifiNameInput.setVisibility(View.VISIBLE);
        } else {
            mWifiNameInput.setVisibility(View.GONE);
            mWifiName.setVisibility(View.VISIBLE);
            mWifiName.setText(wifiName);
        }
        this.mCallBack = callBack;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input_wifi_password;
    }

    @Override
    protected void initDialog(View contentView) {
        LW.go(this, contentView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_input_wifi_password_close:{
                dismiss();
            } break;
            case R.id.dialog_input_wifi_password_ensure:{
                String wifiName;
                // Visibility decides which field holds the name, matching the choice made in the
                // constructor.
                if (mWifiNameInput.getVisibility() == View.VISIBLE){
                    wifiName = mWifiNameInput.getText().toString();
                } else {
                    wifiName = mWifiName.getText().toString();
                }
                // An empty name stops here with a toast and no callback; an empty password is
                // still passed on.
                if (StringUtils.noValue(wifiName)){
                    toast("请输入wifi名称");
                    return;
                }
                String password = mPassWordEt.getText().toString();
                mCallBack.connectStart();
                PrintBoxWifiHelperWithThirdHelp.getInstance().connectWifi(wifiName, password, new PrintBoxWifiHelper.ConnectWifiCallBack() {
                    @Override
                    public void connectWifiSuc() {
                        mCallBack.connectSuc();
                    }

                    @Override
                    public void connectWifiFail(String message) {
                        mCallBack.connectFail(message);
                    }
                });
            }
        }
    }
}

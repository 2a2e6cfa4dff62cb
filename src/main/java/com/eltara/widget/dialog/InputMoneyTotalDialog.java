/*
 * Dialog that collects a total money amount and hands it to a registered listener. The input field
 * can take focus only when the logged-in user's enableModFreight flag is on. The save button
 * checks that the field is not empty, then passes the text and the dialog itself to the listener.
 */
package com.eltara.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.eltara.courier.R;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.TextViewContentChecker;

/**
 * 修改总运费
 */
public class InputMoneyTotalDialog extends MineDialog {
    private SaveClickListener saveClickListener;
    private EditText mMoney;

    public InputMoneyTotalDialog(Context context) {
        super(context);
    }

    /**
     * Reads the flag from the LoginData singleton on every call. A change made after the dialog is
     * built therefore affects the click and save toasts, but not the focusability set in
     * initDialog.
     */
    private boolean enableModFreight() {
        return LoginData.getInstance().getLoginData().enableModFreight();
    }

    @Override
    protected void initDialog(View rootView) {

        mMoney = rootView.findViewById(R.id.dialog_input_money_total_money);
        // When the flag is off the field cannot take focus, so the user cannot type in it. The
        // click listener below then explains the restriction with a toast.
        mMoney.setFocusable(enableModFreight());
        mMoney.setFocusableInTouchMode(enableModFreight());
        mMoney.setOnClickListener(v -> {
            if (!enableModFreight()) {
                ToastExtKt.toast("店长已禁止员工手动输入运费");
            }
        });

        rootView.findViewById(R.id.dialog_input_money_total_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rootView.findViewById(R.id.dialog_input_money_total_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field blocks saving. When input is disabled the user cannot type, so
                // the toast names the restriction instead of asking for a value.
                TextViewContentChecker.Result checkResult = TextViewContentChecker.checkIfNoValue(mMoney);
                if (!checkResult.isOk) {
                    if (!enableModFreight()) {
                        ToastExtKt.toast("店长已禁止员工手动输入运费");
                    } else {
                        ToastExtKt.toast("请输入总费用");
                    }
                    return;
                }

                // Save never dismisses the dialog; the listener receives it so it can close it
                // after handling the amount. With no listener set, save does nothing beyond the
                // empty check.
                if (saveClickListener != null) {
                    saveClickListener.saveClick(checkResult.content, InputMoneyTotalDialog.this);
                }
            }
        });
    }

    public void setSaveClickListener(SaveClickListener saveClickListener) {
        this.saveClickListener = saveClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input_money_total;
    }

    public interface SaveClickListener {
        void saveClick(String money, Dialog inputMoneyTotalDialog);
    }
}

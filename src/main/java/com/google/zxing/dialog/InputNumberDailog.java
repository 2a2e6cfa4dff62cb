/*
 * Asks for a single order number. show clears the entry field before opening. Ensure rejects empty
 * input with a toast; otherwise it closes the dialog and passes the number to the listener. Cancel
 * only closes the dialog.
 */
package com.google.zxing.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.client.android.R;

/**
 * 输入单号
 */
public class InputNumberDailog extends MineDialog {

    private OnEnsureClickListener onEnsureClickListener;

    private EditText mNumber;

    public InputNumberDailog(Context context) {
        super(context);
    }

    public void setOnEnsureClickListener(OnEnsureClickListener onEnsureClickListener) {
        this.onEnsureClickListener = onEnsureClickListener;
    }

    @Override
    public void show() {
        mNumber.setText("");
        super.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input_number;
    }

    @Override
    protected void initDialog(View rootView) {
        mNumber = (EditText) rootView.findViewById(R.id.dialog_input_number_et);
        TextView cannel = (TextView) rootView.findViewById(R.id.dialog_input_number_cancel);
        cannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No listener is told about a cancel.
                dismiss();
            }
        });
        TextView ensure = (TextView) rootView.findViewById(R.id.dialog_input_number_ensure);
        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is not trimmed, so input made only of spaces is accepted.
                String number = mNumber.getText().toString();
                if (TextUtils.isEmpty(number)) {
                    Toast.makeText(mContext, "单号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog is dismissed before the listener runs, so the listener can open
                // another dialog.
                dismiss();
                if (onEnsureClickListener != null) {
                    onEnsureClickListener.onEnsureClick(number);
                }
            }
        });
    }

    public interface OnEnsureClickListener {
        void onEnsureClick(String number);
    }
}

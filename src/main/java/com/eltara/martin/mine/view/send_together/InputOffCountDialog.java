/*
 * Count entry dialog built on MineDialog. getLayoutId supplies the layout, and initDialog binds
 * the views and attaches a watcher that rewrites out-of-range text as it is typed. onClick sends
 * close and cancel straight to dismiss, while ensure parses and checks the text and passes the
 * number to the listener as a string before dismissing.
 */
package com.eltara.martin.mine.view.send_together;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.common.StringUtils;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.widget.dialog.MineDialog;

/**
 * Dialog for entering a count, kept within 1–1000 while typing and checked for 2–1000 on ensure.
 */
public class InputOffCountDialog extends MineDialog implements View.OnClickListener{

    @Click
    @FVBId(R.id.dialog_input_off_count_close)
    private ImageView mClose;
    @Click
    @FVBId(R.id.dialog_input_off_count_cancel)
    private TextView mCancel;
    @Click
    @FVBId(R.id.dialog_input_off_count_ensure)
    private TextView mEnsure;
    @FVBId(R.id.dialog_input_off_count_content)
    private EditText mContent;


    /**
     * The constructor is protected, so instances are made from this package or from a subclass.
     */
    protected InputOffCountDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog(View view) {
        LW.go(this, view);
        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                // Empty input is left alone, so the user can delete every digit before typing a
                // new number.
                if (StringUtils.noValue(input)) return;
                int inputNum = 0;
                try{
                    inputNum = Integer.parseInt(input);
                }catch(Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext,"请正确输入",Toast.LENGTH_SHORT).show();
                    // setText re-enters afterTextChanged. The replacement parses within range, so
                    // that nested call makes no further change.
                    mContent.setText("2");
                    // Moving the cursor to the end keeps typing after the replaced value rather
                    // than at its start.
                    mContent.setSelection(mContent.getText().toString().length());
                }

                // Zero becomes "2", but 1 passes here; only ensure rejects it.
                if (inputNum < 1) {
                    mContent.setText("2");
                    mContent.setSelection(mContent.getText().toString().length());
                    Toast.makeText(mContext,"请在2-1000之间输入",Toast.LENGTH_SHORT).show();
                    return;
                }
                // "1500" becomes "1000". The nested call then sees 1000 and stops.
                if (inputNum > 1000) {
                    mContent.setText("1000");
                    mContent.setSelection(mContent.getText().toString().length());
                    Toast.makeText(mContext,"请在2-1000之间输入",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input_off_count;
    }


    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.dialog_input_off_count_close:
            case R.id.dialog_input_off_count_cancel:
                dismiss();
                break;
            // With no listener set, ensure only dismisses and does no parsing or range check.
            case R.id.dialog_input_off_count_ensure:
                if (onEnsureClickListener != null) {
                    String input = mContent.getText().toString();
                    int inputNum = 0;
                    try{
                        inputNum = Integer.parseInt(input);
                    }catch(Exception e) {
                        e.printStackTrace();
                        Toast.makeText(mContext,"请正确输入",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Failing input shows a toast and returns before dismiss, so the dialog stays
                    // open for correction.
                    if (inputNum < 2 || inputNum > 1000) {
                        Toast.makeText(mContext,"请在2-1000之间输入",Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The parsed value is sent back in decimal, so "05" reaches the listener as
                    // "5".
                    onEnsureClickListener.onEnsureClick(inputNum + "");
                }
                dismiss();
                break;
        }
    }

    private OnEnsureClickListener onEnsureClickListener;

    public void setOnEnsureClickListener(OnEnsureClickListener onEnsureClickListener) {
        this.onEnsureClickListener = onEnsureClickListener;
    }

    public interface OnEnsureClickListener{
        void onEnsureClick(String count);
    }
}

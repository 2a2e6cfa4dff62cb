/*
 * Dialog that asks for a whole-number count from 2 to 1000. A text watcher on the input corrects
 * unparsable or out-of-range text as it is typed. The click handler is reached through a join
 * point. It either dismisses the dialog, or re-checks the value and passes it as a string to
 * OnEnsureClickListener before dismissing.
 */
package com.eltara.courier.mine.view.send_together;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.util.StringUtils;
import com.eltara.widget.dialog.MineDialog;

public class InputOffCountDialog extends MineDialog implements View.OnClickListener {
    /**
     * The ids of the three clickable fields are the cases handled in the switch of the click body.
     */
    @FVBId(R.id.dialog_input_off_count_close)
    @Click
    private ImageView mClose;
    @FVBId(R.id.dialog_input_off_count_content)
    private EditText mContent;
    @FVBId(R.id.dialog_input_off_count_cancel)
    @Click
    private TextView mCancel;
    @FVBId(R.id.dialog_input_off_count_ensure)
    @Click
    private TextView mEnsure;
    private volatile AndroidAopJoinPoint onClickJoinPoint;
    /**
     * Optional. When it is unset, Ensure skips validation and only dismisses.
     */
    private OnEnsureClickListener onEnsureClickListener;

    protected InputOffCountDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog(View view) {
        LW.go(this, view);
        // The watcher acts only after each edit; the before and during callbacks are empty.
        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String sendTogetherOffCountStr = s.toString();
                // Text that StringUtils.noValue rejects is left as is, with no correction and no
                // toast.
                if (StringUtils.noValue(sendTogetherOffCountStr)) {
                    return;
                }
                int sendTogetherOffCount = 0;
                try {
                    // Unparsable text, such as a number beyond int range, is replaced by 2. The
                    // count stays 0, so the < 1 branch below also runs, giving a second setText
                    // and a second toast.
                    sendTogetherOffCount = Integer.parseInt(sendTogetherOffCountStr);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "请正确输入", Toast.LENGTH_SHORT).show();
                    mContent.setText("2");
                    mContent.setSelection(mContent.getText().toString().length());
                }
                // Clamps into range, for example "1500" becomes "1000"; a lone "1" stays for the
                // next digit, and Ensure checks the minimum of 2.
                // setText re-enters this watcher with an in-range value, so the recursion stops
                // after one round.
                if (sendTogetherOffCount < 1) {
                    mContent.setText("2");
                    mContent.setSelection(mContent.getText().toString().length());
                    Toast.makeText(mContext, "请在2-1000之间输入", Toast.LENGTH_SHORT).show();
                } else if (sendTogetherOffCount > 1000) {
                    mContent.setText("1000");
                    mContent.setSelection(mContent.getText().toString().length());
                    Toast.makeText(mContext, "请在2-1000之间输入", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @AopKeep
    public final void onClick$$04855b92e8de48f2931d41f3a746adb1$$AndroidAOP(View view) {
        // Cancel and Close fall through to the same dismiss.
        switch (view.getId()) {
            case R.id.dialog_input_off_count_cancel:
            case R.id.dialog_input_off_count_close:
                dismiss();
                break;
            case R.id.dialog_input_off_count_ensure:
                if (onEnsureClickListener != null) {
                    // Re-validated here because the watcher leaves 1 and noValue text in place.
                    String sendTogetherOffCountStr = mContent.getText().toString();
                    int sendTogetherOffCount = 0;
                    try {
                        sendTogetherOffCount = Integer.parseInt(sendTogetherOffCountStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(mContext, "请正确输入", Toast.LENGTH_SHORT).show();
                        // Returning before dismiss keeps the dialog open so the input can be
                        // corrected.
                        return;
                    }
                    // Stricter than the watcher: 1 passes while typing but is refused here, giving
                    // the toast and no callback.
                    if (sendTogetherOffCount < 2 || sendTogetherOffCount > 1000) {
                        Toast.makeText(mContext, "请在2-1000之间输入", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The listener receives the parsed number back as text, so leading zeros are
                    // dropped: 007 is sent as 7.
                    onEnsureClickListener.onEnsureClick(sendTogetherOffCount + "");
                }
                // Reached after a valid Ensure, or whenever no listener is set.
                dismiss();
                break;
        }
    }

    public interface OnEnsureClickListener {
        void onEnsureClick(String text);
    }

    public void setOnEnsureClickListener(OnEnsureClickListener onEnsureClickListener) {
        this.onEnsureClickListener = onEnsureClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input_off_count;
    }

    // Clicks are routed through an AOP join point so that matching aspects run around the original handler.
    @Override
    @AopKeep
    public void onClick(View view) {
        try {
            // One join point per dialog, built on the first click with the same volatile
            // double-checked setup as the fragment's lifecycle wrappers.
            if (onClickJoinPoint == null) {
                synchronized (this) {
                    if (onClickJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_send_together_InputOffCountDialog$Invokeedd894c2cd916c8817651e731af03a69",
                                InputOffCountDialog.class, "onClick",
                                "onClick$$04855b92e8de48f2931d41f3a746adb1$$AndroidAOP", false, this);
                        // Matched by MatchOnClick rather than the lifecycle match class. The
                        // registered parameter name is v, not view.
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new InputOffCountDialog$Invokeedd894c2cd916c8817651e731af03a69(), false);
                        onClickJoinPoint = point;
                    }
                }
            }
            onClickJoinPoint.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows any Throwable without wrapping. T is inferred as RuntimeException, so onClick needs
     * no throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Shows a dialog that asks for a mobile number, checks it and hands it to a CallBack. onClick
 * builds one AndroidAopJoinPoint on first use and runs each click through it. The join point
 * reaches the real handling through the Invoke class, which calls the AndroidAOP-suffixed method.
 * That method dismisses on close or cancel. On ensure it validates the text, then calls toSetPhone
 * and dismisses.
 */
package com.eltara.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.util.regex.RegexUtils;
import com.eltara.widget.dialog.MineDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class InputMobilePhoneDialog extends MineDialog implements View.OnClickListener{

    @FVBId(R.id.dialog_input_mobile_phone_phone)
    private EditText mPhone;
    @Click @FVBId(R.id.dialog_input_mobile_phone_cancel)
    private QMUIRoundButton mCancel;
    @Click @FVBId(R.id.dialog_input_mobile_phone_ensure)
    private QMUIRoundButton mEnsure;
    @Click
    @FVBId(R.id.dialog_input_mobile_phone_close)
    private ImageView close;
    /**
     * Null until setCallBack is called; while it is null, ensure skips the callback but still
     * dismisses on a valid number.
     */
    private CallBack callBack;
    /**
     * Built once by onClick and then reused. It is volatile so a thread that sees it non-null also
     * sees a fully configured point.
     */
    private volatile AndroidAopJoinPoint onClick$$02472f5a2014ad169d3214d3d202ec5f$$AndroidAOPField;

    public InputMobilePhoneDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initDialog(View view) {
        LW.go(this,view);
        // Keeps the soft keyboard showing while the dialog has focus, so the user can type the
        // number at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input_mobile_phone_new;
    }

    @AopKeep
    public final void onClick$$02472f5a2014ad169d3214d3d202ec5f$$AndroidAOP(View view) {
        // Any view id outside the three listed cases falls through the switch and does nothing.
        switch (view.getId()){
            case R.id.dialog_input_mobile_phone_close:
            case R.id.dialog_input_mobile_phone_cancel:
                dismiss();
                break;
            case R.id.dialog_input_mobile_phone_ensure:
                String s = mPhone.getText().toString();
                // Empty input, and input rejected by RegexUtils.isMobilePhoneNumber, each show a
                // toast and return early, leaving the dialog open for another try.
                if (TextUtils.isEmpty(s)){
                    Toast.makeText(mContext, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!RegexUtils.isMobilePhoneNumber(s)){
                    Toast.makeText(mContext, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (callBack != null){
                    callBack.toSetPhone(s);
                }
                dismiss();
                break;
        }
    }

    @Override
    @AopKeep
    public void onClick(View view) {
        try {
            // Double-checked locking: the unlocked test keeps later clicks off the monitor, and
            // the second test inside synchronized stops two racing first clicks from each building
            // a point.
            if (onClick$$02472f5a2014ad169d3214d3d202ec5f$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$02472f5a2014ad169d3214d3d202ec5f$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_InputMobilePhoneDialog$Invokeadfba9732442d8ae3784377612a52130",
                                InputMobilePhoneDialog.class, "onClick",
                                "onClick$$02472f5a2014ad169d3214d3d202ec5f$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new InputMobilePhoneDialog$Invokeadfba9732442d8ae3784377612a52130(),
                                false);
                        onClick$$02472f5a2014ad169d3214d3d202ec5f$$AndroidAOPField = point;
                    }
                }
            }
            // Passes the clicked view as the single argument, matching the one View arg class and
            // param name set above.
            onClick$$02472f5a2014ad169d3214d3d202ec5f$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Throws the given Throwable unchanged: the cast to T is erased at run time, so checked
     * exceptions from the join point leave onClick unwrapped. The RuntimeException return type
     * lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface CallBack {
        void toSetPhone(String s);
    }
}
